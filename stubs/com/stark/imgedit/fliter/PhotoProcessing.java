// Stand-in for the image editor's native photo filters (com.stark.imgedit.fliter), done in Java on the pixels.
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {
    public static final int ORIGINAL = 0;
    public static final int OLD_PHOTO = 1;
    public static final int PENCIL_SKETCH = 2;
    public static final int CHARCOAL_SKETCH = 3;
    public static final int COLORED_SKETCH = 4;
    public static final int MOSAIC = 5;

    /** Applies the filter to the bitmap's pixels in place; the bitmap must be mutable. */
    public static void applyFilter(Bitmap bitmap, int filterType) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        switch (filterType) {
            case OLD_PHOTO:
                for (int i = 0; i < px.length; i++) {
                    int r = red(px[i]), g = green(px[i]), b = blue(px[i]);
                    px[i] = argb(px[i], .393 * r + .769 * g + .189 * b, .349 * r + .686 * g + .168 * b, .272 * r + .534 * g + .131 * b);
                }
                break;
            case PENCIL_SKETCH: {
                int[] grey = grey(px);
                int[] sketch = dodge(grey, blur(invert(grey), w, h));
                for (int i = 0; i < px.length; i++) {
                    px[i] = argb(px[i], sketch[i], sketch[i], sketch[i]);
                }
                break;
            }
            case CHARCOAL_SKETCH: {
                // Dark strokes where the brightness changes (Sobel), on white.
                int[] grey = grey(px);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int gx = at(grey, w, h, x + 1, y - 1) + 2 * at(grey, w, h, x + 1, y) + at(grey, w, h, x + 1, y + 1)
                                - at(grey, w, h, x - 1, y - 1) - 2 * at(grey, w, h, x - 1, y) - at(grey, w, h, x - 1, y + 1);
                        int gy = at(grey, w, h, x - 1, y + 1) + 2 * at(grey, w, h, x, y + 1) + at(grey, w, h, x + 1, y + 1)
                                - at(grey, w, h, x - 1, y - 1) - 2 * at(grey, w, h, x, y - 1) - at(grey, w, h, x + 1, y - 1);
                        int v = 255 - (int) Math.sqrt(gx * gx + gy * gy);
                        px[y * w + x] = argb(px[y * w + x], v, v, v);
                    }
                }
                break;
            }
            case COLORED_SKETCH: {
                int[][] channels = new int[3][px.length];
                for (int i = 0; i < px.length; i++) {
                    channels[0][i] = red(px[i]);
                    channels[1][i] = green(px[i]);
                    channels[2][i] = blue(px[i]);
                }
                for (int c = 0; c < 3; c++) {
                    channels[c] = dodge(channels[c], blur(invert(channels[c]), w, h));
                }
                for (int i = 0; i < px.length; i++) {
                    px[i] = argb(px[i], channels[0][i], channels[1][i], channels[2][i]);
                }
                break;
            }
            case MOSAIC: {
                // Each block takes its mean colour.
                int size = Math.max(2, Math.max(w, h) / 40);
                for (int by = 0; by < h; by += size) {
                    for (int bx = 0; bx < w; bx += size) {
                        long r = 0, g = 0, b = 0, n = 0;
                        for (int y = by; y < Math.min(by + size, h); y++) {
                            for (int x = bx; x < Math.min(bx + size, w); x++, n++) {
                                r += red(px[y * w + x]);
                                g += green(px[y * w + x]);
                                b += blue(px[y * w + x]);
                            }
                        }
                        for (int y = by; y < Math.min(by + size, h); y++) {
                            for (int x = bx; x < Math.min(bx + size, w); x++) {
                                px[y * w + x] = argb(px[y * w + x], r / n, g / n, b / n);
                            }
                        }
                    }
                }
                break;
            }
            default:
                return;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int red(int c) {
        return (c >> 16) & 0xff;
    }

    private static int green(int c) {
        return (c >> 8) & 0xff;
    }

    private static int blue(int c) {
        return c & 0xff;
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    /** The colour r, g, b (clamped) with the alpha of old. */
    private static int argb(int old, double r, double g, double b) {
        return (old & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int[] grey(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            out[i] = (299 * red(px[i]) + 587 * green(px[i]) + 114 * blue(px[i])) / 1000;
        }
        return out;
    }

    private static int[] invert(int[] v) {
        int[] out = new int[v.length];
        for (int i = 0; i < v.length; i++) {
            out[i] = 255 - v[i];
        }
        return out;
    }

    /** Colour dodge of base with blend: the light areas go white, edges stay as strokes. */
    private static int[] dodge(int[] base, int[] blend) {
        int[] out = new int[base.length];
        for (int i = 0; i < base.length; i++) {
            out[i] = blend[i] >= 255 ? 255 : Math.min(255, base[i] * 255 / (255 - blend[i]));
        }
        return out;
    }

    private static int at(int[] v, int w, int h, int x, int y) {
        return v[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    /** Box blur of radius 4, first along rows, then along columns. */
    private static int[] blur(int[] v, int w, int h) {
        int r = 4;
        int[] rows = new int[v.length];
        int[] out = new int[v.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0;
                for (int k = -r; k <= r; k++) {
                    sum += at(v, w, h, x + k, y);
                }
                rows[y * w + x] = sum / (2 * r + 1);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0;
                for (int k = -r; k <= r; k++) {
                    sum += at(rows, w, h, x, y + k);
                }
                out[y * w + x] = sum / (2 * r + 1);
            }
        }
        return out;
    }
}

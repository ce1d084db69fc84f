// Stand-in for the image editor's text sticker view (com.stark.imgedit.view): draws its text, with a help box around it.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Draws its text centred, one line per '\n', and a dashed box around it while the help box shows. */
public class TextStickerView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean showHelpBox = true;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(28 * density);
        textPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = (getHeight() - lineHeight * lines.length) / 2;
        Rect box = new Rect(getWidth() / 2, (int) top, getWidth() / 2, (int) (top + lineHeight * lines.length));
        for (int i = 0; i < lines.length; i++) {
            float width = textPaint.measureText(lines[i]);
            float left = (getWidth() - width) / 2;
            canvas.drawText(lines[i], left, top + lineHeight * i - metrics.ascent, textPaint);
            box.left = Math.min(box.left, (int) left);
            box.right = Math.max(box.right, (int) (left + width));
        }
        if (showHelpBox) {
            int pad = (int) boxPaint.getStrokeWidth() * 6;
            box.inset(-pad, -pad);
            canvas.drawRect(box, boxPaint);
        }
    }
}

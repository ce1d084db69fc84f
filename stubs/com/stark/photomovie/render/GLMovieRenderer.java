// Stand-in for the PhotoMovie library's GL renderer (com.stark.photomovie.render): draws photos into the preview view, keeps the filter.
package com.stark.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GLMovieRenderer {
    private final GLTextureView view;
    private volatile String movieFilter;

    public GLMovieRenderer(GLTextureView view) {
        this.view = view;
    }

    /** The ffmpeg video filter the saved movie gets; null for none. */
    public void setMovieFilter(String filter) {
        // The string is only stored and the preview is never filtered; the PhotoMovie library
        // takes a filter object and applies it while rendering in GL.
        movieFilter = filter;
    }

    public String getMovieFilter() {
        return movieFilter;
    }

    /** Shows the photo at path, decoded at most about 1024 px on its long side. */
    public void drawPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        view.setFrame(decode(path, options));
    }

    /** Decodes the photo file as options say; null when it cannot be read. */
    public static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}

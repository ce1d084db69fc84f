// Stand-in for the PhotoMovie library's GL preview view (com.stark.photomovie.render): a plain View showing the current photo.
package com.stark.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub extends a plain View and draws the frame with Canvas on the UI thread, whereas
 * PhotoMovie's GLTextureView is a TextureView that renders through OpenGL on its own GL thread.
 */
public class GLTextureView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit the frame in the view, centred.
        float scale = Math.min((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
        float w = frame.getWidth() * scale;
        float h = frame.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawBitmap(frame, null, new RectF(left, top, left + w, top + h), paint);
    }
}

// Stand-in for the bottom track view library's trim track view (com.banshengyanyu.bottomtrackviewlib.clip).
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.ClipVideoListener;
import com.banshengyanyu.bottomtrackviewlib.TrackModel;

/**
 * A track across the view's width for the video's length, with two sliders that choose the range
 * to keep; dragging one reports the new range to the listener. No frame thumbnails are drawn.
 */
public class ScrollClipVideoTrackView extends View {
    private final Paint trackPaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint sliderPaint = new Paint();
    private TrackModel.ClipVideoMode clipVideoMode;
    private TrackModel.ClipMode mode;
    private ClipVideoListener listener;
    private long duration;
    private long maxClipDuration;
    private long startTime;
    private long endTime;
    private boolean draggingLeft;

    public ScrollClipVideoTrackView(Context context) {
        this(context, null);
    }

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.DKGRAY);
        rangePaint.setColor(Color.argb(160, 216, 186, 196));
        sliderPaint.setColor(Color.WHITE);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
        this.clipVideoMode = clipVideoMode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        this.mode = mode;
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        this.listener = listener;
    }

    /** The video's length and the longest range that may be kept, in ms; the range starts as all of it. */
    public void setVideoData(long durationMs, long maxClipMs, String videoPath) {
        duration = durationMs;
        maxClipDuration = maxClipMs;
        startTime = 0;
        endTime = Math.min(durationMs, maxClipMs);
        invalidate();
    }

    private float xOf(long time) {
        return duration <= 0 ? 0 : (float) time * getWidth() / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slider = getResources().getDisplayMetrics().density * 6;
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(xOf(startTime), 0, xOf(endTime), getHeight(), rangePaint);
        canvas.drawRect(xOf(startTime), 0, xOf(startTime) + slider, getHeight(), sliderPaint);
        canvas.drawRect(xOf(endTime) - slider, 0, xOf(endTime), getHeight(), sliderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clipVideoMode != TrackModel.ClipVideoMode.OPERATION || mode != TrackModel.ClipMode.CLIP
                || duration <= 0 || getWidth() == 0) {
            return false;
        }
        long time = Math.max(0, Math.min(duration, (long) (event.getX() * duration / getWidth())));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(time - startTime) <= Math.abs(time - endTime);
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE && event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (draggingLeft) {
            startTime = Math.max(Math.min(time, endTime), endTime - maxClipDuration);
        } else {
            endTime = Math.min(Math.max(time, startTime), startTime + maxClipDuration);
        }
        invalidate();
        if (listener != null && draggingLeft) {
            listener.clipLeftSliderChange(startTime, startTime, endTime, startTime, duration - endTime);
        } else if (listener != null) {
            listener.clipRightSliderChange(endTime, startTime, endTime, startTime, duration - endTime);
        }
        return true;
    }
}

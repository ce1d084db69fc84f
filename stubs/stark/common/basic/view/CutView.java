// Stand-in for the app maker's framework (not served): stark.common.basic.view.CutView.
package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame over a picture. setMargin gives the picture's area inside this view (the "rect");
 * the frame starts as the whole rect, a corner drag resizes it and a drag inside moves it.
 * getCutArr gives the frame as {left, top, right, bottom} relative to the rect.
 */
public class CutView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchSize;
    // Frame in this view's coordinates
    private final RectF frame = new RectF();
    private int marginLeft, marginTop, marginRight, marginBottom;
    // 0 none, 1..4 the corner dragged (left-top, right-top, left-bottom, right-bottom), 5 move
    private int dragging;
    private float lastX, lastY;

    public CutView(Context context) {
        this(context, null);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        resetFrame();
        invalidate();
    }

    public int getRectWidth() {
        return getWidth() - marginLeft - marginRight;
    }

    public int getRectHeight() {
        return getHeight() - marginTop - marginBottom;
    }

    public float[] getCutArr() {
        return new float[]{frame.left - marginLeft, frame.top - marginTop, frame.right - marginLeft, frame.bottom - marginTop};
    }

    private void resetFrame() {
        frame.set(marginLeft, marginTop, marginLeft + getRectWidth(), marginTop + getRectHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean left = Math.abs(x - frame.left) < touchSize, right = Math.abs(x - frame.right) < touchSize;
                boolean top = Math.abs(y - frame.top) < touchSize, bottom = Math.abs(y - frame.bottom) < touchSize;
                dragging = left && top ? 1 : right && top ? 2 : left && bottom ? 3 : right && bottom ? 4 : frame.contains(x, y) ? 5 : 0;
                lastX = x;
                lastY = y;
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = 0;
                return true;
        }
    }

    private void drag(float dx, float dy) {
        float minLeft = marginLeft, minTop = marginTop;
        float maxRight = marginLeft + getRectWidth(), maxBottom = marginTop + getRectHeight();
        float min = 2 * touchSize;
        if (dragging == 5) {
            dx = Math.max(minLeft - frame.left, Math.min(maxRight - frame.right, dx));
            dy = Math.max(minTop - frame.top, Math.min(maxBottom - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (dragging == 1 || dragging == 3) {
            frame.left = Math.max(minLeft, Math.min(frame.right - min, frame.left + dx));
        } else {
            frame.right = Math.min(maxRight, Math.max(frame.left + min, frame.right + dx));
        }
        if (dragging == 1 || dragging == 2) {
            frame.top = Math.max(minTop, Math.min(frame.bottom - min, frame.top + dy));
        } else {
            frame.bottom = Math.min(maxBottom, Math.max(frame.top + min, frame.bottom + dy));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}

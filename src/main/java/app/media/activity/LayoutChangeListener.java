package app.media.activity;

import android.view.View;
import android.widget.RelativeLayout;

import flc.ast.BaseAc;

/**
 * Type 0 aligns the Cut2Activity crop view with its video view. Any other type resizes the
 * TextActivity overlay.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final BaseAc activity;

    public LayoutChangeListener(BaseAc baseAc, int type) {
        this.type = type;
        this.activity = baseAc;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                Cut2Activity activity = (Cut2Activity) this.activity;
                activity.mDataBinding.cropView.setMargin(activity.mDataBinding.videoView.getLeft(), activity.mDataBinding.videoView.getTop(), activity.mDataBinding.videoView.getRight() - activity.mDataBinding.videoView.getWidth(), activity.mDataBinding.videoView.getBottom() - activity.mDataBinding.videoView.getHeight());
                return;
            default:
                TextActivity activity2 = (TextActivity) this.activity;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity2.mDataBinding.overlayView.getLayoutParams();
                // The overlay takes the changed view's new size. For left 0 and right 1080 the
                // width becomes 1080.
                layoutParams.width = right - left;
                int height = bottom - top;
                layoutParams.height = height;
                activity2.mDataBinding.overlayView.setLayoutParams(layoutParams);
                return;
        }
    }
}

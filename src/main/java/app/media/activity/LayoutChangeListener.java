/*
 * Keeps an overlay lined up with a view each time that view is laid out again, with the integer
 * type choosing which activity's binding is adjusted. Type 0 casts the activity to Cut2Activity
 * and hands the video view's current edges to its crop view as margins. Every other type casts to
 * TextActivity and gives its overlay view the new size of the view that changed.
 */
package app.media.activity;

import android.view.View;
import android.widget.RelativeLayout;

import flc.ast.BaseAc;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final BaseAc activity;

    public LayoutChangeListener(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                // The margins are read from the video view when the callback runs, not from the
                // callback's bounds arguments, so they follow that view wherever it was placed.
                cut2Activity.mDataBinding.cropView.setMargin(cut2Activity.mDataBinding.videoView.getLeft(), cut2Activity.mDataBinding.videoView.getTop(), cut2Activity.mDataBinding.videoView.getRight() - cut2Activity.mDataBinding.videoView.getWidth(), cut2Activity.mDataBinding.videoView.getBottom() - cut2Activity.mDataBinding.videoView.getHeight());
                return;
            default:
                TextActivity textActivity = (TextActivity) this.activity;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textActivity.mDataBinding.overlayView.getLayoutParams();
                // Only the size is copied, not the position. For example, new bounds of left 0 and
                // right 1080 give a width of 1080.
                layoutParams.width = right - left;
                int height = bottom - top;
                layoutParams.height = height;
                // The params object is changed in place, and setting it again is what makes the
                // overlay lay out with the new size.
                textActivity.mDataBinding.overlayView.setLayoutParams(layoutParams);
                return;
        }
    }
}

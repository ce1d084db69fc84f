/*
 * Click listener for PlayActivity with two behaviours chosen by action. Action 0 lets
 * orientationUtils resolve the click, and any other value acts as the back button.
 */
package app.media.activity;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {

    public final int action;
    public final PlayActivity activity;

    public PlayClickListener(PlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.orientationUtils.resolveByClick();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}

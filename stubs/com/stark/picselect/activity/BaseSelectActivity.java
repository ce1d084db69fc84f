// Stand-in for the media picker library's base activity (com.stark.picselect.activity): its loading dialog.
package com.stark.picselect.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class BaseSelectActivity extends Activity {
    private Dialog loadingDialog;

    /** Shows a spinner while the media loads. */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

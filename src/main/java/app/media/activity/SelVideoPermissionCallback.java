/*
 * Once StkPermissionHelper reports the permission granted, SelVideoActivity's video list is loaded
 * through loadData. No other outcome is overridden.
 */
package app.media.activity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SelVideoPermissionCallback extends StkPermissionHelper.ACallback {

    public final SelVideoActivity activity;

    public SelVideoPermissionCallback(SelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        SelVideoActivity.loadData(activity);
    }
}

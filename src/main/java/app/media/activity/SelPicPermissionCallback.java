/*
 * Once StkPermissionHelper reports the permission granted, SelPicActivity's image list is loaded
 * through loadData. No other outcome is overridden.
 */
package app.media.activity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SelPicPermissionCallback extends StkPermissionHelper.ACallback {

    public final SelPicActivity activity;

    public SelPicPermissionCallback(SelPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        SelPicActivity.loadData(activity);
    }
}

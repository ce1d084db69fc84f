// Stand-in for an ad SDK's logger (com.bytedance.sdk.component.utils.pl): logs the throwable.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class pl {
    public static void xj(Throwable t) {
        Log.w("pl", t);
    }
}

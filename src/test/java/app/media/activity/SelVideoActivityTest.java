/*
 * Checks the gallery-tool route from the home screen to the video cutter. Selecting an item in the
 * glVideo Gallery and tapping ivAddChoice starts SelVideoActivity with Flag "EditCut2". The picker
 * then asks for READ_MEDIA_VIDEO. The test grants it and passes the grant back through
 * onRequestPermissionsResult. Picking the single clip in Movies starts Cut2Activity with that
 * clip's path as "VideoPath".
 */
package app.media.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class SelVideoActivityTest {

    @Test
    public void galleryToolAsksForVideosAndPickOpensItsEditor() {
        Start.installHost();
        File clip = TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "Movies"), "a.mp4", 160, 120, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((Gallery) home.findViewById(R.id.glVideo)).setSelection(Integer.MAX_VALUE / 2 + 8);
        // Gallery selection changes are handled through the looper, so it is idled before the add
        // button is tapped.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.ivAddChoice).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelVideoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("EditCut2", pick.getStringExtra("Flag"));

        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, pick).setup().get();
        // The request is read back from the shadow so that its exact code and permission list can
        // be returned below.
        ShadowActivity.PermissionsRequest asked = shadowOf(sel).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, asked.requestedPermissions);
        // Robolectric records the request but shows no prompt. The test grants the permission in
        // the shadow application and calls the result callback itself with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        sel.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The 20000 ms limit gives the video scan time to list the one clip.
        TestMedia.await(() -> sel.mDataBinding.rvSelPicList.getChildCount() == 1, 20000);
        sel.mDataBinding.rvSelPicList.getChildAt(0).performClick();
        sel.mDataBinding.ivSelPicNext.performClick();
        Intent editor = shadowOf(sel).getNextStartedActivity();
        assertEquals(Cut2Activity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the picked file's full path.
        assertEquals(clip.getPath(), editor.getStringExtra("VideoPath"));
    }
}

/*
 * Follows two Music-tab tiles into SelPicActivity and on to the screen each one hands its picks
 * to. A red and a blue PNG in DCIM, with READ_MEDIA_IMAGES granted, give the picker two rows. open
 * waits for both rows to appear. pick taps the given positions in order, then taps next and
 * returns the intent the picker started. The llMusicJc5 tile hands exactly one photo to
 * PicFilterActivity with DefaultSel 5. The llMusicKd3 tile hands several photos, in tap order, to
 * TranActivity with the "MusicKdVideo" flag and DefaultSel 2.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class SelPicActivityTest {

    @Test
    public void musicTilesPickPhotosForTheFilterAndTheMovie() {
        Start.installHost();
        // The permission is granted before any picker opens, so no permission request has to be
        // answered during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        TestMedia.image(dcim, "a.png", "red", 32, 24);
        TestMedia.image(dcim, "b.png", "blue", 32, 24);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabMusic).performClick();
        ShadowLooper.idleMainLooper();

        home.findViewById(R.id.llMusicJc5).performClick();
        Intent sel = shadowOf(home).getNextStartedActivity();
        assertEquals(SelPicActivity.class.getName(), sel.getComponent().getClassName());
        SelPicActivity picker = open(sel);
        // One image for the filter: a second tap replaces the first.
        Intent next = pick(picker, 0, 1);
        assertEquals(PicFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SelPicActivity.getAdapter(picker).getItem(1).path, next.getStringExtra("ImgPath"));
        assertEquals(5, next.getIntExtra("DefaultSel", -1));

        home.findViewById(R.id.llMusicKd3).performClick();
        picker = open(shadowOf(home).getNextStartedActivity());
        // Tapping row 1 and then row 0 gives "ImgList" in tap order: item 1's path first, then
        // item 0's.
        next = pick(picker, 1, 0);
        assertEquals(TranActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(SelPicActivity.getAdapter(picker).getItem(1).path, SelPicActivity.getAdapter(picker).getItem(0).path),
                next.getSerializableExtra("ImgList"));
        assertEquals("MusicKdVideo", next.getStringExtra("Flag"));
        assertEquals(2, next.getIntExtra("DefaultSel", -1));
    }

    private static SelPicActivity open(Intent intent) {
        SelPicActivity picker = Robolectric.buildActivity(SelPicActivity.class, intent).setup().get();
        // Both DCIM images must be on screen as child views before any row is tapped.
        TestMedia.await(() -> picker.mDataBinding.rvSelPicList.getChildCount() == 2, 10000);
        return picker;
    }

    private static Intent pick(SelPicActivity picker, int... positions) {
        RecyclerView list = picker.mDataBinding.rvSelPicList;
        for (int position : positions) {
            // Each position is waited for on its own, because its view holder may not be bound yet
            // when the previous tap returns.
            TestMedia.await(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        picker.mDataBinding.ivSelPicNext.performClick();
        return shadowOf(picker).getNextStartedActivity();
    }
}

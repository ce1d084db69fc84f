/*
 * Checks PicFilterActivity on a solid red 40x30 source. The filter chosen by the "DefaultSel"
 * extra is shown first. Tapping another filter row filters the red source again instead of the
 * current picture. Saving writes exactly one image into MyMusicRecord. Colours are read at pixel
 * (20, 15), the centre of the image. toast() is package-visible so other tests here can read the
 * latest toast's text.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicFilterActivityTest {

    @Test
    public void theChosenFilterIsShownAndSavedIntoMyMusicRecord() {
        Context app = RuntimeEnvironment.getApplication();
        File red = TestMedia.image(app.getCacheDir(), "red.png", "red", 40, 30);
        // "ImgPath" names the source file. "DefaultSel" 2 selects the filter whose output the next
        // wait expects to be all white.
        Intent intent = new Intent(app, PicFilterActivity.class).putExtra("ImgPath", red.getPath()).putExtra("DefaultSel", 2);
        PicFilterActivity activity = Robolectric.buildActivity(PicFilterActivity.class, intent).setup().get();
        // A pencil sketch of one colour is all white.
        TestMedia.await(() -> shown(activity) == Color.WHITE, 10000);
        // Row 1 of the filter list is the old-photo filter.
        View oldPhoto = activity.mDataBinding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        oldPhoto.performClick();
        // The old-photo (sepia) filter runs on the red source, not on the sketch.
        TestMedia.await(() -> isSepiaRed(shown(activity)), 10000);

        activity.mDataBinding.saveButton.performClick();
        TestMedia.await(() -> "Saved".equals(toast()), 10000);
        // The save button is enabled again once saving has finished.
        assertTrue(activity.mDataBinding.saveButton.isEnabled());
        File[] saved = new File(PathUtils.getInternalAppFilesPath(), "MyMusicRecord").listFiles();
        // Exactly one file is expected, which holds only because each Robolectric test starts with
        // empty app storage.
        assertEquals(1, saved.length);
        assertTrue(isSepiaRed(BitmapFactory.decodeFile(saved[0].getPath()).getPixel(20, 15)));
    }

    private static boolean isSepiaRed(int pixel) {
        // Sums the absolute distances from (100, 88, 69) and accepts under 9. For example, (102,
        // 86, 70) gives 2 + 2 + 1 = 5 and passes, while (110, 88, 69) gives 10 and fails.
        return Math.abs(Color.red(pixel) - 100) + Math.abs(Color.green(pixel) - 88) + Math.abs(Color.blue(pixel) - 69) < 9;
    }

    /** The text of the latest toast (utilcodex shows it in the toast's view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet. Callers such as "Saved".equals(toast())
        // then just see false while they wait.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static int shown(PicFilterActivity activity) {
        // The cast assumes the image view holds a BitmapDrawable, so call this only after a
        // filtered bitmap has been set.
        return ((BitmapDrawable) activity.mDataBinding.imageView.getDrawable()).getBitmap().getPixel(20, 15);
    }
}

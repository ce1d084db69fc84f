/*
 * Builds HomeActivity after Start.installHost() and checks which of the three tagged page
 * fragments is visible as the tabs are clicked.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensOnEditAndTabsShowTheOtherPages() {
        Start.installHost();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager pages = home.getSupportFragmentManager();
        assertEquals("page1", visiblePage(pages));
        home.findViewById(R.id.tabMusic).performClick();
        // Idling lets the page switch run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("page2", visiblePage(pages));
        home.findViewById(R.id.tabScreen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("page3", visiblePage(pages));
    }

    private static String visiblePage(FragmentManager pages) {
        StringBuilder shown = new StringBuilder();
        for (int type = 1; type <= 3; type++) {
            // Every visible page is appended, so two visible pages give "page1page2" and fail the
            // check. A missing tag would throw, so all three pages must exist from the start.
            if (pages.findFragmentByTag("page" + type).isVisible()) {
                shown.append("page").append(type);
            }
        }
        return shown.toString();
    }
}

/*
 * Runs a home screen whose three tab labels switch among three fragments stacked in one container.
 * onCreate adds the fragments once, each tagged "page" plus its page type, and showPage then looks
 * them up by tag, shows one and hides the others. pageType is the only state kept; it goes into
 * the saved bundle, so a re-created activity returns to the same tab.
 */
package flc.ast;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.fragment.EditFragment;
import flc.ast.fragment.MusicFragment;
import flc.ast.fragment.ScreenFragment;

/**
 * The start screen: three pages, Edit, Music (photos) and Screen, each shown by its tab control
 * at the bottom. A page is found by its page type (1, 2, 3), which is also its tab's place.
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {
    private TextView[] tabs;
    private int pageType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Array order ties tab i to page type i + 1, and both showPage and onClick rely on that.
        tabs = new TextView[]{findViewById(R.id.tabEdit), findViewById(R.id.tabMusic), findViewById(R.id.tabScreen)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // After a re-creation the fragment manager has brought the pages back itself.
        if (savedInstanceState == null) {
            EditFragment edit = new EditFragment();
            MusicFragment music = new MusicFragment();
            ScreenFragment screen = new ScreenFragment();
            // commitNow adds the pages at once, so the lookups in showPage just below find them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.homeContainer, edit, tag(edit.getPageType()))
                    .add(R.id.homeContainer, music, tag(music.getPageType()))
                    .add(R.id.homeContainer, screen, tag(screen.getPageType()))
                    .commitNow();
        } else {
            // Falls back to page 1 when the bundle holds no saved value.
            pageType = savedInstanceState.getInt("PageType", 1);
        }
        showPage(pageType);
    }

    private static String tag(int pageType) {
        return "page" + pageType;
    }

    // Shows the page of this type, hides the others and marks its tab.
    private void showPage(int type) {
        pageType = type;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The lookup uses tag(i + 1), so the fragments' getPageType values must be 1, 2 and 3
            // in tab order.
            Fragment page = manager.findFragmentByTag(tag(i + 1));
            if (i + 1 == type) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
            // The selected tab gets the accent colour and the rest the text colour, e.g. type 2
            // colours tabs[1].
            tabs[i].setTextColor(getResources().getColor(i + 1 == type ? R.color.accent : R.color.text, null));
        }
        // Applied at once rather than queued, so the page switch is visible on return.
        transaction.commitNow();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            // Matches by identity, so a view that is not a tab changes nothing.
            if (tabs[i] == view) {
                showPage(i + 1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putInt("PageType", pageType);
    }
}

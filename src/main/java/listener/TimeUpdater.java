/*
 * Turns a tap on a Gallery item into a selection of that item.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import flc.ast.fragment.EditFragment;

/**
 * A tap on a tool of EditFragment's gallery selects it; GallerySelectListener then stores and
 * draws the choice.
 */
public class TimeUpdater implements AdapterView.OnItemClickListener {
    // The fragment hears of the choice through its selection listener.
    public TimeUpdater(EditFragment fragment) {
    }

    /**
     * parent must be a Gallery or the cast throws; the fragment passed to the constructor is not
     * kept.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((Gallery) parent).setSelection(position);
    }
}

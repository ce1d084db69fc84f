/*
 * Relays the Gallery's selection changes to EditFragment's static helpers.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import flc.ast.fragment.EditFragment;

/**
 * The tool in the middle of EditFragment's gallery becomes the chosen one: it is stored for the
 * add button and drawn selected.
 */
public class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    private final EditFragment fragment;

    public GallerySelectListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored first, then the gallery is redrawn for that same position.
        EditFragment.setDefaultPosition(fragment, position);
        // parent is cast to Gallery, so this listener must only be set on a Gallery.
        EditFragment.refreshGallery(fragment, position, (Gallery) parent);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Builds the adapter for ColorItem entries from two providers added in order: a
 * StkSingleSpanProvider given 36, then a SingleLayoutProvider given 0.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import model.ColorItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Grid adapter for the text colours (ColorItem), assembled from two item providers.
 */
public class ColorAdapter extends StkProviderMultiAdapter<ColorItem> {
    public ColorAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(36));
        addItemProvider(new SingleLayoutProvider(0));
    }
}

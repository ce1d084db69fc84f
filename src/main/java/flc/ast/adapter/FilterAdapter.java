/*
 * Builds the adapter for FilterItem entries from two providers added in order: a
 * StkSingleSpanProvider given 64, then a SingleLayoutProvider given 1.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.FilterItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * List adapter for the video filters (bean.FilterItem), assembled from two item providers.
 */
public class FilterAdapter extends StkProviderMultiAdapter<FilterItem> {
    public FilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(64));
        addItemProvider(new SingleLayoutProvider(1));
    }
}

/*
 * Builds the adapter for VideoItem entries from two providers added in order: a
 * StkSingleSpanProvider given 162, then a SingleLayoutProvider given 7.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.VideoItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Grid adapter of the video picker (VideoItem), assembled from two item providers.
 */
public class SelVideoAdapter extends StkProviderMultiAdapter<VideoItem> {
    public SelVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(162));
        addItemProvider(new SingleLayoutProvider(7));
    }
}

/*
 * Builds a multi-provider list adapter for MusicItem values by registering, in order, a
 * StkSingleSpanProvider given 26 and a SingleLayoutProvider given 11.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.MusicItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class TranMusicAdapter extends StkProviderMultiAdapter<MusicItem> {
    public TranMusicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(26));
        addItemProvider(new SingleLayoutProvider(11));
    }
}

/*
 * Builds a multi-provider list adapter for MusicRecordItem values by registering, in order, a
 * StkSingleSpanProvider given 88 and a SingleLayoutProvider given 2.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.MusicRecordItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MusicRecordAdapter extends StkProviderMultiAdapter<MusicRecordItem> {
    public MusicRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(88));
        addItemProvider(new SingleLayoutProvider(2));
    }
}

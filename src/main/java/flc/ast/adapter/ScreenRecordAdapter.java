/*
 * Builds a multi-provider list adapter for RecordItem values by registering, in order, a
 * StkSingleSpanProvider given 165 and a SingleLayoutProvider given 5.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.RecordItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ScreenRecordAdapter extends StkProviderMultiAdapter<RecordItem> {
    public ScreenRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(165));
        addItemProvider(new SingleLayoutProvider(5));
    }
}

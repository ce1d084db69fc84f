/*
 * Builds a multi-provider list adapter for SpeedItem values by registering, in order, a
 * StkSingleSpanProvider given 46 and a SingleLayoutProvider given 9.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.SpeedItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SpeedAdapter extends StkProviderMultiAdapter<SpeedItem> {
    public SpeedAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(46));
        addItemProvider(new SingleLayoutProvider(9));
    }
}

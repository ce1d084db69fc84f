/*
 * Builds a multi-provider list adapter for OptionItem values by registering, in order, a
 * StkSingleSpanProvider given 62 and a SingleLayoutProvider given 4.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.OptionItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ScreenParAdapter extends StkProviderMultiAdapter<OptionItem> {
    public ScreenParAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(62));
        addItemProvider(new SingleLayoutProvider(4));
    }
}

/*
 * Builds a multi-provider list adapter for FilterItem2 values by registering, in order, a
 * StkSingleSpanProvider given 64 and a SingleLayoutProvider given 3.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.FilterItem2;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PicFilterAdapter extends StkProviderMultiAdapter<FilterItem2> {
    public PicFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(64));
        addItemProvider(new SingleLayoutProvider(3));
    }
}

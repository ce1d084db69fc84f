/*
 * Builds a multi-provider list adapter for FilterItem values from com.stark.pmu.bean by
 * registering, in order, a StkSingleSpanProvider given 90 and a SingleLayoutProvider given 10.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import com.stark.pmu.bean.FilterItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class TranFilterAdapter extends StkProviderMultiAdapter<FilterItem> {
    public TranFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(90));
        addItemProvider(new SingleLayoutProvider(10));
    }
}

/*
 * Builds a multi-provider list adapter for WorksItem values by registering, in order, a
 * StkSingleSpanProvider given 88 and a SingleLayoutProvider given 12.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.WorksItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class WorksAdapter extends StkProviderMultiAdapter<WorksItem> {
    public WorksAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(88));
        addItemProvider(new SingleLayoutProvider(12));
    }
}

/*
 * Builds a multi-provider list adapter over plain String items by registering, in order, a
 * StkSingleSpanProvider given 80 and a SingleLayoutProvider given 8.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ShowPicAdapter extends StkProviderMultiAdapter<String> {
    public ShowPicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(80));
        addItemProvider(new SingleLayoutProvider(8));
    }
}

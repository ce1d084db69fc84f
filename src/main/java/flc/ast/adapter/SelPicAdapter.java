/*
 * Builds a multi-provider list adapter for ImageItem values by registering, in order, a
 * StkSingleSpanProvider given 162 and a SingleLayoutProvider given 6.
 */
package flc.ast.adapter;

import provider.SingleLayoutProvider;

import bean.ImageItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelPicAdapter extends StkProviderMultiAdapter<ImageItem> {
    public SelPicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(162));
        addItemProvider(new SingleLayoutProvider(6));
    }
}

// Stand-in for the app maker's framework (not served): stark.common.basic.adaptermutil.StkProviderMultiAdapter.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * A BRVAH provider adapter whose rows are all of one kind: every item gets view type 0, the type
 * of the adapter's row provider.
 */
public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    @Override
    protected int getItemType(List<? extends T> data, int position) {
        return 0;
    }
}

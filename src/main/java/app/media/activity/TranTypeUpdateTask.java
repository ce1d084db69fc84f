/*
 * Reads the TranItem at the activity's default selection index and passes its type to the
 * presenter's selectTransition.
 */
package app.media.activity;

import bean.TranItem;

public final class TranTypeUpdateTask implements Runnable {
    public final TranActivity activity;

    public TranTypeUpdateTask(TranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TranActivity.getMoviePresenter(activity).selectTransition(((TranItem) TranActivity.getListTran(activity).get(TranActivity.getDefaultSel(activity))).getType());
    }
}

package app.media.activity;

import stark.common.basic.utils.RxUtil;

public final class PicFilterSaveTask implements Runnable {

    public final PicFilterActivity activity;

    public PicFilterSaveTask(PicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This only starts the job. Dismissing the dialog and re-enabling saveButton happen in
        // PicFilterSaveCallback.accept.
        RxUtil.create(new PicFilterSaveCallback(this));
    }
}

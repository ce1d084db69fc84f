package app.media.activity;

import stark.common.basic.utils.RxUtil;

public final class PreviewSaveTask implements Runnable {
    public final PreviewVideoActivity activity;

    public PreviewSaveTask(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This only starts the job. PreviewSaveCallback.accept closes the dialog and re-enables previewSaveButton.
        RxUtil.create(new PreviewSaveCallback(this));
    }
}

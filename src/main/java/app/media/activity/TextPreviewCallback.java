/*
 * Snapshots the text overlay to a PNG in the background. If the save worked, it draws that image
 * over the whole video and exports the result under /MyPreview. doBackground has to run before
 * accept, because it sets path, which accept reads.
 */
package app.media.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;

import callback.ExportCallback;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class TextPreviewCallback implements RxUtil.Callback {

    public final TextActivity activity;
    public String path;

    public TextPreviewCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {

        // The result has to be the non-null Boolean emitted by doBackground.
        Boolean saved = (Boolean) result;
        // The save button is re-enabled whether or not the image was written.
        activity.mDataBinding.saveTv.setEnabled(true);
        if (saved.booleanValue()) {
            // Draw the saved text image over the whole video
            EpDraw textDraw = new EpDraw(this.path, 0, 0, TextActivity.getVideoWidth(activity), TextActivity.getVideoHeight(activity), false);
            // No rotation is applied to the drawn image.
            textDraw.setRotate(0.0d);
            String outputPath = FileUtil.generateFilePath("/MyPreview", activity.getString(R.string.mp4));
            EpVideo video = new EpVideo(TextActivity.getVideoPath(activity));
            video.addDraw(textDraw);
            EpEditor.exec(video, new EpEditor.OutputOption(outputPath), new ExportCallback(this, outputPath, 16, false));
        }
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        // Renders the overlay view, as it currently appears, into a bitmap.
        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(activity.mDataBinding.overlayView);
        String imagePath = FileUtil.generateFilePath("/image", activity.getString(R.string.png));
        // Stored before emitting, so accept can find the image file.
        this.path = imagePath;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        observableEmitter.onNext(com.blankj.utilcode.util.ImageUtils.save(bitmap, imagePath, format));
    }
}

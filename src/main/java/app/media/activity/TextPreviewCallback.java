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

/**
 * doBackground saves the view's bitmap first. accept then receives the Boolean it emits.
 */
public final class TextPreviewCallback implements RxUtil.Callback {

    public final TextActivity activity;
    public String path;

    public TextPreviewCallback(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public final void accept(Object obj) {

        Boolean bool = (Boolean) obj;
        TextActivity textActivity = this.activity;
        textActivity.mDataBinding.saveTv.setEnabled(true);
        if (bool.booleanValue()) {
            // Draw the saved text image over the whole video
            EpDraw epeDraw = new EpDraw(this.path, 0, 0, TextActivity.getVideoWidth(textActivity), TextActivity.getVideoHeight(textActivity), false);
            epeDraw.setRotate(0.0d);
            // The export target is a new file under /MyPreview.
            String generateFilePath = FileUtil.generateFilePath("/MyPreview", textActivity.getString(R.string.mp4));
            EpVideo epvideo = new EpVideo(TextActivity.getVideoPath(textActivity));
            epvideo.addDraw(epeDraw);
            EpEditor.exec(epvideo, new EpEditor.OutputOption(generateFilePath), new ExportCallback(this, generateFilePath, 16, false));
        }
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        TextActivity textActivity = this.activity;
        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(textActivity.mDataBinding.overlayView);
        String generateFilePath = FileUtil.generateFilePath("/image", textActivity.getString(R.string.png));
        // Stored before emitting because accept draws this file onto the video.
        this.path = generateFilePath;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        observableEmitter.onNext(com.blankj.utilcode.util.ImageUtils.save(bitmap, generateFilePath, format));
    }
}

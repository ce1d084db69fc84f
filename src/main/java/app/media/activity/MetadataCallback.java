/*
 * Loads a video's metadata and file size for CompressActivity, then fills in its original and
 * compressed resolution and size labels. The work is split into two steps. doBackground reads the
 * metadata, stores the file length on the activity, and emits the metadata. accept then stores the
 * metadata and bitrate and writes the labels. Both labels start with the same values, because no
 * compression settings have been applied yet.
 */
package app.media.activity;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

public final class MetadataCallback implements RxUtil.Callback {
    public final CompressActivity activity;

    public MetadataCallback(CompressActivity activity) {
        this.activity = activity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        MediaMetadataInfo mediaMetadataInfo = (MediaMetadataInfo) result;
        // The metadata is stored even when it is null. Later resolution changes in SeekBarListener
        // check for null and skip the resolution label in that case.
        CompressActivity.setMetadataInfo(activity, mediaMetadataInfo);
        if (mediaMetadataInfo != null) {
            int bitrate = mediaMetadataInfo.getBitrate();
            // The bitrate is kept twice. The second copy stays fixed as the original, and the
            // bitrate slider multiplies it by its scale, so repeated slider moves do not compound.
            CompressActivity.setVideoBitrate(activity, bitrate);
            CompressActivity.setOriVideoBitrate(activity, bitrate);
            activity.mDataBinding.tvOriginalResolution.setText("" + activity.getText(R.string.resolution_prefix) + mediaMetadataInfo.getWidth() + activity.getString(R.string.resolution_separator) + mediaMetadataInfo.getHeight());
            activity.mDataBinding.tvCompressResolution.setText("" + activity.getText(R.string.resolution_prefix) + mediaMetadataInfo.getWidth() + activity.getString(R.string.resolution_separator) + mediaMetadataInfo.getHeight());
        }
        // The size comes from the value set in doBackground, so accept depends on that step having
        // run first. It is formatted with two decimals in a fitting unit, and the size labels are
        // filled even when the metadata is null.
        String fileSize = com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(CompressActivity.getVideoSize(activity), 2);
        activity.mDataBinding.tvOriginalSize.setText(activity.getText(R.string.yuyan_choose) + fileSize);
        activity.mDataBinding.tvCompressSize.setText(activity.getText(R.string.yuyan_choose) + fileSize);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        // Both the metadata and the file length are read from the same stored video path. The
        // length is saved on the activity before the metadata is emitted, so it is ready when
        // accept reads it.
        MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(CompressActivity.getVideoPath(activity));
        CompressActivity.setVideoSize(activity, com.blankj.utilcode.util.FileUtils.getFileLength(CompressActivity.getVideoPath(activity)));
        observableEmitter.onNext(mediaMetadataInfo);
    }
}

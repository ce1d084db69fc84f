/*
 * Handles CompressActivity's two compression sliders, with the integer type choosing between them.
 * Type 0 sets the resolution scale and updates the compressed-resolution label. Type 1 scales the
 * current bitrate from the original bitrate. Each finished user change then asks the activity to
 * refresh its estimated output size. Only other type values seek the activity's video view when a
 * drag ends.
 */
package app.media.activity;

import android.widget.SeekBar;

import flc.ast.R;

import stark.common.basic.utils.ProgressConvertUtil;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final CompressActivity activity;

    public SeekBarListener(CompressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.type) {
            case 0:
                // Changes that are not from the user are ignored, so setting the progress in code
                // never changes the scale or triggers a size refresh.
                if (fromUser) {
                    // The progress, from 0 to 90, is converted by progress2value with a range of
                    // 0.1 to 1.0 and 90 steps.
                    float resolutionScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, 90);
                    CompressActivity compressActivity = this.activity;
                    CompressActivity.setResolutionScale(compressActivity, resolutionScale);
                    // The label adds 10 to the progress so the bottom of the slider reads as 10
                    // percent. For example, a progress of 40 shows 50%.
                    compressActivity.mDataBinding.tvResolutionPercent.setText((progress + 10) + compressActivity.getString(R.string.percent));
                    if (CompressActivity.getMetadataInfo(compressActivity) != null) {
                        // The width is truncated to an int and then raised to the next even number
                        // if it is odd. For example, a width of 854 at scale 0.5 gives 427, which
                        // becomes 428.
                        int width = (int) (((float) CompressActivity.getMetadataInfo(compressActivity).getWidth()) * CompressActivity.getResolutionScale(compressActivity));
                        if (width % 2 != 0) {
                            width++;
                        }
                        // The height gets the same rule. For example, a height of 481 at scale 1.0
                        // stays 481 and then becomes 482.
                        int height = (int) (((float) CompressActivity.getMetadataInfo(compressActivity).getHeight()) * CompressActivity.getResolutionScale(compressActivity));
                        if (height % 2 != 0) {
                            height++;
                        }
                        compressActivity.mDataBinding.tvCompressResolution.setText("" + compressActivity.getText(R.string.resolution_prefix) + width + compressActivity.getString(R.string.resolution_separator) + height);
                        // The size estimate is refreshed only when metadata is present. Without
                        // metadata the scale is still stored, but neither the label nor the
                        // estimate is updated.
                        CompressActivity.refreshCompressFileSize(compressActivity);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (fromUser) {
                    float bitrateScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, 90);
                    CompressActivity compressActivity = this.activity;
                    CompressActivity.setBitrateScale(compressActivity, bitrateScale);
                    // The scale is always applied to the original bitrate, not the current one, so
                    // the result depends only on the latest slider position. For example,
                    // 4,000,000 at scale 0.5 gives 2,000,000.
                    CompressActivity.setVideoBitrate(compressActivity, (int) (((float) CompressActivity.getOriVideoBitrate(compressActivity)) * bitrateScale));
                    compressActivity.mDataBinding.tvBitratePercent.setText((progress + 10) + compressActivity.getString(R.string.percent));
                    CompressActivity.refreshCompressFileSize(compressActivity);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag does nothing for any type.
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                // Only type values other than 0 and 1 seek the video view, using the seek bar's
                // progress as the position.
                this.activity.mDataBinding.videoView.seekTo(seekBar.getProgress());
                return;
        }
    }
}

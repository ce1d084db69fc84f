/*
 * Runnable for FilterActivity with two jobs. It either polls the video position into tvCurrentTime
 * and seekBar every 500 ms, or it closes the dialog and opens PreviewVideoActivity on the
 * activity's current video path.
 */
package app.media.activity;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.R;

// 滤镜页：0 定时更新进度条，其他 处理完成后跳转预览
public final class FilterProgressTask implements Runnable {

    public final int action;

    public final FilterActivity activity;

    public FilterProgressTask(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(activity.mDataBinding.videoView.getCurrentPosition(), activity.getString(R.string.time_1)));
                activity.mDataBinding.seekBar.setProgress(activity.mDataBinding.videoView.getCurrentPosition());
                // Reposting this same instance keeps the poll going until it is removed from the
                // handler. The position is read twice, so the text and the bar can differ
                // slightly.
                FilterActivity.getHandler(activity).postDelayed(this, 500L);
                break;
            default:
                activity.dismissDialog();
                activity.mDataBinding.ivOk.setEnabled(true);
                // videoPath is a static field that PreviewVideoActivity reads, so it is set before
                // startActivity.
                PreviewVideoActivity.videoPath = FilterActivity.getVideoPath(activity);
                activity.startActivity(PreviewVideoActivity.class);
                break;
        }
    }
}

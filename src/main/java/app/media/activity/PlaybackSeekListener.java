/*
 * One SeekBar listener serves nine video activities, chosen by seekType. Only onStopTrackingTouch
 * does real work: it casts the held BaseAc to the matching activity and seeks that activity's
 * video view to the bar's progress. So playback jumps once, when the drag ends, not while
 * dragging. Progress changes and touch starts go to per-type hooks, and all of those hooks have
 * empty bodies.
 */
package app.media.activity;

import android.widget.SeekBar;

import flc.ast.BaseAc;

// 多个视频Ac共用的进度条监听，按seekType区分所属Ac
public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * seekType must match the class of activity: 0 Cut2, 1 Cut, 2 Filter, 3 PreviewVideo, 4
     * Rotate, 5 Speed, 6 Split, 7 Text, and anything else Upend. A mismatch throws
     * ClassCastException when the thumb is released.
     */
    public final int seekType;

    public final BaseAc activity;

    public PlaybackSeekListener(BaseAc activity, int seekType) {
        this.seekType = seekType;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar s, int p, boolean b) {
        // Values outside 0 to 8 match no case, so they are ignored here.
        switch (seekType) {
            case 0:
                onSeekSlotA(s, p, b);
                break;
            case 1:
                onSeekSlotB(s, p, b);
                break;
            case 2:
                onSeekSlotC(s, p, b);
                break;
            case 3:
                onSeekSlotD(s, p, b);
                break;
            case 4:
                onSeekSlotE(s, p, b);
                break;
            case 5:
                onSeekSlotF(s, p, b);
                break;
            case 6:
                onSeekSlotG(s, p, b);
                break;
            case 7:
                onSeekSlotH(s, p, b);
                break;
            case 8:
                onSeekSlotI(s, p, b);
                break;
        }
    }

    /**
     * Touch start calls the onSeekStart hooks. They are empty, so starting a drag changes nothing.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar s) {
        switch (seekType) {
            case 0:
                onSeekStartA(s);
                break;
            case 1:
                onSeekStartB(s);
                break;
            case 2:
                onSeekStartC(s);
                break;
            case 3:
                onSeekStartD(s);
                break;
            case 4:
                onSeekStartE(s);
                break;
            case 5:
                onSeekStartF(s);
                break;
            case 6:
                onSeekStartG(s);
                break;
            case 7:
                onSeekStartH(s);
                break;
            case 8:
                onSeekStartI(s);
                break;
        }
    }

    /**
     * On the Filter and Rotate pages the bar's progress is set from getCurrentPosition, so it is
     * in milliseconds there. For example, releasing at 12000 seeks to 12 s.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar s) {
        switch (seekType) {
            case 0:
                ((Cut2Activity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 1:
                ((CutActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 2:
                ((FilterActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 3:
                ((PreviewVideoActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 4:
                ((RotateActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 5:
                ((SpeedActivity) activity).mDataBinding.videoViewSpeed.seekTo(s.getProgress());
                break;
            case 6:
                ((SplitActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            case 7:
                ((TextActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
            // This is default rather than case 8, so any seekType above 7 is cast to
            // UpendActivity.
            default:
                ((UpendActivity) activity).mDataBinding.videoView.seekTo(s.getProgress());
                break;
        }
    }

    /**
     * All onSeekSlot and onSeekStart hooks are empty. Progress set by code or by touch therefore
     * leaves playback as it is until release.
     */
    private void onSeekSlotA(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartA(SeekBar s) {

    }

    private void onSeekSlotB(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartB(SeekBar s) {

    }

    private void onSeekSlotC(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartC(SeekBar s) {

    }

    private void onSeekSlotD(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartD(SeekBar s) {

    }

    private void onSeekSlotE(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartE(SeekBar s) {

    }

    private void onSeekSlotF(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartF(SeekBar s) {

    }

    private void onSeekSlotG(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartG(SeekBar s) {

    }

    private void onSeekSlotH(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartH(SeekBar s) {

    }

    private void onSeekSlotI(SeekBar s, int p, boolean b) {

    }

    private void onSeekStartI(SeekBar s) {

    }
}

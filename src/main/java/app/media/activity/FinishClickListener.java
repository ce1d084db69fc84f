/*
 * Closes the activity it was built with when the bound view is clicked. The int type picks which
 * activity subclass the stored BaseAc is cast to before finish() runs. One listener class serves
 * many screens, so each screen passes its own code when it wires a back button: TranActivity
 * passes 16 and UpendActivity passes 17.
 */
package app.media.activity;

import android.view.View;

import flc.ast.BaseAc;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch. Each value from 0 through 16 names one activity class, and any
     * other value falls to the default UpendActivity branch.
     */
    public final int type;
    public final BaseAc activity;

    public FinishClickListener(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts before finishing. A type that does not match the real class of the
        // activity throws ClassCastException on click instead of closing the screen; for example,
        // type 3 with an UpendActivity fails.
        switch (this.type) {
            case 0:
                ((CompressActivity) this.activity).finish();
                return;
            case 1:
                ((Cut2Activity) this.activity).finish();
                return;
            case 2:
                ((CutActivity) this.activity).finish();
                return;
            case 3:
                ((FilterActivity) this.activity).finish();
                return;
            case 4:
                ((LookActivity) this.activity).finish();
                return;
            case 5:
                ((MusicRecordActivity) this.activity).finish();
                return;
            case 6:
                ((PicFilterActivity) this.activity).finish();
                return;
            case 7:
                ((PreviewVideoActivity) this.activity).finish();
                return;
            case 8:
                ((RotateActivity) this.activity).finish();
                return;
            case 9:
                ((ScreenParActivity) this.activity).finish();
                return;
            case 10:
                ((ScreenRecordActivity) this.activity).finish();
                return;
            case 11:
                ((SelPicActivity) this.activity).finish();
                return;
            case 12:
                ((SelVideoActivity) this.activity).finish();
                return;
            case 13:
                ((SpeedActivity) this.activity).finish();
                return;
            case 14:
                ((SplitActivity) this.activity).finish();
                return;
            case 15:
                ((TextActivity) this.activity).finish();
                return;
            case 16:
                ((TranActivity) this.activity).finish();
                return;
            default:
                ((UpendActivity) this.activity).finish();
                return;
        }
    }
}

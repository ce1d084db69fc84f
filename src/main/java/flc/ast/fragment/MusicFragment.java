/*
 * Menu of audio-related tools, split into three groups of tiles (Tran, Jc and Kd) plus a record
 * button. Each tile opens SelPicActivity with a "Flag" naming its group and a "DefaultSel" index
 * within that group, while the record button opens MusicRecordActivity directly. All click
 * handling goes through onClickCallback.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.view.View;

import flc.ast.R;
import app.media.activity.MusicRecordActivity;
import app.media.activity.SelPicActivity;
import flc.ast.databinding.FragmentMusicBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class MusicFragment extends BaseNoModelFragment<FragmentMusicBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_music;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        mDataBinding.llMusicTran1.setOnClickListener(this);
        mDataBinding.llMusicTran2.setOnClickListener(this);
        mDataBinding.llMusicTran3.setOnClickListener(this);
        mDataBinding.llMusicTran4.setOnClickListener(this);
        mDataBinding.llMusicJc1.setOnClickListener(this);
        mDataBinding.llMusicJc3.setOnClickListener(this);
        mDataBinding.llMusicJc2.setOnClickListener(this);
        mDataBinding.llMusicJc5.setOnClickListener(this);
        mDataBinding.llMusicJc4.setOnClickListener(this);
        mDataBinding.llMusicJc6.setOnClickListener(this);
        mDataBinding.llMusicKd1.setOnClickListener(this);
        mDataBinding.llMusicKd2.setOnClickListener(this);
        mDataBinding.llMusicKd3.setOnClickListener(this);
        mDataBinding.llMusicKd4.setOnClickListener(this);
        // The record button is looked up by id from the root view rather than through a binding
        // field.
        mDataBinding.getRoot().findViewById(R.id.tvMusicRecord).setOnClickListener(this);
    }

    /**
     * No data to load; every action starts from a click.
     */
    @Override
    public void initData() {
    }

    /**
     * Each tile maps to a fixed group Flag and index; the index is not always the tile's number,
     * since Jc5 sends 5 and Jc6 sends 4.
     */
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.llMusicJc1:
                gotoSelPic("MusicFilter", 0);
                break;
            case R.id.llMusicJc2:
                gotoSelPic("MusicFilter", 1);
                break;
            case R.id.llMusicJc3:
                gotoSelPic("MusicFilter", 2);
                break;
            case R.id.llMusicJc4:
                gotoSelPic("MusicFilter", 3);
                break;
            case R.id.llMusicJc5:
                gotoSelPic("MusicFilter", 5);
                break;
            case R.id.llMusicJc6:
                gotoSelPic("MusicFilter", 4);
                break;
            case R.id.llMusicKd1:
                gotoSelPic("MusicKdVideo", 0);
                break;
            case R.id.llMusicKd2:
                gotoSelPic("MusicKdVideo", 1);
                break;
            case R.id.llMusicKd3:
                gotoSelPic("MusicKdVideo", 2);
                break;
            case R.id.llMusicKd4:
                gotoSelPic("MusicKdVideo", 3);
                break;
            case R.id.llMusicTran1:
                gotoSelPic("MusicTran", 0);
                break;
            case R.id.llMusicTran2:
                gotoSelPic("MusicTran", 1);
                break;
            case R.id.llMusicTran3:
                gotoSelPic("MusicTran", 2);
                break;
            case R.id.llMusicTran4:
                gotoSelPic("MusicTran", 3);
                break;
            case R.id.tvMusicRecord:
                startActivity(MusicRecordActivity.class);
                break;
            default:
        }
    }

    /**
     * Starts the picture picker with the group in "Flag" and the item to preselect in
     * "DefaultSel".
     */
    private void gotoSelPic(String flag, int defaultSel) {
        Intent intent = new Intent(mContext, SelPicActivity.class);
        intent.putExtra("Flag", flag);
        intent.putExtra("DefaultSel", defaultSel);
        startActivity(intent);
    }

    @Override
    public int getPageType() {
        return 2;
    }
}

/*
 * Shows the image from the "ImgPath" intent extra, loaded by Glide into ivImage, and gives the
 * back button a listener.
 */
package app.media.activity;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityLookBinding;

import stark.common.basic.event.EventStatProxy;

public class LookActivity extends BaseAc<ActivityLookBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_look;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(new FinishClickListener(this, 4));

    }

    @Override
    public void initData() {
        String imgPath = getIntent().getStringExtra("ImgPath");
        // The path goes to Glide unchecked, so an absent extra passes null.
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivImage);
    }
}

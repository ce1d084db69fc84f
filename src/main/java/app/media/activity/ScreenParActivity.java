/*
 * Shows the option items handed in by the launching screen as a vertical list, lets the user pick
 * one, and returns the picked item's text as the "ResultPar" extra with RESULT_OK. The list
 * arrives as the serializable "ParList" extra. Until an item is clicked, the first item's text is
 * the result; when the list is missing or empty the OK button is disabled.
 */
package app.media.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.OptionItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.ScreenParAdapter;
import flc.ast.databinding.ActivityScreenParBinding;

import java.util.List;

import stark.common.basic.event.EventStatProxy;

public class ScreenParActivity extends BaseAc<ActivityScreenParBinding> {

    private ScreenParAdapter parAdapter;
    /**
     * Index of the item most recently flagged as selected; starting at 0 means the first click
     * clears item 0's flag.
     */
    private int oldPosition = 0;
    /**
     * Text sent back on OK; it stays empty only when no list arrived, and in that case OK is
     * disabled.
     */
    private String resultPar = "";

    @Override
    public int onCreate() {
        return R.layout.activity_screen_par;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivScreenParBack.setOnClickListener(new FinishClickListener(this, 9));
        ((TextView) findViewById(R.id.tvScreenParTitle)).setText(getIntent().getStringExtra("Title"));
        mDataBinding.ivScreenParOk.setOnClickListener(this);
        mDataBinding.rvScreenParList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        parAdapter = new ScreenParAdapter();
        mDataBinding.rvScreenParList.setAdapter(parAdapter);
        parAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        //获取传递过来的参数集合
        List<OptionItem> list = (List<OptionItem>) getIntent().getSerializableExtra("ParList");
        if (list != null && list.size() > 0) {
            parAdapter.setList(list);
            // Default answer, so pressing OK without clicking any row returns the first option.
            resultPar = list.get(0).text;
        } else {
            mDataBinding.ivScreenParOk.setEnabled(false);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivScreenParOk) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ResultPar", resultPar);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old flag before setting the new one so that only one row is flagged: clicking
        // row 3 after row 0 unflags 0, flags 3, and redraws the whole list so both rows change.
        parAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        parAdapter.getItem(position).selected = true;
        parAdapter.notifyDataSetChanged();
        resultPar = parAdapter.getItem(position).text;
    }
}

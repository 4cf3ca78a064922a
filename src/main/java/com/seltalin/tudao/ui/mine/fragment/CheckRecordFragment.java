/*
 * Shows the review records in a vertical list. initView asks the presenter for them, and the
 * success callback builds the adapter, attaches it and sends taps on an item's content to
 * PushContentActivity with that record's id. Errors are only logged.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.CheckRecordModel;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.mine.adapter.CheckRecordAdapter;
import com.seltalin.tudao.ui.mine.contract.CheckRecordContract;
import com.seltalin.tudao.ui.mine.presenter.CheckRecordPresenter;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.LogUtil;

import java.util.List;

public class CheckRecordFragment extends BaseFragment<CheckRecordContract.View, CheckRecordPresenter> implements CheckRecordContract.View {
    @BindView(R.id.rv_check_record)
    RecyclerView mRecyclerView;

    private CheckRecordAdapter mAdapter;

    @Override
    protected CheckRecordPresenter bindPresenter() {
        return new CheckRecordPresenter();
    }

    @Override
    protected void initView(View view) {
        // The list is requested as the view is set up; nothing else in this fragment triggers a
        // reload.
        mPresenter.getCheckRecordList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_check_record;
    }

    @Override
    public void getCheckRecordListSuccess(List<CheckRecordModel> data) {
        // Each success builds a new adapter over the received list and replaces any earlier one,
        // so repeated calls do not accumulate rows.
        mAdapter = new CheckRecordAdapter(R.layout.item_check_record, data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The listener captures this call's data list, so position indexes the same list the
            // adapter shows; for example, a tap on row 2 opens the record at data.get(2).
            CheckRecordModel checkRecordModel = data.get(position);
            switch (view.getId()) {
                case R.id.item_check_record_content://招牌审核记录跳转
                    Intent pushSeeIntent = new Intent();
                    pushSeeIntent.putExtra("pushSeeId", checkRecordModel.getId());
                    BaseActivity.startFrom(getContext(), PushContentActivity.class, pushSeeIntent);
                    break;
            }
        });

    }

    @Override
    public void onErro(String msg) {
        LogUtil.e(msg);
    }
}

/*
 * Shows the user's push record list, where tapping a row's content opens its detail screen.
 * initView asks the presenter for the records. getMinePushRecordListSuccess then builds a new
 * adapter over the delivered list and attaches the click handler. Load errors are only logged.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.PushRecordModel;
import com.seltalin.tudao.ui.mine.activity.PushContentActivity;
import com.seltalin.tudao.ui.mine.adapter.PushRecordAdapter;
import com.seltalin.tudao.ui.mine.contract.PushRecordContract;
import com.seltalin.tudao.ui.mine.presenter.PushRecordPresenter;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.LogUtil;

import java.util.List;

/**
 * 推流-推流记录
 */

public class PushRecordFragment extends BaseFragment<PushRecordContract.View, PushRecordPresenter>
        implements PushRecordContract.View {
    @BindView(R.id.rv_push_record)
    RecyclerView mRecyclerView;
    private PushRecordAdapter mAdapter;

    @Override
    protected PushRecordPresenter bindPresenter() {
        return new PushRecordPresenter();
    }

    @Override
    protected void initView(View view) {
        mPresenter.getMinePushRecordList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_push_record;
    }

    @Override
    public void getMinePushRecordListSuccess(List<PushRecordModel> list) {
        // A new adapter is created on every successful load instead of updating an existing one.
        mAdapter = new PushRecordAdapter(R.layout.item_push_record, list, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the list the adapter was built with, so each row and its model
            // stay aligned.
            PushRecordModel model = list.get(position);
            switch (view.getId()) {
                case R.id.item_push_record_content:
                    Intent intent = new Intent();
                    // The detail screen reads the record id under the key pushSeeId, the same key
                    // the other push lists use.
                    intent.putExtra("pushSeeId", model.getId());
                    BaseActivity.startFrom(getContext(), PushContentActivity.class, intent);
                    break;
            }
        });
    }

    @Override
    public void onErro(String reason) {
        LogUtil.e(reason);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

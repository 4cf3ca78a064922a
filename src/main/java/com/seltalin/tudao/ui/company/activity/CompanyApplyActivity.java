/*
 * Lists applications to join the company and lets the user approve or refuse the ones selected in
 * the adapter. Each refresh asks the presenter for the list, and the result replaces the adapter
 * data. Pass and refuse send the adapter's current selection to the presenter. On success, the
 * screen posts CompanyCreateEvent so CompanyActivity refreshes its employees and pending count,
 * then reloads its own list.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.CompanyCreateEvent;
import com.seltalin.tudao.model.CompanyApplyModel;
import com.seltalin.tudao.ui.company.adapter.ApplyAdapter;
import com.seltalin.tudao.ui.company.contract.ApplyContract;
import com.seltalin.tudao.ui.company.presenter.ApplyPresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyApplyActivity extends BaseActivity<ApplyContract.View, ApplyPresenter> implements ApplyContract.View, OnRefreshListener {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_apply)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    /**
     * Built with the apply_item layout; it also holds the selection that getPassOrRefuse returns
     * for the two action buttons.
     */
    private ApplyAdapter mAdapter;

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The first load goes through onRefresh. Content is blocked while refreshing and load-more
        // is off, so one request returns the whole list.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new ApplyAdapter(R.layout.apply_item, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected ApplyPresenter bindPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    public void getApplyListDataSuccess(List<CompanyApplyModel> data) {
        mSmartRefreshLayout.finishRefresh();
        // setNewData replaces the whole list rather than appending, so each refresh shows exactly
        // what the server returned.
        mAdapter.setNewData(data);
    }

    @Override
    public void passApplySuccess() {
//      申请操作了 刷新公司
        EventBus.getDefault().post(new CompanyCreateEvent(0));

        // After notifying CompanyActivity, this screen also reloads its own list so it shows the
        // applications' new state, then confirms with a toast.
        mSmartRefreshLayout.autoRefresh();
            ToastUtils.toastShort(getString(R.string.operation_success));

    }

    @Override
    public void refuseApplySuccess() {
//      申请操作了 刷新公司
        EventBus.getDefault().post(new CompanyCreateEvent(0));

        // Same sequence as the approve path: event first, then reload, then toast.
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.toastShort(getString(R.string.operation_success));
    }

    @Override
    public void onErro(String msg) {
        // Only the network text is localized. The refresh is closed here as well.
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.toastShort("网络异常".equals(msg) ? getString(R.string.ERROR) : msg);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
//        获取申请列表
        mPresenter.getApplyListData();
    }



    @OnClick({R.id.tv_pass, R.id.tv_refuse})
    public void onClick(View view) {
        // Both buttons act on the same selection. An empty selection shows a No_selected toast and
        // sends no request; otherwise the list goes to passApply or refuseApply.
        switch (view.getId()) {
            case R.id.tv_pass:
                if (mAdapter.getPassOrRefuse().size() == 0) {
                    ToastUtils.toastShort(R.string.No_selected);
                } else {
                    mPresenter.passApply(mAdapter.getPassOrRefuse());
                }
                break;
            case R.id.tv_refuse:

                if (mAdapter.getPassOrRefuse().size() == 0) {
                    ToastUtils.toastShort(R.string.No_selected);
                } else {
                    mPresenter.refuseApply(mAdapter.getPassOrRefuse());
                }
                break;
            default:
                break;
        }
    }
}

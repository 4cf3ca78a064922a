/*
 * Shows resources in a three-column grid inside a pull-to-refresh layout, loaded from
 * ResourcePresenter in pages of 15. A refresh resets to page 0 and, while the company id is
 * unknown, looks up the company first; getUserCompanyIdSuccess stores the id and requests the
 * first page. Load-more moves to the next page and appends. The mIsRefresh flag, set by whichever
 * action started the request, tells the success and error callbacks whether to replace or append
 * and whether to roll the page back. Tapping an item opens TemplateDetailActivity.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.ResourceListModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.resource.adapter.ResourceAdapter;
import com.seltalin.tudao.ui.resource.contract.ResourceContract;
import com.seltalin.tudao.ui.resource.presenter.ResourcePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MoBanFragment extends BaseFragment<ResourceContract.View, ResourcePresenter> implements ResourceContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Zero-based index of the last page requested; load-more raises it before asking.
     */
    private int currentPage = 0;
    private boolean isLastPage = false;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private ResourceAdapter mAdapter;
    private String mCompanyId;
    /**
     * True while the pending request came from a refresh, false for load-more; read by both result
     * callbacks.
     */
    private boolean mIsRefresh = true;
    /**
     * Limits the CompanyActivity redirect to the first time no company is found in this fragment
     * instance.
     */
    private boolean isGo = true;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected ResourcePresenter bindPresenter() {
        return new ResourcePresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_resource;
    }

    private void initRecyclerView() {
        // With these set, the list takes no touches while a refresh or load-more runs.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter = new ResourceAdapter(R.layout.layout_resource_item);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {
        // Once stored, later refreshes and load-more skip the company lookup.
        mCompanyId=companyInfoModel.getCompanyId();
        // currentPage is 0 here, because only onRefresh asks for the company and it resets the
        // page first.
        mPresenter.getResourceList(currentPage, 15, companyInfoModel.getCompanyId());
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        // No list request follows, so the refresh spinner must be stopped here.
        mSmartRefreshLayout.finishRefresh();
        if (isGo) {
            BaseActivity.startFrom(getContext(), CompanyActivity.class, null);
        }
        isGo = false;
    }

    @Override
    public void getResourceListSuccess(List<ResourceListModel> resourceListModels) {
        // For example, a refresh replaces the grid with page 0, while load-more of page 1 appends
        // its items after the first 15.
        if (mIsRefresh) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.setNewData(resourceListModels);
        } else {
            mSmartRefreshLayout.finishLoadMore();
            mAdapter.addData(resourceListModels);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the company is still unknown, as after leaving CompanyActivity, each return to
        // this screen refreshes again; once the id is known, returning does not reload.
        if(TextUtils.isEmpty(mCompanyId)){
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with page 0 shown this asks for page 1; if that fails, onErro steps back to
        // 0.
        currentPage++;
        mIsRefresh = false;
        mPresenter.getResourceList(currentPage, 15, mCompanyId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 0;
        mIsRefresh = true;
        if (TextUtils.isEmpty(mCompanyId)) {
            mPresenter.getUserCompanyId();
        } else {
            mPresenter.getResourceList(currentPage, 15, mCompanyId);
        }
    }

    @Override
    public void onErro(String msg) {
        // Either kind of request may have failed, so both indicators are stopped.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more gives its page back so the next attempt asks for it again.
        if (!mIsRefresh) {
            currentPage--;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data holds ResourceListModel items, so the cast matches what
        // getResourceListSuccess put in.
        ResourceListModel _model = (ResourceListModel) adapter.getData().get(position);
        Intent _intent = new Intent();
        _intent.putExtra("templateId",_model.getTemplateId());
        _intent.putExtra("templateType",1);
        _intent.putExtra("thumbnailImgUrl",_model.getThumbnailsUrl());
        BaseActivity.startFrom(getContext(), TemplateDetailActivity.class,_intent);
    }
}

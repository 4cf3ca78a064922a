/*
 * Shows a paged, two-column staggered grid of templates for the category named in the launching
 * intent. Pull-down restarts at page 0 and pull-up requests the next page; both send the page,
 * type id and state to the presenter. The reply comes back through getTemplateListDataSuccess or
 * onErro, which read mIsRefresh to decide whether to replace or append the list and whether to
 * undo a page step. Tapping an item opens TemplateDetailActivity for that template.
 */
package com.seltalin.tudao.ui.main.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.main.adapter.HomeAdapter;
import com.seltalin.tudao.ui.main.contract.TypeContract;
import com.seltalin.tudao.ui.main.presenter.TypePresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TypeListAtivity extends BaseActivity<TypeContract.View, TypePresenter>implements TypeContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mRefreshLayout;
    private HomeAdapter mHomeAdapter;
    /**
     * Set by each gesture before its request and read when the reply arrives, to choose between
     * replacing and appending.
     */
    private boolean mIsRefresh = true;
    private boolean mIsLastPage = false;
    /**
     * Zero-based page of the latest request; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage = 0;
    private String mTypeId = "";
    /**
     * Passed unchanged in every request; nothing here changes it from 0.
     */
    int state = 0;

    @Override
    protected TypePresenter bindPresenter() {
        return new TypePresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mTypeId = getIntent().getStringExtra("categoryId");
        mHeadView.setTitle(getIntent().getStringExtra("categoryName"));
    }

    private void initRecyclerView() {
        // Starts a refresh right away, which ends in onRefresh and the first request for page 0.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setDisableContentWhenRefresh(true);//下拉刷新时禁止其他操作

        mRefreshLayout.setDisableContentWhenLoading(true);//加载时禁止其他操作

        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.setOnLoadMoreListener(this);

        mHomeAdapter = new HomeAdapter(R.layout.layout_home_item);

        // Two columns, with orientation 1 being StaggeredGridLayoutManager.VERTICAL.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));

        mRecyclerView.setAdapter(mHomeAdapter);

        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimpleTemplateModel model= (SimpleTemplateModel) adapter.getData().get(position);
            Intent intent=new Intent();
            intent.putExtra("templateId", model.getTemplateId());
            // Sends the same three extras that WebAcivity sends: template id, type 0 and thumbnail
            // URL.
            intent.putExtra("templateType", 0);
            intent.putExtra("thumbnailImgUrl", model.getThumbnailsUrl());
            startFrom(this, TemplateDetailActivity.class,intent);
        });
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    public void onErro(String erro) {
        // A failed load-more steps the page back, so if page 3 fails the page returns to 2 and the
        // next pull-up asks for page 3 again; a failed refresh leaves page 0 as it is.
        if (!mIsRefresh && mPage > 0) mPage--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The fixed network-error text is swapped for the localized R.string.ERROR message; any
        // other message is shown as received.
        ToastUtils.toastShort("网络异常".equals(erro) ? getString(R.string.ERROR) : erro);
    }

    @Override
    public void getTemplateListDataSuccess(List<SimpleTemplateModel> list) {
        // Both gestures are finished because the reply does not say which one it answers.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        //如果返回数据不足20条，说明数据已经被加载完了
        mIsLastPage = list.size() < 20;
        if (mIsLastPage) mRefreshLayout.finishLoadMoreWithNoMoreData();
        if (mIsRefresh)
            mHomeAdapter.setNewData(list);
        else
            mHomeAdapter.addData(list);

    }

    @Override
    public void setBanner(List<CommonBannerModel> commonBannerModels) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        /**
         * 上拉加载监听
         */
        mIsRefresh = false;
        mPage++;
        mPresenter.getTemplateListData(mPage, mTypeId, state);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        /**
         * 下拉刷新监听
         */
        mIsRefresh = true;
        mPage = 0;
        mPresenter.getTemplateListData(mPage, mTypeId, state);
    }
}

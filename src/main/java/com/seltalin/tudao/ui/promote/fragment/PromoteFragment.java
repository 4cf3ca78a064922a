/*
 * Shows a pull-to-refresh list of promoted pages that loads more on demand and opens a web screen
 * when a row is tapped. A refresh or load-more gesture sets isRefresh and asks the presenter for a
 * page offset. The presenter answers on the main thread through getPagerContentListSuccess or
 * onErro, and both stop the refresh and load-more indicators. mPage and mPageIdLists are the
 * shared paging state: ids are kept in display order, so a row position indexes straight into the
 * list passed to the web screen.
 */
package com.seltalin.tudao.ui.promote.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.PromotePagerModel;
import com.seltalin.tudao.ui.main.activity.WebAcivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.promote.adapter.PromoteAdapter;
import com.seltalin.tudao.ui.promote.contract.PromoteContract;
import com.seltalin.tudao.ui.promote.presenter.PromotePresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PromoteFragment extends BaseFragment<PromoteContract.View, PromotePresenter> implements PromoteContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mRefreshLayout;

    private PromoteAdapter mPromoteAdapter;

    /**
     * Offset of the newest page loaded. Load-more asks for mPage + 10, and mPage only advances
     * once that page arrives, so a failed load retries the same offset. Example: after a refresh
     * mPage is 0, load-more requests 10, success sets mPage to 10, and the next request is 20.
     */
    private int mPage = 0;
    private List<String> mPageIdLists = new ArrayList<>(); //记录pageId
    /**
     * Each received item overwrites this, so it holds the isLast flag of the last item in the
     * newest reply. An empty reply keeps the earlier value.
     */
    private boolean isLastPage = false;
    private boolean isRefresh = false;

    @Override
    protected PromotePresenter bindPresenter() {
        return new PromotePresenter();
    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mPromoteAdapter = new PromoteAdapter(R.layout.recycer_view_item_promote, getContext()));
        //刷新和加载时禁止操作内容
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //禁用自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        // Starts the first load by triggering onRefresh, which requests offset 0.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        mPromoteAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            PromotePagerModel item = (PromotePagerModel) adapter.getData().get(position);
            intent.putExtra("index", position);
            // The cast holds because the field is created as an ArrayList. The tapped position
            // matches an index here because ids are appended in the same order as the rows.
            intent.putStringArrayListExtra("idLists", (ArrayList<String>) mPageIdLists);
            BaseActivity.startFrom(getContext(), WebAcivity.class, intent);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_promote_layout;
    }

    @Override
    public void onErro(String message) {
        // getString needs an attached fragment, so the presenter's fixed fallback text is swapped
        // for the localized R.string.ERROR only while isAdded() is true.
        if ("网络异常".equals(message) && isAdded()) {
            message = getString(R.string.ERROR) ;
        }
        ToastUtils.toastShort(message);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void getPagerContentListSuccess(List<PromotePagerModel> list) {
        if (isRefresh) {
            mPageIdLists.clear();
        } else {
            mPage += 10;
        }
        for (PromotePagerModel promotePagerModel : list) {
            mPageIdLists.add(promotePagerModel.getId());
            isLastPage = promotePagerModel.isLast();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (list.size() > 0) {
            mPromoteAdapter.addData(list);
        } else if (isLastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            mPromoteAdapter.setNewData(list);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        mPresenter.getPagerContentList(mPage + 10);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        isRefresh = true;
        mPresenter.getPagerContentList(mPage);
    }
}

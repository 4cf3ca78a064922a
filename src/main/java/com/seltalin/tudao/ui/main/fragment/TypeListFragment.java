/*
 * Shows one category's templates in a grid with a banner header above it, loading them page by
 * page. Pull-to-refresh and load-more ask the presenter for a page, and the presenter's success or
 * error callback then settles the refresh layout and replaces or extends the adapter's data. The
 * request callbacks and the result callbacks share mIsRefresh, mPage and state, so each result is
 * applied according to whichever request set them last. A TypeBean posted on the event bus changes
 * the column count and reloads from page zero.
 */
package com.seltalin.tudao.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.event.TypeBean;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.ui.main.activity.TemplateDetailActivity;
import com.seltalin.tudao.ui.main.adapter.HomeAdapter;
import com.seltalin.tudao.ui.main.contract.TypeContract;
import com.seltalin.tudao.ui.main.presenter.TypePresenter;
import com.seltalin.tudao.ui.main.widget.HomeHeaderView;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeListFragment extends BaseFragment<TypeContract.View,TypePresenter> implements TypeContract.View,OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.home_heard)
    HomeHeaderView heard_view;

    private HomeAdapter mHomeAdapter;

    /**
     * True when the next result should replace the list and false when it should be appended;
     * onRefresh, onLoadMore and updateTypesData set it before each request.
     */
    private boolean mIsRefresh = true; //是否刷新
    private boolean mIsLastPage = false;//是否为最后一页
    /**
     * Zero-based page index sent with every request; load-more increments it and a failed
     * load-more rolls it back.
     */
    private int mPage = 0;  //页码
    private String mTypeId = "";
    /**
     * Last state taken from a TypeBean and passed with every list request; 0 goes with three
     * columns and any other value with two.
     */
    int state=0;
    @Override
    protected TypePresenter bindPresenter() {
        return new TypePresenter();
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        mHeadView.setVisibility(View.GONE);
        mPresenter.getBanner();
    }


    /**
     * Stores the type's id and name under the keys that initData reads back, so the two places
     * must use the same keys.
     */
    public static TypeListFragment newInstance(TemplateTypeModel typeModel){
        Bundle bundle=new Bundle();
        bundle.putString("categoryId",typeModel.getTypeId());
        bundle.putString("categoryName",typeModel.getTypeName());
        TypeListFragment fragment=new TypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView, so updateTypesData receives events only
        // between these two calls.
        EventBus.getDefault().register(this);
        mTypeId = getArguments().getString("categoryId");
        mHeadView.setTitle(getArguments().getString("categoryName"));

    }

    private void initRecyclerView() {
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mHomeAdapter = new HomeAdapter(R.layout.layout_home_item);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimpleTemplateModel homeDataModel = (SimpleTemplateModel) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("templateId", homeDataModel.getTemplateId());
            intent.putExtra("templateType", 0);
            intent.putExtra("thumbnailImgUrl", homeDataModel.getThumbnailsUrl());
            BaseActivity.startFrom(getContext(), TemplateDetailActivity.class, intent);
        });
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTypesData(TypeBean typeBean) {
        if (typeBean.getState() == 0) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // A new, empty adapter replaces the old one, and the request below fills it because
        // mIsRefresh is set to true.
        mHomeAdapter = new HomeAdapter(R.layout.layout_home_item);
        mRecyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimpleTemplateModel homeDataModel = (SimpleTemplateModel) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("templateId", homeDataModel.getTemplateId());
            intent.putExtra("templateType", 0);
            intent.putExtra("thumbnailImgUrl", homeDataModel.getThumbnailsUrl());
            BaseActivity.startFrom(getContext(), TemplateDetailActivity.class, intent);
        });
        state = typeBean.getState();
        mIsRefresh = true;
        mPage = 0;
        mPresenter.getTemplateListData(mPage, mTypeId,state);
    }




    @Override
    public void onErro(String message) {
        // The generic network text is replaced by the R.string.ERROR resource only while the
        // fragment is attached, because getString needs a host; any other message is shown as
        // received.
        ToastUtils.toastShort("网络异常".equals(message)&&isAdded()? getString(R.string.ERROR) : message);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more gives its page back so the next attempt asks for it again: with mPage
        // at 3 a failure sets it to 2, and the next load-more requests 3 once more. A failed
        // refresh leaves mPage at 0.
        if (!mIsRefresh && mPage > 0) {
            mPage -= 1;
        }
    }

    @Override
    public void getTemplateListDataSuccess(List<SimpleTemplateModel> dataList) {
        mRefreshLayout.finishRefresh();
        // A page with fewer than 20 items marks the end: 20 items keep load-more enabled, while 13
        // items switch the footer to no more data. A last page of exactly 20 still allows one more
        // request, and that request comes back short.
        mIsLastPage = dataList.size() < 20;
        if (mIsLastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        if (mIsRefresh) {
            mHomeAdapter.setNewData(dataList);
        } else {
            mHomeAdapter.addData(dataList);
        }
    }

    @Override
    public void setBanner(List<CommonBannerModel> commonBannerModels) {
        // An empty banner list leaves the header unchanged.
        if (commonBannerModels.size() < 1) return;
        heard_view.setBannerData(commonBannerModels);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and onErro undoes this if the request fails.
        mIsRefresh = false;
        mPage += 1;
        mPresenter.getTemplateListData(mPage, mTypeId,state);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mIsRefresh = true;
        mPage = 0;
        mPresenter.getTemplateListData(mPage, mTypeId,state);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

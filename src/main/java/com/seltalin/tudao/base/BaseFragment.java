/*
 * Base class for fragment screens. It creates and attaches the presenter once in onCreate, then
 * builds the view in onCreateView: it inflates the layout, binds views with ButterKnife, passes
 * the saved state to onBindMap, and runs initView and initData. The view steps run each time a
 * view is created, and the ButterKnife binding is released in onDestroy.
 */
package com.seltalin.tudao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends SupportFragment implements IBaseView {

    protected Unbinder mUnbinder;
    protected P mPresenter;

    protected abstract P bindPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        onBindMap(savedInstanceState);
        initView(view);
        initData();
        return view;
    }

    /**
     * 在initView之前调用，子类可在此处理地图等需要savedInstanceState的组件
     * @param savedInstanceState
     */
    protected void onBindMap(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * 返回页面的布局id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化data相关
     */
    protected abstract void initData();
}

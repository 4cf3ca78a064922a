/*
 * Layout-only page with a white status bar: there is no presenter, initView and initData do no
 * setup, and errors are ignored.
 */
package com.seltalin.tudao.ui.mine.activity;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;

/**
 * Static "about us" page.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is created for this page.
        return null;
    }

    @Override
    public void onErro(String erro) {
    }
}

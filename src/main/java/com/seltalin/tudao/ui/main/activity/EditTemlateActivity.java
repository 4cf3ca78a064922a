/*
 * A bare screen that inflates activity_edit_temlate and colors the status bar white; it binds no
 * presenter, and its view, data and error hooks do nothing.
 */
package com.seltalin.tudao.ui.main.activity;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;

public class EditTemlateActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_temlate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String message) {

    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }
}

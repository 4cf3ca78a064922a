/*
 * Screen shown with the activity_upload_work layout under a white status bar; it binds no
 * presenter, and its view setup, data setup and error callback hooks have empty bodies.
 */
package com.seltalin.tudao.ui.resource.activity;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;

public class UploadWorkActivity extends BaseActivity {
    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_upload_work;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 错误回调
     *
     * @param msg 错误信息
     */
    @Override
    public void onErro(String msg) {

    }
}

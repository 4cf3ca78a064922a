/*
 * Shows a layout of five vertical-screen choices and, when one is tapped, opens
 * ContentEditActivity with the chosen index and closes the hosting activity. There is no
 * presenter, and initView, initData and onErro are empty, so all behaviour lives in onViewClicked.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.push.activity.ContentEditActivity;
import com.seltalin.tudao.ui.push.activity.CustomPushActivity;

public class VerticalScreenFragment extends BaseFragment {

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ver_screen;
    }

    @Override
    public void onErro(String msg) {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each choice has a button and an image that share one case and therefore the same screenType;
     * for example, tapping iv_ver_three puts screenType 2. Every id in the annotation has a case,
     * so screenType is always set.
     */
    @OnClick({R.id.btn_ver_one, R.id.btn_ver_two, R.id.btn_ver_three, R.id.btn_ver_four, R.id.btn_ver_five, R.id.iv_ver_one, R.id.iv_ver_two, R.id.iv_ver_three, R.id.iv_ver_four, R.id.iv_ver_five})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_ver_one:
            case R.id.iv_ver_one:
                intent.putExtra("screenType", 0);
                break;
            case R.id.btn_ver_two:
            case R.id.iv_ver_two:
                intent.putExtra("screenType", 1);
                break;
            case R.id.btn_ver_three:
            case R.id.iv_ver_three:
                intent.putExtra("screenType", 2);
                break;
            case R.id.btn_ver_four:
            case R.id.iv_ver_four:
                intent.putExtra("screenType", 3);
                break;
            case R.id.btn_ver_five:
            case R.id.iv_ver_five:
                intent.putExtra("screenType", 4);
                break;
        }
        // fragmentType is stored as the String "1", not an int, so it has to be read back as a
        // string extra.
        intent.putExtra("fragmentType", "1");
        // After the editor is started, the host context is cast to CustomPushActivity and
        // finished. This fragment must therefore be attached to that activity, or the cast throws
        // ClassCastException.
        BaseActivity.startFrom(getContext(), ContentEditActivity.class, intent);
        ((CustomPushActivity) getContext()).finish();
    }
}

/*
 * Shows the user's name and phone number and opens the editors for the nickname and the avatar.
 * The phone number comes from the "phoneNo" preference. When the nickname screen, launched with
 * request code 4, finishes with result 402, the name is reloaded from the "name" preference.
 * Presenter errors are shown as toasts, and logoutSuccess does nothing here.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.ui.mine.contract.SettingContract;
import com.seltalin.tudao.ui.mine.presenter.SettingPresenter;
import com.seltalin.tudao.ui.old.activity.PersonalImageActivity;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;

public class UserActivity extends BaseActivity<SettingContract.View,SettingPresenter> implements SettingContract.View{
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected SettingPresenter bindPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {
        // The name comes from the "mTvName" intent extra, not from preferences, until a new
        // nickname is saved. If the extra is absent, the text is empty.
        mTvName.setText(getIntent().getStringExtra("mTvName"));
        // The phone number is read once per creation, and nothing here refreshes it later.
        mTvPhone.setText(PreferenceUtil.getString("phoneNo"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @OnClick({R.id.rl_name,R.id.rl_head})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_name:
                // Both targets are started with no extras passed; the nickname screen answers 402
                // once it has saved a new name.
                startForResult(UserActivity.this, UpdateNickNameActivity.class,4,null);
                break;
            case R.id.rl_head:
                // Started without a result request, so avatar changes do not update anything on
                // this screen.
                startFrom(UserActivity.this, PersonalImageActivity.class,null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 4 marks the nickname launch, and 402 is set by
        // UpdateNickNameActivity only after a successful save. A back press returns the default
        // cancel result and leaves the shown name alone.
        if (4 == requestCode && 402 == resultCode) {
            mTvName.setText(PreferenceUtil.getString("name"));
        }
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErro(String error) {
        // Same error mapping as the nickname screen: the one fixed message checked here becomes
        // R.string.ERROR, and other text is shown unchanged.
        ToastUtils.toastShort("网络异常".equals(error)?getString(R.string.ERROR):error);
    }

}

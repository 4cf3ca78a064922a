/*
 * Checks a code the user types in and sends it to AuthCodePresenter together with a device
 * identifier, closing the screen when the presenter reports success. The presenter reports back
 * through authCodeVerifySuccess or onErro, and onErro shows the message as a short toast. The
 * device identifier comes from getDeviceId_2, which tries several sources in turn.
 */
package com.seltalin.tudao.ui.login.activity;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.ui.login.contract.AuthCodeContract;
import com.seltalin.tudao.ui.login.presenter.AuthCodePresenter;
import com.seltalin.tudao.util.ToastUtils;

public class AuthCodeActivity extends BaseActivity<AuthCodeContract.View, AuthCodePresenter> implements
        AuthCodeContract.View {


    @BindView(R.id.et_verify_code)
    AppCompatEditText etVerifyCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_auth_code_verify;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected AuthCodePresenter bindPresenter() {
        return new AuthCodePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        String phoneModel = getDeviceId_2();
        // The empty check and the value sent both use the trimmed text, so
        // whitespace-only input shows the input prompt.
        if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            ToastUtils.toastShort(R.string.please_input_code);
            return;
        }
        // The result arrives later through authCodeVerifySuccess, which finishes the screen, or
        // through onErro.
        mPresenter.authCodeVerify(etVerifyCode.getText().toString().trim(),phoneModel);
    }

    @Override
    public void authCodeVerifySuccess() {
        finish();
    }

    @Override
    public void onErro(String erro) {
        // One fixed error text from the presenter is replaced by the localized R.string.ERROR
        // message; any other text is shown unchanged.
        if ("\u7f51\u7edc\u5f02\u5e38".equals(erro)) {
            erro = getString(R.string.ERROR);
        }
        ToastUtils.toastShort(erro);
    }

    /**
     * Tries the ANDROID_ID setting first, then Build.SERIAL, then the current time in milliseconds
     * as text. This always returns a non-null value, but the time fallback gives a different value
     * on each call.
     */
    private String getDeviceId_2(){
        String deviceI = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if(deviceI == null) {
            deviceI = android.os.Build.SERIAL;
        }
        if(deviceI == null) {
            deviceI = "" + System.currentTimeMillis();
        }
        return deviceI;
    }
}

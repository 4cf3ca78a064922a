/*
 * Logs a user in with a phone number and a verification code. initView fills in the area code or
 * opens the country picker. Tapping get-code checks the number, starts a 60-second countdown on
 * that button and asks the presenter to send a code. Tapping login checks the number and the code
 * length, then calls codeLogin with the area and a language flag. The presenter answers through
 * one of three callbacks. loginSuccess stores the tokens and profile, posts events and opens
 * MainActivity. loginNoSetPasswordSuccess opens SetPasswordActivity. onErro shows the error. The
 * area code lives in the "area" preference and in the select_area text, and CountryActivity
 * results with request code 12 update both.
 */
package com.seltalin.tudao.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.GetTypeEvent;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.ui.login.contract.CodeLoginContract;
import com.seltalin.tudao.ui.login.presenter.CodeLoginPresenter;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.area.CountryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录
 */
public class CodeLoginActivity extends BaseActivity<CodeLoginContract.View, CodeLoginPresenter>
        implements CodeLoginContract.View, TextWatcher {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_verification_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetCode;
    @BindView(R.id.select_area)
    TextView select_area;
    @BindView(R.id.btn_login)
    Button mBtLogin;

    /**
     * True while the countdown runs, so repeated taps do not restart the timer; onFinish resets
     * it.
     */
    private boolean isDownCounting;

    // 一分钟倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 一秒回调一次
            mTvGetCode.setEnabled(false);
            mTvGetCode.setText(getString(R.string.count_down_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText(R.string.get_verification_code);
            mTvGetCode.setEnabled(true);
            // Clearing the flag lets the next tap start a new countdown.
            isDownCounting = false;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification_code_login;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected CodeLoginPresenter bindPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mEtAccount.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        // When APPUtils.isZh returns false and no area has been saved, the country picker opens at
        // once. Otherwise the saved area is shown, with "+86" as the default.
        if (!APPUtils.isZh(CodeLoginActivity.this) &&
                StringUtils.isEmpty(PreferenceUtil.getString("area", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, CountryActivity.class);
            startActivityForResult(intent, 12);
        } else {
            select_area.setText(PreferenceUtil.getString("area", "+86"));
        }
    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_login, R.id.tv_login_by_password, R.id.select_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                String area = select_area.getText().toString();
                String number = mEtAccount.getText().toString().trim();
                // A true result from APPUtils.cheackPhone rejects the number, so neither the
                // countdown nor the request starts.
                if (APPUtils.cheackPhone(number)) {
                    ToastUtils.toastShort(getString(R.string.error_length_account));
                    return;
                }
                // The countdown starts at most once per cycle, while the presenter call below runs
                // on every accepted tap.
                if (!isDownCounting) {
                    isDownCounting = true;
                    countDownTimer.start();
                }
                mPresenter.getCode(number, area);
                break;
            case R.id.btn_login:
                String account = mEtAccount.getText().toString().trim();
                if (APPUtils.cheackPhone(account)) {
                    ToastUtils.toastShort(getString(R.string.error_length_account));
                    return;
                }
                String mcode = mEtCode.getText().toString().trim();
                // A trimmed code shorter than 4 characters is rejected before any request; a
                // longer code is passed on as it is.
                if (mcode.length() < 4) {
                    ToastUtils.toastLong(getString(R.string.error_length_verification_code));
                    return;
                }
                // The last argument is "0" when APPUtils.isZh returns true and "1" otherwise.
                mPresenter.codeLogin(account, mcode, select_area.getText().toString(),
                        APPUtils.isZh(CodeLoginActivity.this) ? "0" : "1");
                break;
            case R.id.tv_login_by_password:
                // This screen is finished so that Back from the password login does not return
                // here.
                startFrom(this, LoginActivity.class, null);
                finish();
                break;
            case R.id.select_area:
                Intent intent = new Intent();
                intent.setClass(this, CountryActivity.class);
                startActivityForResult(intent, 12);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Extras are read only for request 12 with RESULT_OK. The chosen number is both saved
        // under "area" and shown, so on later visits initView takes the else branch.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            bundle.getString("countryName");
            String number = bundle.getString("countryNumber");
            PreferenceUtil.saveString("area", number);
            select_area.setText(number);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void getCodeSuccess() {
        ToastUtils.toastShort(R.string.Verification_sent);
    }

    @Override
    public void loginSuccess(LoginModel mLoginBean) {
        // These are the same "refreshToken" and "token" keys that LaunchActivity reads and
        // rewrites on later starts.
        PreferenceUtil.saveString("refreshToken", mLoginBean.getRefreshToken());
        PreferenceUtil.saveString("token", mLoginBean.getToken());
        PreferenceUtil.saveString("headImage", mLoginBean.getHeadImage());
        PreferenceUtil.saveString("phoneNo", mLoginBean.getPhoneNo());
        PreferenceUtil.saveString("name", mLoginBean.getName());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the account field's window token before the screen is left.
        imm.hideSoftInputFromWindow(mEtAccount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        EventBus.getDefault().post(new UpdateMineEvent());
        startFrom(this, MainActivity.class, null);
        finish();
        // finish() only marks the activity to close, so this branch still runs. An empty type-id
        // string opens UserTypesActivity on top of MainActivity; otherwise GetTypeEvent is posted.
        if (TextUtils.isEmpty(mLoginBean.getTypeIds())) {
            BaseActivity.startFrom(this, UserTypesActivity.class, null);
        } else {
            EventBus.getDefault().post(new GetTypeEvent());
        }
    }

    @Override
    public void loginNoSetPasswordSuccess() {
        // Passes type 0 and the untrimmed phone, code and area texts to SetPasswordActivity; the
        // area goes under the key "arer".
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("phoneNo", mEtAccount.getText().toString());
        intent.putExtra("code", mEtCode.getText().toString());
        intent.putExtra("arer", select_area.getText().toString());
        startFrom(this, SetPasswordActivity.class, intent);
        finish();
    }

    @Override
    public void onErro(String erro) {
        // As in the other login screens, one fixed error text is swapped for R.string.ERROR before
        // it is shown.
        if ("\u7f51\u7edc\u5f02\u5e38".equals(erro)) {
            erro = getString(R.string.ERROR);
        }
        ToastUtils.toastShort(erro);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}

/*
 * Dissolving screen built on the register presenter and view. The phone field is prefilled from
 * preferences; one button asks for an SMS code, and the other sends phone, code and area prefix.
 * On success it shows a toast, posts an event and closes.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.CompanyCreateEvent;
import com.seltalin.tudao.ui.login.contract.RegisterContract;
import com.seltalin.tudao.ui.login.presenter.RegisterPresenter;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Dissolves the company after an SMS code sent to the owner's phone.
 */
public class DissActivity extends BaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {
    private EditText mPhone;
    private EditText mCode;

    @Override
    protected RegisterPresenter bindPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_diss;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void initView() {
        mPhone = findViewById(R.id.diss_phone);
        mCode = findViewById(R.id.diss_code);
        mPhone.setText(PreferenceUtil.getString("phoneNo"));
        // Uses the field's current text, so if the number has been edited, the code goes to the
        // new number instead of the stored one.
        findViewById(R.id.diss_get_code).setOnClickListener(v -> mPresenter.getDissCode(mPhone.getText().toString().trim()));
        findViewById(R.id.diss_confirm).setOnClickListener(v -> {
            String code = mCode.getText().toString().trim();
            // An empty code stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShort(getString(R.string.error_length_verification_code));
                return;
            }
            // ServiceApi.jiesan sends its arguments as phone, smsCode, preCode.
            mPresenter.jiesan(mPhone.getText().toString().trim(), code, PreferenceUtil.getString("area", "+86"));
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onErro(String erro) {
        // The literal the shown presenters use for non-server failures is swapped for the
        // localized R.string.ERROR text; any other message is shown as received.
        ToastUtils.toastShort("网络异常".equals(erro) ? getString(R.string.ERROR) : erro);
    }

    @Override
    public void getRegCodeSuccess() {
        ToastUtils.toastShort("验证码已发送");
    }

    @Override
    public void checkVerificationCodeSuccess() {
    }

    @Override
    public void jiesanSuccess() {
        ToastUtils.toastShort("公司已解散");
        // The company list reloads on this event.
        EventBus.getDefault().post(new CompanyCreateEvent(0));
        // finish runs after the post, so the event is sent before the screen closes.
        finish();
    }
}

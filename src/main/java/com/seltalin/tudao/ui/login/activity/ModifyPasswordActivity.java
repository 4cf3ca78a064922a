/*
 * Runs the change-password form. Text watchers keep the confirm button enabled only while both
 * fields hold text, and the eye icons switch each field between masked and plain display. Confirm
 * validates both entries before asking the presenter to change the password. The presenter answers
 * through modifyPasswordSuccess, which toasts and closes, or onErro, which toasts the message.
 */
package com.seltalin.tudao.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.ui.login.contract.ModifyPasswordContract;
import com.seltalin.tudao.ui.login.presenter.ModifyPasswordPresenter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.ToastUtils;

/**
 * @描述 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordContract.View, ModifyPasswordPresenter>
        implements ModifyPasswordContract.View, TextWatcher {
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.iv_new_password_look)
    ImageView mIvNewPassword;
    @BindView(R.id.iv_old_password_look)
    ImageView mIvOldPassword;
    @BindView(R.id.btn_confirm)
    Button mBtConfirm;

    /**
     * True while the old password shows as plain text. It starts false to match the masked
     * default, and each eye tap flips it; isNewPwHint does the same for the new password.
     */
    private boolean isOldPwHint = false;
    private boolean isNewPwHint = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected ModifyPasswordPresenter bindPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    protected void initView() {
        mEtOldPassword.addTextChangedListener(this);
        mEtNewPassword.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_new_password_look, R.id.iv_old_password_look, R.id.btn_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_old_password_look) {//旧密码可见
            // A tap toggles: from plain back to masked with the closed icon, or from masked to
            // plain with the open-eye icon.
            if (isOldPwHint) {
                isOldPwHint = false;
                mIvOldPassword.setImageResource(R.mipmap.icon_password_look);
                mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOldPwHint = true;
                mIvOldPassword.setImageResource(R.mipmap.icon_open_eye);
                mEtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (view.getId() == R.id.iv_new_password_look) {//新密码可见
            if (isNewPwHint) {
                isNewPwHint = false;
                mIvNewPassword.setImageResource(R.mipmap.icon_password_look);
                mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isNewPwHint = true;
                mIvNewPassword.setImageResource(R.mipmap.icon_open_eye);
                mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (view.getId() == R.id.btn_confirm) {//确认修改
            String oldStr = mEtOldPassword.getText().toString().trim();
            String newStr = mEtNewPassword.getText().toString().trim();
            // Both entries must pass CommonUtil.checkPwd; if either fails, nothing is sent from
            // here.
            if (CommonUtil.checkPwd(this, oldStr) && CommonUtil.checkPwd(this, newStr)) {
                // Equal entries, for example "abc123" in both fields, show R.string.passart and
                // stop before the presenter call.
                if (oldStr.equals(newStr)){ // 新密码不能与旧密码一致
                    ToastUtils.toastLong(getString(R.string.passart));
                    return;
                }
                mPresenter.modifyPassword(oldStr, newStr);
            }
        }


    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    public void modifyPasswordSuccess() {
        // Closes only after a successful change; on error the screen stays open so the user can
        // edit and retry.
        ToastUtils.toastShort(getString(R.string.modify_password_confirm_success));
        finish();
    }
    @Override
    public void onErro(String error) {
        // Same mapping as the login screen: the fixed network-failure text becomes R.string.ERROR,
        // and other messages pass through.
        ToastUtils.toastShort("网络异常".equals(error)? getString(R.string.ERROR):error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields on every edit and enables confirm only when both trimmed texts are
        // non-empty, so it stays disabled while either field holds only spaces.
        String oldStr = mEtNewPassword.getText().toString().trim();
        String newStr = mEtOldPassword.getText().toString().trim();
        if (oldStr.length() == 0 || newStr.length() == 0) {
            mBtConfirm.setEnabled(false);
        } else {
            mBtConfirm.setEnabled(true);
        }
    }
}

/*
 * Resets a password in two stages on one screen. First the user picks an area, then requests a
 * code and submits it. When ResetPasswordPresenter reports the code valid, the ll_edit_text_bg
 * section and the Next button are hidden and the password section and Confirm button are shown.
 * Confirm sends the phone number and code kept from the Next tap, with the new password and area,
 * and a successful reset closes the screen. A 60-second CountDownTimer locks the code button
 * between requests.
 */
package com.seltalin.tudao.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.ui.login.contract.ResetPasswordContract;
import com.seltalin.tudao.ui.login.presenter.ResetPasswordPresenter;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.area.CountryActivity;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordContract.View, ResetPasswordPresenter> implements ResetPasswordContract.View{

	public static final int TAG_PASSWORD = 3;
	public static final int TAG_PHONE_NUMBER = 1;
	public static final int TAG_VERIFICATION_CODE = 2;

	@BindView(R.id.et_phone_number)
	EditText mEtPhoneNumber;
	@BindView(R.id.et_verification_code)
	EditText mEtVerificationCode;
	@BindView(R.id.tv_verification_code)
	TextView mTvVerificationCode;
	@BindView(R.id.btn_next_step)
	Button mBtNextStep;
	@BindView(R.id.ly_password)
	LinearLayout mLyPassword;
	@BindView(R.id.ll_edit_text_bg)
	LinearLayout mlyEditText;
	@BindView(R.id.btn_confirm)
	Button mBtConfirm;
	@BindView(R.id.et_password)
	EditText mEtPassword;
	@BindView(R.id.select_area)
	TextView select_area;
	/**
	 * Set from the trimmed phone field at each Next or code-button tap; Confirm reuses the value
	 * from the last such tap.
	 */
	private String mPhoneNo;
	/**
	 * Trimmed code from the last Next tap, sent again with the new password.
	 */
	private String mCode;

	@Override
	protected ResetPasswordPresenter bindPresenter() {
		return new ResetPasswordPresenter();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_reset_password;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

		// With a saved area or a zh locale per APPUtils.isZh, the saved code is shown, falling
		// back to "+86". Otherwise the country picker opens at once and answers with request code
		// 12.
		if (APPUtils.isZh(ResetPasswordActivity.this) || !StringUtils.isEmpty(PreferenceUtil.getString("area", ""))) {
			select_area.setText(PreferenceUtil.getString("area", "+86"));
		}else {
			Intent intent = new Intent();
			intent.setClass(ResetPasswordActivity.this, CountryActivity.class);
			ResetPasswordActivity.this.startActivityForResult(intent, 12);
		}
	}


	@Override
	protected int setStatusBarColor() {
		return getCompatColor(R.color.colorWhite);
	}

	private boolean isDownCounting;
	/**
	 * The extra 100 ms keeps the whole-second label from dropping early: about one second in,
	 * 59,095 ms left shows 59 rather than 58.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000 + 100, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			isDownCounting = true;
			mTvVerificationCode.setText(getString(R.string.count_down_second, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			isDownCounting = false;
			mTvVerificationCode.setText(R.string.get_verification_code);
			mTvVerificationCode.setEnabled(true);
		}
	};

	private void stopCountDownTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@OnClick({R.id.btn_confirm ,R.id.btn_next_step, R.id.tv_verification_code,R.id.select_area})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_confirm://修改密码
				String password = mEtPassword.getText().toString().trim();
				// Only a password that checkPwd accepts is sent; otherwise no request is made.
				if (CommonUtil.checkPwd(this, password)){
					mPresenter.resetPassword(mPhoneNo, mCode, password,select_area.getText().toString());
				}
				break;
			case R.id.btn_next_step:
				// Stored before validation, so a rejected number still overwrites mPhoneNo.
				mPhoneNo = mEtPhoneNumber.getText().toString().trim();
				if (APPUtils.cheackPhone(mPhoneNo)) {
					ToastUtils.toastShort(getString(R.string.error_length_account));
					return;
				}
				mCode = mEtVerificationCode.getText().toString().trim();
				if (mCode.length() < 4) {
					Toast.makeText(this, R.string.error_length_verification_code, Toast.LENGTH_SHORT).show();

					return;
				}
				mPresenter.checkVerificationCode(mPhoneNo, mCode,select_area.getText().toString());
				break;
			case R.id.tv_verification_code:
				mPhoneNo = mEtPhoneNumber.getText().toString().trim();
				if (APPUtils.cheackPhone(mPhoneNo)) {
					ToastUtils.toastShort(getString(R.string.error_length_account));
					return;
				}
				// Disabled before the request so repeat taps send nothing more while the countdown
				// runs; onFinish enables it again.
				mTvVerificationCode.setEnabled(false);
				countDownTimer.start();
				mPresenter.getResetCode(mPhoneNo,select_area.getText().toString());
				break;
			case R.id.select_area:
				Intent intent = new Intent();
				intent.setClass(ResetPasswordActivity.this, CountryActivity.class);
				ResetPasswordActivity.this.startActivityForResult(intent, 12);
			break;
			default:
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps ticks from updating views after the activity is destroyed.
		stopCountDownTimer();
	}

	@Override
	public void onErro(String msg) {
		// A message equal to the fixed network-error literal is replaced by the localized
		// R.string.ERROR; other messages are shown as given.
		ToastUtils.toastShort(("网络异常".equals(msg) ? getString(R.string.ERROR) : msg));
	}

	@Override
	public void getResetCodeSuccess() {
		ToastUtils.toastShort(R.string.Verification_sent_successfully);
	}

	@Override
	public void checkVerificationCodeSuccess() {
		// 停止计时
		stopCountDownTimer();
		// Switches to the password stage, where Confirm is shown and mPhoneNo and mCode hold the
		// values that just passed the check.
		mlyEditText.setVisibility(View.GONE);
		mBtNextStep.setVisibility(View.GONE);

		mLyPassword.setVisibility(View.VISIBLE);
		mBtConfirm.setVisibility(View.VISIBLE);
	}

	@Override
	public void resetPasswordSuccess() {
		ToastUtils.toastShort(R.string.Password_reset_successful);
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the country picker's request code 12 is handled here: a RESULT_OK choice is saved
		// under "area" and shown. super is called for every request.
		if (requestCode == 12) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("countryNumber");
				PreferenceUtil.saveString("area",result);
				select_area.setText(result);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Drives the first step of sign-up. The user picks a calling-code area, requests a verification
 * code for a phone number and submits that code. On success the number, code and area are handed
 * on to SetPasswordActivity. Taps go through onClick to RegisterPresenter, and its outcome returns
 * through the RegisterContract.View callbacks such as checkVerificationCodeSuccess and onErro. A
 * 60-second CountDownTimer locks the code button between requests, and an EventBus subscription
 * closes the screen when an UpdateMineEvent arrives.
 */
package com.seltalin.tudao.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.ui.login.contract.RegisterContract;
import com.seltalin.tudao.ui.login.presenter.RegisterPresenter;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.area.CountryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View{
	@BindView(R.id.et_phone_number)
	EditText mEtPhoneNumber;
	@BindView(R.id.et_verification_code)
	EditText mEtVerificationCode;
	@BindView(R.id.tv_verification_code)
	TextView mTvVerificationCode;
	@BindView(R.id.btn_next_step)
	Button mBtNextStep;
	@BindView(R.id.select_area)
	TextView select_area;
	/**
	 * Tags given to CustomTextWatcher to say which field it watches.
	 */
	public static final int TAG_PHONE_NUMBER = 1;
	public static final int TAG_VERIFICATION_CODE = 2;

	private boolean isDownCounting;
	/**
	 * Runs 60,100 ms with 1,000 ms ticks. The extra 100 ms keeps integer division from showing one
	 * second too few: about one second in, a tick reads 59,095 ms and shows 59, where a 60,000 ms
	 * timer would read 58,995 and show 58.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000 + 100, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			isDownCounting = true;
			// Shows whole seconds left; the button stays disabled until onFinish or
			// checkVerificationCodeSuccess enables it again.
			mTvVerificationCode.setText(getString(R.string.count_down_second, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			isDownCounting = false;
			mTvVerificationCode.setText(R.string.get_verification_code);
			mTvVerificationCode.setEnabled(true);
		}
	};

	@Override
	protected RegisterPresenter bindPresenter() {
		return new RegisterPresenter();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// Matched by the unregister in onDestroy; without it updataMineEventBus never fires.
		EventBus.getDefault().register(this);
		mEtPhoneNumber.addTextChangedListener(new CustomTextWatcher(TAG_PHONE_NUMBER));
		mEtVerificationCode.addTextChangedListener(new CustomTextWatcher(TAG_VERIFICATION_CODE));
		// With a saved area or a zh locale per APPUtils.isZh, the saved code is shown, falling
		// back to "+86". Otherwise the country picker opens at once and its choice returns through
		// onActivityResult with request code 12.
		if (APPUtils.isZh(RegisterActivity.this) || !StringUtils.isEmpty(PreferenceUtil.getString("area", ""))) {
			select_area.setText(PreferenceUtil.getString("area", "+86"));
		}else {
			Intent intent = new Intent();
			intent.setClass(RegisterActivity.this, CountryActivity.class);
			RegisterActivity.this.startActivityForResult(intent, 12);
		}
	}

	@Override
	protected int setStatusBarColor() {
		return getCompatColor(R.color.white);
	}

	/**
	 * cancel stops further ticks but does not call onFinish, so callers restore the label
	 * themselves where needed.
	 */
	private void stopCountDownTimer() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@OnClick({R.id.tv_verification_code, R.id.btn_next_step,R.id.select_area})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.select_area:
				Intent intent = new Intent();
				intent.setClass(RegisterActivity.this, CountryActivity.class);
				RegisterActivity.this.startActivityForResult(intent, 12);
				break;

			// The button is disabled and the countdown started before the request is sent, so
			// repeat taps send nothing more while the timer runs, even if the request fails.
			case R.id.tv_verification_code:
				String phoneNumber = mEtPhoneNumber.getText().toString().trim();
				// A true result from cheackPhone means the number is rejected and nothing is sent.
				if (APPUtils.cheackPhone(phoneNumber)) {
					ToastUtils.toastShort(getString(R.string.error_length_account));
					return;
				}
				mTvVerificationCode.setEnabled(false);
				countDownTimer.start();

				mPresenter.getRegCode(phoneNumber,select_area.getText().toString());

				break;

			case R.id.btn_next_step:
				String phoneNo = mEtPhoneNumber.getText().toString().trim();
				if (APPUtils.cheackPhone(phoneNo)) {
					ToastUtils.toastShort(getString(R.string.error_length_account));
					return;
				}
				String code = mEtVerificationCode.getText().toString().trim();
				// Codes shorter than four characters after trimming are rejected here; longer ones
				// are left to the presenter to judge.
				if (code.length() < 4) {
					Toast.makeText(this, R.string.error_length_verification_code, Toast.LENGTH_SHORT).show();
					return;
				}
				mPresenter.checkVerificationCode(phoneNo, code,select_area.getText().toString());
				break;
			default:

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with result 601 closes this screen with result 200. Request code 12
		// carries the area chosen in CountryActivity, which is also saved under the "area"
		// preference so later visits start with it.
		switch (requestCode) {
			case 1:
				if (resultCode==601) {
					RegisterActivity.this.setResult(200);
					this.finish();
				}
				break;
			case 12:
				if (resultCode == Activity.RESULT_OK) {
					Bundle bundle = data.getExtras();
					String result = bundle.getString("countryNumber");
					PreferenceUtil.saveString("area",result);
					select_area.setText(result);
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancelling keeps pending ticks from writing to the views of a destroyed activity.
		stopCountDownTimer();
	}

	class CustomTextWatcher implements TextWatcher {

		/**
		 * One of the TAG_ constants, fixed at construction.
		 */
		private int tag;

		public CustomTextWatcher(int tag) {
			this.tag = tag;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both fields' watchers act, so Next follows edits to either field.
			// Next needs both trimmed fields to be non-empty.
			switch (tag) {
				case TAG_PHONE_NUMBER:
				case TAG_VERIFICATION_CODE:
					mBtNextStep.setEnabled(mEtPhoneNumber.getText().toString().trim().length() > 0 && mEtVerificationCode.getText().toString().trim().length() > 0);
					break;
			}
		}
	}

	@Override
	public void onErro(String msg) {
		// A message equal to the fixed network-error literal is replaced by the localized
		// R.string.ERROR; any other message is shown as given.
		ToastUtils.toastShort(("网络异常".equals(msg) ? getString(R.string.ERROR) : msg));
	}

	@Override
	public void getRegCodeSuccess() {

	}

	@Override
	public void checkVerificationCodeSuccess() {
		// The extras carry the phone number, code and area under "phoneNo", "code" and "arer".
		// Since cancel skips onFinish, the lines after the launch restore the code button by hand.
		stopCountDownTimer();
		Intent intent = new Intent();
		intent.putExtra("type", 1);
		intent.putExtra("phoneNo",mEtPhoneNumber.getText().toString());
		intent.putExtra("code", mEtVerificationCode.getText().toString());
		intent.putExtra("arer",select_area.getText().toString());
		startForResult(RegisterActivity.this, SetPasswordActivity.class, intent, new int[]{6});

		// 重置验证码
		isDownCounting = false;
		mTvVerificationCode.setText(R.string.get_verification_code);
		mTvVerificationCode.setEnabled(true);
	}

	/**
	 * Delivered on the main thread, so the event may be posted from any thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updataMineEventBus(UpdateMineEvent event) {
		this.finish();
	}

	@Override
	public void jiesanSuccess() {

	}
}

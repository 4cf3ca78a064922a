/*
 * Drives the password login screen. Bound fields feed a click handler that checks the account and
 * password and passes them to the presenter, along with the selected dialing code and a language
 * flag. The presenter's callbacks either toast an error or store the returned session in
 * preferences and move on to the next screen. The area code is kept in preferences under "area"
 * and is chosen through CountryActivity with request code 12, whose reply is handled in
 * onActivityResult. The EventBus registration in initView is paired with the unregister in
 * onDestroy, because any UpdateMineEvent closes this screen.
 */
package com.seltalin.tudao.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.GetTypeEvent;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.ui.login.contract.LoginContract;
import com.seltalin.tudao.ui.login.presenter.LoginPresenter;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.area.CountryActivity;
import com.seltalin.tudao.widget.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 用户登陆
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginPresenter>
        implements LoginContract.View, TextWatcher {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.tv_login_by_verification_code)
    TextView mTvVerification;
    @BindView(R.id.tv_forget_password)
    TextView mTvForget;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_third_platform_qq)
    ImageView mIvQQ;
    @BindView(R.id.iv_third_platform_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_third_platform_weibo)
    ImageView mIvWeibo;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    /**
     * Shows the dialing code; its text is sent unchanged as the area argument of the login call.
     */
    @BindView(R.id.select_area)
    TextView select_area;

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Registered here so updataMineEventBus can receive events; onDestroy unregisters so the
        // bus stops holding this activity once it is destroyed.
        EventBus.getDefault().register(this);
        mEtAccount.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);
        mHeadView.setOnRightClickListener(view -> BaseActivity.startFrom(this, RegisterActivity.class, null));
        // Outside a Chinese locale with no saved area, the country picker opens at once so a code
        // is chosen before login. In every other case the saved area is shown, with "+86" used
        // only when nothing is saved.
        if (!APPUtils.isZh(this)){
            if (StringUtils.isEmpty(PreferenceUtil.getString("area", ""))){
                Intent intent=new Intent();
                intent.setClass(this, CountryActivity.class);
                startActivityForResult(intent,12);
            }else{
                select_area.setText(PreferenceUtil.getString("area", "+86"));
            }
        }else{
            select_area.setText(PreferenceUtil.getString("area", "+86"));
        }

    }

    @Override
    protected void initData() {
        requestAlbumPermission();
    }
    /**
     * Asks for write storage first. Only when it is already granted, or below Android M where
     * runtime requests do not exist, does it go on to camera and read storage, so a first launch
     * requests just write storage from here.
     */
    private void requestAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断有没有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//没有权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
            } else {//有权限
                requestCameraPermission();
            }
        } else {
            requestCameraPermission();
        }
    }
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断有没有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Camera and read storage are checked and requested one at a time, both under
                // request code 1000.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            }
        }
    }
    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                mEtAccount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports result code 201 to the caller before closing, and returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(201);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_login_by_verification_code, R.id.tv_forget_password,
            R.id.btn_login, R.id.iv_third_platform_qq, R.id.iv_third_platform_wechat, R.id.iv_third_platform_weibo,R.id.select_area})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            //区号
            case R.id.select_area:
                intent.setClass(this, CountryActivity.class);
                // Request code 12 ties the picker's reply to the branch in onActivityResult that
                // saves the area.
                startActivityForResult(intent,12);
                break;
            //验证码登录
            case R.id.tv_login_by_verification_code:
                // Any result code 200 that later reaches onActivityResult from this screen closes
                // the login screen as well.
                startForResult(this, CodeLoginActivity.class, null);
                break;
            //忘记密码
            case R.id.tv_forget_password:
                startForResult(this, ResetPasswordActivity.class, null);
                break;
            //登录
            case R.id.btn_login:
                String email = mEtAccount.getText().toString().trim();
                // The account must be at least 5 characters after trimming: "abcd" shows the
                // length error and stops, while "abcde" goes on to the password check.
                if (email.length()<5){
                    Toast.makeText(this, R.string.error_length_account, Toast.LENGTH_SHORT).show();
                    break;
                }
                String pw = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pw)) {
                    Toast.makeText(this, R.string.password_hint, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The last argument is "0" in a Chinese locale and "1" otherwise; the area is
                // whatever select_area currently shows.
                mPresenter.login(email, pw,select_area.getText().toString(),APPUtils.isZh(this)?"0":"1");
                break;
            //qq
            case R.id.iv_third_platform_qq:
                mPresenter.thirdLogin("");
                break;
            //微信
            case R.id.iv_third_platform_wechat:
                mPresenter.thirdLogin("");
                break;
            //微博
            case R.id.iv_third_platform_weibo:
                mPresenter.thirdLogin("");
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either field, so the button is enabled only while both trimmed texts
        // are non-empty; the stricter 5-character account rule is left to the click handler.
        String emailStr = mEtAccount.getText().toString().trim();
        String pwdStr = mEtPwd.getText().toString().trim();
        mBtnLogin.setEnabled(emailStr.length() > 0 && pwdStr.length() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtil.e("resultCode=" + resultCode);
        LogUtil.e("resultCode=" + resultCode);
        // A 200 from any child screen, whatever the request code, is passed up to this screen's
        // caller and closes this screen.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
        // Only a RESULT_OK reply from the picker is read. Its "countryNumber" extra is saved as
        // the area preference, so later launches show it, and is also displayed now.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                String content = data.getExtras().getString("countryNumber");
                PreferenceUtil.saveString("area",content);
                select_area.setText(content);
            }
        }
    }

    @Override
    public void onErro(String error) {
        // When the error text equals the fixed network-failure message, the localized
        // R.string.ERROR is shown instead; any other text is shown as received.
        ToastUtils.toastShort("网络异常".equals(error)? getString(R.string.ERROR):error);
    }

    @Override
    public void loginSuccess(LoginModel data) {
        // Stores the session for other screens to read. fileId is optional, so its two ids are
        // written only when it is present and otherwise keep their earlier values.
        PreferenceUtil.saveString("refreshToken",data.getRefreshToken());
        PreferenceUtil.saveString("token", data.getToken());
        PreferenceUtil.saveString("headImage", data.getHeadImage());
        PreferenceUtil.saveString("phoneNo", data.getPhoneNo());
        PreferenceUtil.saveString("user_id", data.getUserId());
        if(data.getFileId()!=null){
            PreferenceUtil.saveString("imagesId", data.getFileId().getImagesId()+"");
            PreferenceUtil.saveString("videoId", data.getFileId().getVideoId()+"");
        }
        PreferenceUtil.saveString("name", data.getName());
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                mEtAccount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // This activity's own subscriber also receives the event and calls finish, which does not
        // cut this method short, so the next screen is still opened.
        EventBus.getDefault().post(new UpdateMineEvent());
        // With empty typeIds the user is sent to UserTypesActivity first; otherwise MainActivity
        // opens and GetTypeEvent is posted.
        if (TextUtils.isEmpty(data.getTypeIds())){
            BaseActivity.startFrom(this, UserTypesActivity.class, null);
        }else{
            BaseActivity.startFrom(this, MainActivity.class, null);
            EventBus.getDefault().post(new GetTypeEvent());
        }
        finish();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMineEventBus(UpdateMineEvent data) {
     finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

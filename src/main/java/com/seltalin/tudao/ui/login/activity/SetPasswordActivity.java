/*
 * Lets a user set a nickname and password, or only a password, and then completes the sign-in.
 * initView reads the intent extras and chooses which input fields are shown for the entry type.
 * One shared TextWatcher enables the confirm button only while the needed fields hold text. The
 * confirm click validates the input and hands it to SetPasswordPresenter, which answers through
 * loginSuccess or onErro. On success the session values are stored, other screens are notified
 * over EventBus, and an account with no type ids is sent on to UserTypesActivity.
 */
package com.seltalin.tudao.ui.login.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.GetTypeEvent;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.ui.login.contract.SetPasswordContract;
import com.seltalin.tudao.ui.login.presenter.SetPasswordPresenter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity<SetPasswordContract.View, SetPasswordPresenter>
        implements TextWatcher, SetPasswordContract.View {

    @BindView(R.id.tv_pwd_subtitle)
    TextView mTvPwdSubtitle;
    @BindView(R.id.et_code_text)
    TextView et_code_text;

    @BindView(R.id.ll_nickname_pwd_parent)
    LinearLayout mLyNicknamePwdParent;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText mEtPwd;

    @BindView(R.id.et_set_password)
    EditText mEtSetPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private String mCode;
    /**
     * Entry type from the intent extra "type", defaulting to 0; type 1 also shows the code fields
     * and is passed to the presenter as a true flag.
     */
    private int mEntranceType;
    private String mPhoneNo;

    private String arer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void initView() {

        // A missing string extra leaves its field null, and that null is passed to the presenter
        // unchanged.
        mPhoneNo = getIntent().getStringExtra("phoneNo");
        mCode = getIntent().getStringExtra("code");
        mEntranceType = getIntent().getIntExtra("type", 0);
        arer=getIntent().getStringExtra("arer");
        // 0: register, 1: forgotten password, 2: password not set yet
        switch (mEntranceType) {
            case 0:
                mTvPwdSubtitle.setText(R.string.set_password_subtitle);
                mLyNicknamePwdParent.setVisibility(View.VISIBLE);
                mEtSetPassword.setVisibility(View.GONE);
                break;
            // Type 1 shows the same nickname and password group as type 0, adds the code input and
            // its label, and hides the subtitle.
            case 1:
                et_code.setVisibility(View.VISIBLE);
                et_code_text.setVisibility(View.VISIBLE);
                mTvPwdSubtitle.setVisibility(View.GONE);
                mLyNicknamePwdParent.setVisibility(View.VISIBLE);
                mEtSetPassword.setVisibility(View.GONE);


                break;
            case 2:
                mTvPwdSubtitle.setText(R.string.not_set_password_subtitle);
                mLyNicknamePwdParent.setVisibility(View.GONE);
                mEtSetPassword.setVisibility(View.VISIBLE);
                break;
            // Any other type keeps the visibility set in the layout.
            default:
                break;
        }
        // All three fields share this activity as their watcher, so every edit re-runs the enable
        // check in afterTextChanged.
        mEtNickname.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);
        mEtSetPassword.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SetPasswordPresenter bindPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled when nickname and password both have non-blank text, or when the
        // set-password field has any character; e.g. nickname "a" with password "   " stays
        // disabled because trim leaves the password empty.
        btnConfirm.setEnabled((mEtNickname.getText().toString().trim().length() > 0 && mEtPwd.getText().toString().trim().length() > 0)
                || mEtSetPassword.getText().length() > 0);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        // The keyboard is hidden on every click, including clicks that then fail validation.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (v.getId() == R.id.btn_confirm) {
            String username = mEtNickname.getText().toString().trim();
            //检测昵称是否含有特殊字符
            if (mEntranceType != 2 && !CommonUtil.checkStrContent(username, true)) {
                Toast.makeText(this, R.string.error_format_nickname, Toast.LENGTH_SHORT).show();
                return;
            }
            // Type 2 reads the password from the single set-password field; the other types read
            // it from the password field in the nickname group.
            String pwd = (mEntranceType == 2 ? mEtSetPassword : mEtPwd).getText().toString().trim();
            // On a false result the submit stops here, and this method shows no message of its
            // own.
            if (!CommonUtil.checkPwd(this, pwd))
                return;
            // The boolean is true only for type 1; the code text is sent untrimmed, together with
            // the intent's phone number, code and arer.
            mPresenter.setNicknameAndPwd(username, pwd, mPhoneNo, mCode,
                    1 == mEntranceType,et_code.getText().toString(),arer);
        }
    }

    @Override
    public void setPwdSuccess() {

    }

    @Override
    public void loginSuccess(LoginModel loginModel) {
        // The session tokens and profile fields are saved under fixed preference keys before any
        // navigation happens.
        PreferenceUtil.saveString("refreshToken", loginModel.getRefreshToken());
        PreferenceUtil.saveString("token", loginModel.getToken());
        PreferenceUtil.saveString("headImage", loginModel.getHeadImage());
        PreferenceUtil.saveString("phoneNo", loginModel.getPhoneNo());
        PreferenceUtil.saveString("name", loginModel.getName());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtNickname.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        EventBus.getDefault().post(new UpdateMineEvent());
        // finish() only schedules the close, so the code below still runs and can open the next
        // screen.
        finish();
       String typeIds= loginModel.getTypeIds();
       // A null or empty type id string sends the user to pick types; otherwise a GetTypeEvent is
       // posted instead.
       if (TextUtils.isEmpty(typeIds))
           startFrom(this, UserTypesActivity.class, null);
       else {
           EventBus.getDefault().post(new GetTypeEvent());
       }

    }

    @Override
    public void onErro(String msg) {
        // A message equal to this fixed literal is replaced by the localized R.string.ERROR text;
        // any other message is shown as given.
        ToastUtils.toastShort("网络异常".equals(msg)?getString(R.string.ERROR):msg);
    }
}

/*
 * Changes the user's password. Two fields feed a confirm button that is enabled only while both
 * hold non-blank text, and a click validates each value with CommonUtil.checkPwd before posting
 * the old and new passwords to /user/changePassword. On a usable response it shows a success toast
 * and closes the screen. The back icon closes the keyboard and the screen without sending
 * anything.
 */
package com.seltalin.tudao.ui.old.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;

import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码Activity
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher{

    private ImageView ivTitleBack;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        init();
    }

    private void init(){
        titleUtil = new TitleUtil(this);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        titleUtil.setClickListener(R.id.iv_title_back, this);
        // Both fields share this activity as their watcher, so an edit in either one re-evaluates
        // the confirm button in afterTextChanged.
        etOldPassword.addTextChangedListener(this);
        etNewPassword.addTextChangedListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void modifyPassword(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed first, using the button's window token, before the request goes
        // out.
        imm.hideSoftInputFromWindow(btnConfirm.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        HttpUtil.getInstances(this);
        // TreeMap keeps keys in sorted order, so the parameters are built as newPassword, then
        // password.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("password", etOldPassword.getText().toString());
        map.put("newPassword", etNewPassword.getText().toString());
        String url = "/user/changePassword";
        HttpUtil.post(this, url, CommonUtil.createRequestParams(map, true), new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // An unusable response just returns, leaving the screen open with the typed
                    // values for another attempt.
                    if (!isDataUsable(response)){
                        return;
                    }
                    Toast.makeText(ModifyPasswordActivity.this, getString(R.string.modify_password_confirm_success), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_title_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is closed with the tapped icon's window token before the screen
                // finishes.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.btn_confirm:
                // The old password is checked first, then the new one, and the first failing check
                // stops the request. checkPwd receives the untrimmed text, unlike the enable check
                // in afterTextChanged.
                boolean result = CommonUtil.checkPwd(this, etOldPassword.getText().toString());
                if (!result){
                    return;
                }
                result = CommonUtil.checkPwd(this, etNewPassword.getText().toString());
                if (!result){
                    return;
                }
                modifyPassword();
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
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        // Trimmed length gates the button, so fields holding only spaces keep it disabled; for
        // example, "  " trims to length 0.
        btnConfirm.setEnabled((oldPassword.length() > 0 && newPassword.length() > 0));
    }
}

/*
 * Shared base for the app's screens, built on the fragmentation library's SupportActivity. Static
 * helpers decide login state from the stored "token" preference and start other activities by
 * copying extras and flags onto a fresh intent. checkLogined opens LoginActivity with request code
 * 2, and onActivityResult sends that code's result to onLoginSuccess or onLoginFailed, which
 * subclasses can override. The progress-dialog helpers create one CustomProgressDialog per
 * activity on first use and reuse it after that.
 */
package com.seltalin.tudao.ui.old.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.util.CommonDialogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.TitleUtil;
import com.seltalin.tudao.widget.CustomProgressDialog;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * <p>Description  : fragmentation相关.</p>
 *
 */
public class BaseActivity extends SupportActivity {
    public CommonDialogUtil commonDialogUtil;

    protected TitleUtil titleUtil;
    protected CustomProgressDialog progressDialog = null;
    public boolean needReturnBackForNotLogin = true;  // 如果没有登录,返回时,是否关掉当前界面;true -> 关掉，false -> 不关

    protected boolean isLoginFailed = false; // 登录失败(登录界面返回的结果码不是200)
    /**
     * onCreate replaces this with the concrete subclass's simple name, so log tags name the actual
     * screen.
     */
    protected String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
    }

    /**
     * A user counts as logged in when a non-empty "token" string is stored; TextUtils.isEmpty
     * treats null and "" the same way.
     */
    public static boolean isLogined() {
        if ( ! TextUtils.isEmpty(PreferenceUtil.getString("token"))){
            return true;
        }
        return false;
    }

    /**
     * Returns true when a token is stored; otherwise opens LoginActivity for a result with request
     * code 2 and returns false, so callers must stop there.
     */
    public static boolean checkLogined(Activity oldActivity) {
        if ( ! TextUtils.isEmpty(PreferenceUtil.getString("token"))){
            return true;
        }

        // Request code 2 is the one onActivityResult treats as a login result; null adds no
        // extras.
        BaseActivity.startForResult(oldActivity, LoginActivity.class, 2, null);
        return false;
    }

    /**
     * Builds a new intent for toClass, adds each flag, then copies only the extras of the given
     * intent, not its action or data. Calling with no varargs gives an empty array, so the loop
     * does nothing.
     */
    public static void startFrom(Context context, Class<?> toClass, Intent intent, int... flags) {
        Intent newIntent = new Intent(context, toClass);
        if (flags != null) {
            for (int flag:flags) {
                newIntent.addFlags(flag);
            }
        }
        if (intent != null) {
            newIntent.putExtras(intent);
        }
        context.startActivity(newIntent);
    }


    public static void startForResult(Activity context, Class<?> toClass, Intent intent, int... flags) {
        // Uses the default request code 1.
        startForResult(context, toClass,1, intent, flags);
    }

    public static void startForResult(Activity context, Class<?> toClass, int requestCode, Intent intent, int... flags) {
        Intent newIntent = new Intent(context, toClass);
        if (flags != null) {
            for (int flag:flags) {
                newIntent.addFlags(flag);
            }
        }
        if (intent != null) {
            newIntent.putExtras(intent);
        }
        context.startActivityForResult(newIntent, requestCode);
    }

    // 实现点击空白处关闭键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果不是落点EditText区域，且继续分发Touch Event，这隐藏键盘；
        // onTouchEvent当Touch范围内的元素不能处理时 才会调用这里
        if (this.getCurrentFocus() != null) {
            // While any view holds focus, the touch is consumed by hiding the keyboard, and the
            // result of hideSoftInputFromWindow is returned instead of passing the event to super.
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2, the code used by checkLogined, is handled here. For example, resultCode 200
        // calls onLoginSuccess, while 0 (a cancelled login) sets isLoginFailed and calls
        // onLoginFailed.
        if (2 == requestCode) {
            // 结果码为200表示登录成功，否则视为登录失败
            isLoginFailed = (resultCode != 200);
            if (isLoginFailed) {
                onLoginFailed();
            } else {
                onLoginSuccess();
            }
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }
    public void startProgressDialog() {
        startProgressDialog(null);
    }
    public void startProgressDialog(int msgId) {
        startProgressDialog(getString(msgId));
    }
    /**
     * Null shows the plain progress state and any other text is shown as a message. Returns early
     * while finishing so nothing is shown on a closing window. Later calls only update the
     * existing dialog's content, because show() runs only when the dialog is hidden.
     */
    public void startProgressDialog(String msg) {
        if (isFinishing()) return;

        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
        }
        if (msg == null) {
            progressDialog.showProgress();
        } else {
            progressDialog.showMsg(msg);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void onLoginSuccess() { }
    /**
     * By default this shows a toast and closes the screen, unless needReturnBackForNotLogin was
     * set to false.
     */
    protected void onLoginFailed() {
        Toast.makeText(this, R.string.not_login, Toast.LENGTH_SHORT).show();
        if (needReturnBackForNotLogin) {
            finish();
        }
    }
}

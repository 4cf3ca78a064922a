/*
 * Base class for screens backed by a presenter. onCreate sets the subclass layout and status bar
 * color, binds views with ButterKnife, attaches the presenter from bindPresenter, and then runs
 * initView and initData; onDestroy detaches and unsubscribes the presenter. Static helpers start
 * other screens with optional extras and flags. A user counts as logged in when a non-empty token
 * is stored; without one, the login screen opens, and its result code is turned into
 * onLoginSuccess or onLoginFailed. One lazily created progress dialog is shared by the start and
 * stop methods, and permission results are passed on to the screen's fragments.
 */
package com.seltalin.tudao.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.util.CommonDialogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.TitleUtil;
import com.seltalin.tudao.widget.CustomProgressDialog;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The presenter type is tied to the view type V, so attachView(this) type-checks against this
 * screen.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends SupportActivity implements IBaseView {
    public CommonDialogUtil commonDialogUtil;
    /**
     * Null until the first startProgressDialog call, then kept and reused; stopProgressDialog
     * tolerates null.
     */
    protected CustomProgressDialog progressDialog = null;
    /**
     * Set once in onCreate from bindPresenter and may stay null, so each use checks for null
     * first.
     */
    public P mPresenter;
    /**
     * When true, a failed login result finishes this screen after the toast; a subclass sets it
     * false to stay open.
     */
    public boolean needReturnBackForNotLogin = true;

    /**
     * Changed only by results for request code 2.
     */
    protected boolean isLoginFailed = false;

    protected TitleUtil titleUtil;

    /**
     * Replaced in onCreate with the concrete subclass's simple name.
     */
    protected String TAG = "BaseActivity";

    /**
     * 启动普通页面
     *
     * @param from
     * @param to
     * @param extras
     * @param flagArray
     */
    public static void startFrom(Context from, Class to, Intent extras, int... flagArray) {
        // Starts without a request code, so no result comes back to the caller.
        Intent intent = new Intent(from, to);
        // flagArray is null only when a caller passes null explicitly; omitting the flags gives an
        // empty array.
        if (flagArray != null){
            for (int flag : flagArray){
                intent.addFlags(flag);
            }
        }
        if (extras != null) {
            // putExtras(Intent) copies only the other intent's extras bundle, not its action or
            // target.
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    /**
     * 判断登录状态，如果未登录则跳转到登录页面
     *
     * @param fromActivity 当前的Activity
     * @return true表明已经登录， false表明未登录
     */
    public static boolean checkLogined(Activity fromActivity) {
        // A null or empty token counts as logged out.
        boolean result = !TextUtils.isEmpty(PreferenceUtil.getString("token"));
        if (!result) {
            // Opens LoginActivity with request code 2, the code read as a login result.
            BaseActivity.startForResult(fromActivity, LoginActivity.class, 2, null);
        }
        // For a logged-out user this returns false at once; the login outcome arrives later
        // through onActivityResult.
        return result;
    }

    /**
     * 判断是否已登录
     *
     * @return true表明已经登录， false表明未登录
     */
    public static boolean isLogined() {
        // Uses the same token test as checkLogined but never opens the login screen.
        boolean result = !TextUtils.isEmpty(PreferenceUtil.getString("token"));
        return result;
    }


    /**
     * 带启动参数的启动目的页面
     * 可在目的页面中的getIntent().getExtras()得到传递的参数
     *
     * @param from       当前的Activity
     * @param to         要跳转到的Activity
     * @param extras     添加的启动参数，在目的Activity中添加参数，可用于回到该页面时候可以设定条件
     * @param flagArray  跳转flag标志符
     */
    public static void startForResult(Activity from, Class to, Intent extras, int... flagArray) {
        // Uses request code 1, so the result skips the login handling in onActivityResult, which
        // reacts only to code 2.
        startForResult(from, to, 1, extras, flagArray);
    }


    /**
     * 带启动参数的启动目的页面，带返回处理
     * 可在目的页面中的getIntent().getExtras()得到传递的参数
     *
     * @param from       当前的Activity
     * @param to         要跳转到的Activity
     * @param reqCode    请求代码
     * @param extras     添加的启动参数，在目的Activity中添加参数，可用于回到该页面时候可以设定条件
     * @param flagArray  跳转flag标志符
     */
    public static void startForResult(Activity from, Class to, int reqCode, Intent extras, int... flagArray) {
        // Builds the intent the same way as startFrom; the result returns to from's
        // onActivityResult with reqCode.
        Intent intent = new Intent(from, to);
        if (flagArray != null) {
            for (int flag : flagArray) {
                intent.addFlags(flag);
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivityForResult(intent, reqCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, so the annotated views exist to be
        // bound.
        setContentView(setLayoutId());
        StatusBarCompat.setStatusBarColor(this, setStatusBarColor());
        ButterKnife.bind(this);
        TAG = this.getClass().getSimpleName();
        // The presenter is attached before initView and initData, so those hooks can already use
        // it.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, a touch that no child consumed hides the soft keyboard, and the
        // result of that hide call is returned instead of the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 marks a login launch. Result code 200 means success; any other code, such as
        // RESULT_CANCELED (0) after a back press, means failure.
        if (requestCode == 2) {
            isLoginFailed = (resultCode != 200);
            if (isLoginFailed) {
                onLoginFailed();
            } else {
                onLoginSuccess();
            }
        }
    }

    /**
     * stop progress dialog
     */
    public void stopProgressDialog() {
        // Dismisses the dialog but keeps the reference, so the next start call reuses the same
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void startProgressDialog() {
        // A null message selects the plain progress display.
        startProgressDialog(null);
    }

    public void startProgressDialog(int resId) {
        startProgressDialog(getString(resId));
    }

    public void startProgressDialog(String msg) {
        // Nothing is shown on a screen that is already closing.
        if (isFinishing())
            return;

        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
        }

        // A null message shows the plain progress view; a string shows that message instead.
        if (msg == null) {
            progressDialog.showProgress();
        } else {
            progressDialog.showMsg(msg);
        }
        // Shows the dialog only if it is not already visible, so repeated calls just update the
        // content of the visible dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    protected void onLoginFailed() {
        Toast.makeText(this, R.string.not_login, Toast.LENGTH_SHORT).show();
        if (needReturnBackForNotLogin) {
            finish();
        }
    }

    /**
     * Empty by default; subclasses override it to act on a successful login.
     */
    protected void onLoginSuccess() {
    }

    public int getCompatColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * 返回页面的布局id
     */
    protected abstract int setLayoutId();

    /**
     * The returned value goes as-is to StatusBarCompat as a color, not a resource id;
     * getCompatColor converts an id.
     */
    protected abstract int setStatusBarColor();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化data相关
     */
    protected abstract void initData();


    /**
     * Called once in onCreate; it may return null for a screen without a presenter.
     */
    protected abstract P bindPresenter();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every non-null top-level fragment receives the same result; child fragments nested
        // inside them are not reached here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}

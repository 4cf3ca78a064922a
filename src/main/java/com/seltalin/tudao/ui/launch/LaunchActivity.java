/*
 * Shows a full-screen splash layout, starts a timer and, at the same time, tries to renew the
 * stored session token before moving on to MainActivity. Only the timer decides when to leave:
 * when it ends, onFinish opens MainActivity and closes this screen, whether or not the token
 * request has come back. The refresh reads the saved refresh token. It clears the saved token when
 * there is none, stores the new token on success, and ignores failures.
 */
package com.seltalin.tudao.ui.launch;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.RefreshTokenModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LaunchActivity extends BaseActivity {

    /**
     * The timer runs 3100 ms in total; onTick is empty, so only onFinish has any effect.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            BaseActivity.startFrom(LaunchActivity.this, MainActivity.class, null);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so this call must stay
        // ahead of the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        countDownTimer.start();
        refreshToken();
    }

    /**
     * 刷新token
     */
    private void refreshToken() {
        String refreshToken = PreferenceUtil.getString("refreshToken");
        if (TextUtils.isEmpty(refreshToken)) {
            // With no refresh token there is nothing to renew, so any old token is cleared as
            // well.
            PreferenceUtil.saveString("token", null);
            return;
        }
        // The request runs on the io scheduler and its result comes back on the main thread; an
        // error is swallowed, which leaves the previously saved token unchanged.
        API.instance().refreshToken(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<RefreshTokenModel>())
                .subscribe(refreshTokenModel -> {
                    PreferenceUtil.saveString("token", refreshTokenModel.getToken());
                }, throwable -> {
                    // 不做任何处理
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from opening MainActivity after this screen is gone, for
        // example when the user leaves during the splash.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

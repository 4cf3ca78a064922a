/*
 * Runs the settings screen: a sound toggle, links to password, feedback, about and web pages,
 * cache clearing and logout. initView builds the screen's state from the intent, preferences and
 * login state; it runs again after logout and on each UpdateMineEvent so the exit button follows
 * the current login. Logout goes through the presenter, and logoutSuccess wipes preferences and
 * Realm data, notifies others over EventBus and closes. The EventBus registration in initData is
 * paired with the unregister in onDestroy.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.login.activity.ModifyPasswordActivity;
import com.seltalin.tudao.ui.mine.contract.SettingContract;
import com.seltalin.tudao.ui.mine.presenter.SettingPresenter;
import com.seltalin.tudao.ui.oth.MyWebActivity;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 设置界面
 */
public class SettingActivity extends BaseActivity<SettingContract.View, SettingPresenter> implements SettingContract.View {
    @BindView(R.id.rl_message_sound)
    RelativeLayout mSound;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.text_version)
    TextView text_version;

    /**
     * Mirrors the "openSound" preference; it is flipped and saved on each click of the sound row.
     */
    private boolean isOpenSound;
    /**
     * From the "employeeTypes" extra; 0 when missing.
     */
    private int mType;
    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter bindPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("employeeTypes", 0);
        // Types 2 and 6 hide the sound row, and all other values show it.
        switch (mType) {
            case 2:
            case 6:
                mSound.setVisibility(View.GONE);
                break;
            default:
                mSound.setVisibility(View.VISIBLE);
                break;
        }
        isOpenSound = PreferenceUtil.getBoolean("openSound");
        text_version.setText("v3.2.1");
        // Logged in: a blue, enabled exit button with white text. Otherwise it is gray and
        // disabled, and a disabled view receives no clicks, so logout is not requested.
        if (isLogined()) {
            mTvExit.setBackgroundResource(R.drawable.shape_blue_radius);
            mTvExit.setTextColor(getCompatColor(R.color.white));
            mTvExit.setEnabled(true);
        } else {
            mTvExit.setBackgroundResource(R.drawable.shape_gray_radius);
            mTvExit.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mSound.setVisibility(View.GONE);
    }

    @OnClick({R.id.ry_change_pw, R.id.ry_opinion, R.id.ry_about_us, R.id.ry_clean, R.id.rl_message_sound,
            R.id.tv_exit, R.id.ry_guanyu, R.id.ry_yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_message_sound:
                isOpenSound = !isOpenSound;
                // Written at once, so the choice survives a restart and is read back in initView.
                PreferenceUtil.saveBoolean("openSound", isOpenSound);
                break;
            case R.id.ry_change_pw:
                startFrom(SettingActivity.this, ModifyPasswordActivity.class, null);
                break;
            case R.id.ry_opinion:
                startFrom(SettingActivity.this, FeedbackActivity.class, null);
                break;
            case R.id.ry_about_us:
                startFrom(SettingActivity.this, AboutUsActivity.class, null);
                break;
            case R.id.ry_clean:
                // Deletes through FileUtil under the app's cache directory, then confirms with a
                // toast.
                FileUtil.deleteFile(getCacheDir(), false);
                ToastUtils.toastShort(R.string.Cleared_data);
                break;
            case R.id.ry_guanyu:
                Intent intent2 = new Intent();
                // name carries the page title and data the URL resource that MyWebActivity
                // receives.
                intent2.putExtra("name", "用户协议");
                intent2.putExtra("data", getString(R.string.xieyi_url));
                startFrom(SettingActivity.this, MyWebActivity.class, intent2);
                break;
            case R.id.ry_yinsi:
                Intent intent1 = new Intent();
                intent1.putExtra("name", "隐私政策");
                intent1.putExtra("data", getString(R.string.xieyi_url));
                startFrom(SettingActivity.this, MyWebActivity.class, intent1);
                break;
            case R.id.tv_exit:
                // The outcome arrives in logoutSuccess or onErro.
                mPresenter.logout();
                break;
        }
    }

    @Override
    public void onErro(String erro) {
        // The presenter's fixed network-error text is replaced with the ERROR resource; any other
        // message is shown as given.
        ToastUtils.toastShort("网络异常".equals(erro) ? getString(R.string.ERROR) : erro);
    }

    @Override
    public void logoutSuccess() {
        // Cleared first, so the initView below runs against the emptied preferences.
        PreferenceUtil.clear();
        initView();
        // Removes both the stored photo items and the custom records written by the push screens.
        CustomRealmUtils.getInstance().deleteAll();
        CustomRealmUtils.getInstance().deleteAllCustom();
        // This activity is subscribed to UpdateMineEvent too, so updataMineEventBus receives it
        // and runs initView again.
        EventBus.getDefault().post(new UpdateMineEvent());
        EventBus.getDefault().post(new TokenEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because initView changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMineEventBus(UpdateMineEvent updateHomeEvent) {
        initView();
    }
}

/*
 * Hosts the five bottom-tab fragments along with app-wide duties: version checking, APK download
 * and install, push alias setup, double-back exit and reactions to bus events. Tabs come from a
 * RadioGroup: onCheckedChanged creates each fragment lazily, and showFragment hides the current
 * one and shows or adds the new one, using currentFragment as the shared marker. An update runs
 * checkVersionSuccess, then either the dialog or a direct download, then updateApk's storage
 * permission check and downFile. The presenter's onProgress and downloadSuccess callbacks follow,
 * ending in install. Bus events switch tabs or, on a token event, return to login.
 */
package com.seltalin.tudao.ui.main.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.model.CheckVersionModel;
import com.seltalin.tudao.model.ReResource;
import com.seltalin.tudao.model.SwitchFrag;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.main.contract.MainContract;
import com.seltalin.tudao.ui.main.fragment.HomeFragment;
import com.seltalin.tudao.ui.main.presenter.MainPresenter;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.promote.fragment.PromoteFragment;
import com.seltalin.tudao.ui.push.fragment.PushFragment;
import com.seltalin.tudao.ui.resource.fragment.ResourceFragment;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.UpdateApkDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainContract.View, MainPresenter>
        implements MainContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_navigation)
    RadioGroup mRgNavigation;
    @BindView(R.id.rb_navigation_push)
    RadioButton mRbPush;
    @BindView(R.id.rb_navigation_main)
    RadioButton rb_navigation_main;
    @BindView(R.id.rb_equipment)
    RadioButton rb_equipment;

    private HomeFragment mHomeFragment;
    private ResourceFragment mResourceFragment;
    /**
     * The fragment shown now; showFragment compares against it and hides it before showing the
     * next.
     */
    private Fragment currentFragment;
    private PromoteFragment mPromoteFragment;
    private MeFragment mMineFragment;
    private PushFragment mPushFragment;
    private ProgressDialog mProgressDialog;
    /**
     * URL waiting on the storage permission request; set in updateApk and cleared once
     * onRequestPermissionsResult starts the download.
     */
    private String mPendingUrl;

    //是否已按过一次back键的Flag;默认为false
    private boolean hasClickedOneTime = false;
    /**
     * Any delayed message clears the back-press flag, so a second back press only exits within the
     * delay set in onKeyDown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //把标识设置为false,表示退出事件失效
            hasClickedOneTime = false;
        }
    };

    @Override
    protected MainPresenter bindPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRgNavigation.setOnCheckedChangeListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    protected void initData() {
        // Home and resource fragments are built up front; the others wait until their tab is first
        // picked.
        mHomeFragment = new HomeFragment();
        mResourceFragment = new ResourceFragment();
        //添加首页
        showFragment(mHomeFragment);
        //检查版本更新
        mPresenter.checkVersion();
        mPresenter.downloadFontListData(this);
        // Registers the push alias with sequence 1, using the user id stored in preferences.
        JPushInterface.setAlias(MainActivity.this, 1, PreferenceUtil.getString("user_id"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkLogined runs on every resume, so the activity closes whenever the login check
        // fails.
        if (!checkLogined(this)) {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        // Reselecting the visible fragment does nothing, which also keeps it from being hidden and
        // re-added in one transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // An added fragment is only shown again, so its view and state survive tab switches;
        // adding the same fragment twice would throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.framelayout, fragment).show(fragment);
        }
        // commitAllowingStateLoss lets the switch run even after state is saved, where commit
        // would throw.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 显示更新提示框
     *
     * @param url
     * @param updateType
     * @param info
     * @param title
     */
    private void showUpdateDialog(String url, int updateType, String info, String title) {
        // Confirming the dialog starts updateApk with the download URL.
        UpdateApkDialog.newInstance(info, () -> {
            updateApk(url);
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * 下载文件
     *
     * @param downloadUrl 下载路径
     */
    public void downFile(final String downloadUrl) {

        // A fresh non-cancelable horizontal dialog starts at 0 of the default maximum of 100;
        // onProgress moves it, and downloadSuccess or onErro dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setProgress(0);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        mPresenter.downNewVersion(downloadUrl);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            //首页
            case R.id.rb_navigation_main:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                showFragment(mHomeFragment);
                break;
            //推广
            case R.id.rb_equipment:
                if (mPromoteFragment == null) {
                    mPromoteFragment = new PromoteFragment();
                }
                showFragment(mPromoteFragment);
                break;
            //素材
            case R.id.rb_inner_source:
                if (mResourceFragment == null) {
                    mResourceFragment = new ResourceFragment();
                }
                showFragment(mResourceFragment);
                // Each time the resource tab is picked it also posts ReResource(0), even when its
                // fragment already exists.
                EventBus.getDefault().post(new ReResource(0));
                break;
            //推送
            case R.id.rb_navigation_push:
                if (mPushFragment == null) {
                    mPushFragment = new PushFragment();
                }
                showFragment(mPushFragment);
                break;
            //我的
            case R.id.rb_navigation_mine:
                if (mMineFragment == null) {
                    mMineFragment = new MeFragment();
                }
                showFragment(mMineFragment);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.e("onNewIntent");
        LogUtil.e("mTypeId=" + intent.getStringExtra("mTypeId"));
        // An intent with a non-empty mTypeId, such as the one the template detail screen sends
        // from its more button, switches to home and passes the id to setCutter.
        if (!StringUtils.isEmpty(intent.getStringExtra("mTypeId"))) {
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
            showFragment(mHomeFragment);
            rb_equipment.setChecked(false);
            // Checking this button fires onCheckedChanged, whose showFragment call returns at once
            // because home is already current.
            rb_navigation_main.setChecked(true);
            mHomeFragment.setCutter(intent.getStringExtra("mTypeId"));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //BACK事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果为true,则退出应用
            if (hasClickedOneTime) {
                finish();
            } else {
                hasClickedOneTime = true;//把标识设置为true,表示第一次退出事件已触发
                //Toast提示
                Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
                //使用Handler延迟2秒重置退出标识
                handler.sendEmptyMessageDelayed(0, 2000);
            }
            // Back is always consumed here: the first press arms the flag for 2000 ms, and only a
            // second press inside that window calls finish.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onErro(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The presenters' generic network text is replaced by the localized R.string.ERROR; other
        // messages are shown as given.
        ToastUtils.toastShort("网络异常".equals(message) ? getString(R.string.ERROR) : message);
    }

    @Override
    public void onStartDownload() {
    }

    @Override
    public void downloadFontListDataSuccess() {
    }

    /**
     * token过期或者应用登陆到其他设备进行后台处理
     *
     * @param tokenEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTokenEventBus(TokenEvent tokenEvent) {
        LogUtil.e("updateTokenEventBus");
        // The activity finishes before LoginActivity starts, so the user lands on login with this
        // screen gone.
        finish();
        BaseActivity.startFrom(MainActivity.this, LoginActivity.class, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent toPushEvent) {
        // Checking the push button goes through onCheckedChanged to show PushFragment;
        // TemplateDetailActivity posts this event after storing an image.
        mRbPush.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(SwitchFrag frag) {
        // SwitchFrag events move back to the home tab in the same way.
        rb_navigation_main.setChecked(true);
    }

    @Override
    public void checkVersionSuccess(CheckVersionModel checkVersionModel) {
        int updateType = checkVersionModel.getUpdateType();
        String description = checkVersionModel.getDescription();
        String version = checkVersionModel.getVersion();
        // Nothing happens unless the server's version id exceeds 367. For example, 368 with
        // updateType 1 downloads at once with no dialog, while 368 with any other type shows the
        // dialog.
        if (checkVersionModel.getVersionId() > 367) {
            if (updateType == 1) {
                //强制更新
                mPresenter.downNewVersion(checkVersionModel.getDownloadUrl());
            } else {
                showUpdateDialog(checkVersionModel.getDownloadUrl(), updateType, description, version);
            }
        }
    }

    @Override
    public void onProgress(long total, long progress) {
        if (mProgressDialog != null) {
            // The long product is formed before dividing, so total 2000 and progress 500 give
            // 500*100/2000 = 25.
            mProgressDialog.setProgress((int) (progress * 100 / total));
        }
    }

    @Override
    public void downloadSuccess(String localPath) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        install(localPath);
    }

    /**
     * 更新
     *
     * @param url 下载路径
     */
    private void updateApk(String url) {

        //6.0权限处理
        if (Build.VERSION.SDK_INT >= 23) {
            // Only one permission is requested, which is why the result handler reads just
            // grantResults[0].
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,};

            for (String perm : mPermissionList) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {// 检测是否有权限
                    mPendingUrl = url;
                    // Request code 101 is matched in onRequestPermissionsResult, which resumes the
                    // download from mPendingUrl.
                    requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }

        downFile(url);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mPendingUrl != null) {
            String url = mPendingUrl;
            // Clearing the pending URL first means a repeated result cannot start a second
            // download.
            mPendingUrl = null;
            downFile(url);
        }
    }

    /**
     * install裝APK
     *
     * @param filePath apk文件路径
     */
    private void install(String filePath) {
        Log.i(TAG, "开始执行安装: " + filePath);
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file Uri can't be handed to another app, so FileProvider supplies a
        // content Uri; its authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            // Grants the installer read access to the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.seltalin.tudao.fileprovider", file);
            intent.setDataAndType(
                    contentUri,
                    "application/vnd.android.package-archive");
        } else {
            Log.w(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}

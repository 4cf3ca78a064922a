/*
 * Hosts the app's main screen: a bottom RadioGroup switches which tab fragment is shown in
 * R.id.framelayout, and showFragment hides the current one and shows or adds the next. On startup
 * initData asks the server for the latest version and stores a fixed font list through DBHelper.
 * The Home and Resource fragments are built there; the Push and Mine fragments are built the first
 * time their tab is chosen. The activity subscribes to EventBus from onCreate to onDestroy, so
 * token and push events can open the login page or select the push tab. A first back press arms a
 * two-second window in which a second press finishes the activity.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.equipment.activity.EquipmentManagerActivity;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.main.fragment.HomeFragment;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.ui.old.fragment.PersonalCenterFragment;
import com.seltalin.tudao.ui.push.fragment.PushFragment;
import com.seltalin.tudao.ui.resource.fragment.ResourceFragment;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.PWProduceUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends com.seltalin.tudao.base.BaseActivity implements RadioGroup.OnCheckedChangeListener, PWProduceUtil.ProduceInterface {

    /**
     * Filled in by MainActivity_ViewBinding; the listener set on it in init drives all tab
     * switching.
     */
    @BindView(R.id.rg_navigation) RadioGroup mRgNavigation;
    /**
     * Kept separately so toPushEventBus can select the push tab directly.
     */
    @BindView(R.id.rb_navigation_push) RadioButton mRbPush;

    private HomeFragment mHomeFragment;
    private PushFragment mPushFragment;
    private ResourceFragment mResourceFragment;
    private EquipmentManagerActivity mEquipmentManagerActivity;
    /**
     * The fragment now visible, or null before the first showFragment call; used to hide it on the
     * next switch and to skip re-showing it.
     */
    private Fragment currentFragment;
    private MeFragment mineFragment;
    private PersonalCenterFragment yidoumineFragment;
    /**
     * True from the first back press until the handler's delayed message clears it; a back press
     * while it is true finishes the activity.
     */
    private boolean hasClickedOneTime = false;

    /**
     * Handler() binds to the looper of the thread building the activity; its only job is to reset
     * hasClickedOneTime when the delayed message from onKeyDown arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hasClickedOneTime = false;
        }
    };

    private PWProduceUtil producePWUtil;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    protected void initData() {
        checkVersion();
        downloadFontListData();

        // Home is shown at once; the other tabs are shown only through onCheckedChanged.
        mHomeFragment = new HomeFragment();
        mResourceFragment = new ResourceFragment();
        showFragment(mHomeFragment);
    }

    @Override
    public void onClickNoneDataHint() {

    }

    @Override
    public void onErro(String s) {

    }

    private void init() {
        mRgNavigation.setOnCheckedChangeListener(this);
    }

    private void showFragment(Fragment fragment) {
        // Returning early avoids an empty transaction when the chosen tab is already visible.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null != currentFragment) {
            fragmentTransaction.hide(currentFragment);
        }
        // A fragment is added to the container only once; after that it is just shown, so its
        // views and state survive tab switches.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.framelayout, fragment).show(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but that transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void checkVersion() {
        // The TreeMap keeps the parameters ordered by key when CommonUtil.createRequestParams
        // builds the request.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("platform", 1);
        RequestParams requestParams = CommonUtil.createRequestParams(params);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/system/getLatestVersion", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (!isDataUsable(response)) {
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // below logs it and no dialog is shown.
                    int updateState = data.getInt("updateType");
                    String versionInfo = data.getString("description");
                    String version = data.getString("version");
                    String compareStr = "v3.2.1";
                    // A positive result means the server version is newer than the built-in
                    // "v3.2.1"; equal or older versions do nothing.
                    int compare = compareVersion(version, compareStr);
                    if (compare > 0) {
                        // An updateType of 1 returns before the dialog, so only other update types
                        // reach showUpdateDialog.
                        if (updateState == 1) {
                            return;
                        }
                        showUpdateDialog(updateState, versionInfo, version);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Returns -1, 0 or 1 by comparing dotted versions segment by segment as numbers. A leading
     * non-digit prefix is dropped, non-digits inside a segment are removed, and missing or empty
     * segments count as 0. Example: "v3.10" against "v3.2.1" gives [3,10] and [3,2,1]; 3 equals 3,
     * then 10 > 2, so the result is 1. "3.2" against "3.2.0" gives 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.replaceFirst("^[^0-9]*", "").split("\\.");
        String[] pb = b.replaceFirst("^[^0-9]*", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String da = i < pa.length ? pa[i].replaceAll("[^0-9]", "") : "";
            String db = i < pb.length ? pb[i].replaceAll("[^0-9]", "") : "";
            long na = da.isEmpty() ? 0 : Long.parseLong(da);
            long nb = db.isEmpty() ? 0 : Long.parseLong(db);
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private void showUpdateDialog(final int updateState, String versionInfo, String versionCode) {
    }

    private void downloadFontListData() {
        // Builds a fixed list of 17 fonts, each an identifier paired with a display name, and
        // saves it in this order; no network request is made here.
        List<TextFontModel> fontModelList = new ArrayList<>();
        TextFontModel pingFangSCRegular = new TextFontModel("PingFang-SC-Regular", "系统字体");
        fontModelList.add(pingFangSCRegular);

        TextFontModel fontModel2 = new TextFontModel("DFYaSongW9", "华康雅宋体简W9");
        fontModelList.add(fontModel2);

        TextFontModel fontModel3 = new TextFontModel("PangMenZhengDao", "庞门正道标题体");
        fontModelList.add(fontModel3);

        TextFontModel fontModel4 = new TextFontModel("SourceHanSansCN-Medium", "思源黑体中等");
        fontModelList.add(fontModel4);

        TextFontModel fontModel5 = new TextFontModel("SourceHanSansCN-Regular", "思源黑体常规");
        fontModelList.add(fontModel5);

        TextFontModel fontModel6 = new TextFontModel("SourceHanSansCN-ExtraLight", "思源黑体极细");
        fontModelList.add(fontModel6);

        TextFontModel fontModel7 = new TextFontModel("SourceHanSansCN-Normal", "思源黑体标准");
        fontModelList.add(fontModel7);

        TextFontModel fontModel8 = new TextFontModel("SourceHanSansCN-Bold", "思源黑体粗体");
        fontModelList.add(fontModel8);

        TextFontModel fontModel9 = new TextFontModel("SourceHanSansCN-Light", "思源黑体细体");
        fontModelList.add(fontModel9);

        TextFontModel fontModel10 = new TextFontModel("SourceHanSansCN-Heavy", "思源黑体超粗");
        fontModelList.add(fontModel10);

        TextFontModel fontModel13 = new TextFontModel("FZBWKSJW--GB1-0", "方正北魏楷书简体");
        fontModelList.add(fontModel13);

        TextFontModel fontModel14 = new TextFontModel("FZQTJW--GB1-0", "方正启体简体");
        fontModelList.add(fontModel14);

        TextFontModel fontModel15 = new TextFontModel("FZHZGBJW--GB1-0", "方正汉真广标简体");
        fontModelList.add(fontModel15);

        TextFontModel fontModel17 = new TextFontModel("FZMHJW--GB1-0", "方正美黑简体");
        fontModelList.add(fontModel17);

        TextFontModel fontModel18 = new TextFontModel("HYa0gj", "汉仪超粗宋简");
        fontModelList.add(fontModel18);

        TextFontModel fontModel19 = new TextFontModel("HYh1gj", "汉仪魏碑简");
        fontModelList.add(fontModel19);

        TextFontModel fontModel20 = new TextFontModel("MFLiHei_Noncommercial-Regular", "造字工房力黑规体");
        fontModelList.add(fontModel20);

        DBHelper.getInstance(this).saveFontList(fontModelList);
    }

    private void getFontFileSize(TextFontModel fontModel) {
    }

    /**
     * Each tab reuses its fragment once created; rb_equipment and unknown ids leave the visible
     * fragment unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_equipment:
                break;
            case R.id.rb_navigation_main:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                showFragment(mHomeFragment);
                break;
            case R.id.rb_navigation_push:
                if (mPushFragment == null) {
                    mPushFragment = new PushFragment();
                }
                showFragment(mPushFragment);
                break;
            case R.id.rb_inner_source:
                if (mResourceFragment == null) {
                    mResourceFragment = new ResourceFragment();
                }
                showFragment(mResourceFragment);
                break;
            case R.id.rb_navigation_mine:
                if (mineFragment == null) {
                    mineFragment = new MeFragment();
                }
                showFragment(mineFragment);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // producePWUtil is only unregistered when it was assigned; this activity never assigns it.
        if (producePWUtil != null) {
            producePWUtil.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        // A missing extra defaults to 1, so a plain relaunch also checks the first tab.
        int index = intent.getIntExtra("showFragment", 1);
        if (index == 1) {
            ((RadioButton) (mRgNavigation.getChildAt(0))).setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasClickedOneTime) {
                finish();
            } else {
                hasClickedOneTime = true;
                Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
                // After 2000 ms the handler clears the flag, so the second press must come within
                // that time to exit.
                handler.sendEmptyMessageDelayed(0, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * token 失效时跳转到登录页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTokenEventBus(TokenEvent event) {
        startFrom(this, LoginActivity.class, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent event) {
        // Checking the button fires onCheckedChanged, which creates the push fragment if needed
        // and shows it.
        mRbPush.setChecked(true);
    }
}

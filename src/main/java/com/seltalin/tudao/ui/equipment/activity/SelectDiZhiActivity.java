/*
 * Address picking screen: it hosts a search-result list fragment, can push a map fragment on top,
 * and runs an AMap location client. onCreate binds views, builds or reuses the list fragment,
 * registers for EventBus, requests location permissions and starts continuous location. Each edit
 * of the search text is sent to the list fragment as a SearchEvent carrying the current city.
 * SearchEvents from the bus update the city label, push the map, or get the located city as a
 * reply. A successful fix fills the shared RunTimeParms values and, the first time only, opens the
 * map at that position; onDestroy unregisters and releases the client.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.AppConstants;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.list.MyTextChangedListener;
import com.seltalin.tudao.model.LocationBean;
import com.seltalin.tudao.ui.equipment.ReadStateBean;
import com.seltalin.tudao.ui.equipment.SearchEvent;
import com.seltalin.tudao.ui.equipment.fragment.SelectListViewFragment;
import com.seltalin.tudao.ui.equipment.fragment.UserCityMapSelectFrag;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ViewUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDiZhiActivity extends BaseActivity {
    /**
     * Latches after the first automatic map push so later fixes do not push it again.
     */
    private boolean isShow;


    @BindView(R.id.select_search)
    EditText selectSearch;

    private SelectListViewFragment selectListViewFragment = null;


    /**
     * True while the map fragment is on top; focusing or clicking the search field pops it and
     * clears the flag.
     */
    private boolean isMapShow;
    @BindView(R.id.select_search1)
    EditText select_search1;

    /**
     * One event instance is reused and mutated on every keystroke rather than created anew.
     */
    private SearchEvent searchEvent;
    @BindView(R.id.select_select_chengshi)
    TextView select_select_chengshi;
    /**
     * Placeholder until the first fix; it is the value replied to other SearchEvent types.
     */
    private String loctionCity = "定位中";
    /**
     * The city passed with each search; set by city-text events and by every location fix, and
     * null before either.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dizhi);
        ButterKnife.bind(this);
        initData();

        // Registration follows view binding and fragment setup because the handlers use both.
        EventBus.getDefault().register(this);

        // Location starts right after these requests without waiting for the user's answer.
        requestCameraPermission();
        initLocation();
        startLocation();
    }

    private void requestCameraPermission() {
        // Runtime permission requests exist only from API 23; coarse and fine location are asked
        // for separately with the same request code, 1000.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);

            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);

            }
        }
    }


    public void initData() {
        // After recreation the existing fragment is reused and keeps its old arguments; new
        // arguments are built only for a fresh fragment.
        SupportFragment fragment = findFragment(SelectListViewFragment.class);
        if (fragment == null) {
            selectListViewFragment = new SelectListViewFragment();
            Bundle arg = new Bundle();
            // Missing extras fall back to 0, 0D, false or null, and locationBean is copied only
            // when present.
            arg.putInt("type", getIntent().getIntExtra("type", 0));
            arg.putDouble("lat", getIntent().getDoubleExtra("lat", 0D));
            arg.putDouble("lon", getIntent().getDoubleExtra("lon", 0D));
            arg.putDouble("lat1", getIntent().getDoubleExtra("lat1", 0D));
            arg.putDouble("lon1", getIntent().getDoubleExtra("lon1", 0D));
            arg.putString("polyStr", getIntent().getStringExtra("polyStr"));
            arg.putString("selectCity", getIntent().getStringExtra("selectCity"));
            arg.putBoolean("ischufa", getIntent().getBooleanExtra("ischufa", false));
            if (getIntent().getSerializableExtra("locationBean") != null) {
                arg.putSerializable("locationBean", getIntent().getSerializableExtra("locationBean"));
            }
            selectListViewFragment.setArguments(arg);
            loadRootFragment(R.id.select_fl_main, selectListViewFragment);
        } else {
            selectListViewFragment = (SelectListViewFragment) fragment;
        }


        // Any focus change, gained or lost, pops the map if it is showing.
        selectSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isMapShow) {
                    isMapShow = false;
                    pop();
                }
            }
        });
        searchEvent = new SearchEvent("", AppConstants.TYPE_DIZHI);
        selectSearch.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.e("charSequence" + charSequence);
                // Query and city are written into the shared event before it is handed to the
                // fragment, so the fragment sees the latest city, which may still be null.
                searchEvent.setQuery(charSequence.toString());
                searchEvent.setCity(city);
                selectListViewFragment.registerEvent(searchEvent);
            }
        });

        // registerLocation has an empty body.
        registerLocation();


    }

    private void registerLocation() {

    }


    @OnClick({R.id.select_search, R.id.select_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_search:
                LogUtil.e("isMapShow=" + isMapShow);
                if (isMapShow) {
                    isMapShow = false;
                    pop();
                }
                ViewUtils.showSoftInputFromWindow(this, selectSearch);
                break;
            case R.id.select_back:
                finish();
                break;
        }
    }

    /**
     * A city-text event updates the label and the search city. A map event pushes the map
     * fragment. Any other type, except the city-location answer posted here, is answered with the
     * located city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(SearchEvent searchEvent) {
        // An empty query shows the placeholder label, but city is still set to that empty query.
        if (searchEvent.getType() == AppConstants.TYPE_CITY_TEXT) {
            if (StringUtils.isEmpty(searchEvent.getQuery())) {
                select_select_chengshi.setText("定位中");
            } else {
                select_select_chengshi.setText(searchEvent.getQuery());
            }

            city = searchEvent.getQuery();
            ViewUtils.showSoftInputFromWindow(this, selectSearch);
        } else if (searchEvent.getType() == AppConstants.TYPE_EVENT_SELECT_CITY_MAP) {
            isMapShow = true;
            ViewUtils.hideSoftKeyboard(this);
            UserCityMapSelectFrag userCityMapSelectFrag = new UserCityMapSelectFrag();
            Bundle arg = new Bundle();

            arg.putSerializable("readStateBean", searchEvent.getReadStateBean());
            userCityMapSelectFrag.setArguments(arg);
            // Starts the map with the Fragmentation library's SINGLETOP launch mode, passing the
            // event's state bean.
            start(userCityMapSelectFrag, SupportFragment.SINGLETOP);

        } else if (searchEvent.getType() != AppConstants.TYPE_CITY_LOCATION) {
            // The reply uses TYPE_CITY_LOCATION, which this handler skips, so posting it does not
            // re-enter this branch.
            EventBus.getDefault().post(new SearchEvent(loctionCity, AppConstants.TYPE_CITY_LOCATION));
        }

    }


    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            //errorCode 为 0 表示定位成功
            if (null != location && location.getErrorCode() == 0) {
                // The coordinates and city go to the static RunTimeParms fields, visible to other
                // code in the app.
                RunTimeParms.latitude = location.getLatitude();
                RunTimeParms.longitude = location.getLongitude();
                RunTimeParms.city = location.getCity();


                LocationBean locationBean = new LocationBean();
                locationBean.latitude = location.getLatitude();
                locationBean.longitude = location.getLongitude();
                locationBean.city = location.getCity();
                locationBean.street = location.getStreet();
                locationBean.address = location.getAddress();
                locationBean.adCode = location.getAdCode();
                locationBean.province = location.getProvince();
                // Runs on every fix; with a 2000 ms interval the label and search city keep being
                // refreshed.
                city = location.getCity();
                select_select_chengshi.setText(city);
                loctionCity = city;

                // The AOI name is appended with no separator, e.g. street "A" plus AOI "B" gives
                // "AB".
                if (!StringUtils.isEmpty(location.getAoiName())) {
                    locationBean.street = location.getStreet() + location.getAoiName();
                }
                // Opens the map only on the first fix and only if it is not already shown; both
                // flags are set before it starts.
                if (!isMapShow && !isShow) {
                    isShow = true;
                    isMapShow = true;
                    ViewUtils.hideSoftKeyboard(SelectDiZhiActivity.this);
                    UserCityMapSelectFrag userCityMapSelectFrag = new UserCityMapSelectFrag();
                    Bundle arg = new Bundle();
                    ReadStateBean readStateBean = new ReadStateBean();
                    // The bean's city text joins city and street, and its id is the bare city
                    // name.
                    readStateBean.setCity(locationBean.city + locationBean.street);
                    readStateBean.setAdcode(locationBean.adCode);
                    readStateBean.setLatitude(locationBean.latitude);
                    readStateBean.setLongitude(locationBean.longitude);
                    readStateBean.setId(locationBean.city);
                    arg.putSerializable("readStateBean", readStateBean);
                    userCityMapSelectFrag.setArguments(arg);
                    start(userCityMapSelectFrag, SupportFragment.SINGLETOP);
                }
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // The same option is set again in startLocation before the client starts.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy, not GPS-first, with a 30000 ms HTTP timeout, a 2000 ms repeating interval
        // and address lookup on. setLocationProtocol is a static call, so it applies to every
        // client.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置定位间隔
        mOption.setInterval(2000);
        //设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        //设置是否单次定位
        mOption.setOnceLocation(false);
        //设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);
        //设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);
        //设置逆地理地址信息的语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null guard and the cleared fields let a repeated call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onBackPressedSupport() {
        // finishAfterTransition runs before the superclass back handling.
        ActivityCompat.finishAfterTransition(this);
        super.onBackPressedSupport();
    }


    @Override
    protected void onDestroy() {
        ViewUtils.hideSoftKeyboard(this);

        EventBus.getDefault().unregister(this);
        // Stop is called before destroy, which nulls the client.
        stopLocation();
        destroyLocation();
        super.onDestroy();
    }


    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit with no entering animation and a slide-out for the leaving
        // screen.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }


}

/*
 * Shows the devices passed in the "data" extra as markers on a map, lets the user pick some of
 * them into a list, and pushes content to the picked devices after confirmation. Each device
 * marker carries its list index, so tapping a marker adds that device to the adapter and tapping a
 * row removes it again, while the item's checked flag keeps a device from being added twice. The
 * user's position comes from the shared RunTimeParms fields. When latitude is still 0, a location
 * client runs until its first good fix, stores the fix there and redraws all markers and the
 * camera around it.
 */
package com.seltalin.tudao.ui.push.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.model.SwitchFrag;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.util.AMapUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapSelectActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    MapView mapView;
    private AMap aMap;
    /**
     * Device list read from the intent when markers are drawn, and marker objects are indexes into
     * it. Its items are the same objects that get added to the adapter, so a checked flag set on
     * one side is seen on the other.
     */
    private ArrayList<EquipmentManagerMultipleItem> mMSpansCommit;
    private EmployeeAdapter mAdapter;


    /**
     * Created only when no position was known at start and null otherwise, which is why the start,
     * stop and destroy helpers check it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds the push request so that onDestroy can dispose it if it is still running when the
     * screen goes away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_map);
        mapView = findViewById(R.id.xiadan_map);
        findViewById(R.id.tv_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push();
            }
        });
        findViewById(R.id.tv_custom_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView channels = findViewById(R.id.select_list);
        mAdapter = new EmployeeAdapter(R.layout.push_eara_item, new ArrayList<EquipmentManagerMultipleItem>());
        channels.setLayoutManager(new LinearLayoutManager(MapSelectActivity.this));
        channels.setAdapter(mAdapter);
        // Tapping a selected row clears its checked flag before removing it, so the same device's
        // marker can add it back later.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((EquipmentManagerMultipleItem)adapter.getData().get(position)).setChecked(false);
            adapter.remove(position);
        });
        // The MapView must get onCreate before initData asks it for the map.
        mapView.onCreate(savedInstanceState);
        initData();
        // A latitude of exactly 0 means no position yet. In that case the markers are first drawn
        // without a start point and are drawn again once a location arrives.
        if (RunTimeParms.latitude == 0){
            requestCameraPermission();
            initLocation();
            startLocation();
        }
    }

    /**
     * Reads the selected codes, and an empty selection shows a toast and sends nothing. Otherwise
     * a confirm dialog starts the upload with these arguments: the "paths" extra as userCodes, the
     * current time in milliseconds as executionTime, an empty group, the "bufferType" extra, the
     * joined codes as userRs, an empty image URL and style 0.
     */
    private void push() {
        String ids = getSelectedEquips();
        if (StringUtils.isEmpty(ids)){
            ToastUtils.toastShort(R.string.select_device);
            return;
        }
        EquipmentDialog.newInstance(getString(R.string.Are_you_push), new EquipmentDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmClickListener() {
                pushImageToGroup(getIntent().getStringExtra("paths"),System.currentTimeMillis()
                ,"",getIntent().getStringExtra("bufferType"),ids,"",0);
            }
        }).show(getSupportFragmentManager(),"");
    }


    /**
     * The request runs on the io scheduler and its result is handled on the main thread.
     * ResponseFunc maps the raw response first, and anything it throws goes to the error branch.
     * On success a dialog offers two choices: going back, which posts SwitchFrag on the EventBus
     * and closes this screen, or continuing here with the selection kept.
     */
    public void pushImageToGroup(String userCodes, long executionTime, String group, String bufferType, String userRs, String imageUrl, int style) {
        mDisposables.add(API.instance().customImageToGroup(userCodes, executionTime, group, bufferType, userRs, imageUrl, style)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(push->{
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setTitle(R.string.Push_success).setNegativeButton(getString(R.string.back_to_main),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(new SwitchFrag());
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                },throwable -> {
                    // A RequestErrorException's message is shown as is. Any other error shows the
                    // generic string.
                    if (throwable instanceof  RequestErrorException){
                        ToastUtils.toastShort(((RequestErrorException) throwable).getMessage());
                    }else {
                        ToastUtils.toastShort(R.string.ERROR);
                    }
                }));

    }




    /**
     * Joins the equipment codes of the adapter rows in list order, each one followed by a comma,
     * so codes A and B give "A,B," with a trailing comma. With no rows it returns an empty string.
     */
    public String getSelectedEquips(){
        List<EquipmentManagerMultipleItem> data = mAdapter.getData();
        if (data == null || data.size() < 1)
            return "";
        StringBuilder builder = new StringBuilder();
        for (EquipmentManagerMultipleItem item:data) {
            builder.append(item.getEquipmentCode() + ",");
        }
        return String.valueOf(builder);
    }


    public void initData() {
        init();
        setfromandtoMarker();
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

    }

    /**
     * Asks only for whichever of coarse and fine location is not yet granted, and only on Android
     * 6.0 and later.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // The request uses code 1000. Location is started right after this call, without
            // waiting for the answer.
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[0]), 1000);
            }

        }
    }


    /**
     * Redraws everything from scratch: clearing the map removes earlier markers, so calling this
     * again after a location fix does not duplicate them. The start marker is added only when a
     * position is known and gets no object, which onMarkerClick uses to ignore it.
     */
    private void setfromandtoMarker() {
        aMap.setOnMarkerClickListener(this);
        aMap.clear();
        // One inflated view is reused for all device markers. Its title is set to each device's
        // area just before the view is turned into that marker's bitmap.
        View view = LayoutInflater.from(this).inflate(R.layout.map_mark,null);
        TextView textView = view.findViewById(R.id.map_mark_title);
        if (RunTimeParms.latitude != 0){
            aMap.addMarker(new MarkerOptions().position(
                    AMapUtil.convertToLatLng(new LatLonPoint(RunTimeParms.latitude,
                            RunTimeParms.longitude))).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
        }
        Map<Float, LatLng> locate = new HashMap<>();
        ArrayList<Float> distance= new ArrayList<>();
        // If the "data" extra is missing, the list is null and the size call throws. The catch
        // then ends drawing, leaving at most the start marker and no camera move.
        try {
            mMSpansCommit = getIntent().getParcelableArrayListExtra("data");
            LogUtil.e("mSpansCommit"+mMSpansCommit.size());
            for (EquipmentManagerMultipleItem bean : mMSpansCommit) {
                LogUtil.e("mSpansCommit"+bean.getLongitude());
                LogUtil.e("mSpansCommit"+bean.getDimension());
                textView.setText(bean.getEara() );
                // Straight-line distance in meters from the user to the device. With no position
                // yet, it is measured from 0,0.
                float distance1 = AMapUtils.calculateLineDistance(new LatLng(RunTimeParms.latitude, RunTimeParms.longitude), new LatLng(bean.getDimension(), bean.getLongitude()));
                // Positions are keyed by distance. Two devices at exactly the same distance share
                // a key, and only the later one's position is kept for the bounds.
                locate.put(distance1,new LatLng(bean.getDimension(),bean.getLongitude()));
                distance.add(distance1);
                // The marker object is the index just appended to distance, which equals the
                // device's index in mMSpansCommit, so the third device gets 2.
                aMap.addMarker(new MarkerOptions().position(
                        AMapUtil.convertToLatLng(new LatLonPoint(bean.getDimension(),
                                bean.getLongitude()))).icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view)))).setObject(distance.size()-1);
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The camera frames the user's position, once known, together with every device, with
            // 15 px padding.
            if (RunTimeParms.latitude != 0) {
                builder.include(new LatLng(RunTimeParms.latitude, RunTimeParms.longitude));
            }
            Collections.sort(distance);
            for(int i = 0;i<distance.size();i++){
                builder.include(locate.get(distance.get(i)));
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),15));
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Disposes pending requests and releases the location client before the map view, then calls
     * the base class last.
     */
    @Override
    public void onDestroy() {
        mDisposables.clear();
        stopLocation();
        destroyLocation();
        if (mapView != null){
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Renders a view that is not attached to a window: the view is measured with no size limits,
     * laid out at its measured size and drawn into its drawing cache. The cache bitmap is copied
     * before destroyDrawingCache, so the result does not depend on the cache.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        addViewContent.destroyDrawingCache();

        return bitmap;

    }

    /**
     * A marker without an object is the start marker and is ignored. For a device marker, the
     * index is checked against mMSpansCommit, and the device is added to the list only if it is
     * not already checked, so tapping the same marker twice adds it once. Both paths return false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() == null)
            return false;
        int position = (int)marker.getObject();
        if (mMSpansCommit.size() > position){
            EquipmentManagerMultipleItem bean =  mMSpansCommit.get(position);
            if (!bean.isChecked()){
                bean.setChecked(true);
                mAdapter.addData(bean);
                mAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }


    /**
     * Builds the client with the application context and the default options. It reports nothing
     * until startLocation runs.
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only a non-null fix with error code 0 is used. Failed fixes are ignored and the
            // client keeps trying every 2000 ms. The first good fix is stored in RunTimeParms,
            // stops further updates, and redraws the markers and camera with the real start point.
            if (null != location) {
                if(location.getErrorCode() == 0){
                    RunTimeParms.latitude = location.getLatitude();
                    RunTimeParms.longitude = location.getLongitude();
                    RunTimeParms.city = location.getCity();
                    stopLocation();
                    setfromandtoMarker();
                }

            }
        }
    };

    /**
     * setLocationProtocol is a static setter, so it sets the protocol for the client class as a
     * whole, not only for this option object.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不使用gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
   private void startLocation(){
        //重新设置定位参数
        if (locationClient != null){
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }

    }

    public void stopLocation(){
        if (locationClient != null){
            locationClient.stopLocation();
        }
    }
    /**
     * Both fields are nulled after destroying, so a second call does nothing.
     */
    private void destroyLocation(){
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Each row shows the device's area and short code separated by five spaces.
     */
    class EmployeeAdapter extends BaseQuickAdapter<EquipmentManagerMultipleItem, BaseViewHolder> {
        public EmployeeAdapter(int layoutResId, List<EquipmentManagerMultipleItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EquipmentManagerMultipleItem item) {
            helper.setText(R.id.tv_id, item.getEara() + "     " + item.getShortCode());
        }
    }


}

/*
 * Lets the user choose a location by dragging the map under a marker fixed at the screen centre,
 * then returns that point and a place title to the calling activity. initData takes the start
 * point from a serialized ReadStateBean argument or from RunTimeParms and centres the camera there
 * at zoom 15. It then adds the marker, and adds a polygon when the bean carries polygon data. A
 * global layout listener pins the marker to the camera target's screen pixel. Each finished camera
 * move runs an asynchronous nearest-place search, whose callback updates the marker label, the
 * title and description views and the bean. The marker icon is a bitmap drawn from an inflated
 * view, so every label change is followed by re-rendering the icon.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.equipment.ReadStateBean;
import com.seltalin.tudao.util.AMapUtil;
import com.seltalin.tudao.util.StringUtils;

import java.util.ArrayList;

public class UserCityMapSelectFrag extends BaseFragment implements AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * The MapView's lifecycle calls are passed on from onBindMap, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.select_map)
    MapView mapView;

    private AMap aMap;
    private LatLonPoint mPoint;
    private MarkerOptions markerOption;

    private ReadStateBean readStateBean;

    private TextView mak_title;
    private View markView;

    /**
     * Once pinned to screen pixels in onGlobalLayout, this marker's position is read by secrch and
     * by the confirm handler as the chosen point.
     */
    private Marker screenMarker;

    /**
     * Starts at 15, the same zoom as the initial moveCamera, and is updated to the zoom of each
     * finished move.
     */
    private float getZoomB = 15;
    /**
     * isDrawCompleted stays false until the first onCameraChangeFinish, so that first finish event
     * starts no search. isChange limits onCameraChange to one label and icon update per move.
     */
    private boolean isDrawCompleted, isChange;
    private ViewTreeObserver vto;


    @BindView(R.id.frag_user_map_select_text_title)
    TextView frag_user_map_select_text_title;

    @BindView(R.id.frag_user_map_select_text_desc)
    TextView frag_user_map_select_text_desc;

    @Override
    protected int setLayoutId() {
        return R.layout.frag_user_city_map_select;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void onBindMap(Bundle savedInstanceState) {
        super.onBindMap(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData() {
        // The argument is optional; without a "readStateBean" entry the start point and title come
        // from RunTimeParms.
        if (getArguments() != null) {
            readStateBean = (ReadStateBean) getArguments().getSerializable("readStateBean");
        }
        if (readStateBean != null) {
            mPoint = new LatLonPoint(readStateBean.getLatitude(), readStateBean.getLongitude());
            frag_user_map_select_text_desc.setText(readStateBean.getCity());
            frag_user_map_select_text_title.setText(readStateBean.getId());
            init();
        } else {
            mPoint = new LatLonPoint(RunTimeParms.latitude, RunTimeParms.longitude);
            frag_user_map_select_text_title.setText(RunTimeParms.city);
            init();
        }
        // setLister dereferences aMap, so it must run after init in both branches.
        setLister();
    }

    private void setLister() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Only the first callback of a move sets the moving label and rebuilds the icon;
                // later callbacks in the same move see isChange as true and skip.
                if (!isChange && isDrawCompleted) {
                    isChange = true;
                    mak_title.setText("移动中");
                    screenMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A finish event before isDrawCompleted is set only sets the flag. Later ones
                // clear isChange so the next move can update the label again, and they start a
                // search.
                if (isDrawCompleted) {
                    isChange = false;
                    if (getZoomB != cameraPosition.zoom) {
                        getZoomB = cameraPosition.zoom;
                    }
                    secrch();
                    mak_title.setText("搜索中...");
                    screenMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));
                }
                isDrawCompleted = true;
            }
        });
    }

    private void addPoly() {
        // A getLat of 0 counts as no polygon data, so a polygon needs both a bean and a nonzero
        // getLat.
        if (readStateBean == null || readStateBean.getLat() == 0) {
            return;
        }
        LatLng center = new LatLng(readStateBean.getLat(), readStateBean.getLon());
        // The polygon is drawn only for a non-empty polygon string, parsed by getList.
        if (!StringUtils.isEmpty(readStateBean.getPolyStr())) {
            PolygonOptions polygonOptions = new PolygonOptions();
            ArrayList<LatLng> latLngList = getList(readStateBean.getPolyStr());
            for (LatLng i : latLngList) {
                polygonOptions.add(i);
            }
            polygonOptions.visible(true);
            // The fill colour has alpha 50 of 255 over RGB 50, 150, 250.
            polygon = aMap.addPolygon(polygonOptions.strokeWidth(4).fillColor(Color.argb(50, 50, 150, 250)).strokeColor(Color.argb(1, 204, 230, 255)));
        }

    }

    private Polygon polygon;

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes init run its setup once: the map, the marker and the polygon are
        // created only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setfromandtoMarker();

            addPoly();

        }
    }

    private void secrch() {
        // An empty keyword, category and city, with page size 1 and distance sorting, asks for the
        // one place nearest the bound's centre. The bound is a 1000-metre circle around the
        // marker, and the result arrives in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(_mActivity, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(screenMarker.getPosition().latitude, screenMarker.getPosition().longitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 在地图上添加marker
     */
    private void setfromandtoMarker() {
        // The marker is also created at mPoint, through AMapUtil.convertToLatLng, so the camera
        // and the marker start at the same point.
        if (mPoint != null) {
            LatLng latLng = new LatLng(mPoint.getLatitude(), mPoint.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }

        // The view is inflated without a parent and is never attached; getViewBitmap measures and
        // lays it out itself. A change to mak_title's text shows only after the icon is set again.
        markView = LayoutInflater.from(_mActivity).inflate(R.layout.map_mark, null);
        mak_title = markView.findViewById(R.id.map_mark_title);
        if (readStateBean != null) {
            mak_title.setText(readStateBean.getId());
        }

        markerOption = new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mPoint))
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));

        // vto is kept for onDestroyView. The listener is added after the marker exists because
        // onGlobalLayout dereferences screenMarker.
        vto = mapView.getViewTreeObserver();
        screenMarker = aMap.addMarker(markerOption);
        vto.addOnGlobalLayoutListener(this);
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

    @Override
    public void onDestroyView() {
        // The listener is removed from the map view's current observer and from the saved one. The
        // saved one is checked with isAlive because removing from a dead ViewTreeObserver throws
        // IllegalStateException.
        if (mapView != null) {
            mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (vto != null && vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onErro(String erroStr) {

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // On a null result only the marker label changes; the title, the description and the bean
        // keep their values.
        if (poiResult == null) {
            mak_title.setText("搜索失败");
            screenMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));
            return;
        }

        ArrayList<PoiItem> poiItems = poiResult.getPois();
        // Only the first place, the nearest under distance sorting, is used. For province A, city
        // B, district C and snippet D, the description reads "ABCD" and the bean's city gets
        // "ABC"; the title goes to the marker label, the title view and the bean id.
        if (poiItems != null && poiItems.size() >= 1) {
            PoiItem poiItem = poiItems.get(0);
            mak_title.setText(poiItem.getTitle());

            frag_user_map_select_text_title.setText(poiItem.getTitle());
            frag_user_map_select_text_desc.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

            if (readStateBean != null) {
                readStateBean.setId(poiItem.getTitle());
                readStateBean.setCity(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
            }

            screenMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));

        } else {
            mak_title.setText("暂无结果");
            screenMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(markView)));
        }

    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass of the map view's tree. It converts the camera target to
        // screen pixels and pins the marker there, anchored at its bottom centre so the marker's
        // tip marks the map centre.
        if (aMap != null) {
            if (aMap.getCameraPosition() != null) {
                screenMarker.setAnchor(0.5f, 1.0f);
                LatLng mapCenter = aMap.getCameraPosition().target;
                Point screenPosition = aMap.getProjection().toScreenLocation(mapCenter);
                screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-click behaviour.
        return false;
    }

    @OnClick({R.id.frag_user_map_select_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_user_map_select_queren:

                // The result carries the marker's latitude and longitude as doubles under result
                // code 1124. The title is the text of the title view, which holds the last found
                // place title or else the initial title.
                Intent intent = new Intent();
                intent.putExtra("latitude", screenMarker.getPosition().latitude);
                intent.putExtra("longitude", screenMarker.getPosition().longitude);
                intent.putExtra("title", frag_user_map_select_text_title.getText().toString());
                _mActivity.setResult(1124, intent);
                ActivityCompat.finishAfterTransition(_mActivity);

                break;
        }
    }

    /**
     * Parses semicolon-separated "lon,lat" pairs and swaps their order into LatLng. For example
     * "116.1,39.9;116.2,39.8" yields (39.9, 116.1) and (39.8, 116.2). A pair without a comma, or
     * with a non-numeric part, throws.
     */
    private ArrayList<LatLng> getList(String result) {
        String[] data = result.split(";");
        ArrayList<LatLng> list = new ArrayList<>();
        for (String str : data) {
            String[] d = str.split(",");
            list.add(new LatLng(Double.parseDouble(d[1]), Double.parseDouble(d[0])));
        }
        return list;
    }

    /**
     * The view is measured without constraints so it takes its natural size, then laid out at the
     * origin and drawn into its drawing cache. The cache is copied before destroyDrawingCache, so
     * the returned bitmap outlives the cache.
     */
    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bitmap;
    }


}

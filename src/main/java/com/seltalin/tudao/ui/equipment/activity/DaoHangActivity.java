/*
 * Opens a map centred on one device marker with its info window shown, then starts a location
 * request that adds a second marker at the user's position on the first good fix. The lifecycle
 * overrides forward each stage to the MapView.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.widget.HeadView;

/**
 * Shows a device's place ("latitude", "longitude", "title" extras) on the map, and the user's own position once located.
 */
public class DaoHangActivity extends BaseActivity {
    private MapView mapView;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_hang);
        String title = getIntent().getStringExtra("title");
        ((HeadView) findViewById(R.id.head_view)).setTitle(title);
        mapView = findViewById(R.id.dao_hang_map);
        // Must come before getMap and the marker calls; the MapView needs its onCreate with the
        // saved state first.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        // A missing extra reads as 0, so the marker then sits at latitude 0, longitude 0.
        LatLng device = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        aMap.addMarker(new MarkerOptions().position(device).title(title)).showInfoWindow();
        // moveCamera jumps to zoom 15 without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(device, 15));

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(location -> {
            // A non-zero error code is a failed fix; returning early leaves the client running, so
            // a later fix can still arrive.
            if (location.getErrorCode() != 0) return;
            // Only the first fix is drawn.
            locationClient.stopLocation();
            aMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
        });
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so each stage is passed on
        // here and in the overrides below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client is torn down before the map, and super.onDestroy runs last, after
        // both.
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}

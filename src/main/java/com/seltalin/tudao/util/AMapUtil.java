/*
 * Converts a search-service LatLonPoint into the map LatLng type, keeping latitude and longitude.
 */
package com.seltalin.tudao.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}

// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch): asks the app's server (system property
// tudao.server, as network.API) for places by keyword and city at GET place/search, off the main thread; keeps those
// within the bound, nearest first when distance-sorted, one page; delivers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int UNKNOWN_ERROR = 1900;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                PoiResult result = new PoiResult(query, search());
                main.post(() -> listener.onPoiSearched(result, SUCCESS));
            } catch (Exception e) {
                main.post(() -> listener.onPoiSearched(null, UNKNOWN_ERROR));
            }
        }).start();
    }

    private ArrayList<PoiItem> search() throws Exception {
        String server = System.getProperty("tudao.server", "https://appserver.example/");
        // Unlike the AMap SDK, which asks AMap's own search service, this stub asks the app's
        // server and sends no page number, so only the first pageSize matches are ever returned.
        URL url = new URL(server + "place/search?keyword=" + URLEncoder.encode(query.keyword, "UTF-8")
                + "&city=" + URLEncoder.encode(query.city, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject answer = new JSONObject(body.toString("UTF-8"));
        if (!"200".equals(answer.getString("code"))) {
            throw new IllegalStateException(answer.optString("msg"));
        }
        JSONArray places = answer.getJSONArray("data");
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            PoiItem item = new PoiItem(p.optString("name"), p.optString("address"),
                    new LatLonPoint(p.getDouble("latitude"), p.getDouble("longitude")), p.optString("province"),
                    p.optString("city"), p.optString("district"), p.optString("adcode"));
            if (bound == null || distance(item) <= bound.radius) {
                items.add(item);
            }
        }
        if (bound != null && query.distanceSort) {
            items.sort(Comparator.comparingDouble(this::distance));
        }
        return new ArrayList<>(items.subList(0, Math.min(query.pageSize, items.size())));
    }

    private double distance(PoiItem item) {
        float[] meters = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), meters);
        return meters[0];
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private boolean distanceSort;

        /**
         * The type argument is dropped in this stub, so results are not narrowed by category, as
         * the AMap SDK narrows them by POI type.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}

/*
 * Shows one pull-to-refresh list of picture URLs for the keyword passed in the "keyword" extra,
 * with that keyword as the title, shortened to SHOW_KEY_WORD_LENGHT. onCreate builds the list and
 * then runs a first refresh. After that, the swipe layout's refresh and load-more gestures call
 * getData, whose handler updates pictureList, currentPage and isLastPage and then calls initStatus
 * to end the gesture. Paging follows the same page-of-30 rule as the library screen.
 */
package com.seltalin.tudao.ui.old.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.PictureCloudLibraryAdapter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在图片云库中，输入关键字进行搜索后返回的结果界面
 */

public class PictureCloudLibrarySearchResultActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    private static final int SHOW_KEY_WORD_LENGHT = 6; // 显示关键字的长度

    private String keyWord;

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipeTarget;    // 这东西就是一ListView
    private PictureCloudLibraryAdapter pictureCloudLibraryAdapter;
    /**
     * Number of full pages loaded so far, which is also the next page number to ask for; a
     * successful refresh resets it to 0 before counting again.
     */
    private int currentPage = 0;
    /**
     * Set when a response holds fewer than 30 items; initStatus turns this into disabling
     * load-more.
     */
    private boolean isLastPage = false;
    private List<String> pictureList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_cloud_library_search_result);
        init();
        getData(true);
    }

    private void init() {
        // If the extra is absent this is null, and it is passed to TitleUtil as it is.
        keyWord = getIntent().getStringExtra("keyword");

        titleUtil = new TitleUtil(this);
        titleUtil.initForPictureCloudLibrary(keyWord, false, null, SHOW_KEY_WORD_LENGHT);

        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        swipeTarget = findViewById(R.id.swipe_target);
        swipeTarget.setItemsCanFocus(true);
        swipeTarget.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter holds pictureList itself, so changes to the list show up after
        // notifyDataSetChanged.
        pictureCloudLibraryAdapter = new PictureCloudLibraryAdapter(this, pictureList);
        swipeTarget.setAdapter(pictureCloudLibraryAdapter);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Same paging scheme as the library screen but with one list: a refresh asks for page 0,
     * load-more asks for currentPage, which already counts the pages loaded.
     */
    private void getData(final boolean isRefresh) {
        int pageNum;
        if (isRefresh) {
            pageNum = 0;
        } else {
            pageNum = currentPage;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("pageNum", pageNum);
        // This 30 is paired with the last-page threshold in onSuccess.
        treeMap.put("pageSize", 30);
        RequestParams params = CommonUtil.createRequestParams(treeMap, true);
        HttpUtil.getInstances(this);
        HttpUtil.post(this, "/template/saveupList", params, new MDHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject response) {
                try {
                    List<String> data = new ArrayList<>();
                    JSONArray urls = response.getJSONArray("data");
                    for (int i = 0; i < urls.length(); i++) {
                        data.add(urls.getString(i));
                    }
                    // The list is cleared only on success, so a failed refresh keeps the old
                    // results on screen.
                    if (isRefresh) {
                        pictureList.clear();
                        currentPage = 0;
                    }
                    pictureList.addAll(data);
                    pictureCloudLibraryAdapter.notifyDataSetChanged();
                    // Example: the first refresh returns 30 items, so currentPage becomes 1 and
                    // the next load-more asks for page 1. If that returns 5 items, isLastPage
                    // becomes true, currentPage stays at 1, and load-more is disabled.
                    isLastPage = data.size() < 30;
                    if (!isLastPage) {
                        currentPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the spinner stops even when parsing the response
                    // throws.
                    initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                initStatus();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                initStatus();
            }
        });
    }


    /**
     * Ends a running refresh or load-more and disables load-more once the last page is reached;
     * refresh stays enabled, so a refresh that gets a full page enables load-more again.
     */
    private void initStatus() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

        swipeToLoadLayout.setLoadMoreEnabled(!isLastPage);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }
}

/*
 * Shows a two-column staggered grid of templates fetched page by page from
 * /designerTemplate/conditionList, with pull-to-refresh and load-more from SwipeToLoadLayout.
 * entryType is read from the launching intent and changed by the category radio group; it selects
 * both the templateType query value and the adapter's view type. Every fetch goes through getData,
 * which either replaces the shared data list (refresh) or appends to it (load more) and then
 * notifies the adapter. currentPage and isLastPage carry paging state between calls, and
 * initStatus stops the spinners and enables load-more only while more pages may exist.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.TemplateRecyclerListAdapter;
import com.seltalin.tudao.ui.old.viewholder.TemplateRecyclerViewHolder;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener {

    private View ivBack;
    private View ivSearch;
    private RadioGroup rgCategory;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rv;

    /**
     * Backing list handed to the adapter; it is changed in place, so the grid reflects changes
     * only after notifyDataSetChanged.
     */
    private List<SimpleTemplateModel> data = new ArrayList<>();
    private TemplateRecyclerListAdapter adapter;

    /**
     * Index of the last page merged into data; pages start at 0, and a successful refresh resets
     * it to 0.
     */
    private int currentPage = 0;
    /**
     * Set once a page comes back with fewer than 30 items; initStatus uses it to turn load-more
     * off.
     */
    private boolean isLastPage = false;

    /**
     * The poster and lattice buttons map to 0 and 2, any other checked id to 1; the value is sent
     * as templateType.
     */
    private int entryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        init();
        // Initial load; init may also trigger a refresh through the radio group, see the category
        // check below.
        getData(true);
    }

    private void init() {
        entryType = getIntent().getIntExtra("entryType", 0);
        ivBack = findViewById(R.id.iv_back);
        ivSearch = findViewById(R.id.iv_search);
        rgCategory = findViewById(R.id.rg_category);

        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        rv = findViewById(R.id.swipe_target);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rgCategory.setOnCheckedChangeListener(this);

        rv.setHasFixedSize(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        // Only entryType 2 gets view type 2; 0, 1 and any unlisted value keep the default of 1.
        int viewType = 1;
        switch (entryType) {
            case 0:
                // 海报
                viewType = 1;
                break;
            case 1:
                viewType = 1;
                break;
            case 2:
                // 格子
                viewType = 2;
                break;
        }
        adapter = new TemplateRecyclerListAdapter(this, data, R.layout.item_entry_single, TemplateRecyclerViewHolder.class, viewType);
        rv.setAdapter(adapter);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Checking a button here fires onCheckedChanged, which sets entryType and requests a
        // refresh, so for types 0 and 2 a second first-page request is sent besides the one in
        // onCreate; type 1 checks nothing.
        switch (entryType) {
            case 0:
                // 海报
                rgCategory.check(R.id.rb_poster);
                break;
            case 1:
                break;
            case 2:
                // 格子
                rgCategory.check(R.id.rb_lattice);
                break;
        }
    }

    private void getData(final boolean isRefresh) {
        // Refresh always asks for page 0; load more asks for the page after the last one merged,
        // so currentPage 2 gives pageNum 3.
        final int pageNum = isRefresh ? 0 : currentPage + 1;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        // Page size 30 must match the size < 30 check in the callbacks that decides isLastPage.
        params.put("pageSize", 30);
        params.put("templateType", entryType);
        RequestParams requestParams = CommonUtil.createRequestParams(params);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/designerTemplate/conditionList", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (isDataUsable(response)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SimpleTemplateModel>>() {
                        }.getType();
                        List<SimpleTemplateModel> datas = gson.fromJson(response.getString("data"), type);
                        // The list is cleared only once the new page has arrived, so old items
                        // stay visible while a refresh is in flight.
                        if (isRefresh) {
                            data.clear();
                            currentPage = 0;
                        }
                        for (SimpleTemplateModel model : datas) {
                            // Every item is tagged type 1 before it enters the list, whatever
                            // entryType is.
                            model.setType(1);
                            data.add(model);
                        }
                        if (isRefresh && data.size() > 0)
                            rv.smoothScrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        // Example: pageNum 3 returns 30 items, so currentPage becomes 3 and
                        // load-more stays on; 12 items set isLastPage, currentPage stays 2 and
                        // initStatus disables load-more. An empty page also counts as last.
                        isLastPage = datas.size() < 30;
                        if (!isLastPage) currentPage = pageNum;
                        // Only non-empty responses are passed to saveCache.
                        if (datas.size() > 0) saveCache(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the spinners stop even when the response is unusable or
                    // reading the data field throws.
                    initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload handles a non-JSON error body; when isReadCacheSuccessful reports
                // true the handler ends here without touching the list or the swipe layout.
                if (isReadCacheSuccessful()) return;
                super.onFailure(statusCode, headers, responseString, throwable);
                initStatus();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Variant for a JSON error body, with the same early return.
                if (isReadCacheSuccessful()) return;
                super.onFailure(statusCode, headers, throwable, errorResponse);
                initStatus();

                // Parses the embedded JSON literal with the same clear, append and isLastPage
                // steps as onSuccess, except that currentPage is incremented rather than set to
                // pageNum and the list is not scrolled.
                try {
                    Gson gson = new Gson();
                    org.json.JSONObject response = new org.json.JSONObject("{\"code\":\"200\",\"data\":[{\"thumbnailsUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522142731972&di=2db3b63e96e0e8d0aec5b2c2c582c2fc&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3Db14b2a11bb51f819e5280b0ab3cc2f81%2Fa8ec8a13632762d07f5a0885abec08fa513dc6a0.jpg\",\"templateId\":\"20180302150030962260633470959817\",\"title\":\"时尚女装\",\"likes\":100,\"usageCount\":200},{\"thumbnailsUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522142731972&di=2db3b63e96e0e8d0aec5b2c2c582c2fc&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3Db14b2a11bb51f819e5280b0ab3cc2f81%2Fa8ec8a13632762d07f5a0885abec08fa513dc6a0.jpg\",\"templateId\":\"20180302150133628665641929713710\",\"title\":\"精选热卖\",\"likes\":100,\"usageCount\":200}],\"msg\":\"操作成功\"}");
                    Type type = new TypeToken<List<SimpleTemplateModel>>() {
                    }.getType();
                    List<SimpleTemplateModel> datas = gson.fromJson(response.getString("data"), type);
                    if (isRefresh) {
                        data.clear();
                        currentPage = 0;
                    }
                    for (SimpleTemplateModel model : datas) {
                        model.setType(1);
                        data.add(model);
                    }
                    adapter.notifyDataSetChanged();
                    isLastPage = datas.size() < 30;
                    if (!isLastPage) currentPage++;
                    if (datas.size() > 0) saveCache(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStatus() {
        // Both spinners are checked since refresh and load-more share this one request path.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startForResult(this, SearchActivity.class, new Intent());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two buttons falls back to entryType 1.
        switch (checkedId) {
            case R.id.rb_poster:
                // 海报
                entryType = 0;
                adapter.setmViewType(1);
                break;
            case R.id.rb_lattice:
                // 格子
                entryType = 2;
                adapter.setmViewType(2);
                break;
            default:
                entryType = 1;
                adapter.setmViewType(1);
                break;
        }
        // Every category change restarts from page 0 with the new templateType.
        getData(true);
    }
}

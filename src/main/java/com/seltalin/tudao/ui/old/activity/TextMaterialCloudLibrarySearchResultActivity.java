/*
 * Shows a single pull-to-refresh list of text material for the search keyword passed under
 * "keyword". The title helper receives that keyword and SHOW_KEY_WORD_LENGHT. onCreate builds the
 * list and then loads page 0. getData, onLoadMore and the item callbacks all share
 * textMaterialList, currentPage and isLastPage, and initStatus settles the swipe layout after each
 * load. Choosing an item returns its text with result code 702 and closes the activity.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextMaterialModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.TextMaterialCloudLibraryAdapter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class TextMaterialCloudLibrarySearchResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, TextMaterialCloudLibraryAdapter.OperationItemListener {
    private String keyWord;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView swipeTarget;
    private TextMaterialCloudLibraryAdapter textMaterialCloudLibraryAdapter;
    private List<TextMaterialModel> textMaterialList = new ArrayList<>();
    private int currentPage = 0;
    private boolean isLastPage = false;
    private static final int SHOW_KEY_WORD_LENGHT = 6;
    private String tempStr = "不要问我跟我做代理能赚多少钱？当你问这句话的时候你还是把自己放到打工者的位置上！能赚多少，你得问问你自己想赚多少！Boss都是很有野心的，思想决定行动，行动决定收入，收入决定你得生活品质你必须调整你得思想。你就是boss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_material_cloud_library_search_result);
        init();
        getData(true);
    }

    private void init() {
        // getStringExtra gives null when the intent has no "keyword" extra.
        keyWord = getIntent().getStringExtra("keyword");
        titleUtil = new TitleUtil(this);
        titleUtil.initForTextMaterialCloudLibrary(keyWord, SHOW_KEY_WORD_LENGHT);
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        swipeTarget = findViewById(R.id.swipe_target);
        swipeTarget.setItemsCanFocus(true);
        swipeTarget.setSelector(new ColorDrawable(Color.TRANSPARENT));
        textMaterialCloudLibraryAdapter = new TextMaterialCloudLibraryAdapter(this, textMaterialList, this);
        swipeTarget.setAdapter(textMaterialCloudLibraryAdapter);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getData(final boolean isRefresh) {
        // A refresh asks for page 0; otherwise currentPage + 1, so currentPage 1 asks for page 2.
        final int pageNum = isRefresh ? 0 : currentPage + 1;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 30);
        RequestParams entity = CommonUtil.createRequestParams(params, true);
        HttpUtil.getInstances(this);
        HttpUtil.post(this, "/template/saveupList", entity, new MDHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The response body is not parsed; placeholder items are shown instead
                    List<TextMaterialModel> textMaterialList = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        TextMaterialModel textMaterialModel = new TextMaterialModel(i + tempStr, i == 0);
                        textMaterialList.add(textMaterialModel);
                    }
                    // A refresh replaces the shown items instead of adding to them.
                    if (isRefresh) {
                        TextMaterialCloudLibrarySearchResultActivity.this.textMaterialList.clear();
                        TextMaterialCloudLibrarySearchResultActivity.this.currentPage = 0;
                    }
                    TextMaterialCloudLibrarySearchResultActivity.this.textMaterialList.addAll(textMaterialList);
                    textMaterialCloudLibraryAdapter.notifyDataSetChanged();
                    // Three items is under the page size of 30, so this becomes true and
                    // currentPage is not advanced.
                    isLastPage = textMaterialList.size() < 30;
                    if (!isLastPage)
                        TextMaterialCloudLibrarySearchResultActivity.this.currentPage++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the spinners stop and load-more is updated even if building
                    // the list throws.
                    initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The list is kept as it was, but the refresh or load-more spinner is still
                // stopped.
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
     * Stops any running animation and leaves load-more on only while isLastPage is false.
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
        // Appends three local placeholder items numbered from the current size, so a size of 3
        // adds items 3 to 5; no request is sent.
        List<TextMaterialModel> newList = new ArrayList<>();
        int originIndex = textMaterialList.size();
        for (int i = originIndex; i < originIndex + 3; i++) {
            TextMaterialModel textMaterialModel = new TextMaterialModel(i + tempStr, i == 0);
            newList.add(textMaterialModel);
        }
        textMaterialList.addAll(newList);
        // Three is under 30, so initStatus below switches load-more off.
        isLastPage = newList.size() < 30;
        initStatus();
        textMaterialCloudLibraryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onCheckedChange(int position, boolean isChecked) {
        // position indexes textMaterialList, the list the adapter was built on.
        textMaterialList.get(position).setCollection(isChecked);
        textMaterialCloudLibraryAdapter.notifyDataSetChanged();
        if (isChecked) {
            Toast.makeText(this, R.string.collection_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickUse(String text) {
        Intent intent = new Intent();
        intent.putExtra("text_material", text);
        // 702 is the result code the calling screen checks for a chosen text.
        setResult(702, intent);
        finish();
    }
}

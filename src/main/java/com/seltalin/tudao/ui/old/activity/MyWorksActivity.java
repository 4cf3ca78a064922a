/*
 * Shows a paged list of template models fetched from a works endpoint, with pull-to-refresh,
 * load-more, and an edit mode for selecting and deleting items. getData posts a page request and
 * merges the parsed list into the shared data list that the adapter displays, advancing
 * currentPage. initStatus then stops the swipe indicators and disables load-more after a short
 * page. changeState switches between browse and edit mode, setting adapter state, swipe gestures
 * and which title and bottom controls show. In edit mode, item clicks and the select-all checkbox
 * flip each model's selected flag, and deleteMyWorks sends the selected ids and drops those items
 * from data on success.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.MyWorksAdapter;
import com.seltalin.tudao.ui.old.viewholder.MyWorksViewHolder;
import com.seltalin.tudao.ui.resource.activity.PreScanningActivity;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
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

/**
 * 我的作品
 */

public class MyWorksActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        OnRefreshListener, OnLoadMoreListener, MyWorksViewHolder.SingleWorksInterface {
    private ListView lv;
    private SwipeToLoadLayout swipeToLoadLayout;
    private View tvEdit, tvComplete, btnUpload;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged to reach the list view.
     */
    private final List<SimpleTemplateModel> data = new ArrayList<>();
    private MyWorksAdapter adapter;
    private RelativeLayout layoutOperate;
    private CheckBox cbSelectAll;
    private TextView tvDelete;
    /**
     * Page number the next load-more will request; reset to 0 on refresh and incremented only
     * after a full page arrives.
     */
    private int currentPage = 0;
    /**
     * Set once a response returns fewer than 30 items; initStatus and changeState read it to keep
     * load-more disabled.
     */
    private boolean isLastPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_works);

        init();
        getData(true);
    }

    /**
     * 初始化
     */
    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.my_works);
        titleUtil.setClickListener(R.id.iv_title_back, this);
        tvEdit = titleUtil.getViewById(R.id.tv_title_edit);
        tvComplete = titleUtil.getViewById(R.id.tv_title_complete);

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        lv = (ListView) findViewById(R.id.swipe_target);
        btnUpload = findViewById(R.id.btn_upload_entry);
        layoutOperate = (RelativeLayout) findViewById(R.id.rl_operation_column);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        tvDelete = (TextView) findViewById(R.id.tv_delete);

        tvEdit.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        cbSelectAll.setOnCheckedChangeListener(this);

        adapter = new MyWorksAdapter(this, data, this);
        lv.setAdapter(adapter);
    }


    /**
     * 获取模板数据
     */
    private void getData(final boolean isRefresh) {
        // A refresh always requests page 0. Load-more requests currentPage, the next page to load.
        final int pageNum = isRefresh ? 0 : currentPage;

        HttpUtil.getInstances(this);
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNum", pageNum);
        // This 30 must match the 30 in the isLastPage test below, or a full page would be mistaken
        // for the last one, or the reverse.
        map.put("pageSize", 30);
        HttpUtil.post(this, "/designerTemplate/myWorks", CommonUtil.createRequestParams(map, true),
                new MDHttpResponseHandler(this, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // When the response is not usable, nothing is changed, but the finally
                            // block still resets the swipe indicators.
                            if (isDataUsable(response)) {
                                Gson gson = new Gson();
                                @SuppressWarnings("unchecked")
                                Type type = new TypeToken<List<SimpleTemplateModel>>() {
                                }.getType();
                                List<SimpleTemplateModel> list = gson.fromJson(response.getString("data"), type);

                                // Old rows are cleared only after the new page arrives, so a
                                // failed refresh leaves the current list on screen.
                                if (isRefresh) {
                                    data.clear();
                                    currentPage = 0;
                                }
                                data.addAll(list);
                                adapter.notifyDataSetChanged();

                                // Example with pages of 30, 30 and 12 items: the first two move
                                // currentPage to 1 and then 2, and the third sets isLastPage and
                                // leaves it at 2. If the final page has exactly 30 items,
                                // load-more stays enabled, and the next request returns fewer than
                                // 30 items, which then marks the last page.
                                isLastPage = list.size() < 30;
                                if (!isLastPage)
                                    currentPage++;

                                // The edit button is shown only when there is at least one row to
                                // select.
                                tvEdit.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally so the refresh or load-more spinner stops even when
                            // parsing throws JSONException.
                            initStatus();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Unless the handler reports a successful cache read, falls through to the
                        // superclass failure handling and then resets the swipe state.
                        if (isReadCacheSuccessful())
                            return;

                        super.onFailure(statusCode, headers, responseString, throwable);
                        initStatus();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        if (isReadCacheSuccessful())
                            return;

                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        initStatus();
                    }
                });
    }


    /**
     * 刷新初始化及加载更多的状态
     */
    private void initStatus() {
        // Called from both the success and failure paths, so either outcome ends the pull gesture
        // currently in progress.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        swipeToLoadLayout.setLoadMoreEnabled(!isLastPage);
    }


    /**
     * 切换编辑状态
     */
    private void changeState(boolean isEditState) {
        adapter.setEditState(isEditState);
        adapter.notifyDataSetChanged();
        swipeToLoadLayout.setRefreshEnabled(!isEditState);
        // Load-more stays off while editing and after the last page, so paging cannot add rows
        // during a selection.
        swipeToLoadLayout.setLoadMoreEnabled(!isEditState && !isLastPage);


        // An empty list takes priority over edit mode, so after every item is deleted only the
        // upload button remains, even if isEditState is true.
        if (data.size() == 0) {
            tvEdit.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            btnUpload.setVisibility(View.VISIBLE);
            layoutOperate.setVisibility(View.GONE);
        } else if (isEditState) {
            tvEdit.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
            btnUpload.setVisibility(View.GONE);
            layoutOperate.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
            btnUpload.setVisibility(View.VISIBLE);
            layoutOperate.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新全选按钮的状态
     */
    private void refreshSelectAllStatus() {
        boolean selectAll = true;
        for (SimpleTemplateModel item : data) {
            if (!item.isSelected()) {
                selectAll = false;
                break;
            }
        }
        // The listener is detached so that setChecked does not fire onCheckedChanged. Otherwise,
        // deselecting one item would also clear the select-all box and deselect every item.
        cbSelectAll.setOnCheckedChangeListener(null);
        cbSelectAll.setChecked(selectAll);
        cbSelectAll.setOnCheckedChangeListener(this);
    }


    /**
     * 删除选中
     */
    private void deleteMyWorks() {
        final TreeMap<String, Object> map = new TreeMap<>();
        StringBuilder sb = new StringBuilder();
        final List<SimpleTemplateModel> selectedData = new ArrayList<>();

        for (SimpleTemplateModel item : data) {
            if (item.isSelected()) {
                selectedData.add(item);
                // Builds a comma-joined id list, for example "a,b," for two selected items; the
                // trailing comma is cut off below.
                sb.append(item.getTemplateId() + ",");
            }
        }

        // Nothing is selected, so no request is sent.
        if (sb.length() == 0)
            return;

        map.put("templateIds", sb.replace(sb.length() - 1, sb.length(), "").toString());

        RequestParams requestParams = CommonUtil.createRequestParams(map, true);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/designerTemplate/delete", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (!isDataUsable(response))
                        return;

                    // Removes the items collected when the request was built, not the items
                    // selected at the moment the response arrives.
                    data.removeAll(selectedData);
                    // When the last item is deleted, edit mode is left so the empty layout with
                    // the upload button appears.
                    if (data.size() == 0) {
                        changeState(false);
                    } else
                        adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                if (adapter.isEditState())
                    changeState(false);
                else
                    finish();
                break;
            case R.id.tv_title_edit:
                // Edit mode is refused while a refresh or load-more is running, because that
                // request could replace data during a selection. Earlier selections are cleared
                // before entering.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    for (SimpleTemplateModel item : data) {
                        item.setSelected(false);
                    }
                    changeState(true);
                }
                break;
            case R.id.tv_title_complete:
                changeState(false);
                break;
            case R.id.btn_upload_entry:
                // The upload flow opens only when checkLogined passes.
                if (checkLogined(this))
                    startFrom(this, PreScanningActivity.class, null);
                break;
            case R.id.tv_delete:
                deleteMyWorks();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires only on user taps, because refreshSelectAllStatus detaches this listener while it
        // syncs the box.
        for (SimpleTemplateModel item : data) {
            item.setSelected(isChecked);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, Back leaves edit mode and consumes the event. Otherwise it finishes the
        // screen and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.isEditState()) {
            changeState(false);
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish();
            return false;
        }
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
    public void onSingleItemClicked(int position, String id, String thumbnailImgUrl) {
        if (adapter.isEditState()) {
            // The position indexes straight into data, which relies on the adapter showing data in
            // the same order.
            SimpleTemplateModel item = data.get(position);
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
            refreshSelectAllStatus();
        } else {
            Intent intent = new Intent();
            intent.putExtra("templateId", id);
            intent.putExtra("templateType", 1);
            intent.putExtra("thumbnailImgUrl", thumbnailImgUrl);
            startFrom(this, TemplateDetailActivity.class, intent);
        }
    }
}

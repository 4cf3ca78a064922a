/*
 * Shows a paged list of system messages from /message/system, with pull-to-refresh, load-more and
 * an edit mode for selecting messages, marking them read and clearing them. Refresh and load-more
 * both go through getData. Its callback parses the page into MessageModel items, fills the data
 * list that the adapter was built on, and updates currentPage and isLastPage. It then calls
 * initStatus to stop the spinners. The edit and complete title buttons switch the adapter's
 * editing flag, while the select-all box, item clicks and bottom actions change the same model
 * objects in place and redraw.
 */
package com.seltalin.tudao.ui.old.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.MessageModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.MessageCenterAdapter;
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
 * 消息中心Activity
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Kept as a field because onClick uses it again to hide the complete button after clearing the
     * list.
     */
    private TitleUtil titleUtil;
    private View tvEdit;
    private View tvComplete;

    private ListView lv;
    private MessageCenterAdapter adapter;
    /**
     * Only ever cleared and refilled in place, never reassigned.
     */
    private final List<MessageModel> data = new ArrayList<>();
    private View layoutEdit;
    private CheckBox cbSelectAll;
    private View tvSetAllReaded;
    private View tvDelete;

    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Zero-based index of the last page counted as loaded; load-more asks for currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Set after each usable response when fewer than 10 items came back; initStatus uses it to
     * switch load-more off.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        init();
        // The first load asks for page 0 and replaces any list contents.
        getData(true);
    }

    private void init() {
        // 初始化标题栏
        titleUtil = new TitleUtil(this);
        titleUtil.initForMessageCenter(R.string.message_center, this);
        tvEdit = titleUtil.getViewById(R.id.tv_title_edit);
        tvComplete = titleUtil.getViewById(R.id.tv_title_complete);

        // 初始化其它控件
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        lv = (ListView) findViewById(R.id.swipe_target);
        layoutEdit = findViewById(R.id.layout_edit);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        tvSetAllReaded = findViewById(R.id.tv_set_all_readed);
        tvDelete = findViewById(R.id.tv_delete);

        cbSelectAll.setOnCheckedChangeListener(this);
        tvSetAllReaded.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        adapter = new MessageCenterAdapter(this, data);
        // The list starts outside edit mode, so item clicks mark messages read rather than toggle
        // selection.
        adapter.setEditing(false);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Loads one page of 10 messages. Refresh always asks for page 0, and load-more asks for
     * currentPage + 1; for example, with currentPage 1 it requests page 2.
     */
    private void getData(final boolean isRefresh) {

        int pageNum;
        if (isRefresh) {
            pageNum = 0;
        } else {
            pageNum = currentPage + 1;
        }

        int pageSize = 10;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestParams params = CommonUtil.createRequestParams(map);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/message/system", params, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (isDataUsable(response)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MessageModel>>() {
                        }.getType();
                        // Items are read from data.list in the response, and Gson parses them into
                        // MessageModel objects.
                        List<MessageModel> list = gson.fromJson(response.getJSONObject("data").getString("list"), type);
                        // Refresh replaces the list and resets the counter, while load-more
                        // appends to what is already shown.
                        if (isRefresh) {
                            data.clear();
                            currentPage = 0;
                        }
                        data.addAll(list);
                        adapter.notifyDataSetChanged();

                        // A page shorter than the requested 10 means nothing more remains; for
                        // example, 7 items sets isLastPage. currentPage advances only for a full
                        // load-more page, and a refresh leaves it at 0.
                        isLastPage = list.size() < 10;
                        if (!isLastPage && !isRefresh) {
                            currentPage++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded, threw JSONException or the response was
                    // unusable, so the spinner is always stopped.
                    initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure overloads also stop the spinners, so the pull indicator does not
                // stay visible after a network error.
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
     * Ends whichever of refresh or load-more is running and disables load-more once the last page
     * is reached; a later refresh that returns a full page enables it again.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_edit:
                // Entering edit mode swaps the title buttons, shows the bottom action bar and
                // tells the adapter to draw items in editing form.
                tvEdit.setVisibility(View.GONE);
                tvComplete.setVisibility(View.VISIBLE);
                layoutEdit.setVisibility(View.VISIBLE);
                adapter.setEditing(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_title_complete:
                tvEdit.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.GONE);
                layoutEdit.setVisibility(View.GONE);
                adapter.setEditing(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_set_all_readed:
                // Marks every loaded message read in the local list; no request is sent here.
                for (MessageModel model : data) {
                    model.setReaded(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Empties the whole local list, not just the selected items, then leaves edit mode
                // the same way the complete button does.
                data.clear();
                titleUtil.setVisibility(View.GONE, R.id.tv_title_complete);
                tvEdit.setVisibility(View.VISIBLE);
                layoutEdit.setVisibility(View.GONE);
                adapter.setEditing(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the select-all state to every loaded message.
        for (MessageModel model : data) {
            model.setSelected(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data directly. In edit mode a tap toggles the item's selection;
        // otherwise it marks the message read.
        MessageModel model = data.get(position);
        if (adapter.isEditing()) {
            model.setSelected(!model.isSelected());
        } else {
            model.setReaded(true);
        }
        adapter.notifyDataSetChanged();
    }
}

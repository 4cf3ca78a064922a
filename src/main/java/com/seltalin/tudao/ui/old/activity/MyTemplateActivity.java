/*
 * Lists the user's saved templates from /template/saveupList in pages of 30. The list is reloaded
 * from page 0 on every resume unless editing, and selected templates can be deleted through
 * /template/saveup. getData appends parsed SimpleTemplateModel items to collectionModelList, which
 * is handed to the adapter, and initStatus then stops the spinners. Edit mode is a flag held by
 * the adapter: changeState flips it and syncs the title buttons, the operation bar and the pull
 * gestures. setCheckedState and onAllChecked keep item selections, the adapter's checked
 * collection and the select-all box in step.
 */
package com.seltalin.tudao.ui.old.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.MyTemplateListAdapter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的模板Activity
 */
public class MyTemplateActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MyTemplateListAdapter.AllCheckedInterface, OnRefreshListener, OnLoadMoreListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private CheckBox cbSelectAll;
    private TextView tvDelete;

    private ListView lv;
    private MyTemplateListAdapter adapter;
    /**
     * Passed to the adapter at creation and changed in place by refresh, load-more and deletion.
     */
    private List<SimpleTemplateModel> collectionModelList = new ArrayList<>();
    private RelativeLayout layoutOperate;

    /**
     * Page index last loaded; it is set to the requested page number after each usable response.
     */
    private int currentPage = 0;
    private boolean isLastPage = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_template);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just after create, so the list is fetched again from page 0
        // each time the screen returns, unless editing is in progress.
        if (!adapter.isEditState()) {
            getData(true);
        }
    }

    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.my_template);

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        lv = (ListView) findViewById(R.id.swipe_target);
        layoutOperate = (RelativeLayout) findViewById(R.id.rl_operation_column);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        tvDelete = (TextView) findViewById(R.id.tv_delete);

        lv.setItemsCanFocus(true);
        // setItemsCanFocus lets focusable views inside rows receive focus, and the transparent
        // selector removes the default press highlight.
        lv.setSelector(new ColorDrawable(0));
        // The third argument is this activity, which implements the adapter's AllCheckedInterface.
        adapter = new MyTemplateListAdapter(this, collectionModelList, this);
        lv.setAdapter(adapter);

        titleUtil.setClickListener(R.id.iv_title_back, this);
        titleUtil.setClickListener(R.id.tv_title_edit, this);
        titleUtil.setClickListener(R.id.tv_title_complete, this);
        cbSelectAll.setOnCheckedChangeListener(this);
        tvDelete.setOnClickListener(this);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isRefresh) {

        // The page number is final so the callback can store it. Refresh asks for 0 and load-more
        // for currentPage + 1; for example, after pages 0 and 1 it requests 2.
        final int pageNum;
        if (isRefresh) {
            pageNum = 0;
        } else {
            pageNum = currentPage + 1;
        }

        HttpUtil.getInstances(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 30);
        HttpUtil.get(this, "/template/saveupList", CommonUtil.createRequestParams(map, true), new MDHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (isDataUsable(response)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SimpleTemplateModel>>() {
                        }.getType();
                        // Unlike the message list, the items here are the whole data field of the
                        // response.
                        List<SimpleTemplateModel> list = gson.fromJson(response.getString("data"), type);
                        if (isRefresh) {
                            collectionModelList.clear();
                            currentPage = 0;
                            // A usable refresh shows the list again, since deleting every template
                            // hides it.
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                        collectionModelList.addAll(list);
                        adapter.notifyDataSetChanged();

                        // Fewer than 30 items marks the final page, for example 12 items.
                        // currentPage takes the requested number even for a short page.
                        isLastPage = list.size() < 30;
                        currentPage = pageNum;

                        // 当没有数据时不能编辑
                        titleUtil.setVisibility((adapter.getCount() > 0) ? View.VISIBLE : View.GONE, R.id.tv_title_edit);
                    } else {
                        // An unusable response resets the spinners here, and the finally block
                        // then calls initStatus again, which finds nothing left to stop.
                        initStatus();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome of onSuccess, so the pull indicator is always cleared.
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
     * Stops any running refresh or load-more and leaves load-more enabled only while more pages
     * may exist.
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

    /**
     * 切换编辑和完成状态
     *
     * @param isCheck 是否刷新列表
     */
    public void changeState(boolean isCheck) {
        // Every call toggles the edit flag, so a caller that means to leave edit mode must call it
        // only while editing. Pull-to-refresh and load-more are off while editing, so no fetch
        // changes the list under the selection.
        adapter.setEditState(!adapter.isEditState());
        swipeToLoadLayout.setRefreshEnabled(!adapter.isEditState());
        swipeToLoadLayout.setLoadMoreEnabled(!adapter.isEditState());
        // With no templates, both title buttons and the operation bar are hidden whatever the new
        // state is.
        if (collectionModelList.size() > 0) {
            titleUtil.setVisibility((adapter.isEditState()) ? View.GONE : View.VISIBLE, R.id.tv_title_edit);
            titleUtil.setVisibility((adapter.isEditState()) ? View.VISIBLE : View.GONE, R.id.tv_title_complete);
            layoutOperate.setVisibility((adapter.isEditState()) ? View.VISIBLE : View.GONE);
        } else {
            titleUtil.setVisibility(View.GONE, R.id.tv_title_edit);
            titleUtil.setVisibility(View.GONE, R.id.tv_title_complete);
            layoutOperate.setVisibility(View.GONE);
        }
        if (isCheck) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据全选的状态设置所有数据的选中状态
     *
     * @param checked 全选是否被选中
     */
    public void setCheckedState(boolean checked, boolean isCheckbox) {
        // Rebuilds the adapter's checked collection from scratch: it is cleared first, then
        // refilled with every item when checked. For example, 3 loaded templates give 3 entries
        // for true and 0 for false. isCheckbox only decides whether to redraw.
        if (adapter.getCheckedData().size() > 0) {
            adapter.getCheckedData().clear();
        }
        for (SimpleTemplateModel model : collectionModelList) {
            model.setSelected(checked);
            if (checked) {
                adapter.getCheckedData().add(model);
            }
        }
        if (isCheckbox) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置编辑数据
     */
    private void resetEditData() {
        // Order matters: leave edit mode, clear every selection without redrawing, then untick
        // select-all. When the box was ticked, unticking it fires onCheckedChanged, which redraws
        // the list.
        changeState(false);
        setCheckedState(false, false);
        if (cbSelectAll.isChecked()) {
            cbSelectAll.setChecked(false);
        }
    }

    /**
     * 删除模板
     */
    private void deleteTemplate() {
        // With nothing selected, a prompt is shown instead of sending a request.
        if (adapter.getCheckedData().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SimpleTemplateModel model : adapter.getCheckedData()) {
                sb.append(model.getTemplateId() + ",");
            }
            // Drops the trailing comma: IDs 5 and 9 build "5,9," and become "5,9". The size check
            // above guarantees the builder holds at least one character.
            int indexOfComma = sb.length();
            sb.delete(indexOfComma - 1, indexOfComma);
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("templateIds", sb);
            map.put("operate", false);
            RequestParams params = CommonUtil.createRequestParams(map, true);
            HttpUtil.getInstances(this);
            HttpUtil.post(this, "/template/saveup", params, new MDHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (!isDataUsable(response)) {
                            return;
                        }
                        String msg = response.getString("msg");
                        Toast.makeText(MyTemplateActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Removes every item whose selected flag is set from the local list, going
                        // through the iterator so removal during the loop is allowed.
                        for (Iterator<SimpleTemplateModel> it = collectionModelList.iterator(); it.hasNext(); ) {
                            if (it.next().isSelected()) {
                                it.remove();
                            }
                        }
                        adapter.cleanCheckedData();
                        if (collectionModelList.size() == 0) {
                            // 当一个模板都没有时切换到不可编辑状态
                            changeState(false);
                            // changeState toggles the edit flag, so called while editing it takes
                            // the screen out of edit mode. The emptied list stays hidden until a
                            // usable refresh shows it again.
                            swipeToLoadLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(MyTemplateActivity.this, R.string.select_delete_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // The back icon first leaves edit mode and closes the screen only when not
                // editing.
                if (adapter.isEditState()) {
                    resetEditData();
                } else {
                    finish();
                }
                break;
            case R.id.tv_title_edit:
                // Editing is refused while a refresh or load-more is running, because changeState
                // would disable both gestures mid-request.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    changeState(true);
                }
                break;
            case R.id.tv_title_complete:
                resetEditData();
                break;
            case R.id.tv_delete:
                deleteTemplate();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all box applies its state to every item and redraws the list.
        setCheckedState(isChecked, true);
    }

    @Override
    public void onAllChecked(boolean checked) {
        // The listener is detached while the box is synced, so setChecked does not call
        // setCheckedState and overwrite individual selections. For example, unticking the box
        // after one item is deselected would otherwise deselect them all.
        cbSelectAll.setOnCheckedChangeListener(null);
        cbSelectAll.setChecked(checked);
        cbSelectAll.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key mirrors the back icon. In edit mode it is consumed and only leaves
                // edit mode; otherwise the screen finishes and false is returned.
                if (adapter.isEditState()) {
                    resetEditData();
                    return true;
                }
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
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
}

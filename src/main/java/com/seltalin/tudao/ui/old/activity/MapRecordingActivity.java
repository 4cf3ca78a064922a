/*
 * Shows the map recordings stored through DBHelper in a pull-to-refresh list, with an edit mode
 * for choosing and deleting them. The activity and MapRecordingListAdapter share one list,
 * mapRecordingModelList, plus the adapter's edit flag and checked-data list; any change to the
 * list must be followed by notifyDataSetChanged. The title buttons Edit and Complete toggle edit
 * mode, the select-all box marks every item, and Delete removes the selected items from the
 * database and the list. The adapter reports through onAllChecked whether every row is selected,
 * so the select-all box stays in step with row-by-row choices.
 */
package com.seltalin.tudao.ui.old.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResultRecording;
import com.seltalin.tudao.ui.old.adapter.MapRecordingListAdapter;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.TitleUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapRecordingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MapRecordingListAdapter.AllCheckedInterface, OnRefreshListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView lvMapRecording;
    private RelativeLayout rlOperationColumn;
    private CheckBox cbSelect;
    private TextView tvDelete;

    /**
     * Passed to the adapter by reference, so the adapter sees every add, remove and clear made
     * here.
     */
    private List<ResultRecording> mapRecordingModelList = new ArrayList<>();
    private MapRecordingListAdapter mapRecordingListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_recording);
        init();
        getData();
    }

    /**
     * 页面初始化
     */
    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.map_recording);

        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        lvMapRecording = findViewById(R.id.swipe_target);
        rlOperationColumn = findViewById(R.id.rl_operation_column);
        cbSelect = findViewById(R.id.cb_select_all);
        tvDelete = findViewById(R.id.tv_delete);

        // Lets the focusable views inside each row take focus; the transparent selector hides the
        // default row highlight.
        lvMapRecording.setItemsCanFocus(true);
        lvMapRecording.setSelector(new ColorDrawable(0));
        mapRecordingListAdapter = new MapRecordingListAdapter(this, mapRecordingModelList, this);
        lvMapRecording.setAdapter(mapRecordingListAdapter);

        titleUtil.setClickListener(R.id.iv_title_back, this);
        titleUtil.setClickListener(R.id.tv_title_edit, this);
        titleUtil.setClickListener(R.id.tv_title_complete, this);
        cbSelect.setOnCheckedChangeListener(this);
        tvDelete.setOnClickListener(this);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 从数据库获取地图记录数据
     */
    private void getData() {
        try {
            // addAll appends to whatever the list holds, so callers must clear it first, as
            // onRefresh does. If loading throws, the error is only logged and the list keeps its
            // earlier contents.
            mapRecordingModelList.addAll(DBHelper.getInstance(this).getAllResultRecording());
        } catch (Exception e) {
            Log.e("qc", "捕捉到异常");
        }
        mapRecordingListAdapter.notifyDataSetChanged();
        // The Edit button is offered only when there is at least one recording to edit.
        if (mapRecordingListAdapter.getCount() > 0) {
            titleUtil.setVisibility(View.VISIBLE, R.id.tv_title_edit);
        } else {
            titleUtil.setVisibility(View.GONE, R.id.tv_title_edit);
        }
        // Ends the spinner when this load came from a pull-to-refresh.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * 切换编辑状态
     *
     * @param state 是否通知适配器更新
     */
    private void changeState(boolean state) {
        // Flips edit mode; pull-to-refresh is disabled while editing, so the list cannot be
        // reloaded under a selection.
        mapRecordingListAdapter.setEditState(!mapRecordingListAdapter.isEditState());
        swipeToLoadLayout.setRefreshEnabled(!mapRecordingListAdapter.isEditState());
        // With an empty list, both title buttons and the operation bar stay hidden whatever the
        // edit state.
        if (mapRecordingModelList.size() > 0) {
            //处理编辑与完成
            titleUtil.setVisibility(mapRecordingListAdapter.isEditState() ? View.GONE : View.VISIBLE, R.id.tv_title_edit);
            titleUtil.setVisibility(mapRecordingListAdapter.isEditState() ? View.VISIBLE : View.GONE, R.id.tv_title_complete);
            //处理操作栏亮显与暗灭
            rlOperationColumn.setVisibility(mapRecordingListAdapter.isEditState() ? View.VISIBLE : View.GONE);
        } else {
            titleUtil.setVisibility(View.GONE, R.id.tv_title_edit);
            titleUtil.setVisibility(View.GONE, R.id.tv_title_complete);
            rlOperationColumn.setVisibility(View.GONE);
        }
        if (state) {
            mapRecordingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置全选和反选
     *
     * @param isChecked
     * @param isNotifyAdapter 是否通知适配器更新
     */
    public void setCheckedState(boolean isChecked, boolean isNotifyAdapter) {
        // Rebuilds the adapter's checked data from scratch. For example, with three recordings and
        // isChecked true, every model is marked selected and the checked data ends with three
        // entries; with false it ends empty.
        if (mapRecordingListAdapter.getCheckedData().size() > 0) {
            mapRecordingListAdapter.getCheckedData().clear();
        }
        for (ResultRecording model : mapRecordingModelList) {
            model.setSelected(isChecked);
            if (isChecked) {
                mapRecordingListAdapter.getCheckedData().add(model);
            }
        }
        if (isNotifyAdapter) {
            mapRecordingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置编辑状态数据
     */
    private void resetEditData() {
        // Leaves edit mode, then clears every selection without a second refresh of the list.
        changeState(true);
        setCheckedState(false, false);
        // Unchecking the box fires onCheckedChanged, which runs setCheckedState again with a list
        // refresh.
        if (cbSelect.isChecked()) {
            cbSelect.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                if (mapRecordingListAdapter.isEditState()) {
                    resetEditData();
                } else {
                    finish();
                }
                break;
            case R.id.tv_title_edit:
                // Edit mode is not entered while a refresh or load is running.
                if (!swipeToLoadLayout.isRefreshing() && !swipeToLoadLayout.isLoadingMore()) {
                    changeState(true);
                }
                break;
            case R.id.tv_title_complete:
                resetEditData();
                break;
            case R.id.tv_delete:
                // A false result shows the prompt to pick items and leaves the list and selection
                // unchanged.
                boolean isDeleteData = DBHelper.getInstance(this).deleteResultRecording(mapRecordingListAdapter.getCheckedData());
                if (!isDeleteData) {
                    Toast.makeText(this, R.string.select_delete_item, Toast.LENGTH_SHORT).show();
                } else {
                    // The iterator's remove lets selected models be dropped while looping without
                    // a ConcurrentModificationException; it goes by each model's own selected
                    // flag.
                    Iterator<ResultRecording> it = mapRecordingModelList.iterator();
                    while (it.hasNext()) {
                        ResultRecording model = it.next();
                        if (model.isSelected()) {
                            it.remove();
                        }
                    }
                    mapRecordingListAdapter.cleanCheckedData();
                    // Once the list is empty, edit mode is left without its own refresh, and the
                    // notify just below updates the rows.
                    if (mapRecordingModelList.size() == 0) {
                        changeState(false);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    }
                    mapRecordingListAdapter.notifyDataSetChanged();
                    Toast.makeText(this, R.string.operation_success, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when the box is changed from code, for example from resetEditData.
        setCheckedState(isChecked, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing only leaves edit mode; otherwise it finishes the activity. The method
        // returns false in both of the other cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && mapRecordingListAdapter.isEditState()) {
            resetEditData();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onAllChecked(boolean state) {
        // Detaching the listener keeps this programmatic change from running setCheckedState,
        // which would overwrite the rows the user picked one by one.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(state);
        cbSelect.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRefresh() {
        // The selection and the list are cleared first because getData appends rather than
        // replaces.
        mapRecordingListAdapter.cleanCheckedData();
        mapRecordingModelList.clear();
        getData();
    }
}

/*
 * Lays out recordings as a ListView of rows that hold three items each, cutting the flat list into
 * groups of COLUMN_COUNT and handing each group to a MapRecordingViewHolder. getCount computes
 * totalCount and groupCount, and getView relies on those cached values, so a row is only correct
 * after getCount has run for the current list. One checked-items list is shared by every row, and
 * onItemChecked tells the AllCheckedInterface whether it now covers every recording.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResultRecording;
import com.seltalin.tudao.ui.old.viewholder.MapRecordingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图录制列表适配器
 *
 */

public class MapRecordingListAdapter extends BaseAdapter implements MapRecordingViewHolder.ItemIsCheckedInterface {

    private Context context;
    private LayoutInflater inflater;
    private List<ResultRecording> mapRecordingModelList;    // 地图录制数据
    /**
     * This same list object goes to every row's holder on each bind, and getCheckedData hands it
     * out too, so all of them see one selection.
     */
    private List<ResultRecording> mapRecordingCheckedData = new ArrayList<>(); //选中的地图录制
    private boolean isEditState = false;        // 编辑状态
    private AllCheckedInterface allCheckedInterface;    // 全选接口

    private final int COLUMN_COUNT = 3;     // 列数量
    /**
     * Set in getCount and read in getView to size the last row.
     */
    private int totalCount;     // 总数据量
    private int groupCount;     // 组数量

    public MapRecordingListAdapter(Context context, List<ResultRecording> mapRecordingModelList,
                                   AllCheckedInterface allCheckedInterface) {
        this.context = context;
        this.mapRecordingModelList = mapRecordingModelList;
        this.allCheckedInterface = allCheckedInterface;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        totalCount = mapRecordingModelList.size();
        // Rounds the row count up: 7 recordings give 7 / 3 = 2 plus 1 for the remainder, so 3
        // rows; 6 give exactly 2; 0 give 0.
        groupCount = totalCount / COLUMN_COUNT + (totalCount % COLUMN_COUNT == 0 ? 0 : 1);
        return groupCount;
    }

    @Override
    public Object getItem(int position) {
        return mapRecordingModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapRecordingViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_map_recording_row, null);
            viewHolder = new MapRecordingViewHolder(context, (LinearLayout) convertView, this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MapRecordingViewHolder) convertView.getTag();
        }

        // Items in the final row: with 7 recordings, 3 - (3 * 3 - 7) = 1; with 6, 3 - (6 - 6) = 3,
        // a full row.
        int lastGroupDataCount = COLUMN_COUNT - (COLUMN_COUNT * groupCount - totalCount);

        List<ResultRecording> mapRecordingData = new ArrayList<>();
        // j starts at the row's first flat index (row 2 starts at 6), and the final row stops
        // after lastGroupDataCount items so j never passes the list end.
        for (int i = 0, j = COLUMN_COUNT * position; i < (position == groupCount - 1 ? lastGroupDataCount : COLUMN_COUNT); i++, j++) {
            mapRecordingData.add(mapRecordingModelList.get(j));
        }
        viewHolder.setData(mapRecordingData, mapRecordingCheckedData, isEditState());

        return convertView;
    }

    /**
     * Runs after a row reports a check change and pushes the fresh all-checked result to the
     * listener, if one was given.
     */
    @Override
    public void onItemChecked() {
        if (allCheckedInterface != null) {
            allCheckedInterface.onAllChecked(isAllChecked(mapRecordingCheckedData));
        }
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Only stores the flag; rows pick it up the next time getView binds them.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    /**
     * Returns the live list, not a copy, so the caller sees later checks and clearing.
     */
    public List<ResultRecording> getCheckedData() {
        return mapRecordingCheckedData;
    }

    public void cleanCheckedData() {
        mapRecordingCheckedData.clear();
    }

    /**
     * Uses contains, so matching follows ResultRecording.equals. With no recordings the loop never
     * runs and the result is true.
     */
    private boolean isAllChecked(List<ResultRecording> checkedData) {
        for (ResultRecording data : mapRecordingModelList) {
            if (!checkedData.contains(data)) {
                return false;
            }
        }
        return true;
    }

    public interface AllCheckedInterface {
        void onAllChecked(boolean allChecked);
    }

}

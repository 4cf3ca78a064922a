/*
 * Shows collected templates as a ListView of three-column rows: the flat template list is cut into
 * groups of COLUMN_COUNT and each group is bound by a MyTemplateViewHolder along with the shared
 * checked list and the edit flag. Row count and the size of the last row come from totalCount and
 * groupCount, which getCount refreshes and getView reads, so getView depends on getCount having
 * run for the current data. When a holder reports a check change, the adapter tells its
 * AllCheckedInterface whether every template is now checked.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.old.viewholder.MyTemplateViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模板列表适配器
 *
 */

public class MyTemplateListAdapter extends BaseAdapter implements MyTemplateViewHolder.ItemIsCheckedInterface {

    private Context context;
    private LayoutInflater inflater;
    private List<SimpleTemplateModel> collectionTemplateModelList;    // 收藏模板数据
    /**
     * One list shared by every row holder and returned by getCheckedData, so a check made in any
     * row is visible to the caller.
     */
    private List<SimpleTemplateModel> collectionTemplateCheckedData = new ArrayList<>(); //选中的收藏模板
    private boolean isEditState = false;        // 编辑状态
    private AllCheckedInterface allCheckedInterface;    // 全选接口

    private final int COLUMN_COUNT = 3;     // 列数量
    private int totalCount;     // 总数据量
    private int groupCount;     // 组数量

    public MyTemplateListAdapter(Context context, List<SimpleTemplateModel> collectionTemplateModelList,
                                 AllCheckedInterface allCheckedInterface) {
        this.context = context;
        this.collectionTemplateModelList = collectionTemplateModelList;
        this.allCheckedInterface = allCheckedInterface;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        totalCount = collectionTemplateModelList.size();
        // Ceiling division by 3: 10 templates give 3 + 1 = 4 rows; 9 give 3.
        groupCount = totalCount / COLUMN_COUNT + (totalCount % COLUMN_COUNT == 0 ? 0 : 1);
        return groupCount;
    }

    @Override
    public Object getItem(int position) {
        return collectionTemplateModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTemplateViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_template_row, null);
            viewHolder = new MyTemplateViewHolder(context, (LinearLayout) convertView, this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyTemplateViewHolder) convertView.getTag();
        }

        // With 10 templates and 4 rows, 3 - (12 - 10) = 1 item in the last row; with 9 the last
        // row is full at 3.
        int lastGroupDataCount = COLUMN_COUNT - (COLUMN_COUNT * groupCount - totalCount);

        List<SimpleTemplateModel> collectionTemplateData = new ArrayList<>();
        // Row 1 covers flat indices 3 to 5; the last row uses the shorter count so reads stay
        // inside the list.
        for (int i = 0, j = COLUMN_COUNT * position; i < (position == groupCount - 1 ? lastGroupDataCount : COLUMN_COUNT); i++, j++) {
            collectionTemplateData.add(collectionTemplateModelList.get(j));
        }
        viewHolder.setData(collectionTemplateData, collectionTemplateCheckedData, isEditState());

        return convertView;
    }

    /**
     * Holder callback after a check change; it does nothing when no listener was given.
     */
    @Override
    public void onItemChecked() {
        if (allCheckedInterface != null) {
            allCheckedInterface.onAllChecked(isAllChecked(collectionTemplateCheckedData));
        }
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        // The new flag reaches rows only when they are bound again.
        isEditState = editState;
    }

    public List<SimpleTemplateModel> getCheckedData() {
        return collectionTemplateCheckedData;
    }

    /**
     * Empties the shared list in place, so every holder that holds it sees no checks.
     */
    public void cleanCheckedData() {
        collectionTemplateCheckedData.clear();
    }

    /**
     * True when the checked list contains every template by equals, and also when there are no
     * templates at all.
     */
    private boolean isAllChecked(List<SimpleTemplateModel> checkedData) {
        for (SimpleTemplateModel data : collectionTemplateModelList) {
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

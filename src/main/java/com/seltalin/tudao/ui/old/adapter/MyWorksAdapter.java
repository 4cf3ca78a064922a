/*
 * Shows the user's works in a ListView of three-column rows, each bound by a MyWorksViewHolder
 * from a fixed array of three models in which empty slots are null. While filling a row, the
 * adapter writes each model's flat list index into it with setIndex, so the holder and
 * SingleWorksInterface can tell which item was used. The edit flag is passed to every row on bind.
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
import com.seltalin.tudao.ui.old.viewholder.MyWorksViewHolder;

import java.util.List;

/**
 * 我的作品适配器
 *
 */

public class MyWorksAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SimpleTemplateModel> data;        // 下载模板数据
    private boolean isEditState = false;        // 编辑状态
    private MyWorksViewHolder.SingleWorksInterface singleWorksInterface;

    private final int COLUMN_COUNT = 3;     // 列数量

    public MyWorksAdapter(Context context, List<SimpleTemplateModel> data,
                          MyWorksViewHolder.SingleWorksInterface singleWorksInterface) {
        this.context = context;
        this.data = data;
        this.singleWorksInterface = singleWorksInterface;
        this.inflater = LayoutInflater.from(context);
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    @Override
    public int getCount() {
        // Ceiling division without a remainder branch: 7 works give (7 + 2) / 3 = 3 rows, 6 give
        // 2, 0 give 0.
        return (data.size() + COLUMN_COUNT - 1) / COLUMN_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyWorksViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_works_row, null);
            viewHolder = new MyWorksViewHolder(context, (LinearLayout) convertView, singleWorksInterface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyWorksViewHolder) convertView.getTag();
        }

        // The array always has three slots; the last row pads missing items with null, so the
        // holder must handle null entries.
        SimpleTemplateModel[] downloadTemplateData = new SimpleTemplateModel[COLUMN_COUNT];
        for (int i = 0, j = COLUMN_COUNT * position; i < COLUMN_COUNT; i++, j++) {
            if (j < data.size()) {
                //范围内数据
                downloadTemplateData[i] = data.get(j);
                // Stores the flat position on the shared model, overwriting any earlier value each
                // time the row is bound.
                downloadTemplateData[i].setIndex(j);
            } else {
                //范围外数据
                downloadTemplateData[i] = null;
            }
        }
        // The edit flag is read at bind time, so setEditState shows only on rows bound afterwards.
        viewHolder.setData(downloadTemplateData, isEditState);

        return convertView;
    }

}

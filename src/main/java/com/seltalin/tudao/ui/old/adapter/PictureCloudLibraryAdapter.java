/*
 * Shows picture URLs or paths as a ListView of three-column rows, slicing the flat string list
 * into groups of COLUMN_COUNT for PictureCloudLibraryViewHolder. getCount caches totalCount and
 * groupCount, and getView uses them to size the final, possibly shorter row, so it expects
 * getCount to have run on the current list.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.viewholder.PictureCloudLibraryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库适配器
 *
 */

public class PictureCloudLibraryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> pictureList = new ArrayList<>();

    private final int COLUMN_COUNT = 3;     // 列数量
    private int totalCount;     // 总数据量
    private int groupCount;     // 组数量

    public PictureCloudLibraryAdapter(Context context, List<String> pictureList) {
        this.context = context;
        this.pictureList = pictureList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        totalCount = pictureList.size();
        // 8 pictures give 8 / 3 = 2 plus 1, so 3 rows; 0 pictures give 0.
        groupCount = totalCount / COLUMN_COUNT + (totalCount % COLUMN_COUNT == 0 ? 0 : 1);
        return groupCount;
    }

    @Override
    public Object getItem(int position) {
        return pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureCloudLibraryViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_cloud_library_row, null);
            viewHolder = new PictureCloudLibraryViewHolder(context, (LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureCloudLibraryViewHolder) convertView.getTag();
        }

        // With 8 pictures: 3 - (9 - 8) = 2 pictures in the last row.
        int lastGroupDataCount = COLUMN_COUNT - (COLUMN_COUNT * groupCount - totalCount);

        List<String> pictureData = new ArrayList<>();
        // Row position p reads indices 3p onward; only the last row is cut short.
        for (int i = 0, j = COLUMN_COUNT * position; i < (position == groupCount - 1 ? lastGroupDataCount : COLUMN_COUNT); i++, j++) {
            pictureData.add(pictureList.get(j));
        }
        viewHolder.setData(pictureData);

        return convertView;
    }

}

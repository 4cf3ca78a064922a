/*
 * Lists font models, showing each one's name, a recommended badge for the font matching the
 * recommended name, and a check icon for the font matching the selected name. Both matches go
 * through CommonUtil.isEqualFontName at bind time, so rows show whatever names the adapter holds
 * when they are drawn. The adapter never changes the selection itself; callers set it and read it
 * back, and none of the setters redraw the list.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.util.CommonUtil;

import java.util.List;

public class TextFontAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<TextFontModel> data;
    /**
     * Font name that gets the recommended badge; null until setRecommendFontName is called.
     */
    private String recommendFontName;
    /**
     * Font name that gets the check icon; read back by callers through getSelectedFontName.
     */
    private String selectedFontName;


    public TextFontAdapter(Context mContext, List<TextFontModel> data){

        inflater = LayoutInflater.from(mContext);
        this.data = data;

    }

    /**
     * Also resets the selection to the recommended font, so any setSelectedFontName call must come
     * after this one to take effect; nothing is redrawn.
     */
    public void setRecommendFontName(String recommendFontName){

        this.recommendFontName = recommendFontName;
        this.selectedFontName = recommendFontName;

    }

    public String getSelectedFontName(){
        return selectedFontName;
    }

    /**
     * Stores the name only; the list must be notified before the icon moves.
     */
    public void setSelectedFontName(String selectedFontName){
        this.selectedFontName = selectedFontName;
    }




    @Override
    public int getCount() {
        return data.size();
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

        ViewHolder holder;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.item_text_font,null);

            holder = new ViewHolder(convertView);

            // The holder is kept on the row so recycled rows reuse their looked-up views.
            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();

        }

        TextFontModel model = data.get(position);
        holder.setData(model);

        return convertView;
    }

    /**
     * Declared as an inner, non-static class so setData can read the adapter's current recommended
     * and selected names.
     */
    class ViewHolder{

        private View ivIcon;
        private TextView tvName;
        private View tvRecommend;
        private TextView tvFileSize;

        ViewHolder(View view){

            ivIcon = view.findViewById(R.id.iv_item_icon);
            tvName = (TextView) view.findViewById(R.id.tv_item_name);
            tvRecommend = view.findViewById(R.id.tv_item_recommend);
            tvFileSize = (TextView) view.findViewById(R.id.tv_item_file_size);

        }

        void setData(TextFontModel model){

            tvName.setText(model.getName());

            String fontName = model.getFontName();

            boolean isRecommend = CommonUtil.isEqualFontName(fontName,recommendFontName);
            // The badge uses GONE and frees its space, while the icon below uses INVISIBLE and
            // keeps its space in the row.
            tvRecommend.setVisibility(isRecommend?View.VISIBLE:View.GONE);

            boolean isSelected = CommonUtil.isEqualFontName(fontName,selectedFontName);
            ivIcon.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);

        }


    }


}

/*
 * Holds one RecyclerView cell that shows a category's name and icon image. The constructor looks
 * up the text and image views once. setData then fills them from the model at the given position
 * in the list the caller passes. Glide loads the icon asynchronously into the image view.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.ui.old.adapter.HomeIcomAdapter;

import java.util.List;

public class HomeIcomViewHolder extends RecyclerView.ViewHolder{

    private HomeIcomAdapter homeIcomAdapter;
    private OnItemSelectListener onItemSelectListener;
    private TextView tv_icom;
    private ImageView iv_icom;
    private RelativeLayout rlLabel;
    private Context context;
    public HomeIcomViewHolder(View template_view, HomeIcomAdapter homeIcomAdapter, OnItemSelectListener onItemSelectListener, Context context) {
        super(template_view);
        tv_icom = (TextView) template_view.findViewById(R.id.tv_icom);
        iv_icom = (ImageView) template_view.findViewById(R.id.iv_icom);
        this.homeIcomAdapter = homeIcomAdapter;

        this.onItemSelectListener = onItemSelectListener;
        this.context = context;
    }

    /**
     * position must be a valid index into data. The same element is read twice, once for the type
     * name and once for the icon image URL.
     */
    public void setData(List<TemplateTypeModel> data, final int position) {
        tv_icom.setText(data.get(position).getTypeName());
        Glide.with(context).load(data.get(position).getIconImage()).into(iv_icom);
    }



    /**
     * Callback type for reporting a chosen position; an instance is handed in through the
     * constructor.
     */
    public interface OnItemSelectListener {
        void OnItemSelected(int position);
    }
}

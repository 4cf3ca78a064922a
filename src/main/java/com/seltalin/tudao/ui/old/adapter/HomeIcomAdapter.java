/*
 * Backs a RecyclerView of TemplateTypeModel entries, inflating one item_home_item row per entry
 * and giving each HomeIcomViewHolder the whole list and its position to bind. The adapter
 * registers itself as each holder's selection callback and passes the selected position on to its
 * own OnItemSelectListener, but only when that field is non-null. The list is kept by reference,
 * so later changes to it show only after the RecyclerView is notified.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.ui.old.viewholder.HomeIcomViewHolder;

import java.util.List;

public class HomeIcomAdapter extends RecyclerView.Adapter<HomeIcomViewHolder> implements HomeIcomViewHolder.OnItemSelectListener {

    private Context mContext;
    private List<TemplateTypeModel> data;
    private OnItemSelectListener onItemSelectListener;
    private LayoutInflater mInflater;

    public HomeIcomAdapter(Context mContext, List<TemplateTypeModel> data) {
        this.mContext = mContext;
        this.data = data;
        this.onItemSelectListener = onItemSelectListener;
        // The inflater is built once from the stored context and reused for every row this adapter
        // creates.
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public HomeIcomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the XML root's layout params are not resolved against the
        // RecyclerView.
        View view = mInflater.inflate(R.layout.item_home_item, null);
        HomeIcomViewHolder holder = new HomeIcomViewHolder(view, this,this,mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeIcomViewHolder holder, int position) {
        // The holder gets the full list plus the index, so it picks its own entry out of data.
        holder.setData(data, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Called by a view holder when its row is selected; the position is passed on unchanged.
     */
    @Override
    public void OnItemSelected(int position) {
        if (onItemSelectListener != null) {
            onItemSelectListener.OnItemSelected(position);
        }
    }

    public interface OnItemSelectListener {
        void OnItemSelected(int position);
    }
}

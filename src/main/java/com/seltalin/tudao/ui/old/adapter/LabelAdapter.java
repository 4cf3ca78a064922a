/*
 * Backs a RecyclerView of LabelModel entries, one item_label row each, with LabelViewHolder doing
 * the binding from the full list and a position. The adapter is each holder's selection callback
 * and passes positions on to the listener given to the constructor. Selection state lives on the
 * LabelModel objects themselves, which clearSelection resets.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.LabelModel;
import com.seltalin.tudao.ui.old.viewholder.LabelViewHolder;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> implements LabelViewHolder.OnItemSelectListener {

    private Context mContext;
    private List<LabelModel> data;
    private OnItemSelectListener onItemSelectListener;
    private LayoutInflater mInflater;

    /**
     * The listener may be null; OnItemSelected then does nothing.
     */
    public LabelAdapter(Context mContext, List<LabelModel> data, OnItemSelectListener onItemSelectListener) {
        this.mContext = mContext;
        this.data = data;
        this.onItemSelectListener = onItemSelectListener;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_label, null);
        LabelViewHolder holder = new LabelViewHolder(view, this, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        // Binding reads from the shared list, so a selected flag changed on a model shows on the
        // next bind of that row.
        holder.setData(data, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Unselects only the first selected label it finds and then stops, so any later selected
     * labels keep their flag. It does not notify the RecyclerView; rows redraw only when the
     * caller notifies.
     */
    public void clearSelection() {
        for (LabelModel labelModel : data) {
            if (labelModel.isSelected()) {
                labelModel.setSelected(false);
                break;
            }
        }
    }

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

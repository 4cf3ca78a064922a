/*
 * Renders one selectable text label in a RecyclerView and handles taps on it. setData copies the
 * model's selected flag onto the underline, the text and the container. The click handler asks the
 * adapter to clear the current selection, then marks the tapped label and reports its position
 * through OnItemSelectListener.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.LabelModel;
import com.seltalin.tudao.ui.old.adapter.LabelAdapter;

import java.util.List;

public class LabelViewHolder extends RecyclerView.ViewHolder{

    private LabelAdapter LabelAdapter;
    private OnItemSelectListener onItemSelectListener;
    private TextView tvLabel;
    private ImageView ivLabelLine;
    private RelativeLayout rlLabel;
    public LabelViewHolder(View template_view, LabelAdapter LabelAdapter, OnItemSelectListener onItemSelectListener) {
        super(template_view);
        rlLabel = (RelativeLayout) template_view.findViewById(R.id.rl_label);
        tvLabel = (TextView) template_view.findViewById(R.id.tv_label);
        ivLabelLine = (ImageView) template_view.findViewById(R.id.iv_label_line);
        this.LabelAdapter = LabelAdapter;

        this.onItemSelectListener = onItemSelectListener;
    }

    public void setData(final List<LabelModel> data, final int position) {

        // One flag drives three views, so the underline visibility, the text state and the
        // container state stay in step.
        boolean isSelected = data.get(position).isSelected();
        ivLabelLine.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tvLabel.setSelected(isSelected);
        tvLabel.setText(data.get(position).getLabel());
        rlLabel.setSelected(isSelected);

        // The listener captures this bind's list and position, so rebinding replaces it with one
        // for the new row.
        rlLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing at all, not even the clearing step.
                if (onItemSelectListener != null) {
                    // Clearing runs before the check, so the adapter resets selection on every
                    // tap. The new selection is then applied only when the container's own view
                    // state says it was not already selected.
                    LabelAdapter.clearSelection();
                    if (!v.isSelected()) {
                        rlLabel.setSelected(true);
                        tvLabel.setSelected(true);
                        // The model is updated as well as the views, so the selection survives a
                        // later rebind of this row.
                        data.get(position).setSelected(true);
                        onItemSelectListener.OnItemSelected(position);
                    }
                }
            }
        });
    }



    public interface OnItemSelectListener {
        void OnItemSelected(int position);
    }
}

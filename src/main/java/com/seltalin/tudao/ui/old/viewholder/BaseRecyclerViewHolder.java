/*
 * Binds an item view for a RecyclerView list and toggles two optional spacer views above and below
 * the row. Subclasses call setData with flags to show or collapse the spacers. The one-argument
 * form hides both.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context mContext;
    protected View mItemView;

    protected View viewSpaceAbove;
    protected View viewSpaceBelow;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mItemView = itemView;
        // Either spacer may be missing from the layout. findViewById then gives null, and showView
        // skips that spacer.
        viewSpaceAbove = mItemView.findViewById(R.id.view_space_above);
        viewSpaceBelow = mItemView.findViewById(R.id.view_space_below);
    }

    @Override
    public void onClick(View v) {

    }

    public void setData(SimpleTemplateModel data) {
        setData(data, false, false);
    }

    /**
     * The data argument is not read here; only the two flags decide spacer visibility.
     */
    public void setData(SimpleTemplateModel data, boolean showSpaceAbove, boolean showSpaceBelow) {
        showView(viewSpaceAbove, showSpaceAbove);
        showView(viewSpaceBelow, showSpaceBelow);
    }

    private void showView(View view, boolean show) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden spacer takes up no room in the row.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

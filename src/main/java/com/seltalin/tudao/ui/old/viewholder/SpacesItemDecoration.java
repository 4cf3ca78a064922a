/*
 * Spaces recycler items by a fixed amount on the left, right and bottom, adding top space only
 * above the item at layout position 0.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildLayoutPosition(view) == 0) {
            // Add top margin only for the first item to avoid double space between items
            outRect.top = space;
        } else {
            // With space 8, item 0 gets 8 above and 8 below and item 1 gets 0 above, so the gap
            // between them stays 8.
            outRect.top = 0;
        }
    }
}

package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;

/**
 * Plain holder of one inflated view (not a RecyclerView holder); used by the banner pager and old lists.
 */
public abstract class BaseViewHolder {
    protected Context context;
    protected View rootView;

    public void setContext(Context context) {
        this.context = context;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void setData(Object data);
}

/*
 * Links MoBanFragment's refresh layout and grid to views found in the given root view, and clears
 * the links on unbind. The constructor must run before the fragment uses those fields.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoBanFragment_ViewBinding implements Unbinder {
    private MoBanFragment target;

    public MoBanFragment_ViewBinding(MoBanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the root view or the view has
        // another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoBanFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

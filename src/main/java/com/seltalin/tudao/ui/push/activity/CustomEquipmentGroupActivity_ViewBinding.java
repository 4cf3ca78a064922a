/*
 * Fills CustomEquipmentGroupActivity's header, refresh layout and list fields from its layout by
 * resource id, and clears them again on unbind; no click listeners are attached here.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public class CustomEquipmentGroupActivity_ViewBinding implements Unbinder {
    private CustomEquipmentGroupActivity target;

    public CustomEquipmentGroupActivity_ViewBinding(CustomEquipmentGroupActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomEquipmentGroupActivity_ViewBinding(CustomEquipmentGroupActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException naming the field.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.custom_group_head_view, "field 'mHeadView'", HeadView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_group_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_group_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomEquipmentGroupActivity target = this.target;
        // Unbinding twice throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

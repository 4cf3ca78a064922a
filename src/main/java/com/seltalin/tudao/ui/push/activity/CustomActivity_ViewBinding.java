/*
 * Binds CustomActivity's views from its layout by resource id into the activity's fields, and
 * routes clicks on the custom-group and push text views to onViewClicked. The binding holds the
 * activity and the two clickable views until unbind clears the fields and detaches the listeners,
 * after which the binding cannot be used again.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

@SuppressWarnings("all")
public class CustomActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings were cleared.
     */
    private CustomActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view7f0900d5;
    private View view7f0900d7;

    /**
     * Searches the whole window from its decor view, so the content view must already be set.
     */
    public CustomActivity_ViewBinding(CustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomActivity_ViewBinding(final CustomActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the quoted field when the id is absent or the view
        // has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_rv_push, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_tv_custom_group, "field 'mTvCustomGroup' and method 'onViewClicked'");
        target.mTvCustomGroup = Utils.castView(view, R.id.custom_tv_custom_group, "field 'mTvCustomGroup'", TextView.class);
        view7f0900d5 = view;
        // Both listeners pass the clicked view to the same onViewClicked, which tells them apart
        // by view id; debouncing drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_tv_push, "field 'mTvPush' and method 'onViewClicked'");
        target.mTvPush = Utils.castView(view, R.id.custom_tv_push, "field 'mTvPush'", TextView.class);
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.main_rl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'main_rl'", RelativeLayout.class);
        target.mEquipmentGroup = Utils.findRequiredViewAsType(source, R.id.custom_rv_equipmentGroup, "field 'mEquipmentGroup'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        CustomActivity target = this.target;
        // A second unbind fails here instead of working on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvCustomGroup = null;
        target.mTvPush = null;
        target.main_rl = null;
        target.mEquipmentGroup = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
    }
}

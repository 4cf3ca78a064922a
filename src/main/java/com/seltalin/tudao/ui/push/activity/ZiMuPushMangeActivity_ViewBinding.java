/*
 * Binds ZiMuPushMangeActivity's views in the ButterKnife manner. The constructor finds each
 * required view under source, casts it to its field type and assigns it to the activity. The four
 * clickable views also get a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ZiMuPushMangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ZiMuPushMangeActivity target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f0900d5;
    private View view7f0900d7;
    private View view7f0900a2;
    private View view7f09039a;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity.
     */
    public ZiMuPushMangeActivity_ViewBinding(ZiMuPushMangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZiMuPushMangeActivity_ViewBinding(final ZiMuPushMangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.custom_tv_custom_group, "field 'mTvCustomGroup' and method 'onViewClicked'");
        target.mTvCustomGroup = Utils.castView(view, R.id.custom_tv_custom_group, "field 'mTvCustomGroup'", TextView.class);
        view7f0900d5 = view;
        // The debouncing listener drops quick repeat clicks, so one tap cannot run onViewClicked
        // twice, for example by pushing twice.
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
        view = Utils.findRequiredView(source, R.id.clear, "field 'mTvclear' and method 'onViewClicked'");
        target.mTvclear = Utils.castView(view, R.id.clear, "field 'mTvclear'", TextView.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select, "field 'mTvselect' and method 'onViewClicked'");
        target.mTvselect = Utils.castView(view, R.id.select, "field 'mTvselect'", TextView.class);
        view7f09039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views have no click handler; they are only found, cast and assigned.
        target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
        target.mEquipmentGroup = Utils.findRequiredViewAsType(source, R.id.custom_rv_equipmentGroup, "field 'mEquipmentGroup'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        ZiMuPushMangeActivity target = this.target;
        // The first unbind clears target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mTvCustomGroup = null;
        target.mTvPush = null;
        target.mTvclear = null;
        target.mTvselect = null;
        target.et_problem = null;
        target.mEquipmentGroup = null;

        // Removing the listeners drops their references to the activity before the view references
        // are dropped.
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f09039a.setOnClickListener(null);
        view7f09039a = null;
    }
}

/*
 * Fills CustomPushActivity's header and two screen-orientation radio button fields from its layout
 * by resource id, and nulls them on unbind; the activity attaches its own click listeners.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

@SuppressWarnings("all")
public class CustomPushActivity_ViewBinding implements Unbinder {
    private CustomPushActivity target;

    public CustomPushActivity_ViewBinding(CustomPushActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomPushActivity_ViewBinding(CustomPushActivity target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mHorButton = Utils.findRequiredViewAsType(source, R.id.custom_push_horizontal, "field 'mHorButton'", RadioButton.class);
        target.mVerButton = Utils.findRequiredViewAsType(source, R.id.custom_push_vertical, "field 'mVerButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        CustomPushActivity target = this.target;
        // A second unbind throws IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mHorButton = null;
        target.mVerButton = null;
    }
}

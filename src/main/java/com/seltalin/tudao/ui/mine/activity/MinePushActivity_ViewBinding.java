/*
 * Binds MinePushActivity's header view for ButterKnife: the constructor looks up
 * mine_push_head_view in the window's decor view, and unbind clears it. unbind nulls target on the
 * first call, so a second call throws.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

/**
 * @描述 我的推送 Activity ViewBinding
 */
public class MinePushActivity_ViewBinding implements Unbinder {
    private MinePushActivity target;

    public MinePushActivity_ViewBinding(MinePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MinePushActivity_ViewBinding(MinePushActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view is not a HeadView, so a layout mismatch
        // fails at bind time.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mine_push_head_view, "field 'mHeadView'", HeadView.class);
    }

    @Override
    public void unbind() {
        MinePushActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadView = null;
    }
}

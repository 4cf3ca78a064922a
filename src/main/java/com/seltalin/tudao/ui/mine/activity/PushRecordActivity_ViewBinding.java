/*
 * Binds PushRecordActivity's header view through ButterKnife, using the same id as
 * MinePushActivity since both share a layout. The constructor looks the view up in the decor view;
 * unbind clears it and throws when called a second time.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

/**
 * @描述 我的推送记录 Activity ViewBinding
 */
public class PushRecordActivity_ViewBinding implements Unbinder {
    private PushRecordActivity target;

    public PushRecordActivity_ViewBinding(PushRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PushRecordActivity_ViewBinding(PushRecordActivity target, View source) {
        this.target = target;

        // Throws if mine_push_head_view is missing or not a HeadView.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mine_push_head_view, "field 'mHeadView'", HeadView.class);
    }

    @Override
    public void unbind() {
        PushRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadView = null;
    }
}

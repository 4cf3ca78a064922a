/*
 * ButterKnife binding for PushContentActivity: the constructor finds six views in the decor view
 * and assigns them to the activity's fields, and unbind nulls them all. No click listeners are set
 * here; the activity attaches its own in initView. unbind may run once; it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

/**
 * @描述 推送内容详情 Activity ViewBinding
 */
public class PushContentActivity_ViewBinding implements Unbinder {
    private PushContentActivity target;

    public PushContentActivity_ViewBinding(PushContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PushContentActivity_ViewBinding(PushContentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time and not later in the activity.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_content_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_content_group, "field 'mGroupRecyclerView'", RecyclerView.class);
        target.mAuditorView = Utils.findRequiredViewAsType(source, R.id.push_content_auditor, "field 'mAuditorView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.push_content_time, "field 'mTimeView'", TextView.class);
        // push_content_back goes into mButton and push_content_again into mButton1; the activity's
        // onClick tells them apart by view id.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.push_content_back, "field 'mButton'", Button.class);
        target.mButton1 = Utils.findRequiredViewAsType(source, R.id.push_content_again, "field 'mButton1'", Button.class);
    }

    @Override
    public void unbind() {
        PushContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mGroupRecyclerView = null;
        target.mAuditorView = null;
        target.mTimeView = null;
        target.mButton = null;
        target.mButton1 = null;
    }
}

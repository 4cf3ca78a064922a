/*
 * Looks up the activity's recycler, text and button views by id and stores them in its fields,
 * then clears those fields on unbind. Each lookup throws if the id is missing or the view has
 * another type.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class CurrentContentActivity_ViewBinding implements Unbinder {
    private CurrentContentActivity target;

    public CurrentContentActivity_ViewBinding(CurrentContentActivity target) {
        // Uses the window's decor view as the search root, so all three ids must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CurrentContentActivity_ViewBinding(CurrentContentActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_current, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTextView'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_current, "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        CurrentContentActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextView = null;
        target.mButton = null;
    }
}

/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view by id and assigns
 * them to its fields. unbind clears both fields again.
 */
package com.seltalin.tudao.ui.promote.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoteFragment_ViewBinding implements Unbinder {
  private PromoteFragment target;

  public PromoteFragment_ViewBinding(PromoteFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PromoteFragment target = this.target;
    // A second unbind call throws, because target is nulled just below. After unbind both fragment
    // fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Fills the fragment's four view fields from the inflated layout and clears them again in unbind.
 * The layout passed to the constructor must contain all four ids, because each lookup is required
 * and fails when the view is missing or has another type.
 */
package com.seltalin.tudao.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.widget.HomeHeaderView;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeListFragment_ViewBinding implements Unbinder {
  private TypeListFragment target;

  public TypeListFragment_ViewBinding(TypeListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.heard_view = Utils.findRequiredViewAsType(source, R.id.home_heard, "field 'heard_view'", HomeHeaderView.class);
  }

  @Override
  public void unbind() {
    TypeListFragment target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeadView = null;
    target.heard_view = null;
  }
}

/*
 * Fills four view fields of a PhotoSelectFragment from its inflated layout and clears them again
 * on unbind. The constructor must run on the fragment's root view before those fields are used,
 * and unbind may run once per binding.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoSelectFragment_ViewBinding implements Unbinder {
  private PhotoSelectFragment target;

  public PhotoSelectFragment_ViewBinding(PhotoSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another class, so the layout must hold all four ids.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_equipmentGroup, "field 'mRecyclerView'", RecyclerView.class);
    target.photo_head_view = Utils.findRequiredViewAsType(source, R.id.photo_head_view, "field 'photo_head_view'", HeadView.class);
    target.food_view = Utils.findRequiredViewAsType(source, R.id.food_view, "field 'food_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.photo_head_view = null;
    target.food_view = null;
  }
}

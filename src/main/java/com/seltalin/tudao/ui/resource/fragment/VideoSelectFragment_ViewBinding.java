/*
 * Binds the fragment's four annotated view fields to views found by id in the given root view, and
 * sets them back to null on unbind.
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

public class VideoSelectFragment_ViewBinding implements Unbinder {
  private VideoSelectFragment target;

  /**
   * Each lookup throws an error naming the field when its id is missing or the view has another
   * type.
   */
  public VideoSelectFragment_ViewBinding(VideoSelectFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_equipmentGroup, "field 'mRecyclerView'", RecyclerView.class);
    target.photo_head_view = Utils.findRequiredViewAsType(source, R.id.photo_head_view, "field 'photo_head_view'", HeadView.class);
    target.food_view = Utils.findRequiredViewAsType(source, R.id.food_view, "field 'food_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoSelectFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.photo_head_view = null;
    target.food_view = null;
  }
}

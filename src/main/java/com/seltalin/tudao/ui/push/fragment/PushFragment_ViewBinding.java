/*
 * Binds PushFragment's views and click handlers to a root view, and undoes that in unbind. The
 * constructor looks up each required view by id and fails with a message naming the field when one
 * is missing or has the wrong type. Clicks on tv_push, tv_custom_group and tv_custom_group_map all
 * go to PushFragment.onClick through debouncing listeners. The three clickable views are also kept
 * here, so that unbind can detach their listeners after it clears the fragment's fields.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private PushFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewTvPush;

  private View viewTvCustomGroup;

  private View viewTvCustomGroupMap;

  public PushFragment_ViewBinding(final PushFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.push_head_view, "field 'mHeadView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_push, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View, so the same instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'mTvPush' and method 'onClick'");
    target.mTvPush = Utils.castView(view, R.id.tv_push, "field 'mTvPush'", TextView.class);
    viewTvPush = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_group, "field 'mTvCustomGroup' and method 'onClick'");
    target.mTvCustomGroup = Utils.castView(view, R.id.tv_custom_group, "field 'mTvCustomGroup'", TextView.class);
    viewTvCustomGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEquipmentGroup = Utils.findRequiredViewAsType(source, R.id.lv_equipmentGroup, "field 'mEquipmentGroup'", ExpandableListView.class);
    target.main_rl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'main_rl'", RelativeLayout.class);
    // Only the click is bound for this view; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_custom_group_map, "method 'onClick'");
    viewTvCustomGroupMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushFragment target = this.target;
    // Refuses a second unbind instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mTvPush = null;
    target.mTvCustomGroup = null;
    target.mEquipmentGroup = null;
    target.main_rl = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewTvPush.setOnClickListener(null);
    viewTvPush = null;
    viewTvCustomGroup.setOnClickListener(null);
    viewTvCustomGroup = null;
    viewTvCustomGroupMap.setOnClickListener(null);
    viewTvCustomGroupMap = null;
  }
}

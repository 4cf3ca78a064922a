/*
 * Finds CustomSingActivity's views by id and stores them in its fields, routes clicks on the
 * custom-group and push text views to onViewClicked, and on unbind clears those fields and
 * detaches the two click listeners.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class CustomSingActivity_ViewBinding implements Unbinder {
  private CustomSingActivity target;

  /**
   * Kept so unbind can remove the click listeners set here, because the target's fields are nulled
   * first.
   */
  private View mTvCustomGroupView;
  private View mTvPushView;

  public CustomSingActivity_ViewBinding(CustomSingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomSingActivity_ViewBinding(final CustomSingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has another type, naming the
    // field and method in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_rv_push, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_tv_custom_group, "field 'mTvCustomGroup' and method 'onViewClicked'");
    target.mTvCustomGroup = Utils.castView(view, R.id.custom_tv_custom_group, "field 'mTvCustomGroup'", TextView.class);
    mTvCustomGroupView = view;
    // The debouncing listener ignores a second click arriving right after the first, so a double
    // tap does not open two screens or two push dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_tv_push, "field 'mTvPush' and method 'onViewClicked'");
    target.mTvPush = Utils.castView(view, R.id.custom_tv_push, "field 'mTvPush'", TextView.class);
    mTvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.main_rl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'main_rl'", RelativeLayout.class);
    target.mEquipmentGroup = Utils.findRequiredViewAsType(source, R.id.custom_rv_equipmentGroup, "field 'mEquipmentGroup'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CustomSingActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCustomGroup = null;
    target.mTvPush = null;
    target.main_rl = null;
    target.mEquipmentGroup = null;

    // Removing the listeners drops their references to the activity.
    mTvCustomGroupView.setOnClickListener(null);
    mTvCustomGroupView = null;
    mTvPushView.setOnClickListener(null);
    mTvPushView = null;
  }
}

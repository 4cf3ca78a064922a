/*
 * Binds LinPushActivity's fields to views found under a root view and routes clicks on four of
 * them to onViewClicked, with unbind undoing both. Each required lookup throws when a view with
 * that id is not found or has the wrong type, so the layout must contain all six views.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class LinPushActivity_ViewBinding implements Unbinder {
  private LinPushActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f0900d5;

  private View view7f0900d7;

  private View view7f0900a2;

  private View view7f09039a;

  public LinPushActivity_ViewBinding(LinPushActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LinPushActivity_ViewBinding(final LinPushActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custom_tv_custom_group, "field 'mTvCustomGroup' and method 'onViewClicked'");
    target.mTvCustomGroup = Utils.castView(view, R.id.custom_tv_custom_group, "field 'mTvCustomGroup'", TextView.class);
    view7f0900d5 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_tv_push, "field 'mTvPush' and method 'onViewClicked'");
    target.mTvPush = Utils.castView(view, R.id.custom_tv_push, "field 'mTvPush'", TextView.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'mTvclear' and method 'onViewClicked'");
    target.mTvclear = Utils.castView(view, R.id.clear, "field 'mTvclear'", TextView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'mTvselect' and method 'onViewClicked'");
    target.mTvselect = Utils.castView(view, R.id.select, "field 'mTvselect'", TextView.class);
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
    target.mEquipmentGroup = Utils.findRequiredViewAsType(source, R.id.custom_rv_equipmentGroup, "field 'mEquipmentGroup'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    LinPushActivity target = this.target;
    // target is cleared first, so a second unbind call fails with this exception instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCustomGroup = null;
    target.mTvPush = null;
    target.mTvclear = null;
    target.mTvselect = null;
    target.et_problem = null;
    target.mEquipmentGroup = null;

    // Removing the listeners drops their references to the target activity.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
  }
}

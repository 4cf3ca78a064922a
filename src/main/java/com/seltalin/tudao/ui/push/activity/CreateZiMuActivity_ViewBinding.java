/*
 * Binds the caption-creation screen's views to the activity's fields and sends clicks on seven of
 * them to the activity's single onClick method, which then tells the views apart by id. The
 * constructor looks up each view under the given root, stores it on the target and, for clickable
 * views, keeps a reference here. unbind later clears the same fields and detaches the same
 * listeners. It may run once per binding.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

/**
 * Holds the target only between construction and unbind, so a null target marks a binding that is
 * already cleared.
 */
public class CreateZiMuActivity_ViewBinding implements Unbinder {
  private CreateZiMuActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; create_rolling has no
   * field on the target, so rollingClickView is its only reference.
   */
  private View tiSizeClickView;
  private View suduClickView;
  private View colorClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View postionClickView;
  private View rollingClickView;

  public CreateZiMuActivity_ViewBinding(CreateZiMuActivity target) {
    // With only an activity, the window's decor view is the lookup root, so the ids may sit
    // anywhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreateZiMuActivity_ViewBinding(final CreateZiMuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ziti_size, "field 'ziti_size' and method 'onClick'");
    target.ziti_size = Utils.castView(view, R.id.ziti_size, "field 'ziti_size'", TextView.class);
    tiSizeClickView = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sudu, "field 'select_sudu' and method 'onClick'");
    target.select_sudu = Utils.castView(view, R.id.select_sudu, "field 'select_sudu'", TextView.class);
    suduClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_color, "field 'select_color' and method 'onClick'");
    target.select_color = Utils.castView(view, R.id.select_color, "field 'select_color'", TextView.class);
    colorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_start_time, "field 'select_start_time' and method 'onClick'");
    target.select_start_time = Utils.castView(view, R.id.select_start_time, "field 'select_start_time'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_time, "field 'select_end_time' and method 'onClick'");
    target.select_end_time = Utils.castView(view, R.id.select_end_time, "field 'select_end_time'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_postion, "field 'select_postion' and method 'onClick'");
    target.select_postion = Utils.castView(view, R.id.select_postion, "field 'select_postion'", TextView.class);
    postionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two inputs are read by the activity but have no click handler, so they get no listener
    // and no entry in the click-view fields.
    target.zimu_title = Utils.findRequiredViewAsType(source, R.id.zimu_title, "field 'zimu_title'", EditText.class);
    target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
    // Only a click handler is bound here; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.create_rolling, "method 'onClick'");
    rollingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateZiMuActivity target = this.target;
    // A second unbind throws instead of failing silently on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so any later unbind hits the check above.
    this.target = null;

    target.ziti_size = null;
    target.select_sudu = null;
    target.select_color = null;
    target.select_start_time = null;
    target.select_end_time = null;
    target.select_postion = null;
    target.zimu_title = null;
    target.et_problem = null;

    // Listeners are removed because each anonymous listener holds the target, which would
    // otherwise stay reachable through the views.
    tiSizeClickView.setOnClickListener(null);
    tiSizeClickView = null;
    suduClickView.setOnClickListener(null);
    suduClickView = null;
    colorClickView.setOnClickListener(null);
    colorClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    postionClickView.setOnClickListener(null);
    postionClickView = null;
    rollingClickView.setOnClickListener(null);
    rollingClickView = null;
  }
}

/*
 * Binds UserActivity's name and phone text views and wires the name and avatar rows to the
 * activity's single onClick, which tells them apart by view id. The two rows are kept as fields
 * only so that unbind can remove their listeners, and unbind may run once.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View rlNameView;

  private View rlHeadView;

  public UserActivity_ViewBinding(UserActivity target) {
    // Searches from the window's decor view; a missing required id throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    View view;
    // The description names only the method because the row itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    rlNameView = view;
    // Each row gets a debounced listener that forwards the tapped view, so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;

    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}

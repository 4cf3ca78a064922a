/*
 * Binds MainActivity's navigation RadioGroup and three RadioButtons by view id, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind nulls the fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.seltalin.tudao.ui.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRgNavigation = Utils.findRequiredViewAsType(source, R.id.rg_navigation, "field 'mRgNavigation'", RadioGroup.class);
    target.mRbPush = Utils.findRequiredViewAsType(source, R.id.rb_navigation_push, "field 'mRbPush'", RadioButton.class);
    target.rb_navigation_main = Utils.findRequiredViewAsType(source, R.id.rb_navigation_main, "field 'rb_navigation_main'", RadioButton.class);
    target.rb_equipment = Utils.findRequiredViewAsType(source, R.id.rb_equipment, "field 'rb_equipment'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgNavigation = null;
    target.mRbPush = null;
    target.rb_navigation_main = null;
    target.rb_equipment = null;
  }
}

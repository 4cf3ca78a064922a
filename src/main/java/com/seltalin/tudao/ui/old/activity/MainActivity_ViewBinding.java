/*
 * ButterKnife binder that fills MainActivity's two @BindView fields from the decor view or a given
 * root view, failing if either id is missing or has the wrong type. unbind nulls both fields and
 * forgets the target, so a second unbind throws IllegalStateException.
 */
package com.seltalin.tudao.ui.old.activity;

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
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgNavigation = null;
    target.mRbPush = null;
  }
}

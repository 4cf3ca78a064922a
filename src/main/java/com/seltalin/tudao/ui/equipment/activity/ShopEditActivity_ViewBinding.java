/*
 * Connects ShopEditActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's field, and attaches debouncing click listeners that
 * forward to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that have already been cleared.
   */
  private ShopEditActivity target;

  /**
   * Holds the clicked views so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View view7f090415;

  private View view7f090379;

  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    // The single-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
    this.target = target;

    View view;
    // The address label is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAdress' and method 'onClick'");
    target.mTvAdress = Utils.castView(view, R.id.tv_address, "field 'mTvAdress'", TextView.class);
    view7f090415 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, which keeps a
    // double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", LinearLayout.class);
    // The save button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEditActivity target = this.target;
    // A second unbind call throws instead of failing silently on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdress = null;
    target.mEtName = null;
    target.select_address = null;

    // Detaching the listeners drops the anonymous classes that keep a reference to the activity.
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}

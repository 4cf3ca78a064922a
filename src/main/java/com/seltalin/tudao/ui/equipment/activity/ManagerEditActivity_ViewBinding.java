/*
 * Connects ManagerEditActivity to its layout. It looks up the address label, the name field and
 * the region row in a root view and stores them in the activity's fields. Clicks on the address
 * label and the save button are sent to the activity's onClick. unbind drops those references and
 * listeners and works only once.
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

public class ManagerEditActivity_ViewBinding implements Unbinder {
  private ManagerEditActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners.
   */
  private View view7f090415;

  private View view7f090379;

  public ManagerEditActivity_ViewBinding(ManagerEditActivity target) {
    // With no root given, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerEditActivity_ViewBinding(final ManagerEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAdress' and method 'onClick'");
    target.mTvAdress = Utils.castView(view, R.id.tv_address, "field 'mTvAdress'", TextView.class);
    view7f090415 = view;
    // The debouncing listener ignores a second click that arrives while one is still being
    // handled, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", LinearLayout.class);
    // The save button has no field on the activity; it is found only to attach the click listener.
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
    ManagerEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdress = null;
    target.mEtName = null;
    target.select_address = null;

    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}

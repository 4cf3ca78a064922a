/*
 * Binds the name field, the two resolution fields and the direction spinner of
 * EquipmentTypeEditActivity by id, and sends clicks on the save button to its onClick. unbind
 * nulls those fields and removes the button's listener; a second call throws because the target
 * has already been cleared.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class EquipmentTypeEditActivity_ViewBinding implements Unbinder {
  private EquipmentTypeEditActivity target;

  /**
   * The save button has no field in the activity, so this reference exists only to remove its
   * listener in unbind.
   */
  private View view7f080090;

  public EquipmentTypeEditActivity_ViewBinding(EquipmentTypeEditActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentTypeEditActivity_ViewBinding(final EquipmentTypeEditActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.eru_type_on = Utils.findRequiredViewAsType(source, R.id.eru_type_on, "field 'eru_type_on'", EditText.class);
    target.eru_type_ve = Utils.findRequiredViewAsType(source, R.id.eru_type_ve, "field 'eru_type_ve'", EditText.class);
    target.mSpinnerSimple = Utils.findRequiredViewAsType(source, R.id.eru_type_spinner, "field 'mSpinnerSimple'", Spinner.class);
    // Only the click is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentTypeEditActivity target = this.target;
    // Cleared before the fields so that any later call fails at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.eru_type_on = null;
    target.eru_type_ve = null;
    target.mSpinnerSimple = null;

    view7f080090.setOnClickListener(null);
    view7f080090 = null;
  }
}

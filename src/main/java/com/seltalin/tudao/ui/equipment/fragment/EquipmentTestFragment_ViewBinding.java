/*
 * Fills and clears the fragment's view field: the constructor finds R.id.rlv_equip in the source
 * view and stores it as rlvEquip, and unbind nulls that field and its own target.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class EquipmentTestFragment_ViewBinding implements Unbinder {
  private EquipmentTestFragment target;

  public EquipmentTestFragment_ViewBinding(EquipmentTestFragment target, View source) {
    this.target = target;

    target.rlvEquip = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'rlvEquip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EquipmentTestFragment target = this.target;
    // After the first unbind the target is null, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvEquip = null;
  }
}

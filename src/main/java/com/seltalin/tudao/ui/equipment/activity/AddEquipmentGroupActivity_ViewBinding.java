/*
 * Connects AddEquipmentGroupActivity's annotated view fields to the views in its layout, and
 * clears them again. The constructor looks up each required id under the given root, casts the
 * view to the field's type and assigns it, and fails if a view is missing or of the wrong type.
 * unbind nulls the same five fields and the stored target.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddEquipmentGroupActivity_ViewBinding implements Unbinder {
  private AddEquipmentGroupActivity target;

  public AddEquipmentGroupActivity_ViewBinding(AddEquipmentGroupActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipmentGroupActivity_ViewBinding(AddEquipmentGroupActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.equipment_group_ll, "field 'mLayout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.equipment_group_name, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    AddEquipmentGroupActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayout = null;
    target.mEditText = null;
  }
}

/*
 * Binds four views of EquipmentTypeManagerActivity by id: the refresh layout, the list, the header
 * and the main layout. No click handlers are attached, so unbind only nulls these fields, and a
 * second call throws because the target has already been cleared.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentTypeManagerActivity_ViewBinding implements Unbinder {
  private EquipmentTypeManagerActivity target;

  public EquipmentTypeManagerActivity_ViewBinding(EquipmentTypeManagerActivity target) {
    // Starts the lookups from the window's decor view, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentTypeManagerActivity_ViewBinding(EquipmentTypeManagerActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view does not
    // match the field's type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentTypeManagerActivity target = this.target;
    // A null target shows that unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeadView = null;
    target.ll_main = null;
  }
}

/*
 * Connects EquipmentManagerActivity's view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * fills each field from the given view by id and type, so a missing or wrongly typed view fails at
 * bind time with the field name in the message. unbind nulls every field and the stored target.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentManagerActivity_ViewBinding implements Unbinder {
  private EquipmentManagerActivity target;

  public EquipmentManagerActivity_ViewBinding(EquipmentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentManagerActivity_ViewBinding(EquipmentManagerActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mPlaying = Utils.findRequiredViewAsType(source, R.id.playing, "field 'mPlaying'", TextView.class);
    target.mNotPlay = Utils.findRequiredViewAsType(source, R.id.notPlay, "field 'mNotPlay'", TextView.class);
    target.mOutLine = Utils.findRequiredViewAsType(source, R.id.outLine, "field 'mOutLine'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentManagerActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeadView = null;
    target.mCount = null;
    target.mPlaying = null;
    target.mNotPlay = null;
    target.mOutLine = null;
    target.ll_main = null;
  }
}

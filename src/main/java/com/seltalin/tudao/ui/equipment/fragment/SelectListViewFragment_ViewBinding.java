/*
 * Fills and clears the fragment's list field: the constructor finds R.id.select_rl_main in the
 * source view and stores it as selectRlMain, and unbind nulls that field and its target.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class SelectListViewFragment_ViewBinding implements Unbinder {
  private SelectListViewFragment target;

  public SelectListViewFragment_ViewBinding(SelectListViewFragment target, View source) {
    this.target = target;

    target.selectRlMain = Utils.findRequiredViewAsType(source, R.id.select_rl_main, "field 'selectRlMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectListViewFragment target = this.target;
    // A second call finds the target already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRlMain = null;
  }
}

/*
 * Binds the fragment's RecyclerView field to the rv_check_record view found in the given root.
 * unbind clears the field so the fragment no longer holds the view.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class CheckRecordFragment_ViewBinding implements Unbinder {
  private CheckRecordFragment target;

  public CheckRecordFragment_ViewBinding(CheckRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_check_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckRecordFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

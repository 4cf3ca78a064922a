/*
 * Connects PushRecordFragment to its layout: the constructor finds the required RecyclerView by id
 * and stores it in the fragment's field. unbind clears that field once and throws
 * IllegalStateException if called again.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class PushRecordFragment_ViewBinding implements Unbinder {
  private PushRecordFragment target;

  public PushRecordFragment_ViewBinding(PushRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_push_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Connects PushCheckFragment to its layout: the constructor finds the RecyclerView and the refuse
 * and agree TextViews by id and assigns them to the fragment's fields. unbind nulls all three
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class PushCheckFragment_ViewBinding implements Unbinder {
  private PushCheckFragment target;

  public PushCheckFragment_ViewBinding(PushCheckFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_push_check, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefuseView = Utils.findRequiredViewAsType(source, R.id.push_check_refuse, "field 'mRefuseView'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.push_check_agree, "field 'mAgreeView'", TextView.class);
  }

  @Override
  public void unbind() {
    PushCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefuseView = null;
    target.mAgreeView = null;
  }
}

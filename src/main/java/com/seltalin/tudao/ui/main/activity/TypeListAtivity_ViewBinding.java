/*
 * Finds the refresh layout, recycler view and header view of TypeListAtivity inside a root view
 * and stores them in its fields. unbind clears them once and throws if it is called again. Each
 * lookup fails with an error naming the field when the view is missing or has another type.
 */
package com.seltalin.tudao.ui.main.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeListAtivity_ViewBinding implements Unbinder {
  private TypeListAtivity target;

  @UiThread
  public TypeListAtivity_ViewBinding(TypeListAtivity ativity) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(ativity, ativity.getWindow().getDecorView());
  }

  @UiThread
  public TypeListAtivity_ViewBinding(TypeListAtivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
  }

  @Override
  public void unbind() {
    TypeListAtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeadView = null;
  }
}

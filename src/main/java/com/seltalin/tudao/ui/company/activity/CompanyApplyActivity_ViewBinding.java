/*
 * Binds the apply screen's views into a CompanyApplyActivity. The constructor looks up the refresh
 * layout, the list and two text views under a root view and stores them in the activity's fields.
 * Taps on both text views go to the activity's single onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the listeners, and it can succeed only once
 * per binding.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyApplyActivity_ViewBinding implements Unbinder {
  private CompanyApplyActivity target;

  private View tvPassView;

  private View tvRefuseView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  public CompanyApplyActivity_ViewBinding(CompanyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyApplyActivity_ViewBinding(final CompanyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'mTvPass' and method 'onClick'");
    target.mTvPass = Utils.castView(view, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the activity's field has
    // been nulled.
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both text views share the activity's onClick, which must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onClick'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvPass = null;
    target.mTvRefuse = null;

    // Listeners are detached so the views stop calling into the released activity.
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}

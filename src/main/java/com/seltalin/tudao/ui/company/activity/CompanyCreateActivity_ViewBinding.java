/*
 * Binds CompanyCreateActivity's header, name field and two image views from a root view into its
 * fields, and has no click listeners. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class CompanyCreateActivity_ViewBinding implements Unbinder {
  private CompanyCreateActivity target;

  public CompanyCreateActivity_ViewBinding(CompanyCreateActivity target) {
    // The window's decor view serves as the root, so every required id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCreateActivity_ViewBinding(CompanyCreateActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Every view is required, so a missing id or a wrong type fails at bind time rather than
    // later.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mEtName = null;
    target.mIvIcon = null;
    target.mIvVerify = null;
  }
}

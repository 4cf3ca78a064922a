/*
 * Butter Knife binding for CodeLoginActivity. The constructor finds the two input fields, the code
 * button, the area selector, the login button and the password-login link in a view tree, and
 * stores each one that has a matching field on the activity. Every clickable view gets a
 * debouncing listener that forwards the clicked view to the activity's single onClick, which then
 * branches on the view id. The four clickable views are also kept here so that unbind can remove
 * their listeners and then clear both the activity fields and its own references.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View view7f09043c;

  private View view7f09039d;

  private View view7f09005f;

  private View view7f090451;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // The activity's decor view is used as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // The two text fields have no click handling, so they are looked up and cast in a single step.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetCode'", TextView.class);
    view7f09043c = view;
    // The clicked view is passed through so that onClick's switch on its id picks the right case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_area, "field 'select_area' and method 'onClick'");
    target.select_area = Utils.castView(view, R.id.select_area, "field 'select_area'", TextView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.btn_login, "field 'mBtLogin'", Button.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login_by_password has no activity field, so only this binding keeps a reference to it,
    // for use in unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_by_password, "method 'onClick'");
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mEtAccount = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.select_area = null;
    target.mBtLogin = null;

    // Each of the four listeners is removed before its stored view reference is dropped.
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
  }
}

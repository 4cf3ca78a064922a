/*
 * Connects SetPasswordActivity's annotated fields to the views in its layout and routes the
 * confirm button's clicks to its onClick method. The two-argument constructor does the lookups,
 * and unbind reverses them. unbind can be called only once.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnConfirmView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // With no source given, the lookups search the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.mTvPwdSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_subtitle, "field 'mTvPwdSubtitle'", TextView.class);
    target.et_code_text = Utils.findRequiredViewAsType(source, R.id.et_code_text, "field 'et_code_text'", TextView.class);
    target.mLyNicknamePwdParent = Utils.findRequiredViewAsType(source, R.id.ll_nickname_pwd_parent, "field 'mLyNicknamePwdParent'", LinearLayout.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
    target.mEtSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'mEtSetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters out rapid repeat taps before it forwards the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPwdSubtitle = null;
    target.et_code_text = null;
    target.mLyNicknamePwdParent = null;
    target.mEtNickname = null;
    target.et_code = null;
    target.mEtPwd = null;
    target.mEtSetPassword = null;
    target.btnConfirm = null;

    // Detaching the listener removes the button's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

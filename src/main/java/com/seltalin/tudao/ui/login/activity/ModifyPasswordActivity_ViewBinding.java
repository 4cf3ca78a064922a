/*
 * Binds ModifyPasswordActivity's two password fields and three clickable views by id. Clicks go
 * through a DebouncingOnClickListener to target.onClick, and the clickable views are kept so
 * unbind can detach them. unbind clears every bound field and listener and throws if called a
 * second time.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view7f0901ea;

  private View view7f0901eb;

  private View view7f090050;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Looks views up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws, naming the field, when the id is absent or the view is not an EditText.
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_new_password_look, "field 'mIvNewPassword' and method 'onClick'");
    target.mIvNewPassword = Utils.castView(view, R.id.iv_new_password_look, "field 'mIvNewPassword'", ImageView.class);
    view7f0901ea = view;
    // Rapid repeat taps on the eye icon are dropped, so one quick double tap cannot toggle
    // visibility twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_password_look, "field 'mIvOldPassword' and method 'onClick'");
    target.mIvOldPassword = Utils.castView(view, R.id.iv_old_password_look, "field 'mIvOldPassword'", ImageView.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtConfirm'", Button.class);
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the null check instead of touching
    // released views.
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mIvNewPassword = null;
    target.mIvOldPassword = null;
    target.mBtConfirm = null;

    // Listeners are removed from the stored views so they stop forwarding clicks to the activity.
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}

/*
 * Connects UserTypesActivity's title, grid and confirm button fields to its layout and forwards
 * confirm clicks to onViewClicked. unbind clears those fields and the click listener, and throws
 * if it is called a second time.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class UserTypesActivity_ViewBinding implements Unbinder {
  private UserTypesActivity target;

  private View btnConfirmView;

  public UserTypesActivity_ViewBinding(UserTypesActivity target) {
    // The activity window's decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserTypesActivity_ViewBinding(final UserTypesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the field named in the
    // message.
    target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'titleTemplate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    // onViewClicked takes no view, so the click is forwarded without its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTemplate = null;
    target.recyclerView = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

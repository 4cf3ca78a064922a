/*
 * Binds UpdateNickNameActivity's views from a root view and fails fast when a required id is
 * missing. Taps on the clear row are routed to the activity's onClick. unbind reverses this by
 * nulling the fields and removing the listener, and it may run only once.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
  private UpdateNickNameActivity target;

  private View rlEmptyView;

  public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    View view;
    // The description string goes into the exception message raised when the id is not found or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty' and method 'onClick'");
    target.mRlEmpty = Utils.castView(view, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    // Kept so that unbind can detach the listener after the target is cleared.
    rlEmptyView = view;
    // The debouncing listener drops further taps that arrive before the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
  }

  @Override
  public void unbind() {
    UpdateNickNameActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mRlEmpty = null;
    target.ivEmpty = null;
    target.mHeadView = null;

    rlEmptyView.setOnClickListener(null);
    rlEmptyView = null;
  }
}

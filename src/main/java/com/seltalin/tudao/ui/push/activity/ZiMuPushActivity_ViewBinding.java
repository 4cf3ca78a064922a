/*
 * Connects a ZiMuPushActivity's RecyclerView field and routes clicks on the create_rolling view to
 * the activity's onClick. The constructor looks up both views under the source root and keeps the
 * clickable one so unbind can detach its listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ZiMuPushActivity_ViewBinding implements Unbinder {
  private ZiMuPushActivity target;

  private View view2131296451;

  public ZiMuPushActivity_ViewBinding(ZiMuPushActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZiMuPushActivity_ViewBinding(final ZiMuPushActivity target, View source) {
    this.target = target;

    View view;
    target.zimu_recyview = Utils.findRequiredViewAsType(source, R.id.zimu_recyview, "field 'zimu_recyview'", RecyclerView.class);
    // create_rolling has no field on the target; it is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.create_rolling, "method 'onClick'");
    view2131296451 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZiMuPushActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zimu_recyview = null;

    // Clearing the listener removes the view's reference to the activity through the anonymous
    // class.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}

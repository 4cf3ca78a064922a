/*
 * Connects SelectDiZhiActivity to its layout. It looks up the two search fields and the city
 * label, stores them in the activity's fields, and sends clicks on the first search field and the
 * back control to onViewClicked. unbind drops those references and listeners and works only once.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class SelectDiZhiActivity_ViewBinding implements Unbinder {
  private SelectDiZhiActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners.
   */
  private View view7f0903a7;

  private View view7f09039e;

  public SelectDiZhiActivity_ViewBinding(SelectDiZhiActivity target) {
    // With no root given, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDiZhiActivity_ViewBinding(final SelectDiZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.select_search, "field 'selectSearch' and method 'onViewClicked'");
    target.selectSearch = Utils.castView(view, R.id.select_search, "field 'selectSearch'", EditText.class);
    view7f0903a7 = view;
    // The debouncing listener ignores a second click that arrives while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second search field and the city label are found only as fields, with no click handling.
    target.select_search1 = Utils.findRequiredViewAsType(source, R.id.select_search1, "field 'select_search1'", EditText.class);
    target.select_select_chengshi = Utils.findRequiredViewAsType(source, R.id.select_select_chengshi, "field 'select_select_chengshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_back, "method 'onViewClicked'");
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDiZhiActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSearch = null;
    target.select_search1 = null;
    target.select_select_chengshi = null;

    // Listeners are removed before the view references are dropped.
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
  }
}

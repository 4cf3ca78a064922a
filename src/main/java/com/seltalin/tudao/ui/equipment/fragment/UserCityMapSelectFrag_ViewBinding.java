/*
 * Connects the fragment's bound fields and click handler to views in the given layout, and clears
 * those links on unbind.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.seltalin.tudao.R;

public class UserCityMapSelectFrag_ViewBinding implements Unbinder {
  private UserCityMapSelectFrag target;

  private View queRenView;

  /**
   * A required lookup throws if the id is missing or the view has the wrong type; the quoted text
   * names the field or method in that error. Clicks on the confirm view pass through
   * DebouncingOnClickListener before reaching onViewClicked.
   */
  public UserCityMapSelectFrag_ViewBinding(final UserCityMapSelectFrag target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.select_map, "field 'mapView'", MapView.class);
    target.frag_user_map_select_text_title = Utils.findRequiredViewAsType(source, R.id.frag_user_map_select_text_title, "field 'frag_user_map_select_text_title'", TextView.class);
    target.frag_user_map_select_text_desc = Utils.findRequiredViewAsType(source, R.id.frag_user_map_select_text_desc, "field 'frag_user_map_select_text_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frag_user_map_select_queren, "method 'onViewClicked'");
    queRenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserCityMapSelectFrag target = this.target;
    // Unbinding may happen only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.frag_user_map_select_text_title = null;
    target.frag_user_map_select_text_desc = null;

    // The click listener is detached so the confirm view stops calling into the fragment.
    queRenView.setOnClickListener(null);
    queRenView = null;
  }
}

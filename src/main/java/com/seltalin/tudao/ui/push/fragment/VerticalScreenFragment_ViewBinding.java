/*
 * Connects VerticalScreenFragment's layout to its click handler. The constructor finds all ten
 * views named in that class's @OnClick list (btn_ver_one to btn_ver_five and iv_ver_one to
 * iv_ver_five), stores each one and gives it a listener that calls target.onViewClicked. unbind
 * removes those listeners and clears every reference. It requires the constructor to have
 * completed and may run only once.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class VerticalScreenFragment_ViewBinding implements Unbinder {
    /**
     * Click target; unbind nulls it to mark the binding as released and to reject any later
     * unbind.
     */
    private VerticalScreenFragment target;

    /**
     * Each of these fields holds one bound view solely so unbind can later detach its listener.
     */
    private View view7f080189;
    private View view7f08017d;
    private View view7f080180;
    private View view7f080179;
    private View view7f080178;
    private View view7f080182;
    private View view7f08017e;
    private View view7f080181;
    private View view7f08017a;
    private View view7f08017b;

    /**
     * Lookups run in a fixed order. If an id is missing from source, findRequiredView throws, and
     * the views found before it keep their listeners.
     */
    public VerticalScreenFragment_ViewBinding(final VerticalScreenFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception raised when the id is not found
        // under source.
        view = Utils.findRequiredView(source, R.id.btn_ver_one, "method 'onViewClicked'");
        view7f080189 = view;
        // The debouncing listener passes one click and ignores a rapid repeat until it re-arms, so
        // a double tap opens the editor only once. The clicked view is passed on so onViewClicked
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ver_two, "method 'onViewClicked'");
        view7f08017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ver_three, "method 'onViewClicked'");
        view7f080180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ver_four, "method 'onViewClicked'");
        view7f080179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ver_five, "method 'onViewClicked'");
        view7f080178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image views feed the same handler as the buttons; onViewClicked gives iv_ver_one the
        // same screenType as btn_ver_one, and likewise for the other pairs.
        view = Utils.findRequiredView(source, R.id.iv_ver_one, "method 'onViewClicked'");
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ver_two, "method 'onViewClicked'");
        view7f08017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ver_three, "method 'onViewClicked'");
        view7f080181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ver_four, "method 'onViewClicked'");
        view7f08017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ver_five, "method 'onViewClicked'");
        view7f08017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checking and then clearing target up front turns a second unbind into an
        // IllegalStateException rather than a NullPointerException on the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its field is cleared, so after unbinding the view no
        // longer reaches the fragment through a listener.
        view7f080189.setOnClickListener(null);
        view7f080189 = null;
        view7f08017d.setOnClickListener(null);
        view7f08017d = null;
        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
        view7f08017e.setOnClickListener(null);
        view7f08017e = null;
        view7f080181.setOnClickListener(null);
        view7f080181 = null;
        view7f08017a.setOnClickListener(null);
        view7f08017a = null;
        view7f08017b.setOnClickListener(null);
        view7f08017b = null;
    }
}

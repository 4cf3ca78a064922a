/*
 * Wires click handling for a SignVerticalScreenFragment. The constructor looks up eight views in
 * the inflated layout: btn_ver_two through btn_ver_five and iv_ver_two through iv_ver_five. It
 * keeps each view in its own field and routes every click on them to target.onViewClicked. unbind
 * reverses this and may run only once, and only after the constructor has finished, because it
 * dereferences every stored view.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class SignVerticalScreenFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the clicks; unbind sets it to null, and that null is also how a
     * second unbind is detected.
     */
    private SignVerticalScreenFragment target;

    /**
     * One field per bound view, kept only so unbind can detach its listener later; the constructor
     * assigns each field once.
     */
    private View view7f08017d;
    private View view7f080180;
    private View view7f080179;
    private View view7f080178;
    private View view7f08017e;
    private View view7f080181;
    private View view7f08017a;
    private View view7f08017b;

    /**
     * source is the root view that is searched. If an id is missing, findRequiredView throws and
     * construction stops part-way, with the views found earlier already carrying listeners.
     */
    public SignVerticalScreenFragment_ViewBinding(final SignVerticalScreenFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the error message that findRequiredView raises
        // when R.id.btn_ver_two is absent from source.
        view = Utils.findRequiredView(source, R.id.btn_ver_two, "method 'onViewClicked'");
        view7f08017d = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables
        // itself, so a quick double tap reaches onViewClicked once. p0 is the clicked view, which
        // lets the single handler tell the eight views apart by id.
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
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous listener's hold on the fragment, and nulling
        // the field drops this binding's hold on the view.
        view7f08017d.setOnClickListener(null);
        view7f08017d = null;
        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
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

/*
 * Connects GroupEmployeeModifyActivity's annotated fields to views found under a root view. It
 * also routes clicks on the company icon, role icon and submit button to the activity's
 * onViewClicked. The one-argument constructor uses the activity window's decor view as that root.
 * unbind clears the fields and click listeners, and a second call throws IllegalStateException.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class GroupEmployeeModifyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so a repeated call can be detected.
     */
    private GroupEmployeeModifyActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f090102;
    private View view7f090106;
    private View view7f090100;

    public GroupEmployeeModifyActivity_ViewBinding(GroupEmployeeModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupEmployeeModifyActivity_ViewBinding(final GroupEmployeeModifyActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when an id is missing or has the wrong view type,
        // so the layout must contain all seven ids.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.employee_modify_head_view, "field 'mHeadView'", HeadView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.employee_modify_name, "field 'mName'", TextView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.employee_modify_company, "field 'mCompany'", TextView.class);
        // The icon is first fetched as a plain View so one reference can be cast into the field,
        // stored, and given a click listener.
        view = Utils.findRequiredView(source, R.id.employee_modify_company_modify, "field 'mCompanyImage' and method 'onViewClicked'");
        target.mCompanyImage = Utils.castView(view, R.id.employee_modify_company_modify, "field 'mCompanyImage'", ImageView.class);
        view7f090102 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap delivers one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRole = Utils.findRequiredViewAsType(source, R.id.employee_modify_role, "field 'mRole'", TextView.class);
        view = Utils.findRequiredView(source, R.id.employee_modify_role_modify, "field 'mRoleImage' and method 'onViewClicked'");
        target.mRoleImage = Utils.castView(view, R.id.employee_modify_role_modify, "field 'mRoleImage'", ImageView.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.employee_modify_button, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view, R.id.employee_modify_button, "field 'mButton'", Button.class);
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupEmployeeModifyActivity target = this.target;
        // The first unbind clears target, so a second call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mName = null;
        target.mCompany = null;
        target.mCompanyImage = null;
        target.mRole = null;
        target.mRoleImage = null;
        target.mButton = null;

        // Detaching listeners drops the anonymous listeners, which keep a reference to the
        // activity.
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
    }
}

/*
 * Connects an EquipmentEditActivity to its layout. It looks up eight views by id into the
 * activity's fields and gives four clickable views listeners that all forward to the activity's
 * single onClick, which tells them apart by view id. Each lookup throws when a view is missing or
 * has the wrong type, so the layout must contain every id used here. unbind reverses both steps
 * and may run only once.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class EquipmentEditActivity_ViewBinding implements Unbinder {
    private EquipmentEditActivity target;

    private View selectAddressDetails;

    /**
     * These three clickable views have no field in the activity; they are kept only so unbind can
     * detach their listeners.
     */
    private View view2131296687;

    private View view2131296766;

    private View view2131296782;

    public EquipmentEditActivity_ViewBinding(EquipmentEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentEditActivity_ViewBinding(final EquipmentEditActivity target, View source) {
        this.target = target;

        target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAdress'", TextView.class);
        target.tv_equip_tpe = Utils.findRequiredViewAsType(source, R.id.tv_equip_tpe, "field 'tv_equip_tpe'", TextView.class);
        target.tv_address_details = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tv_address_details'", TextView.class);
        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", LinearLayout.class);
        // select_address_details is both a field and a click target, so it is found once, cast,
        // stored for unbind and given a listener.
        View view2131297180 = Utils.findRequiredView(source, R.id.select_address_details, "field 'select_address_details' and method 'onClick'");
        target.select_address_details = Utils.castView(view2131297180, R.id.select_address_details, "field 'select_address_details'", LinearLayout.class);
        selectAddressDetails = view2131297180;
        // Each listener forwards to the activity's onClick through ButterKnife's debouncing
        // listener, which drops repeat clicks that arrive before it re-enables.
        view2131297180.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view2131296687 = Utils.findRequiredView(source, R.id.iv_chose, "method 'onClick'");
        view2131296687.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131296766 = Utils.findRequiredView(source, R.id.iv_shop_chose, "method 'onClick'");
        view2131296766.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131296782 = Utils.findRequiredView(source, R.id.iv_tv_equip_tpe_chose, "method 'onClick'");
        view2131296782.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EquipmentEditActivity target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAdress = null;
        target.tv_equip_tpe = null;
        target.tv_address_details = null;
        target.tv_shop = null;
        target.mHeadView = null;
        target.mEtName = null;
        target.select_address = null;
        target.select_address_details = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity after unbind.
        selectAddressDetails.setOnClickListener(null);
        selectAddressDetails=null;

        view2131296687.setOnClickListener(null);
        view2131296687 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        
    }
}

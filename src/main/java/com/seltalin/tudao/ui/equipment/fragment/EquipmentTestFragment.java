/*
 * Inflates the equipment layout, binds its RecyclerView with ButterKnife and releases that binding
 * when the view is destroyed. A private helper sends a GET to the equipment list path and only
 * logs the JSON response.
 */
package com.seltalin.tudao.ui.equipment.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltalin.tudao.R;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class EquipmentTestFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.rlv_equip)
    RecyclerView rlvEquip;
    private View view;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_equipment, container, false);
        init();
        // Binding runs against the inflated view and sets rlvEquip; the returned Unbinder is kept
        // so onDestroyView can clear the field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment turns visible again, as after a show/hide transaction.
        if (!hidden) {
            setControlVisibility();
        }
    }

    private void setControlVisibility() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rlvEquip so the fragment keeps no reference to the destroyed view; a second
        // unbind throws IllegalStateException.
        unbinder.unbind();
    }


    private void init() {
    }

private void  getEquipmentData () {
    HttpUtil.getInstances(getActivity());
    RequestParams params = CommonUtil.createRequestParams(null);

    TreeMap<String, String> map = new TreeMap<String, String>();

    map.put("phoneNo", "13800000000");

    HttpUtil.get(getActivity(), "/equipment/list", params, new MDHttpResponseHandler(getActivity()) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A successful response is logged under the tag 设备 and nothing else is done with it.
            Log.e("设备",response.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            // Both failure overloads defer to MDHttpResponseHandler, one for a plain string body
            // and one for a JSON body.
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
 super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    });
}
}

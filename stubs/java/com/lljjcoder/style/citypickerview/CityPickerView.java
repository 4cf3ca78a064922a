// Stand-in for citypickerview (com.lljjcoder.style.citypickerview): province/city/district wheels over /com/lljjcoder/region.json; OK reports the region.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CityPickerView {
    private Context mContext;
    private List<ProvinceBean> mProvinces;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        mProvinces = new Gson().fromJson(new InputStreamReader(CityPickerView.class.getResourceAsStream("/com/lljjcoder/region.json"),
                StandardCharsets.UTF_8), new TypeToken<List<ProvinceBean>>() { }.getType());
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        NumberPicker province = new NumberPicker(mContext), city = new NumberPicker(mContext), district = new NumberPicker(mContext);
        fill(province, mProvinces, indexOf(mProvinces, mConfig.getDefaultProvinceName()));
        List<CityBean> cities = mProvinces.get(province.getValue()).getCityList();
        fill(city, cities, indexOf(cities, mConfig.getDefaultCityName()));
        fill(district, cities.get(city.getValue()).getCityList(), 0);
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, mProvinces.get(newVal).getCityList(), 0);
            fill(district, mProvinces.get(newVal).getCityList().get(0).getCityList(), 0);
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, mProvinces.get(province.getValue()).getCityList().get(newVal).getCityList(), 0));
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.addView(province, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(city, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(district, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // A framework AlertDialog here, where the library shows its own popup window of wheel
        // views.
        new AlertDialog.Builder(mContext).setTitle(mConfig.getTitle()).setView(wheels)
                .setPositiveButton(mConfig.getConfirmText(), (d, which) -> {
                    ProvinceBean p = mProvinces.get(province.getValue());
                    CityBean c = p.getCityList().get(city.getValue());
                    DistrictBean dis = c.getCityList().get(district.getValue());
                    mListener.onSelected(p, c, dis);
                })
                .setNegativeButton(mConfig.getCancelText(),
                        (d, which) -> mListener.onCancel())
                .show();
    }

    private static int indexOf(List<?> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, List<?> regions, int index) {
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
    }
}

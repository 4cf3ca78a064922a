/*
 * Shows one wheel of caller-supplied strings inside the WheelPicker dialog and reports the chosen
 * position and string on confirm. The constructor copies the list, makeCenterView builds the wheel
 * starting at selectedDataIndex and keeps that index in step with scrolling, and onSubmit reads it
 * back after dismissing.
 */
package com.seltalin.tudao.widget.select;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SelectView extends WheelPicker {

    //选择的数据下标
    private int selectedDataIndex =  0;
    //数据
    private ArrayList<String> selectData= new ArrayList<String>();

    private OnDataSelectPickListener onDatListener;

    /**
     * Copies the items into this view's own list, so later changes to the caller's list do not
     * reach the wheel; the list needs at least one item by the time the user confirms, since index
     * 0 is read even if the wheel never moved.
     */
    public SelectView(Activity context, ArrayList<String> list, OnDataSelectPickListener listener) {
        super(context);
        this.onDatListener = listener;
        selectData.clear();
        selectData.addAll(list);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);

        yearView.setItems(selectData, selectedDataIndex);
        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Only the index is stored; the string is looked up again from selectData on
                // submit.
                selectedDataIndex = index;
            }
        });

        return layout;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        dismiss();
        if (onDatListener == null) {
            return;
        }
        onDatListener.onDatePicked(selectedDataIndex,selectData.get(selectedDataIndex));
    }

    public interface OnDataSelectPickListener extends TYZSelectTimePicker.OnDatePickListener {
        void onDatePicked(int index, String date);
    }


}

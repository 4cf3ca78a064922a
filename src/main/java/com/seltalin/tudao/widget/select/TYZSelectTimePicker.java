/*
 * Builds a two-wheel dialog for picking one of the next three calendar days and one of five
 * two-hour slots between 08:00 and 18:00, then hands the choice to a listener. makeCenterView
 * fills years with date labels and days with slot labels, and each wheel records its position in
 * selectedYearIndex or selectedDayIndex, which onSubmit reads back. The listener must be an
 * OnYearMonthDayPickListener, because onSubmit casts it.
 */
package com.seltalin.tudao.widget.select;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class TYZSelectTimePicker extends WheelPicker {

    private OnDatePickListener onDatePickListener;
    /* ------日期start------ */
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> days = new ArrayList<String>();
    private ArrayList<String> jDats = new ArrayList<String>();
    private WheelView dayView;

    private String yearLabel = " ";
    private String monthLabel = " ";
    private String dayLabel = " ";

    private int selectedYearIndex = 0;
    private int selectedDayIndex = 0;

    private OnKeyBackDayPickListener onKeyBackDayPickListener;
    boolean isTotal;

    /**
     * Slot boundaries: slot i runs from times[i] to times[i+1], so the five slots built in
     * makeCenterView use all six entries.
     */
    String[] times={"08:00","10:00","12:00","14:00","16:00","18:00"};
    int hours;
    /**
     * Starts at the smallest even hour that is not below minhour or 8, keeps it in hours, and adds
     * slots up to 16:00-18:00. Example: minhour 11 becomes 12, giving 12:00-14:00, 14:00-16:00 and
     * 16:00-18:00; minhour 5 becomes 6, then 8; minhour 17 or more leaves the list empty.
     */
    private void setJDats(int minhour){
        jDats.clear();
        if (minhour%2!=0) minhour+=1;
        hours=minhour;
        if (hours<8) hours=8;
        for (int i = hours; i <=16; i+=2) {
            jDats.add(i+":00-"+(i+2)+":00");
        }
    }
    /**
     * Set the date range
     *
     * @param startYear the start year
     * @param endYear   the end year
     */
    public void setRange(int startYear, int endYear) {
        years.clear();
        for (int i = startYear; i <= endYear; i++) { // 闭区间
            years.add(String.valueOf(i));
        }
    }

    /**
     * 在列表中查找数值对应的选项位置，找不到时返回0
     *
     * @param items 选项列表
     * @param year  要查找的数值
     * @return 选项位置
     */
    private int findItemIndex(ArrayList<String> items, int year) {
        int index = 0;
        String string_year = String.valueOf(year);
        // Binary search, so items must be sorted by numeric value and each must parse as an int
        // once one leading zero is dropped; a miss gives a negative insertion point, turned into 0
        // below. Example: searching 5 in 03, 05, 07 strips 05 to 5 and returns 1.
        index = Collections.binarySearch(items, string_year, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String yearLeft = lhs.toString();
                String yearRight = rhs.toString();
                if (yearLeft.startsWith("0")) {
                    yearLeft = yearLeft.substring(1);
                }
                if (yearRight.startsWith("0")) {
                    yearRight = yearRight.substring(1);
                }
                return Integer.parseInt(yearLeft) - Integer.parseInt(yearRight);
            }
        });
        if (index < 0) {
            index = 0;
        }

        return index;
    }
    /**
     * Month is ignored. The indices only matter if set before makeCenterView, which passes them to
     * setItems as starting positions.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYearIndex = findItemIndex(this.years, year);
        selectedDayIndex = findItemIndex(this.days, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public TYZSelectTimePicker(Activity activity) {
        super(activity);
    }
    @Override
    protected View makeCenterView() {
        Calendar calendar = Calendar.getInstance();
        int current_month = calendar.get(Calendar.MONTH) + 1;//获取当前月，当月
        // The value returned here is taken as the current month's length when deciding whether a
        // date runs into the next month.
        int current_month_day = DateUtils.calculateDaysInMonth(current_month);//当前月有多少天
        int current_day = calendar.get(Calendar.DATE);//获取月中的天，当天

        //添加3个日期
        for (int i = 1; i < 4; i++) {
            // Each i is an offset from today. Example: on day 30 of a month counted as 31 days,
            // i=1 gives the 31st, while i=2 and i=3 roll over to days 1 and 2 of the next month,
            // or of January when the month is 12.
            if (current_day + i <= current_month_day) { //本月内
                years.add(current_month + "月" + (current_day + i) + "日");
            } else if (current_month + 1 > 12) { //跨年，下一年1月
                years.add(1 + "月" + (current_day + i - current_month_day) + "日");
            } else { //本月内没有，下月
                years.add((current_month + 1) + "月" + (current_day + i - current_month_day) + "日");
            }

        }


        // Same order as the times pairs used on submit.
        for (int i = 8; i <= 16; i+=2) {
            days.add(i+":00-"+(i+2)+":00");
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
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

        // Blank text that only spaces the two wheels apart.
        TextView yearLabelView = new TextView(activity);
        yearLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        yearLabelView.setTextSize(textSize);
        yearLabelView.setTextColor(textColorFocus);
        yearLabelView.setText("          ");
        layout.addView(yearLabelView);
        dayView = new WheelView(activity.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);

        yearView.setItems(years, selectedYearIndex);
        dayView.setItems(days, selectedDayIndex);

        yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Gives the slot list to the second wheel again each time a date is chosen;
                // selectedDayIndex is left as it was.
                dayView.setItems(days);
                dayView.setVisibility(View.VISIBLE);
                selectedYearIndex = index;
            }
        });
        dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedDayIndex = index;
            }
        });
        return layout;
    }

        @Override
    protected void onSubmit() {
            // The dialog closes even when no listener is set.
            dismiss();
        if (onDatePickListener == null) {
            return;
        }
        // Sends both labels, both indices and the slot's bounds; dayIndex 2, for example, sends
        // 12:00-14:00 with 12:00 and 14:00.
        String year = getSelectedYear();
        String day = getSelectedDay();
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked( year, day,selectedYearIndex,selectedDayIndex,times[selectedDayIndex],times[selectedDayIndex+1]);
    }

    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    public String getSelectedDay() {
        return days.get(selectedDayIndex);
    }


    /**
     * 确认日期选择接口
     *
     */
    protected interface OnDatePickListener {
    }

    /**
     * 确认日期选择接口
     *
     */
    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String day,int yearIndex,int dayIndex,String startHour,String endHour);
    }

    /**
     * 选中返回键
     *
     */
    public interface OnKeyBackDayPickListener {
        void onKeyBack();
    }

    /**
     * 设置选中返回键
     */
    public void setOnKeyBackDayPickListener(OnKeyBackDayPickListener listener) {
        this.onKeyBackDayPickListener = listener;
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a back listener set, the back key returns false without calling the superclass, so
        // the superclass's handling of that key is skipped.
        if (onKeyBackDayPickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBackDayPickListener.onKeyBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}

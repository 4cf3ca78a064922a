/*
 * Month length uses the current year, so February gives 29 in leap years.
 */
package com.seltalin.tudao.widget.select;

import java.time.YearMonth;

public class DateUtils {

    // 今年某月（1-12）的天数
    public static int calculateDaysInMonth(int month) {
        return YearMonth.now().withMonth(month).lengthOfMonth();
    }
}

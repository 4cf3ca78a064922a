/*
 * Static string helpers: emptiness checks that also treat the text "null" as empty, a
 * case-insensitive all-equal test, and a builder that colors a range of characters in a string.
 */
package com.seltalin.tudao.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

	/**
	 * string is null, blank or "null" return true
	 */
	public static boolean isEmpty(String str) {
		// Trimming comes first, so "  NULL " and "   " both count as empty.
		return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
	}
	
	/**
	 * any one string is empty return true
	 */
	public static boolean isEmptys(String ... string) {
		// A null or zero-length varargs array counts as empty. Otherwise one empty element is
		// enough: ("a", " ") returns true.
		if(string == null) return true;
		if(string.length == 0) return true;
		for (String str : string) {
			if(isEmpty(str)) return true;
		}
		return false;
	}
	
	/**
	 * 判断相等
	 * @return boolean
	 */
	public static boolean isEquals(String ... values) {
		// Any empty element makes the result false. Each element is compared, ignoring case, with
		// the one before it, so ("Ab", "aB", "AB") is true. A single non-empty value, or no values
		// at all, returns true.
		if(values == null) return false;
		String oldvalue = null;
		for (String string : values) {
			if(isEmpty(string)) return false;
			if(oldvalue != null) {
				if(!string.equalsIgnoreCase(oldvalue)){
					return false;
				}
			}
			oldvalue = string;
		}
		return true;
	}
	
	
	static public CharSequence getHighLightText(String contentString, int mHighLightColor, int start,int end) {

		if(TextUtils.isEmpty(contentString)) return "";
		
		// Out-of-range bounds are clamped: for "hello" with start -3 and end 9, the span covers 0
		// to 5.
		if(start < 0)
			start = 0;
		if(end > contentString.length())
			end = contentString.length();

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range from
		// taking the color.
		SpannableString sp = new SpannableString(contentString);
		sp.setSpan(new ForegroundColorSpan(mHighLightColor), start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
		
	}
}

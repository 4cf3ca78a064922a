/*
 * Static helpers with no shared mutable state. They convert between Base64 text and bitmaps,
 * format dates, durations, prices and file sizes, validate nicknames and passwords, slice strings,
 * and read package info. The two request builders rely on MD5 and AESEncode: they add token,
 * timestamp and version to a key-sorted map and encrypt password fields. They then join every key
 * and value in key order plus a fixed suffix, and hash that string into the sign. Many methods
 * catch their own exceptions and return null, an empty string or zero instead of throwing.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.CollageAwardActivity;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {
    /**
     * Fallback pattern for getDateStr when the caller passes a null or empty pattern.
     */
    private static final String DATE_FORMAT_DEFAULT = "yyyy.MM.dd";//仅日期无时间
    /**
     * Pattern that getTimeStampByStr requires its input to match exactly.
     */
    private static final String DATA_FORMAT_ALL = "yyyy-MM-dd HH:mm:ss";

    /**
     * 字符串转Bitmap
     *
     * @param encodeString 字符串
     * @return Bitmap
     */
    public static Bitmap stringToBitmap(String encodeString) {
        if (TextUtils.isEmpty(encodeString)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Everything up to the first comma is dropped, which strips a "data:image/...;base64,"
            // prefix; with no comma, indexOf gives -1 and the whole string is decoded. Bad Base64
            // throws and is caught, and undecodable bytes make decodeByteArray yield null, so both
            // failures return null.
            byte[] bytes = Base64.decode(encodeString.substring(encodeString.indexOf(",") + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap bitmap
     * @return base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT flags insert line breaks into long output; the result gets the same
                // data-URI prefix that stringToBitmap strips.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result == null ? null : "data:image/png;base64," + result;
    }

    public static void changePartFontColor(TextView textView, String text, int startIndex, int endIndex, int color) {
        if (textView == null) {
            return;
        }
        // The text must be non-null, or length() throws. If the range is invalid, the TextView is
        // left unchanged rather than set to uncolored text.
        if (startIndex < 0 || startIndex >= text.length() || startIndex > endIndex || endIndex > text.length()) {
        } else {
            SpannableString sb = new SpannableString(text);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(color);
            // INCLUSIVE_EXCLUSIVE colors characters startIndex through endIndex-1; for example,
            // start 2 and end 5 on "abcdefg" colors "cde".
            sb.setSpan(greenSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(sb);
        }
    }

    /**
     * 正则表达式检测用户昵称是否合法
     *
     * @param content 待检测内容
     * @param isNick  是否是昵称检测
     * @return true :合法; false :不合法
     */
    public static boolean checkStrContent(String content, boolean isNick) {
        String regex = isNick
                ? "^[A-Za-z0-9\\u4e00-\\u9fa5]+$"   //仅可使用中文、字母、数字
                : "^[A-Za-z0-9]+$";            //仅可使用字母、数字
        return content.matches(regex);
    }

    /**
     * 密码内容检测
     */
    public static boolean checkPwd(Context context, String password) {
        boolean isCorrect;
        if (password == null || password.length() < 6 || password.length() > 16) {
            Toast.makeText(context, R.string.error_length_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // matches() must cover the whole string, so the second test is true for passwords made
        // only of letters or only of digits. The result is that a valid password is 6–16 ASCII
        // letters and digits with at least one of each.
        isCorrect = password.matches("^[A-Za-z0-9]+$") && !password.matches("^[a-zA-Z]+|[0-9]+$");
        if (!isCorrect) {
            Toast.makeText(context, R.string.error_format_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 获取价格
     *
     * @param context context
     * @param id      string的id
     * @param price   价格
     * @return 格式化后的价格文本
     */
    public static String getPriceStr(Context context, int id, float price) {
        try {
            // The resource string is expected to hold a float format argument. A formatting
            // mismatch is caught and yields null.
            return context.getString(id, price);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 将字符串解析为价格后获取价格文本
     *
     * @param content 价格字符串
     * @return 格式化后的价格文本
     */
    public static String getPriceStr(Context context, int id, String content) {
        try {
            // Float.valueOf throws on null or non-numeric text, which returns null. For example,
            // "12.5" is formatted as 12.5f.
            return getPriceStr(context, id, Float.valueOf(content));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDateStr(long timeMillis, String pattern) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DATE_FORMAT_DEFAULT : pattern);
        return format.format(new Date(timeMillis));
    }

    public static String getTimeStr(long millisecond) {
        return getTimeStr(millisecond, true);
    }

    public static String getTimeStr(long millisecond, boolean withDay) {
        // The sign is dropped, so negative durations print like positive ones. Example: 90061000
        // ms gives 90061 s, which is "01天01:01:01" with days and "25:01:01" without.
        long second = Math.abs(millisecond / 1000);
        long day;
        long hour = second / 3600;
        long min = second % 3600 / 60;
        long sec = second % 60;
        String unit;
        String dayStr = "";
        if (withDay) {
            // When days are shown, hours wrap at 24; otherwise hours keep counting past 24.
            day = second / (3600 * 24);
            hour = second % (3600 * 24) / 3600;
            dayStr = day > 0 ? ((day < 10) ? "0" : "") + day + "天" : dayStr;
        }
        unit = ((hour < 10) ? "0" : "") + hour + ":" + ((min < 10) ? "0" : "") + min + ":" + ((sec < 10) ? "0" : "") + sec;

        return dayStr + unit;
    }

    public static long getTimeStampByStr(String dateStr) throws ParseException {
        long time;
        SimpleDateFormat format = new SimpleDateFormat(DATA_FORMAT_ALL);
        // Throws ParseException unless the text matches yyyy-MM-dd HH:mm:ss. The text is read in
        // the default time zone.
        Date parse = format.parse(dateStr);
        time = parse.getTime();
        return time;
    }

    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true for any char outside the listed ranges. In practice that means UTF-16 surrogate
     * halves, so any supplementary character such as most emoji is caught, plus control chars
     * other than NUL, tab, LF and CR, and 0xFFFE/0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0
                || codePoint == 0x9
                || codePoint == 0xA
                || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }

    /**
     * The end time is in seconds and the start time in milliseconds. The end must be strictly
     * after start plus 24 hours: with start 0, an end of 86401 s gives true and 86400 s gives
     * false.
     */
    public static boolean checkOver24Hours(long endTimeCountSeconds, long startTimeMillis) {
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(endTimeCountSeconds * 1000);
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(startTimeMillis);
        //+24小时，比较时间
        startTime.add(Calendar.HOUR, 24);

        return endTime.after(startTime);
    }

    /**
     * 截取字符串
     *
     * @param str      源字符串
     * @param start    从此字符串后开始截取
     * @param end      结束位置
     * @param isRecude end位置匹配不到时是否截取到末尾
     */
    public static String getPartStr(String str, String start, String end, boolean isRecude) {
        if (str == null) {
            return "";
        }
        int startIndex = 0;
        int endIndex = 0;
        // An empty start keeps startIndex at 0. A start that isn't found returns "" at once.
        if (!TextUtils.isEmpty(start)) {
            startIndex = str.indexOf(start);
            if (startIndex < 0) {
                return "";
            }
            startIndex += start.length();
        }
        if (!TextUtils.isEmpty(end)) {
            // indexOf scans from position 0, not from startIndex, so an end marker before the
            // start marker makes startIndex exceed endIndex and returns "".
            endIndex = str.indexOf(end);
        }
        // An endIndex of 0 or less means end was empty, missing (-1), or at position 0. With
        // isRecude true the slice then runs to the end; otherwise the startIndex > endIndex check
        // usually returns "". Example: "a=1&b=2" with start "a=" and end "&" gives indices 2 and
        // 3, so "1".
        if (endIndex <= 0 && isRecude) {
            endIndex = str.length();
        }

        if (startIndex > endIndex) {
            return "";
        } else {
            return str.substring(startIndex, endIndex);
        }
    }

    /**
     * 图片链接非空处理
     *
     * @param url 图片链接
     * @return 若图片链接无效使用异常处理图片
     */
    public static String getImgPath(String url) {
        return !TextUtils.isEmpty(url) ? url : "null_image_url.png";
    }

    //MD5加密
    public final static String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() without an argument uses the platform default charset, so non-ASCII input
            // hashes differently under another charset.
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, and the mask after the unsigned shift keeps
                // only the high nibble. For example, 0xAB gives 'A' then 'B', producing 32
                // uppercase hex chars in all.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //AES加密
    public static String AESEncode(String s) {
        try {
            String key = "YOUR_APP_SECRET";
            SecretKeySpec keyspec = getKey(key);
            // Plain "AES" uses the provider's default mode and padding. Any failure, including a
            // null input, returns null.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            byte[] encrypted = cipher.doFinal(s.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, which matters because the result becomes a
            // request value and part of the signed string.
            String encryptString = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return encryptString;
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec getKey(String strKey) throws Exception {
        // The key is always 16 bytes (AES-128). Longer key text is cut to its first 16 UTF-8
        // bytes, and shorter text is padded with zero bytes.
        byte[] arrBTmp = new byte[16];

        // 初始化
        Arrays.fill(arrBTmp, (byte) 0);

        // 获取字节
        byte[] tmp = strKey.getBytes("UTF-8");
        System.arraycopy(tmp, 0, arrBTmp, 0, Math.min(tmp.length, arrBTmp.length));

        SecretKeySpec skeyspec = new SecretKeySpec(arrBTmp, "AES");

        return skeyspec;
    }

    /**
     * 获取到 StatusBar高度
     *
     * @return Status 高度
     */
    public static int getStatusBarHeight(Context activity) {

        Class<?> c;
        Object obj;
        Field field;
        int x, statusBarHeight = 0;

        try {

            // Reads the framework's internal status_bar_height resource id by reflection and
            // resolves it to pixels. If any step throws, the method returns 0.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = activity.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getMeasureHeight(final View view) {
        // UNSPECIFIED in both directions measures the view at its natural size, ignoring any
        // parent constraints. This overwrites the view's current measured dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredHeight();
    }

    public static String getPackageName(Context context) {
        String pkName = "";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Yields the calling context's own package name; the result stays "" if the lookup
            // fails.
            pkName = info.packageName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkName;
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String tmpAppName = "";


        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            // If the package isn't installed, NameNotFoundException is caught and the label stays
            // "".
            tmpAppName = packageManager.getApplicationLabel(applicationInfo).toString();

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return tmpAppName;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static RequestParams createRequestParams(TreeMap<String, Object> map) {
        // Builds params without adding the login token.
        return createRequestParams(map, false);
    }

    public static RequestParams createRequestParams(TreeMap<String, Object> map, boolean isLogin) {
        // A null map is replaced; a non-null map is changed in place, so the caller sees the
        // token, timestamp, version and encrypted passwords added to it.
        if (map == null) {
            map = new TreeMap<>();
        }
        if (isLogin) {
            map.put("token", PreferenceUtil.getString("token"));
        }
        map.put("timestamp", System.currentTimeMillis());
        map.put("version", "V1.0.0");
        StringBuilder sb = new StringBuilder();
        RequestParams params = new RequestParams();
        // TreeMap iterates keys in ascending order, so the signed string is deterministic. For
        // example, {a=1} gives "a1timestamp<ms>versionV1.0.0" plus the suffix before hashing.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            switch (key) {
                case "password":
                    value = CommonUtil.AESEncode(value.toString());
                    // Replacing the value of an existing key is not a structural change, so it
                    // does not break the ongoing entrySet iteration. The encrypted value is both
                    // signed and sent; a null password value throws.
                    map.put("password", value);
                    sb.append(key + value);
                    break;
                case "newPassword":
                    value = CommonUtil.AESEncode(value.toString());
                    map.put("newPassword", value);
                    sb.append(key + value);
                    break;
                default:
                    sb.append(key + value);
                    break;
            }
            params.put(key, value);
        }
        sb.append("YOUR_APP_SECRET");
        String sign = CommonUtil.MD5(sb.toString());
        // The sign is added only to the params, not to the map.
        params.put("sign", sign);
        return params;
    }

    /**
     * Follows the same signing steps as createRequestParams but returns the map itself. Here the
     * sign is stored in the map, so a map that already holds a sign has that key included in the
     * next signed string.
     */
    public static TreeMap<String, Object> createRequestMaps(TreeMap<String, Object> requestMap, boolean isLogin) {
        if (requestMap == null) {
            requestMap = new TreeMap<>();
        }
        if (isLogin) {
            requestMap.put("token", PreferenceUtil.getString("token"));
        }
        requestMap.put("timestamp", System.currentTimeMillis());
        requestMap.put("version", "V1.0.0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : requestMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            switch (key) {
                case "password":
                    String pwd = CommonUtil.AESEncode(value.toString());
                    requestMap.put("password", pwd);
                    sb.append(key + pwd);
                    break;
                case "newPassword":
                    String newPwd = CommonUtil.AESEncode(value.toString());
                    requestMap.put("newPassword", newPwd);
                    sb.append(key + newPwd);
                    break;
                default:
                    sb.append(key + value);
                    break;
            }

        }
        sb.append("YOUR_APP_SECRET");
        String sign = CommonUtil.MD5(sb.toString());
        requestMap.put("sign", sign);
        return requestMap;
    }

    public static String getFileSizeStr(Context context, long sizeB) {
        // Units step at 1024. For example, 1536 bytes gives 1 KB by integer division, and 1572864
        // bytes gives 1.5 MB as a float. The resource strings must accept a long and a float
        // argument respectively.
        if (sizeB < 1024) {
            return context.getString(R.string.file_size_b, sizeB);
        } else if (sizeB < 1024 * 1024) {
            return context.getString(R.string.file_size_kb, sizeB / 1024);
        }
        float sizeMb = sizeB / 1024f / 1024f;
        return context.getString(R.string.file_size_mb, sizeMb);
    }

    /**
     * 页面跳转处理，根据类型进行
     *
     * @param context 上下文
     * @param type    跳转类型
     */
    public static void setForwardType(Context context, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Only this one type leads to a screen; any other value is ignored.
        if ("/banner/competition".equals(type)) {
            //拼图大赛 /banner/competition
            BaseActivity.startFrom(context, CollageAwardActivity.class, null);
        }
    }

    /**
     * 获取纯字段内容,即去掉"\ufeff"和"\0"字段
     */
    public static String getPureFontName(String currentFontNameP) {
        String currentFontName = currentFontNameP;
        // A null name is returned as null. Otherwise every byte-order-mark char and NUL char is
        // removed.
        if (currentFontName == null)
            return currentFontName;
        if (currentFontName.contains("\ufeff"))
            currentFontName = currentFontName.replace("\ufeff", "");
        if (currentFontName.contains("\0"))
            currentFontName = currentFontName.replace("\0", "");
        return currentFontName;
    }


    public static boolean isEqualFontName(String currentFontName, String fontName) {
        currentFontName = getPureFontName(currentFontName);
        fontName = getPureFontName(fontName);
        boolean isEqualFontName = false;
        // Both names are cleaned first. A null current name gives false, and a null fontName
        // compared with a non-null current name is also false.
        if (currentFontName == null)
            return isEqualFontName;
        if (currentFontName.equals(fontName))
            isEqualFontName = true;
        return isEqualFontName;
    }

    public static String formatTime(long millisecond) {
        // The pattern has two spaces between the date and the time. If formatting throws, the
        // current time is formatted instead.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        String format1;
        try {
            format1 = format.format(new Date(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
            format1 = format.format(new Date());
        }
        return format1;
    }
}

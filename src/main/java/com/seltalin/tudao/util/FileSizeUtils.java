/*
 * Turns byte counts into readable size strings and sums the bytes of a file or of a whole
 * directory tree.
 */
package com.seltalin.tudao.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    // 字节数转成B/KB/MB/GB
    public static String FormetFileSize(long size) {
        // "#.00" always keeps two decimals: 1536 gives 1536 / 1024.0 = 1.5, shown as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    // 字节数转成G（扩容按G计）
    public static String FormetFileSize2(long size) {
        // "#.##" drops trailing zeros: 1610612736 bytes is 1.5 GB, shown as "1.5G".
        return new DecimalFormat("#.##").format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            // SIZETYPE_B and any unknown type return plain bytes.
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        // A missing path is not a directory and its length() is 0, so it adds nothing.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}

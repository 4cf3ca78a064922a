/*
 * Manages the app's working files in app-specific storage: camera shots, temp pictures,
 * thumbnails, lattice pictures, fonts, downloaded templates and saved works. Paths come from
 * getDir, which makes subfolders of the external files directory, or of the internal one when
 * there is none. A saved work is a result folder holding data.json; saveStrIntoFile writes it, and
 * downloadDataJson with an empty packageUrl returns its path, while template packages are
 * downloaded as zip and unpacked under template. Network calls block, so callers must run them off
 * the main thread.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.seltalin.tudao.base.TuDaoApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    private static final String AUTHORITY = "com.seltalin.tudao.fileprovider";
    private static final String DATA_JSON = "data.json";
    private static final List<String> VIDEO_TYPES = Arrays.asList(
            "mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv", "rmvb", "m4v", "webm", "ts");

    // 应用外部文件目录下的子目录，没有外部存储时用内部目录
    private static File getDir(String name) {
        Context context = TuDaoApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        // The mkdirs result is not checked; it is false both when the folder already exists and
        // when creation fails.
        dir.mkdirs();
        return dir;
    }

    public static String getApk() {
        Context context = TuDaoApplication.getContext();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "apk");
        dir.mkdirs();
        return dir.getPath();
    }

    public static Uri createUri(Activity activity) {
        File file = new File(getDir("camera"), System.currentTimeMillis() + ".jpg");
        // Only builds the URI for a timestamped file that doesn't exist yet; AUTHORITY must be
        // declared for a FileProvider covering this folder, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }

    // 目录只删内容，deleteDir为true时连目录一起删；文件直接删
    public static void deleteFile(File file, boolean deleteDir) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always removed together with their folders, so only the top
                    // folder survives when deleteDir is false.
                    deleteFile(child, true);
                }
            }
            if (deleteDir) {
                file.delete();
            }
        } else {
            file.delete();
        }
    }

    public static void clearTempPic() {
        deleteFile(getDir("temp"), false);
    }

    public static void deleteResultRecording(String identifyStr) {
        // Removes the saved work folder and its thumbnail png, both named by the same identifyStr.
        deleteFile(new File(getDir("result"), identifyStr), true);
        new File(getThumbnailPicPath(identifyStr)).delete();
    }

    // 下载并解压模板包，返回data.json路径；没有packageUrl时是本地保存的作品
    public static String downloadDataJson(String packageUrl, String resDirName) {
        if (packageUrl == null || packageUrl.isEmpty()) {
            return new File(new File(getDir("result"), resDirName), DATA_JSON).getPath();
        }
        File dir = new File(getDir("template"), resDirName);
        File zip = new File(getDir("template"), resDirName + ".zip");
        File dataFile = new File(dir, DATA_JSON);
        if (!download(packageUrl, zip)) {
            // On a failed download the path is returned anyway; it names a real data.json only if
            // an earlier unpack left one there.
            return dataFile.getPath();
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose canonical path leaves dir, such as "../a.json", are skipped, so
                // nothing is written outside the template folder.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                // The last data.json found wins, at any depth: an entry "pack/data.json" moves
                // dataFile to dir/pack/data.json.
                if (out.getName().equals(DATA_JSON)) {
                    dataFile = out;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The zip is deleted even after an unpack error, so a retry downloads it again.
        zip.delete();
        return dataFile.getPath();
    }

    // 下载失败返回null
    public static String downloadFont(String fontUrl, String fontName) {
        File file = new File(getDir("font"), fontName);
        // An existing file is reused without checking the URL, so each font needs a unique name.
        if (file.exists() || download(fontUrl, file)) {
            return file.getPath();
        }
        return null;
    }

    private static boolean download(String url, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Streams close before disconnect runs; an HTTP error status makes getInputStream
            // throw IOException, which lands in the catch.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } finally {
                conn.disconnect();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial file so that a later exists() check in downloadFont doesn't take
            // it for a complete font.
            file.delete();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until end of stream; closing both streams is left to the caller.
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    public static String readFile(String path) {
        try {
            // Loads the whole file into memory as UTF-8; any read error yields null.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getImagePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = TuDaoApplication.getContext().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    // 本地视频时长，毫秒
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null, and parseLong then throws, which the catch turns
            // into 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static Uri getUriFromPath(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public static boolean isVideo(Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null || name.lastIndexOf('.') < 0) {
            return false;
        }
        // Compares the extension after the last dot, lower-cased: "clip.MP4" gives "mp4" and true,
        // and names without a dot, as many content URIs have, give false.
        return VIDEO_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static String writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        return writeBitmap(bitmap, new File(getDir(dir), fileName));
    }

    public static String saveTempPic(Bitmap bitmap) {
        return writeBitmap(bitmap, new File(getDir("temp"), System.nanoTime() + ".png"));
    }

    public static String saveThumbnailPic(Bitmap bitmap, String fileName) {
        return writeBitmap(bitmap, new File(getThumbnailPicPath(fileName)));
    }

    // 网络地址（宫格模板的缩略图）原样返回
    public static String getThumbnailPicPath(String fileName) {
        if (fileName != null && fileName.contains("://")) {
            // Network thumbnails are returned unchanged, while a local name "abc" maps to
            // thumbnail/abc.png.
            return fileName;
        }
        return new File(getDir("thumbnail"), fileName + ".png").getPath();
    }

    public static String saveLatticeThumbPic(Bitmap bitmap, String templatePath, int index) {
        // For example, templatePath "t1" and index 2 save to lattice/t1_2.png.
        return writeBitmap(bitmap, new File(getDir("lattice"), templatePath + "_" + index + ".png"));
    }

    public static File saveStrIntoFile(String dirName, String content) {
        File dir = new File(getDir("result"), dirName);
        dir.mkdirs();
        // Overwrites any earlier data.json of this work and returns null when the write fails.
        File file = new File(dir, DATA_JSON);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

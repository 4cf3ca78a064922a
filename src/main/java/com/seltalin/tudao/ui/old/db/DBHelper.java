/*
 * Stores the app's local data in a single SQLite database named by DB_NAME: downloaded font
 * metadata, saved text snippets, used-image history, template results and template-use history.
 * Callers get the shared helper from getInstance and call its save, get and delete methods. Each
 * of those first calls getDBInstance, which opens the writable database once and caches it in
 * sqlDB. Most tables carry a phone column, and most methods read the current user's number from
 * the "phoneNo" preference. When that number is empty they return early, so rows are kept
 * separately for each logged-in phone.
 */
package com.seltalin.tudao.ui.old.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PushModel;
import com.seltalin.tudao.model.ResultRecording;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TextCollectionModel;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper calls onCreate the first time the database file is opened. It calls onUpgrade
 * when the stored schema version is lower than VERSION.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number runs onUpgrade on existing installs, which needs a matching branch
     * there; the 1 to 2 step adds the thumbnail column.
     */
    private static final int VERSION = 2;

    private static final String DB_NAME = "mddb";

    /**
     * Every table uses this key column name; font stores it as TEXT, and the other tables use an
     * autoincrementing integer.
     */
    private final String COLUMN_ID = "_id";

    private final String COLUMN_PHONE = "phone";
    private final String COLUMN_TYPE = "type";
    private final String COLUMN_URL = "url";

    private final String TABLE_FONT = "font";
    private final String COLUMN_FONT_NAME = "font_name";
    private final String COLUMN_FONT_SHOW_NAME = "font_show_name";
    private final String COLUMN_FONT_SIZE = "font_size";
    //文字采集
    private final String TABLE_TEXT_COLLECTION = "text_collection";
    private final String COLUMN_COLLECTION_NET_ID = "collection_net_id";
    private final String COLUMN_CONTENT = "content";
    private final String COLUMN_TIMESTAMP = "timestamp";
    //图片历史记录
    private final String TABLE_IMAGE_USED_HISTORY = "img_used_history";
    //操作记录
    private final String TABLE_OPERATE_RECORDING = "operate_recording";
    private final String COLUMN_RECORDING_LATTICE_INDEX = "lattice_index";
    private final String COLUMN_RECORDING_VIEW_INDEX = "view_index";
    private final String COLUMN_RECORDING_ORIGINAL_VALUE = "original_value";
    private final String COLUMN_RECORDING_CURRENT_VALUE = "current_value";
    //模板制作保存结果记录
    private final String TABLE_RESULT_RECORDING = "result_recording";
    private final String COLUMN_IDENTIFY_STR = "identify_str";
    private final String COLUMN_THUMBNAIL_IMG_URL = "thumbnail_img_url";
    //模板制作主动点击记录
    private final String TABLE_TEMPLATE_USED_HISTORY = "template_used_history";
    private final String COLUMN_TEMPLATE_ID = "template_id";


    /**
     * Opened lazily by getDBInstance and then reused by every method.
     */
    private SQLiteDatabase sqlDB;

    /**
     * Used only to show Toast messages from saveTextCollection.
     */
    private Context context;

    /**
     * Shared instance handed out by getInstance.
     */
    private static DBHelper dbHelper;

    /**
     * Only the context passed on the first call is kept; later contexts are ignored because the
     * instance already exists.
     */
    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    private final String SQL_CREATE_TABLE_FONT = "CREATE TABLE IF NOT EXISTS font ( _id TEXT PRIMARY KEY," +
            "font_name TEXT NOT NULL," +
            "url TEXT," +
            "font_show_name TEXT," +
            "font_size INTEGER);";

    private final String SQL_CREATE_TABLE_TEXT_COLLECTION = "CREATE TABLE IF NOT EXISTS text_collection ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "collection_net_id TEXT," +
            "phone TEXT NOT NULL," +
            "content TEXT NOT NULL," +
            "timestamp INTEGER );";

    private final String SQL_CREATE_TABLE_IMAGE_USED_HISTORY = "CREATE TABLE IF NOT EXISTS img_used_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "url TEXT ," +
            "type INTEGER," +
            "phone TEXT NOT NULL )";

    private final String SQL_CREATE_TABLE_OPERATE_RECORDING = "CREATE TABLE IF NOT EXISTS operate_recording ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "lattice_index INTEGER NOT NULL DEFAULT 0," +
            "view_index INTEGER NOT NULL," +
            "type INTEGER NOT NULL," +
            "original_value TEXT," +
            "current_value TEXT );";

    private final String SQL_CREATE_TABLE_RESULT_RECORDING = "CREATE TABLE IF NOT EXISTS result_recording ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "phone TEXT NOT NULL," +
            "type INTEGER," +
            "identify_str TEXT NOT NULL );";

    /**
     * Run from onCreate as well as onUpgrade, so fresh installs and upgraded ones end up with the
     * same result_recording columns.
     */
    private final String SQL_ALERT_TABLE_RESULT_RECORDING = "ALTER TABLE result_recording ADD COLUMN thumbnail_img_url TEXT;";

    private final String SQL_CREATE_TABLE_TEMPLATE_USED_HISTORY = "CREATE TABLE IF NOT EXISTS template_used_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "phone TEXT NOT NULL," +
            "type INTEGER," +
            "url TEXT," +
            "template_id TEXT NOT NULL );";

    public DBHelper(Context context) {
        // A null cursor factory makes queries return the default SQLite cursors.
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once on a new database; the ALTER must come after result_recording is created,
        // because it adds a column to that table.
        db.execSQL(SQL_CREATE_TABLE_FONT);
        db.execSQL(SQL_CREATE_TABLE_TEXT_COLLECTION);
        db.execSQL(SQL_CREATE_TABLE_IMAGE_USED_HISTORY);
        db.execSQL(SQL_CREATE_TABLE_OPERATE_RECORDING);
        db.execSQL(SQL_CREATE_TABLE_RESULT_RECORDING);
        db.execSQL(SQL_ALERT_TABLE_RESULT_RECORDING);
        db.execSQL(SQL_CREATE_TABLE_TEMPLATE_USED_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact 1 to 2 step is handled; any other version pair leaves the schema
        // unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(SQL_ALERT_TABLE_RESULT_RECORDING);
        }
    }

    /**
     * Every public data method calls this before touching sqlDB, since sqlDB stays null until the
     * first call.
     */
    private void getDBInstance() {
        if (sqlDB == null) {
            sqlDB = this.getWritableDatabase();
        }
    }

    /**
     * Replaces the whole font table with the given list. A null or empty list returns before the
     * database is touched, so the existing rows stay.
     */
    public void saveFontList(List<TextFontModel> fontList) {
        if (fontList == null || fontList.size() == 0) {
            return;
        }
        getDBInstance();
        sqlDB.beginTransaction();
        try {
            // Removing all rows first means font_size values saved earlier by updateTextFontSize
            // are dropped, because this insert does not write that column.
            sqlDB.delete(TABLE_FONT, null, null);
            ContentValues value;
            for (TextFontModel item : fontList) {
                // Null entries are skipped rather than stopping the batch.
                if (item == null) {
                    continue;
                }
                value = new ContentValues();
                value.put(COLUMN_ID, item.getFontId());
                value.put(COLUMN_FONT_NAME, item.getFontName());
                value.put(COLUMN_URL, item.getFontUrl());
                value.put(COLUMN_FONT_SHOW_NAME, item.getName());
                // SQLiteDatabase.insert returns -1 instead of throwing on a constraint error, so
                // an item with a duplicate font id is skipped and the rest are still inserted.
                sqlDB.insert(TABLE_FONT, null, value);
            }
            // Reached only when no exception escapes the loop; otherwise endTransaction rolls
            // back, and the delete is undone along with the inserts.
            sqlDB.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the catch, so the transaction is ended on both the success and the failure
        // path.
        sqlDB.endTransaction();
    }

    /**
     * Returns every stored font with no ordering clause; an empty table gives an empty list, never
     * null.
     */
    public List<TextFontModel> getAllFontList() {
        List<TextFontModel> mFontList = new ArrayList<>();
        getDBInstance();
        Cursor cursor = sqlDB.query(TABLE_FONT, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TextFontModel item = new TextFontModel();
            item.setFontId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            item.setFontName(cursor.getString(cursor.getColumnIndex(COLUMN_FONT_NAME)));
            item.setFontUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
            item.setName(cursor.getString(cursor.getColumnIndex(COLUMN_FONT_SHOW_NAME)));
            item.setFontSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FONT_SIZE)));
            mFontList.add(item);
        }
        cursor.close();

        return mFontList;
    }

    /**
     * Returns the first row whose font_name matches, or null when the name is null or no row
     * matches.
     */
    public TextFontModel searchTextFont(String fontName) {
        if (fontName == null) {
            return null;
        }
        TextFontModel item = null;
        getDBInstance();
        String[] selectionArgs = {fontName};
        Cursor cursor = sqlDB.query(TABLE_FONT, null, "font_name = ?", selectionArgs, null, null, null);
        if (cursor.moveToNext()) {
            item = new TextFontModel();
            item.setFontId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            item.setFontName(fontName);
            item.setFontUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
            item.setName(cursor.getString(cursor.getColumnIndex(COLUMN_FONT_SHOW_NAME)));
            item.setFontSize(cursor.getLong(cursor.getColumnIndex(COLUMN_FONT_SIZE)));
        }
        cursor.close();
        return item;
    }

    /**
     * Sets font_size only on the row whose _id matches; an unknown id updates no rows and reports
     * nothing.
     */
    public void updateTextFontSize(String fontId, long fontSize) {
        if (fontId == null) {
            return;
        }
        getDBInstance();
        ContentValues value = new ContentValues();
        value.put(COLUMN_FONT_SIZE, fontSize);
        String[] whereArgs = {fontId};
        sqlDB.update(TABLE_FONT, value, "_id = ?", whereArgs);
    }

    /**
     * Saves or overwrites one text snippet for the current phone and returns its row id. An empty
     * content shows a toast and returns dbId unchanged, and so does an empty phone number, without
     * a toast.
     */
    public int saveTextCollection(int dbId, String netId, String content) {
        int result = dbId;
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, R.string.empty_content_for_collect, Toast.LENGTH_SHORT).show();
            return result;
        }
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return result;
        }
        getDBInstance();
        try {
            ContentValues value = new ContentValues();
            // A positive dbId is written as the key, so replace overwrites that existing row
            // instead of adding a new one.
            if (dbId > 0) {
                value.put(COLUMN_ID, dbId);
            }
            value.put(COLUMN_PHONE, phone);
            value.put(COLUMN_CONTENT, content);
            if (netId != null) {
                value.put(COLUMN_COLLECTION_NET_ID, netId);
            }
            long time = System.currentTimeMillis();
            value.put(COLUMN_TIMESTAMP, time);
            // When no _id is given, replace inserts a new row with a fresh autoincrement id.
            sqlDB.replace(TABLE_TEXT_COLLECTION, null, value);
            // Only a new row (dbId 0) needs its id looked up; for a positive dbId that same value
            // was the key and is returned.
            if (dbId == 0) {
                // look up the generated row id by the timestamp just written
                String[] column = {COLUMN_ID};
                Cursor cursor = sqlDB.query(TABLE_TEXT_COLLECTION, column, COLUMN_TIMESTAMP + " = ?",
                        new String[]{time + ""}, null, null, null);
                if (cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                }
                cursor.close();
            }
            // Shown only when the write and lookup raised no exception; the catch below shows the
            // failure message instead.
            Toast.makeText(context, R.string.collect_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.collect_failed, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when no phone number is stored, so callers must check for
     * null.
     */
    public List<TextCollectionModel> getAllTextCollection() {
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        List<TextCollectionModel> result = new ArrayList<>();
        getDBInstance();
        String[] columnName = {COLUMN_ID, COLUMN_COLLECTION_NET_ID, COLUMN_CONTENT};
        String selection = COLUMN_PHONE + " = ? ";
        String[] selectionArgs = {phone};
        // Newest first; rewriting a snippet through saveTextCollection gives it a new timestamp,
        // so an edited snippet moves to the top.
        String orderBy = COLUMN_TIMESTAMP + " DESC ";

        Cursor cursor = sqlDB.query(TABLE_TEXT_COLLECTION, columnName, selection, selectionArgs,
                null, null, orderBy);
        while (cursor.moveToNext()) {
            TextCollectionModel item = new TextCollectionModel();
            item.setDbId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            item.setNetId(cursor.getString(cursor.getColumnIndex(COLUMN_COLLECTION_NET_ID)));
            item.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * Records that an image was used by the current phone, keeping at most one row per url and
     * type pair.
     */
    public void saveImgHistory(SimpleTemplateModel model) {
        if (model == null) {
            return;
        }
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        // Removing the earlier matching row before the insert gives the image a new, higher _id,
        // so getImgHistoryByType lists it first.
        deleteImgHistory(model);
        ContentValues value = new ContentValues();
        value.put(COLUMN_URL, model.getThumbnailsUrl());
        value.put(COLUMN_TYPE, model.getType());
        value.put(COLUMN_PHONE, phone);
        sqlDB.insert(TABLE_IMAGE_USED_HISTORY, null, value);
    }

    /**
     * Returns an empty list, not null, when no phone is stored.
     */
    public List<SimpleTemplateModel> getImgHistoryByType(int type) {
        List<SimpleTemplateModel> result = new ArrayList<>();
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return result;
        }
        getDBInstance();

        String[] columns = {COLUMN_URL, COLUMN_TYPE};
        String selection = COLUMN_PHONE + " = ? and " +
                COLUMN_TYPE + " = ?";
        // The type is passed as text; SQLite compares it against the INTEGER column through type
        // affinity.
        String[] selectionArgs = {phone, type + ""};
        // With autoincrement ids, descending _id means the most recently saved entries come first.
        String orderBy = "_id DESC ";

        Cursor cursor = sqlDB.query(TABLE_IMAGE_USED_HISTORY, columns, selection, selectionArgs,
                null, null, orderBy);
        while (cursor.moveToNext()) {
            SimpleTemplateModel item = new SimpleTemplateModel();
            item.setThumbnailsUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
            item.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE)));
            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes the current phone's rows that match this model's thumbnail url and type; the model
     * must not be null.
     */
    public void deleteImgHistory(SimpleTemplateModel model) {
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        String whereClause = "phone = ? and " +
                COLUMN_URL + " = ? and " +
                COLUMN_TYPE + " = ?";
        String[] whereArgs = {phone, model.getThumbnailsUrl(), model.getType() + ""};
        sqlDB.delete(TABLE_IMAGE_USED_HISTORY, whereClause, whereArgs);
    }

    @Deprecated
    public void clearOperateRecording() {
        getDBInstance();
        sqlDB.delete(TABLE_OPERATE_RECORDING, null, null);
    }

    /**
     * Removes all recorded operations for one view index.
     */
    @Deprecated
    public void deleteOperateRecording(int viewIndex) {
        getDBInstance();
        String whereClause = COLUMN_RECORDING_VIEW_INDEX + " = ?";
        String[] whereArgs = {viewIndex + ""};
        sqlDB.delete(TABLE_OPERATE_RECORDING, whereClause, whereArgs);
    }

    @Deprecated
    public void saveOperateRecording(int latticeIndex, int viewIndex, int type, String originalValue, String currentValue) {
        // Negative view indexes are ignored and nothing is written.
        if (viewIndex < 0) {
            return;
        }
        getDBInstance();
        ContentValues value = new ContentValues();
        // lattice_index is not set here, so the column default of 0 is stored.
        value.put(COLUMN_RECORDING_VIEW_INDEX, viewIndex);
        value.put(COLUMN_TYPE, type);
        value.put(COLUMN_RECORDING_ORIGINAL_VALUE, originalValue);
        value.put(COLUMN_RECORDING_CURRENT_VALUE, currentValue);
        sqlDB.insert(TABLE_OPERATE_RECORDING, null, value);
    }

    /**
     * Saves one template result for the current phone and keeps a single row per identify string.
     */
    public void saveResultRecording(int type, String identifyStr, String thumbnailImgUrl) {
        String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        // 删除旧的记录
        sqlDB.delete(TABLE_RESULT_RECORDING, COLUMN_IDENTIFY_STR + " = ? ", new String[]{identifyStr});

        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_PHONE, phone);
        initialValues.put(COLUMN_TYPE, type);
        initialValues.put(COLUMN_IDENTIFY_STR, identifyStr);
        initialValues.put(COLUMN_THUMBNAIL_IMG_URL, thumbnailImgUrl);
        // No _id is given, so replace acts as an insert, and the new row gets the highest id and
        // sorts first in getAllResultRecording.
        sqlDB.replace(TABLE_RESULT_RECORDING, null, initialValues);
    }

    /**
     * Like getAllTextCollection, returns null when no phone is stored, and otherwise lists newest
     * first.
     */
    public List<ResultRecording> getAllResultRecording() {
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        List<ResultRecording> result = new ArrayList<>();
        getDBInstance();
        String[] columnName = {COLUMN_ID, COLUMN_TYPE, COLUMN_IDENTIFY_STR, COLUMN_THUMBNAIL_IMG_URL};
        String selection = COLUMN_PHONE + " = ? ";
        String[] selectionArgs = {phone};
        String orderBy = "_id DESC ";

        Cursor cursor = sqlDB.query(TABLE_RESULT_RECORDING, columnName, selection, selectionArgs,
                null, null, orderBy);
        while (cursor.moveToNext()) {
            ResultRecording item = new ResultRecording();
            item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            item.setLatticeType(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE)));
            item.setIdentifyStr(cursor.getString(cursor.getColumnIndex(COLUMN_IDENTIFY_STR)));
            item.setThumbnailImgUrl(cursor.getString(cursor.getColumnIndex(COLUMN_THUMBNAIL_IMG_URL)));
            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes the result files and the current phone's rows for the given models; returns true
     * only if at least one row was removed.
     */
    public boolean deleteResultRecording(List<ResultRecording> modelList) {
        if (modelList == null || modelList.size() == 0) {
            return false;
        }
        String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        getDBInstance();
        StringBuilder builder = new StringBuilder();
        boolean result = false;
        for (ResultRecording model : modelList) {
            // Files are removed before the rows, and this happens even when the later delete
            // matches no row.
            FileUtil.deleteResultRecording(model.getIdentifyStr());
            // For models with ids 3 and 7 this builds "3,7,", which becomes "3,7" and then the
            // clause "_id in (3,7)".
            builder.append(model.getId() + ",");
        }
        // Always true once the list is non-empty, because each model appends at least a comma.
        if (builder.length() > 0) {
            // drop the trailing comma
            builder.replace(builder.length() - 1, builder.length(), "");
            String whereClause = COLUMN_PHONE + " = ? AND " +
                    COLUMN_ID + " in (" + builder.toString() + ") ";
            String[] whereArgs = {phone};
            // The phone filter restricts the delete to the current user's rows even when the list
            // holds other ids.
            result = sqlDB.delete(TABLE_RESULT_RECORDING, whereClause, whereArgs) > 0;
        }
        return result;
    }


    /**
     * Records a template use for the current phone; an empty id or phone writes nothing.
     */
    public void saveTemplateHistory(String id, String url, int type) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        // Dropping the earlier row with the same id and type before inserting keeps one row per
        // pair and moves it to the top of the descending-id lists.
        deleteTemplateHistory(id, type);
        ContentValues value = new ContentValues();
        value.put(COLUMN_PHONE, phone);
        value.put(COLUMN_TYPE, type);
        value.put(COLUMN_URL, url);
        value.put(COLUMN_TEMPLATE_ID, id);
        sqlDB.insert(TABLE_TEMPLATE_USED_HISTORY, null, value);
    }

    /**
     * Returns the current phone's template history newest first, with the url column placed into
     * the thumbnail field.
     */
    public List<SimpleTemplateModel> getAllTemplateHistory() {
        List<SimpleTemplateModel> result = new ArrayList<>();
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return result;
        }
        getDBInstance();

        String[] columns = {COLUMN_TEMPLATE_ID, COLUMN_TYPE, COLUMN_URL};
        String selection = COLUMN_PHONE + " = ?";
        String[] selectionArgs = {phone};
        String orderBy = "_id DESC ";

        Cursor cursor = sqlDB.query(TABLE_TEMPLATE_USED_HISTORY, columns, selection, selectionArgs,
                null, null, orderBy);
        while (cursor.moveToNext()) {
            SimpleTemplateModel item = new SimpleTemplateModel();
            item.setTemplateId(cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_ID)));
            item.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE)));

            item.setThumbnailsUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));

            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * Reads the same rows as getAllTemplateHistory but wraps each one as an image PushModel, and
     * returns an empty list when no phone is stored.
     */
    public List<PushModel> getPushLoacalHistory() {
        List<PushModel> result = new ArrayList<>();
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return result;
        }
        getDBInstance();

        String[] columns = {COLUMN_TEMPLATE_ID, COLUMN_TYPE, COLUMN_URL};
        String selection = COLUMN_PHONE + " = ?";
        String[] selectionArgs = {phone};
        String orderBy = "_id DESC ";

        Cursor cursor = sqlDB.query(TABLE_TEMPLATE_USED_HISTORY, columns, selection, selectionArgs,
                null, null, orderBy);
        while (cursor.moveToNext()) {
            PushModel item = new PushModel(PushModel.IMAGE);
            item.setTemplateId(cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_ID)));
            item.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE)));
            // type 9 stores a local path in the url column
            if (item.getType() == 9) {
                item.setPath(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
            } else {
                item.setThumbnailsUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
            }
            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * Matches on template id and type, the same pair that saveTemplateHistory deduplicates on.
     */
    public void deleteTemplateHistory(String id, int type) {
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        String whereClause = "phone = ? and " +
                COLUMN_TEMPLATE_ID + " = ? and " +
                COLUMN_TYPE + " = ?";
        String[] whereArgs = {phone, id, "" + type};
        sqlDB.delete(TABLE_TEMPLATE_USED_HISTORY, whereClause, whereArgs);
    }

    /**
     * Overload that matches on the url column instead of the template id, for rows identified by
     * their url.
     */
    public void deleteTemplateHistory(int type, String url) {
        final String phone = PreferenceUtil.getString("phoneNo");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        getDBInstance();
        String whereClause = "phone = ? and " +
                COLUMN_URL + " = ? and " +
                COLUMN_TYPE + " = ?";
        String[] whereArgs = {phone, url, "" + type};
        sqlDB.delete(TABLE_TEMPLATE_USED_HISTORY, whereClause, whereArgs);
    }

}

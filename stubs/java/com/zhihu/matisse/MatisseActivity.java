// Stand-in for Matisse (com.zhihu.matisse): the picker; lists MediaStore items of the chosen kinds, refuses what a filter or the maximum rejects, returns the uris.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    private final List<Item> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(SelectionCreator.sOrientation);
        List<String> names = new ArrayList<>();
        for (MimeType type : SelectionCreator.sMimeTypes) {
            Cursor cursor = getContentResolver().query(type.collection,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
            if (cursor == null) {
                continue;
            }
            while (cursor.moveToNext()) {
                mItems.add(new Item(ContentUris.withAppendedId(type.collection, cursor.getLong(0))));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Shows bare display names, in query order and one collection after another, whereas the
        // library shows a thumbnail grid drawn by the chosen image engine.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!list.isItemChecked(position)) {
                return;
            }
            IncapableCause cause = null;
            for (Filter filter : SelectionCreator.sFilters) {
                cause = filter.filter(this, mItems.get(position));
                if (cause != null) {
                    break;
                }
            }
            if (cause == null && list.getCheckedItemCount() > SelectionCreator.sMaxSelectable) {
                cause = new IncapableCause("最多只能选择" + SelectionCreator.sMaxSelectable + "个");
            }
            if (cause != null) {
                list.setItemChecked(position, false);
                IncapableCause.handleCause(this, cause);
            }
        });
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            ArrayList<Uri> uris = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < mItems.size(); i++) {
                if (checked.get(i)) {
                    uris.add(mItems.get(i).uri);
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm);
        setContentView(root);
    }
}

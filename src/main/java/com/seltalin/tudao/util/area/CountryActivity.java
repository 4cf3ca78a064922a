/*
 * Lists a fixed set of regions with their dialing codes, with names localized from ISO region
 * codes, and hands the tapped row back to the caller as the activity result.
 */
package com.seltalin.tudao.util.area;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltalin.tudao.ui.old.activity.BaseActivity;

import java.util.Locale;

/**
 * 区号选择，返回countryName和countryNumber（如"+86"）
 */
public class CountryActivity extends BaseActivity {

    /**
     * Each row pairs an ISO region code with its dialing code. Row order is list order, so names,
     * items and this table share positions.
     */
    private static final String[][] COUNTRIES = {
            {"CN", "+86"}, {"HK", "+852"}, {"MO", "+853"}, {"TW", "+886"},
            {"US", "+1"}, {"GB", "+44"}, {"JP", "+81"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[COUNTRIES.length];
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            // A Locale with an empty language and this region gives the region's name in the
            // device language, for example "JP" reads Japan in English.
            names[i] = new Locale("", COUNTRIES[i][0]).getDisplayCountry();
            // Row text is name, two spaces, then code, for example "Japan  +81".
            items[i] = names[i] + "  " + COUNTRIES[i][1];
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("countryName", names[position]);
            data.putExtra("countryNumber", COUNTRIES[position][1]);
            // RESULT_OK is set only on a tap. Leaving with back keeps the default RESULT_CANCELED
            // with no data.
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);
    }
}

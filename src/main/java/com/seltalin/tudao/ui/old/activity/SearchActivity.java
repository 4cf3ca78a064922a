/*
 * Search input screen. Each edit is stripped down to letters, digits and CJK ideographs, and then
 * a throttled queryData rebuilds searchList with three suggestion sentences made from the text and
 * filters SearchAdapter with it. Tapping a suggestion hides the keyboard and opens the picture or
 * text result screen, chosen by the "type" extra, passing the trimmed input as "keyword". Results
 * come back with request code 7, and a 701 image URL or 702 text material is handed on to this
 * screen's caller before it finishes.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText etSearch;
    private TextView tvCancel;
    private ListView lvSearch;
    private SearchAdapter searchAdapter;

    private List<String> searchList = new ArrayList<>();

    /**
     * 0 opens picture results, and any other value opens text material results.
     */
    private int entranceType; // 入口类型
    /**
     * Time of the last accepted edit, set by onTextChanged just before queryData compares against
     * it.
     */
    private long lastTime;
    /**
     * False while a query is pending; onTextChanged starts queryData only when this is true, so
     * further edits during a queued retry do not queue more retries.
     */
    private boolean isEndInput = true;

    /**
     * Created together with the activity on the main thread, so each delayed message reruns
     * queryData on that thread.
     */
    private EditTextHandler editTextHandler = new EditTextHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        entranceType = getIntent().getIntExtra("type", 0);
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        lvSearch = findViewById(R.id.lv_search);
        lvSearch.setSelector(new ColorDrawable(Color.TRANSPARENT));
        searchAdapter = new SearchAdapter(this, searchList);
        lvSearch.setAdapter(searchAdapter);

        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        tvCancel.setOnClickListener(this);
        lvSearch.setOnItemClickListener(this);
    }

    /**
     * Overloads the framework name with a (View, String) signature; the view only supplies the
     * window token used to hide the keyboard.
     */
    private void startActivity(View view, String keyWord) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);     // 关闭键盘
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        Intent intent = new Intent(this, entranceType == 0      // 0是图片云库中搜索，1是文本云库中搜索
                ? PictureCloudLibrarySearchResultActivity.class
                : TextMaterialCloudLibrarySearchResultActivity.class);
        intent.putExtra("keyword", keyWord);
        startActivityForResult(intent, 7);
    }


    // 查询数据，带延时
    private void queryData() {
        isEndInput = false;
        // Because onTextChanged sets lastTime just before calling this, the first check sees a gap
        // near 0 and takes the delayed branch. Retries then come about every 500 ms, and the query
        // runs on the first retry more than 1000 ms after the last edit, roughly 1.5 s later. Any
        // edit in the meantime resets lastTime and pushes the query back further.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > 1000) {     // 没有本次关键词比上次关键词 在一秒之后 发送，则本次不查询，自动延迟发送
            // The list is cleared even for blank input, so empty text leaves no suggestions.
            searchList.clear();
            String editString = etSearch.getText().toString();
            if (!TextUtils.isEmpty(editString.trim())) {
                // 根据关键词生成示例数据
                searchList.add("我要过好每个小时，" + editString + "，每一分，每一秒，每一天。");
                searchList.add("合作就像我和妻子的婚姻一样" + editString + "——彼此信任。");
                searchList.add("媒体就像便衣，无处不在。" + editString);
            }
            searchAdapter.getFilter().filter(editString);
            // Set back to true only here, after a query has actually run, which lets the next edit
            // start queryData again.
            isEndInput = true;
        } else {
            // 延迟500ms再发送，以免下次搜索无法发出搜索请求
            editTextHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Deletes every character outside ASCII letters, digits and U+4E00 to U+9FA5, then trims the
     * result. For example, "a b!中" becomes "ab中", because spaces are removed too.
     */
    public String stringFilter(String editTextString) throws PatternSyntaxException {
        //只允许字母、数字和汉字
        String filter = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(filter);
        Matcher matcher = pattern.matcher(editTextString);
        return matcher.replaceAll("").trim();    //替换掉
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String et = etSearch.getText().toString();
        String keyword = stringFilter(et.toString());
        // setText triggers onTextChanged again with the filtered text, which then matches its own
        // filter and takes the else branch; setSelection puts the cursor at the end.
        if (!et.equals(keyword)) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
        } else {
            lastTime = System.currentTimeMillis();
            if (isEndInput) { // 上次查询结束，正式查询
                queryData();
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            //关闭键盘,点击取消按钮也要关闭键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keyword is the trimmed text in the edit box, not the text of the tapped row.
        String keyWord = etSearch.getText().toString().trim();
        startActivity(view, keyWord);
    }

    // 点击软键盘的搜索键时响应：内容为空则提示，否则关闭键盘
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other action falls through to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                Toast.makeText(SearchActivity.this, R.string.search_content_is_empty, Toast.LENGTH_SHORT).show();
            } else {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code that comes with extras finishes this screen, but only 701 and 702 set a
        // result.
        if (requestCode == 7 && data != null && data.getExtras() != null) {   // 这个是在图片云库中搜索完成后，点击了一个结果图片，告诉上一层当前页面来关闭
            Intent intent = new Intent();
            if (resultCode == 701) {    // 云库返回
                intent.putExtra("imageUrl", data.getExtras().getString("imageUrl"));
                setResult(701, intent);
            } else if (resultCode == 702) {    // 素材库返回
                intent.putExtra("text_material", data.getExtras().getString("text_material"));
                setResult(702, intent);
            }
            finish();
        }
    }


    /**
     * Each delayed message re-enters queryData, which either runs the query or queues another 500
     * ms retry.
     */
    private class EditTextHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued retry so that queryData does not run after the activity is destroyed.
        editTextHandler.removeMessages(0);
    }
}

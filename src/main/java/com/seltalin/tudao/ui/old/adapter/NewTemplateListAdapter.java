/*
 * Sizes a ListView of template rows, each holding columnCount templates, and leaves building every
 * row view to a TemplateListInterface supplied by the caller. The adapter owns only the row count;
 * the callback gets the row position and must work out which templates that row covers.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltalin.tudao.model.SimpleTemplateModel;

import java.util.List;

/**
 * 新模板列表适配器
 *
 */

public class NewTemplateListAdapter extends BaseAdapter {

    private List<SimpleTemplateModel> data;
    private TemplateListInterface templateListInterface;

    private int columnCount = 1;     // 模板列数量

    public NewTemplateListAdapter(List<SimpleTemplateModel> data, TemplateListInterface templateListInterface) {
        // The two-argument form means one template per row.
        this(data, 1, templateListInterface);

    }

    public NewTemplateListAdapter(List<SimpleTemplateModel> data, int columnCount, TemplateListInterface templateListInterface) {
        this.data = data;
        this.columnCount = columnCount;
        this.templateListInterface = templateListInterface;
    }

    @Override
    public int getCount() {
        // Ceiling division: 5 templates with 2 columns give (5 + 1) / 2 = 3 rows. columnCount must
        // be positive, since 0 makes this integer division throw ArithmeticException.
        return (data.size() + columnCount - 1) / columnCount;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Without a callback the recycled view is returned as it is.
        return templateListInterface != null ? templateListInterface.getItemView(position, convertView, viewGroup) : convertView;
    }

    // 模板列表接口
    public interface TemplateListInterface {
        View getItemView(int position, View convertView, ViewGroup parent);
    }

}

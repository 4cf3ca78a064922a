/*
 * Lists search strings in a ListView and filters them through a Filterable ListFilter. Filtering
 * keeps each string that contains the typed text and encodes it as keyword, then the app_name
 * string resource as a separator, then the original string; publishResults swaps that encoded list
 * into searchList. ViewHolder.setData then splits on the separator and colours every occurrence of
 * the keyword in the shown text, so the filter and the holder must use the same separator.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltalin.tudao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> searchList;
    /**
     * Created lazily on the first getFilter call and reused afterwards.
     */
    private ListFilter filter;

    public SearchAdapter(Context context, List<String> searchList) {
        this.mContext = context;
        this.searchList = searchList;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(searchList.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter captures the list as it is at this first call; later filtering always
            // starts from that list, not from the filtered one.
            filter = new ListFilter(searchList);
        }
        return filter;
    }

    private class ListFilter extends Filter {

        private List<String> original;

        public ListFilter(List<String> original) {
            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query restores the original list, unencoded, so rows show plain
            // text.
            if (constraint == null || constraint.length() == 0) {
                results.values = original;
                results.count = original.size();
            } else {
                List<String> newValues = new ArrayList<String>();
                for (String str : original) {
                    // Matching is a case-sensitive substring test.
                    if (str.contains(constraint.toString())) {
                        // E.g. query "ab" and entry "cab" become "ab", the separator, then "cab".
                        newValues.add(constraint + mContext.getString(R.string.app_name) + str);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the list getCount and getView read from, then redraws.
            searchList = (List<String>) results.values;
            notifyDataSetChanged();
        }

    }

    private class ViewHolder {

        TextView tvSearchName;

        ViewHolder(View view) {
            this.tvSearchName = (TextView) view.findViewById(R.id.tv_search_name);
        }

        void setData(String searchName) {
            // Splits at the first separator: the text before it is the keyword, and the text after
            // it is the text shown. A string without the separator is shown as it is.
            int index = searchName.indexOf(mContext.getString(R.string.app_name));
            if (index < 0) {
                tvSearchName.setText(searchName);
                return;
            }
            // Keyword is everything before the separator and value everything after it.
            String keyword = searchName.substring(0, index);
            String value = searchName.substring(index + mContext.getString(R.string.app_name).length());
            SpannableString ss = new SpannableString(value);
            int k = 0;
            while (true) {
                // Searching resumes just past the previous match, so "abab" with keyword "ab"
                // colours 0 to 2 and 2 to 4, and overlapping matches are not counted twice.
                int start = value.indexOf(keyword, k);
                if (start < 0) {
                    break;
                }
                k = start + keyword.length();
                // Each match gets its own span in the custom_ff2a00 colour, covering start up to
                // but not including k.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.custom_ff2a00)),
                        start, k, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvSearchName.setText(ss);
        }
    }

}

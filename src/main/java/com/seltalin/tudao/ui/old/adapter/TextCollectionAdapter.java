/*
 * Shows text snippets as checkboxes in a list and makes them act as a single-choice group. The
 * choice is kept as the snippet's text rather than its position, so checking one box stores its
 * text, redraws the list so the other boxes uncheck, and reports the text to the
 * SeltalinInterface. While a row is bound, its listener is detached so that setting the box's
 * state does not count as a user choice.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextCollectionModel;
import com.seltalin.tudao.util.produce.SeltalinInterface;

import java.util.List;

public class TextCollectionAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private SeltalinInterface menuInterface;

    private List<TextCollectionModel> data;
    private LayoutInflater inflater;

    /**
     * Text of the chosen snippet, or null for none; every item with identical content shows as
     * checked.
     */
    private String selectedStr;

    public TextCollectionAdapter(Context mContext,List<TextCollectionModel> data, SeltalinInterface menuInterface){

        this.data = data;
        this.menuInterface = menuInterface;

        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckBox cbItem;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.item_text_content_collection,null);

            cbItem = (CheckBox) convertView.findViewById(R.id.cb_item_collection);

            // The checkbox itself is the tag, so recycled rows skip the view lookup.
            convertView.setTag(cbItem);

        }else{

            cbItem = (CheckBox) convertView.getTag();

        }

        TextCollectionModel model = data.get(position);
        String text = model.getContent();
        cbItem.setText(text);
        // Without this, setChecked on a recycled box would fire onCheckedChanged, change the
        // selection and trigger another refresh.
        cbItem.setOnCheckedChangeListener(null);

        // The content must be non-null, since equals is called on it.
        if(text.equals(selectedStr)){
            cbItem.setChecked(true);
        }else{
            cbItem.setChecked(false);
        }

        cbItem.setOnCheckedChangeListener(this);

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecking is ignored, so the stored text stays; the box shows as checked again the next
        // time its row is bound.
        if(isChecked){

            // The box's label was set from the model's content in getView, so this is the item's
            // text.
            selectedStr = buttonView.getText().toString();
            // Rebinding all rows unchecks the previously chosen box.
            notifyDataSetChanged();

            if(menuInterface != null){
                menuInterface.onThirdTextCollectionSelected(selectedStr);
            }

        }

    }
}

/*
 * Binds one text material row in a list: its content, a collection checkbox and a use button, each
 * reporting back through an optional listener with the row position or text. setData(List, int)
 * must be called on every bind because it replaces both listeners with new ones that capture the
 * current list and position.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextMaterialModel;

import java.util.List;

public class TextMaterialCloudLibraryViewHolder extends BaseViewHolder {

    private TextView tvTextMaterialContent;

    private CheckBox cbCollection;

    private TextView tvUse;

    public TextMaterialCloudLibraryViewHolder(Context context, View convertView, OperationItemListener operationItemListener) {
        setContext(context);
        tvTextMaterialContent = (TextView) convertView.findViewById(R.id.tv_text_material_content);
        cbCollection = (CheckBox) convertView.findViewById(R.id.cb_collection);
        tvUse = (TextView) convertView.findViewById(R.id.tv_use);
        this.operationItemListener = operationItemListener;
    }

    /**
     * May be null; both callbacks then do nothing.
     */
    private OperationItemListener operationItemListener;

    @Override
    public void setData(Object data) {

    }

    /**
     * 监听列表项里面的指定控件
     */
    public interface OperationItemListener {

        void onCheckedChange(int position, boolean b);

        void onClickUse(String textMaterialContent);
    }

    public void setData(final List<TextMaterialModel> textMaterialList, final int position) {
        boolean isCollection = textMaterialList.get(position).isCollection();
        tvTextMaterialContent.setText(textMaterialList.get(position).getTextMaterialContent());
        // Detaching the listener before setChecked keeps the state restored from the model from
        // firing onCheckedChange, whether for this row or for a position captured by an earlier
        // bind of a recycled view.
        cbCollection.setOnCheckedChangeListener(null);
        cbCollection.setChecked(isCollection);
        cbCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != operationItemListener) {
                    operationItemListener.onCheckedChange(position, isChecked);
                }
            }
        });
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != operationItemListener) {
                    // The content is read from the list at click time, so it reflects any change
                    // made to that list entry after binding.
                    operationItemListener.onClickUse(textMaterialList.get(position).getTextMaterialContent());
                }
            }
        });
    }


}

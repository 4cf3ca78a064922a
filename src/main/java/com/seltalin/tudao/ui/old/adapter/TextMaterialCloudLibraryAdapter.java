/*
 * Backs a list of text material rows, where each row holder receives the whole list and its own
 * position and reports user actions back to this adapter. The adapter passes a row's check change,
 * with its position, and a use request, with a path string, on to the OperationItemListener given
 * in the constructor. It drops them when that listener is null.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TextMaterialModel;
import com.seltalin.tudao.ui.old.viewholder.TextMaterialCloudLibraryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TextMaterialCloudLibraryAdapter extends BaseAdapter implements TextMaterialCloudLibraryViewHolder.OperationItemListener{
    /**
     * The empty list is replaced by the constructor argument, which is stored as given rather than
     * copied.
     */
    private List<TextMaterialModel> textMaterialList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OperationItemListener operationItemListener;


    public TextMaterialCloudLibraryAdapter(Context context,List<TextMaterialModel> textMaterialList,OperationItemListener operationItemListener){
        this.context=context;
        this.textMaterialList=textMaterialList;
        inflater=LayoutInflater.from(context);
        this.operationItemListener=operationItemListener;
    }

    @Override
    public int getCount() {
        return textMaterialList.size();
    }

    @Override
    public Object getItem(int position) {
        return textMaterialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextMaterialCloudLibraryViewHolder holder;

        if(convertView == null){
            convertView=inflater.inflate(R.layout.item_text_material_cloud_library_row,null);
            // The adapter is passed as the holder's listener, so row events reach the methods
            // below.
            holder=new TextMaterialCloudLibraryViewHolder(context,convertView,this);
            // Keeping the holder as the tag lets recycled rows skip creating a new one.
            convertView.setTag(holder);
        } else {
            holder = (TextMaterialCloudLibraryViewHolder)convertView.getTag();
        }
        // The holder receives the full list plus an index rather than a single model.
        holder.setData(textMaterialList,position);

        return convertView;
    }

    @Override
    public void onCheckedChange(int position, boolean isChecked) {
        // With no outer listener, the event is dropped.
        if(operationItemListener!=null){
            operationItemListener.onCheckedChange(position, isChecked);
        }
    }

    @Override
    public void onClickUse(String pathFileZ) {
        if(operationItemListener != null){
            operationItemListener.onClickUse(pathFileZ);
        }
    }

    /**
     * Outer callback for row actions: a check change by position, and a use request carrying a
     * path string.
     */
    public interface OperationItemListener{
        void onCheckedChange(int position, boolean isChecked);
        void onClickUse(String pathFileZ);
    }
}

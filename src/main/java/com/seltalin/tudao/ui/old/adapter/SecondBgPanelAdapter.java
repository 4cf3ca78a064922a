/*
 * Shows a list of template models as RecyclerView rows and highlights the row that matches the
 * current selection. Each row holder is built with this adapter as its callback, so taps on a row
 * come back here first. A tap on a different model stores it as the selection, rebinds every row
 * so only the new match is highlighted, and then passes the model on to the SeltalinInterface.
 * Long taps go straight through to the same interface without changing the selection.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.old.viewholder.SecondBgPanelViewHolder;
import com.seltalin.tudao.util.produce.SeltalinInterface;

import java.util.List;

public class SecondBgPanelAdapter extends RecyclerView.Adapter<SecondBgPanelViewHolder>
        implements SecondBgPanelViewHolder.SecondBgPanelInterface {

    private LayoutInflater mInflater;

    private List<SimpleTemplateModel> data;

    private Context mContext;

    private SeltalinInterface mdMenuInterface;
    /**
     * Current selection, or null when no row is highlighted; rows are matched to it by thumbnail
     * URL and type, not by object identity.
     */
    private SimpleTemplateModel selectedHistoryModel;

    public SecondBgPanelAdapter(Context mContext, List<SimpleTemplateModel> historyModels, SeltalinInterface mMenuInterface) {

        this.mContext = mContext;
        this.data = historyModels;

        this.mdMenuInterface = mMenuInterface;

        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Only stores the model and does not redraw, so the caller must notify the adapter for the
     * highlight to move.
     */
    public void setSelectedHistoryModel(SimpleTemplateModel selectedHistoryModel){
        this.selectedHistoryModel = selectedHistoryModel;
    }


    @Override
    public SecondBgPanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout_ attributes on the item's root element are not
        // applied at inflate time.
        View v = mInflater.inflate(R.layout.item_second_bg_panel,null);

        SecondBgPanelViewHolder holder = new SecondBgPanelViewHolder(mContext,v,this);


        return holder;
    }

    @Override
    public void onBindViewHolder(SecondBgPanelViewHolder holder, int position) {

        SimpleTemplateModel historyModel = data.get(position);

        boolean isSelected;

        // Both models must be non-null and share thumbnail URL and type; a row's URL must be
        // non-null because equals is called on it. Example: the same URL with types 1 and 2 is not
        // selected.
        if(historyModel != null && selectedHistoryModel != null
                && historyModel.getThumbnailsUrl().equals(selectedHistoryModel.getThumbnailsUrl())
                && (historyModel.getType() == selectedHistoryModel.getType())){

            isSelected = true;

        }else{

            isSelected = false;

        }

        holder.setData(historyModel,isSelected);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onSecondBgPanelItemClicked(SimpleTemplateModel model) {

        // This is a reference check: tapping the already selected object does nothing, while an
        // equal but distinct object still triggers the refresh and the callback.
        if(model != null && selectedHistoryModel != model){
            selectedHistoryModel = model;

            // Full refresh so the previously highlighted row is rebound as unselected.
            notifyDataSetChanged();

            mdMenuInterface.onSecondBgPanelItemClicked(model);
        }

    }

    @Override
    public void onSecondBGPanelItemLongClicked(SimpleTemplateModel model) {

        mdMenuInterface.onSecondBGPanelItemLongClicked(model);

    }
}

/*
 * Binds a list of template models into one of four item layouts, chosen by a single view type that
 * applies to every data row, with an optional header row at position 0. When the header flag is
 * set, every adapter position is one ahead of its data index, and the item count is one larger.
 * The header row reuses a view handed in through addHeaderView, has no model to bind, and is
 * stretched across all columns when a staggered grid is used.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.old.viewholder.BaseRecyclerViewHolder;
import com.seltalin.tudao.ui.old.viewholder.ProduceViewHolder;
import com.seltalin.tudao.ui.old.viewholder.TemplateRecyclerViewHolder;

import java.util.List;

public class TemplateRecyclerListAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Item view type codes: 1 to 4 pick the layout for all data rows, and 100 is kept for the
     * header row.
     */
    public static final int VIEW_TYPE_POSTER = 1;
    public static final int VIEW_TYPE_LATTICE = 2;
    public static final int VIEW_TYPE_ENTRY = 3;
    public static final int VIEW_TYPE_PRODUCE = 4;
    public static final int VIEW_TYPE_HEADER = 100;

    private View mHeaderView;

    /**
     * Shared by every data row; changing it with setmViewType redraws nothing until the adapter is
     * notified.
     */
    private int mViewType = VIEW_TYPE_POSTER;
    /**
     * Set only in the constructor; it alone decides whether position 0 is treated as a header.
     */
    private boolean mHaveHeaderView = false;

    private Context mContext;
    private Class<? extends BaseRecyclerViewHolder> mClazz;
    private LayoutInflater mInflater;
    private List<SimpleTemplateModel> mData;


    public int getmViewType() {
        return mViewType;
    }

    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }



    /**
     * Same as the six-argument constructor with no header row.
     */
    public TemplateRecyclerListAdapter(Context mContext, List<SimpleTemplateModel> mData,
                                       int layout, Class<? extends BaseRecyclerViewHolder> mClazz, int mViewType) {
        this(mContext,mData,layout,mClazz,mViewType,false);
    }

    public TemplateRecyclerListAdapter(Context mContext, List<SimpleTemplateModel> mData, int layout,
                                       Class<? extends BaseRecyclerViewHolder> mClazz,
                                       int mViewType, boolean mHaveHeaderView) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
        this.mClazz = mClazz;
        this.mViewType = mViewType;
        this.mHaveHeaderView = mHaveHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first so that position 0 never takes the data view type while a
        // header is enabled.
        if(isHeaderView(position)){
            return VIEW_TYPE_HEADER;
        }
        return mViewType;
    }

    /**
     * Stores the view and notifies; whether position 0 is shown as a header still depends on the
     * header flag given to the constructor.
     */
    public void addHeaderView(View mHeaderView){
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecyclerViewHolder holder;
        // Any code outside the known ones falls to default and gets the poster layout.
        switch (viewType){
            case VIEW_TYPE_POSTER:{
                //海报
                View v = mInflater.inflate(R.layout.item_template_poster_single_2column,null);
                holder = new TemplateRecyclerViewHolder(mContext,v);
                break;
            }
            case VIEW_TYPE_LATTICE:{
                //平面格式
                View v = mInflater.inflate(R.layout.item_template_lattice_single_2column,null);
                holder = new TemplateRecyclerViewHolder(mContext,v);
                break;
            }
            case VIEW_TYPE_ENTRY:{
                View v = mInflater.inflate(R.layout.item_entry_single,null);
                holder = new TemplateRecyclerViewHolder(mContext,v);
                break;
            }
            case VIEW_TYPE_PRODUCE:{
                View v = mInflater.inflate(R.layout.item_produce,null);
                holder = new ProduceViewHolder(mContext,v);
                break;
            }
            case VIEW_TYPE_HEADER:{
                // Wraps the stored header view directly, so addHeaderView must have supplied one
                // before this row is created.
                holder = new BaseRecyclerViewHolder(mContext,mHeaderView);
                break;
            }
            default:{
                View v = mInflater.inflate(R.layout.item_template_poster_single_2column,null);
                holder = new TemplateRecyclerViewHolder(mContext,v);
                break;
            }
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == VIEW_TYPE_HEADER){
            // The header has no model, so binding stops here.
            return;
        }
        // Converts the adapter position to a data index; with a header, position 3 maps to mData
        // index 2.
        int pos = position - getHeaderViewCount();
        // The flags mark the first two and the last two data items; with 5 items, indices 0 and 1
        // get the first flag and 3 and 4 the second, and with a single item index 0 gets both.
        holder.setData(mData.get(pos),pos <= 1,pos >= mData.size() - 2);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header when it is enabled.
        return mData.size() + getHeaderViewCount();
    }

    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Only the header is made full span; the instanceof test also rejects null params and
        // every layout manager other than a staggered grid.
        if(isHeaderView(holder.getLayoutPosition())){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            if(layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
            }
        }

    }

    private boolean isHeaderView(int position){
        return mHaveHeaderView && position == 0;
    }

    private int getHeaderViewCount(){
        return mHaveHeaderView? 1 : 0;
    }
}

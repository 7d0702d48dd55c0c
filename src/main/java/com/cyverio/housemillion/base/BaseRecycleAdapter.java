package com.cyverio.housemillion.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows come from a callback: the owner keeps the data, tells the size with
 * setSize, and the callback makes and fills the holders. The empty and foot layouts are only held
 * here as ids; CusRecycleView inflates them and, through mListener, hears of size changes and
 * gives back the foot view, which is shown as one more row while a load-more runs.
 */
public class BaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;

    public adapter mListener;
    private AdapterCallBack mCallBack;
    private int mSize = 0;
    private int emptyView = 0;
    private int footView = 0;

    public int getEmptyView() {
        return emptyView;
    }

    /**
     * @param emptyView layout shown instead of the list while the size is 0; 0 for none
     */
    public void setEmptyView(int emptyView) {
        this.emptyView = emptyView;
    }

    public int getFootView() {
        return footView;
    }

    /**
     * @param footView layout shown under the last row during a load-more; 0 for none
     */
    public void setFootView(int footView) {
        this.footView = footView;
    }

    public <VH extends RecyclerView.ViewHolder> void setCallBack(AdapterCallBack<VH> callBack) {
        this.mCallBack = callBack;
    }

    public void setSize(int size) {
        this.mSize = size;
        if (mListener != null) {
            mListener.setSize(size);
        }
        notifyDataSetChanged();
    }

    private boolean showFoot() {
        return mListener != null && mListener.footView() != null && mListener.needLoad() && mListener.isLoading();
    }

    @Override
    public int getItemCount() {
        return mSize + (showFoot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mSize ? TYPE_FOOT : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View foot = mListener.footView();
            // There is one foot view; a holder made before may still hold it.
            if (foot.getParent() != null) {
                ((ViewGroup) foot.getParent()).removeView(foot);
            }
            return new RecyclerView.ViewHolder(foot) {
            };
        }
        return mCallBack.bindVh(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            return;
        }
        mCallBack.bindData(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onItemClickListener(position);
                }
            }
        });
    }

    /**
     * In a grid the foot row takes the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOT ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public interface AdapterCallBack<VH extends RecyclerView.ViewHolder> {
        VH bindVh(ViewGroup parent);

        void bindData(VH vh, int position);

        void onItemClickListener(int position);
    }

    /**
     * What the adapter learns from the view that shows it.
     */
    public interface adapter {
        void setSize(int size);

        View footView();

        boolean needLoad();

        boolean isLoading();
    }
}

/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and fixed
 * footer views after them. Positions fall into three ranges: headers first, then inner items
 * shifted by the header count, then footers. Each header or footer gets its own view type key,
 * which onCreateViewHolder uses to tell it apart from inner types. Headers and footers are never
 * bound and take a full row in grid and staggered layouts.
 */
package app.recycler.headerfooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.kit.recycler.holder.ViewHolders;
import app.base.ui.kit.recycler.util.SpanSizeUtil;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header keys start at 100000 and footer keys at 200000, so inner view types must avoid these
     * values for onCreateViewHolder to route them to the inner adapter.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }


    private int getInnerItemCount(){
        return innerAdapter.getItemCount();
    }

    private  boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // keyAt follows ascending key order, which matches insertion order because each key is the
        // base plus the current size. Example: 2 headers, 5 inner items and 1 footer give types
        // 100000 and 100001, then the inner types of inner positions 0 to 4 at positions 2 to 6,
        // and 200000 at position 7.
        if(isHeaderPosition(position)){
            return headerViews.keyAt(position);
        }else if(isFooterPosition(position)){
            return footerViews.keyAt(position-getHeaderCount()- getInnerItemCount());
        }

        return innerAdapter.getItemViewType(position-getHeaderCount());
    }


    public void addFooterView(View view){
        footerViews.put(FOOTER_TYPE_BASE + footerViews.size(), view);
    }

    public void addHeaderView(View view){
        headerViews.put(HEADER_TYPE_BASE + headerViews.size(), view);
    }

    public int getFooterCount(){
        return footerViews.size();
    }

    public int getHeaderCount(){
        return headerViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SpanSizeUtil.bindSpanSize(innerAdapter, recyclerView, new SpanSizeUtil.SpanSizeProvider() {
            @Override
            public int spanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                // The position here is the wrapper position. For inner items it is passed
                // unchanged to the existing lookup, and 1 is used when no lookup is given.
                int viewType= getItemViewType(position);
                if(headerViews.get(viewType) !=null){
                    return gridLayoutManager.getSpanCount();
                }

                if(footerViews.get(viewType)!=null){
                    return gridLayoutManager.getSpanCount();
                }

                if(spanSizeLookup!=null) return spanSizeLookup.getSpanSize(position);

                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given; nothing is bound into them.
        if(isHeaderPosition(position)){
            return;
        }
        if(isFooterPosition(position)){
            return;
        }

        innerAdapter.onBindViewHolder(holder,position- getHeaderCount());
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(headerViews.get(viewType) != null){
            return ViewHolders.createViewHolder(parent.getContext(), headerViews.get(viewType));
        }
        if(footerViews.get(viewType)!=null){
            return ViewHolders.createViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Every holder is forwarded to the inner adapter first. Full span is then applied by
        // layout position, which covers staggered layouts that the grid span lookup does not
        // reach.
        int position=holder.getLayoutPosition();
        if(isHeaderPosition(position)||isFooterPosition(position)){
            //占满整行 支持瀑布流
            SpanSizeUtil.setFullSpan(holder);
        }
    }


}

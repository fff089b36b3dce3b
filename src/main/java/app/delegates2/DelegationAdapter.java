/*
 * Drives a RecyclerView from a list held in an AsyncListDiffer and routes every position to an
 * AdapterDelegate registered in an AdapterDelegatesManager. getItemViewType asks the registered
 * delegates which one claims a position and returns that delegate's view-type key.
 * onCreateViewHolder maps the key back to the delegate to build a holder, and both bind overloads
 * hand the differ's current list to the manager. setItems submits a new list, and the differ sends
 * the resulting insert, remove and change notifications to this adapter.
 */
package app.delegates2;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.list.delegate.BaseViewHolder;
import app.list.delegate.ItemDiffCallback;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



public class DelegationAdapter<T> extends RecyclerView.Adapter {

    public final AsyncListDiffer<T> differ;
    /**
     * Its delegatesByViewType map, keyed by view type, is read directly here, and each delegate
     * receives the whole current list together with a position.
     */
    public final AdapterDelegatesManager<List<T>> delegates;

    public DelegationAdapter(ItemDiffCallback diffCallback) {
        delegates = new AdapterDelegatesManager<>();
        differ = new AsyncListDiffer(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(final int position) {
        final List<T> items = differ.getCurrentList();
        if (items == null) {
            throw new NullPointerException("Items datasource is null!");
        }
        // SparseArrayCompat keeps its keys sorted, so delegates are asked in ascending view-type
        // order and the lowest key that claims a position wins. For example, with delegates at
        // keys 1 and 3 both claiming position 5, the result is 1.
        int count = delegates.delegatesByViewType.size();
        for (int index = 0; index < count; index++) {
            if (delegates.delegatesByViewType.valueAt(index).isForViewType(position, items)) {
                SparseArrayCompat<AdapterDelegate<List<T>>> viewTypes = delegates.delegatesByViewType;
                return viewTypes.keyAt(index);
            }
        }
        // A position that no delegate claims is thrown as a NullPointerException instead of
        // falling back to a default type.
        throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Passes an empty list, so delegates always get a non-null payload list.
        delegates.onBindViewHolder(differ.getCurrentList(), position, holder, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, final List payloads) {
        delegates.onBindViewHolder(differ.getCurrentList(), position, holder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        AdapterDelegate delegate = delegates.getDelegateForViewType(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        // The parent is cast to RecyclerView. RecyclerView passes itself as the parent, so
        // delegates receive the list view itself.
        BaseViewHolder holder = delegate.onCreateViewHolder((RecyclerView) parent);
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType =" + viewType
                    + " is null!");
        }
        return holder;
    }

    // The holder callbacks below only verify that a delegate is registered for the holder's view type.
    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
    }

    public void j(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.getItemViewType()) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition()
                    + " for viewType = " + holder.getItemViewType());
        }
    }

    // Without a previous list the items are inserted directly; otherwise the diff runs on the background executor.
    public void setItems(ArrayList items) {
        // AsyncListDiffer ignores a list that is the same instance as the current one, so mutating
        // one ArrayList and submitting it again shows no change; a new list must be passed. A null
        // list clears all items.
        differ.submitList(items);
    }
}

package app.delegates2;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The delegates of a {@link DelegationAdapter}, each under its view type (the order they were
 * added in). Binding goes to the delegate of the holder's view type.
 */
public class AdapterDelegatesManager<T> {

    public final SparseArrayCompat<AdapterDelegate<T>> delegatesByViewType = new SparseArrayCompat<>();

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        delegatesByViewType.put(delegatesByViewType.size(), delegate);
        return this;
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        return delegatesByViewType.get(viewType);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No delegate found for item at position = " + position
                    + " for viewType = " + holder.getItemViewType());
        }
        delegate.onBindViewHolder(items, position, holder, payloads);
    }
}

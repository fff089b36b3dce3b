package app.delegates2;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.list.delegate.BaseViewHolder;
import app.list.delegate.ItemDiffCallback;

import common.EventCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u.i_2;

import util.HashUtils;

/**
 * Adapter that routes each item to the first registered delegate accepting it. The delegates
 * decide view types, holder creation and binding.
 */
public class DelegationAdapter<T> extends RecyclerView.Adapter {

    public final AsyncListDiffer<T> differ;
    public final AdapterDelegatesManager<List<T>> delegates;

    public DelegationAdapter(ItemDiffCallback diffCallback) {
        delegates = new AdapterDelegatesManager<>();
        differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return differ.f.size();
    }

    @Override
    public int getItemViewType(final int position) {
        final List<T> items = differ.f;
        // A null list fails here with a clear message instead of failing later inside a delegate.
        if (items == null) {
            throw new NullPointerException("Items datasource is null!");
        }
        int count = delegates.delegatesByViewType.f();
        // Delegates are tried in registration order, so when two accept the same position the
        // earlier one decides its view type.
        for (int index = 0; index < count; index++) {
            if (delegates.delegatesByViewType.g(index).isForViewType(position, items)) {
                i_2<AdapterDelegate<List<T>>> viewTypes = delegates.delegatesByViewType;
                if (viewTypes.d) {
                    viewTypes.c();
                }
                return viewTypes.e[index];
            }
        }
        // Reaching this line means the list holds an item that no registered delegate accepts.
        throw new NullPointerException(HashUtils.concat("No AdapterDelegate added that matches position=", position, " in data source"));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        delegates.onBindViewHolder(differ.f, position, holder, null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, final List payloads) {
        delegates.onBindViewHolder(differ.f, position, holder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder f(final RecyclerView parent, final int viewType) {
        AdapterDelegate delegate = delegates.getDelegateForViewType(viewType);
        // Creation fails with a message for an unregistered type or a null holder, so RecyclerView
        // never receives null.
        if (delegate == null) {
            throw new NullPointerException(EventCodes.concat("No AdapterDelegate added for ViewType ", viewType));
        }
        BaseViewHolder holder = delegate.onCreateViewHolder(parent);
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType =" + viewType
                    + " is null!");
        }
        return holder;
    }

    // The holder callbacks below only verify that a delegate is registered for the holder's view type.
    @Override
    public void g(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.f) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.c()
                    + " for viewType = " + holder.f);
        }
    }

    @Override
    public void h(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.f) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.c()
                    + " for viewType = " + holder.f);
        }
    }

    @Override
    public void i(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.f) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.c()
                    + " for viewType = " + holder.f);
        }
    }

    @Override
    public void j(final RecyclerView.ViewHolder holder) {
        if (delegates.getDelegateForViewType(holder.f) == null) {
            throw new NullPointerException("No delegate found for " + holder + " for item at position = " + holder.c()
                    + " for viewType = " + holder.f);
        }
    }

    // Without a previous list the items are inserted directly; otherwise the diff runs on the background executor.
    public void setItems(ArrayList items) {
        AsyncListDiffer<T> listDiffer = differ;
        // The counter goes up on every call, even when nothing else changes. Its new value goes to
        // the background task together with both lists.
        int generation = ++listDiffer.g;
        List<T> previousItems = listDiffer.e;
        // The check compares identity, so passing the same list instance again does nothing.
        // Callers must hand over a new list to trigger an update.
        if (items != previousItems) {
            List<T> previousReadOnly = listDiffer.f;
            if (previousItems == null) {
                listDiffer.e = items;
                // The read-only view wraps the caller's list, so later changes to that list show
                // through.
                listDiffer.f = Collections.unmodifiableList(items);
                listDiffer.a.b(0, items.size());
                listDiffer.a(previousReadOnly, null);
            } else {
                listDiffer.b.a.execute(new androidx.recyclerview.widget.d_2(listDiffer, previousItems, items, generation));
            }
        }
    }
}

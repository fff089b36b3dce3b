/*
 * Contract for one kind of item in a delegated RecyclerView list: isForViewType claims positions
 * in the whole list, onCreateViewHolder builds holders, and onBindViewHolder binds with payloads.
 */
package app.delegates2;

import androidx.recyclerview.widget.RecyclerView;

import app.list.delegate.BaseViewHolder;

import java.util.List;

public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(final int position, final T items);

    public abstract BaseViewHolder onCreateViewHolder(final RecyclerView parent);

    public abstract void onBindViewHolder(final T items, final int position, final RecyclerView.ViewHolder holder, final List<Object> payloads);
}

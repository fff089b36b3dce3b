/*
 * Abstract binding for the settings list layout that exposes its RecyclerView and declares
 * setPresenter and invalidateAll for a subclass to implement. It holds no presenter field of its
 * own and registers no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import settings.SettingsPresenter;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recycler;

    public RecyclerBinding(Object localFieldId, View view, RecyclerView recycler) {
        super(localFieldId, view, 0);

        this.recycler = recycler;
    }

    public abstract void setPresenter(SettingsPresenter SettingsPresenter);

    public abstract void invalidateAll();

    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_settings_list, root, attachToRoot, null);
    }
}

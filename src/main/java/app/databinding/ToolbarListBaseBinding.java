/*
 * Holds the container, recycler and toolbar views of a toolbar-and-list layout. It also holds a
 * settings model and a language selection model, which subclasses set through the abstract
 * setters. Only the device model can be read back here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.settings.LanguageSelectionModel;
import app.settings.SettingsModel;

/**
 * Base of the toolbar-and-list layout with a button container: the views and the two variables
 * that ToolbarListBinding binds.
 */
public abstract class ToolbarListBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RecyclerView recycler;
    public final SennheiserToolbar toolbar;

    protected SettingsModel settingsModel;
    protected LanguageSelectionModel deviceModel;

    public ToolbarListBaseBinding(Object bindingComponent, View root, LinearLayout container, RecyclerView recycler,
            SennheiserToolbar toolbar) {
        // The 2 is the number of local observable fields the subclass may watch, passed to the
        // library's change tracking.
        super(bindingComponent, root, 2);
        this.container = container;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public abstract void setSettingsModel(SettingsModel settingsModel);

    public abstract void setDeviceModel(LanguageSelectionModel deviceModel);

    public LanguageSelectionModel getDeviceModel() {
        return deviceModel;
    }
}

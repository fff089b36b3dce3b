/*
 * Declares the views and variables of the hearing profile configuration layout: a media player
 * button and a recycler view, plus a click handler and a media state kept in protected fields. The
 * setters are abstract and the getters return those fields, so an implementation must write them;
 * inflate creates the binding from that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton;

import qualatia.ConfigurationQualaTiaEventHandler;
import qualatia.ConfigurationQualaTiaViewData;

public abstract class MediaPlayerBindingBase extends ViewDataBinding {
    public final MediaPlayerButton playerButton;
    public final RecyclerView recyclerView;
    protected ConfigurationQualaTiaEventHandler clickHandler;
    protected ConfigurationQualaTiaViewData mediaState;

    public MediaPlayerBindingBase(Object _bindingComponent, View _root
        , MediaPlayerButton playerButton
        , RecyclerView recyclerView
    ) {
        // One observable slot is reserved; MediaPlayerRecyclerBinding uses slot 0 to watch the
        // state flag of the media state.
        super(_bindingComponent, _root, 1);
        this.playerButton = playerButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setClickHandler(ConfigurationQualaTiaEventHandler clickHandler);

    public abstract void setMediaState(ConfigurationQualaTiaViewData mediaState);

    public ConfigurationQualaTiaEventHandler getClickHandler() {
        return clickHandler;
    }

    public ConfigurationQualaTiaViewData getMediaState() {
        return mediaState;
    }

    public static MediaPlayerBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configuration_hearing_profile, root, attachToRoot, null);
    }
}

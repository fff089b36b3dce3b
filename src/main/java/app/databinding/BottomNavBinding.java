/*
 * Abstract binding for the activity_home layout. It keeps the bottom navigation view and leaves
 * model wiring to subclasses through setModel and setNavigationState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import home.HomeView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {

    /**
     * Bottom navigation view from the inflated layout, passed in by the subclass and fixed for the
     * binding's life.
     */
    public final BottomNavigationView bottomNav;


    public BottomNavBinding(Object object, View view, BottomNavigationView bottomNav) {
        // Reserves no observable slots, so any watching of the HomeView model is left to
        // subclasses.
        super(object, view, 0);
        this.bottomNav = bottomNav;
    }

    public abstract void setModel(HomeView model);

    public abstract void setNavigationState();

    public static BottomNavBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_home, root, attachToRoot, null);
    }
}

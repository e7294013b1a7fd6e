/*
 * Abstract binding base that exposes one bottom navigation view from its layout; subclasses map
 * the views and hand that view to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final BottomNavigationView bottomNavigation;

    public BottomNavBinding(Object obj, View view, BottomNavigationView bottomNavigation) {
        super(obj, view, defaultId);
        this.bottomNavigation = bottomNavigation;
    }
}

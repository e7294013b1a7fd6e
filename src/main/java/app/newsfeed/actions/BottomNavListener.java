/*
 * Keeps the bottom navigation's checked item in step with the navigation graph. On each
 * destination change it maps the destination id to a TabScreen ordinal. For the main-tab
 * destinations it first writes the matching MainTab into the shared MainViewModel and recomputes
 * sub tab visibility. The ordinal is then used as a menu item id to find and check the item. The
 * listener holds the activity it was built with and reads that activity's view models and binding
 * on every call.
 */
package app.newsfeed.actions;

import android.view.MenuItem;

import com.normezo.R;
import com.normezo.v5.screens.home.MainActivityV2;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.databinding.BottomNavBinding;
import app.main.MainViewModel;
import app.model.enums.TabScreen;

// Checks the bottom navigation item that matches the new destination.
public final class BottomNavListener implements NavController.OnDestinationChangedListener {
    /**
     * The hosting activity, which supplies both view models and the binding on each callback, so
     * the listener must not be called after the activity is gone.
     */
    public final MainActivityV2 activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
        MainActivityV2 activity = this.activity;
        int ordinal;
        // Destinations that set the main tab also recompute the sub tabs right after, so
        // listeners see the new tab before the menu is checked.
        switch (destination.getId()) {
            case R.id.account_fragment_v2:
                {
                    // With home landing enabled, the account destination counts as its own ACCOUNT
                    // tab and the main tab is left unchanged. Otherwise it is treated as the Menu
                    // tab and the main tab is updated.
                    if (activity.getViewModel().isHomeLandingEnabled()) {
                        ordinal = TabScreen.ACCOUNT.ordinal();
                        break;
                    }
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Menu);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.MENU.ordinal();
                    break;
                }
            case R.id.connection_fragment:
                {
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Connections);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.CONNECTIONS.ordinal();
                    break;
                }
            case R.id.group_fragment:
                {
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Groups);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.GROUPS.ordinal();
                    break;
                }
            case R.id.home_fragment:
                {
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Home);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.HOME.ordinal();
                    break;
                }
            // The home landing, newsfeed and QnA v2 destinations only choose an ordinal and leave
            // MainViewModel's tab as it was.
            case R.id.home_fragment_v2:
                ordinal = TabScreen.HOME_LANDING.ordinal();
                break;
            case R.id.job_fragment:
                {
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Jobs);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.JOBS.ordinal();
                    break;
                }
            case R.id.newsfeed_fragment_v2:
                ordinal = TabScreen.NEWSFEED.ordinal();
                break;
            case R.id.notification_fragment:
                {
                    MainViewModel tabViewModel = activity.getMainViewModel();
                    tabViewModel.mutableTab.setValue(MainViewModel.MainTab.Updates);
                    tabViewModel.updateSubTabsVisibility();
                    ordinal = TabScreen.UPDATES.ordinal();
                    break;
                }
            case R.id.qna_fragment_v2:
                ordinal = TabScreen.QNA.ordinal();
                break;
            // Any other destination id falls back to HOME_LANDING or HOME, depending on the
            // landing flag, so some item can still be checked.
            default:
                ordinal = activity.getViewModel().isHomeLandingEnabled()
                        ? TabScreen.HOME_LANDING.ordinal()
                        : TabScreen.HOME.ordinal();
                break;
        }
        // Menu item ids are the tab ordinals
        BottomNavBinding binding = activity.getBinding();
        // findItem returns null when the menu has no item whose id equals this ordinal; the null
        // check then leaves the current selection unchanged instead of failing.
        MenuItem item = binding.bottomNavigation.getMenu().findItem(ordinal);
        if (item != null) {
            item.setChecked(true);
        }
    }

    public BottomNavListener(MainActivityV2 activity) {
        this.activity = activity;
    }
}

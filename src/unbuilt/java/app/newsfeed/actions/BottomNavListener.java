package app.newsfeed.actions;

import android.view.MenuItem;

import com.normezo.R;
import com.normezo.v5.screens.home.MainActivityV2;

import app.databinding.BottomNavBinding;
import app.model.enums.TabScreen;
import tabs.TabViewModel;

// Checks the bottom navigation item that matches the new destination.
public final class BottomNavListener implements androidx.navigation.NavController.OnDestinationChangedListener {
    public final MainActivityV2 activity;

    @Override
    public final void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
        MainActivityV2 activity = this.activity;
        int ordinal;
        // Destinations that set a TabViewModel tab also call onTabChanged right after, so
        // listeners see the new tab before the menu is checked.
        switch (destination.getId()) {
            case R.id.account_fragment_v2:
                {
                    // With new navigation on, the account destination maps to the ACCOUNT tab and
                    // leaves the tab view model untouched; otherwise it behaves as the MENU tab.
                    if (activity.getMainViewModel().isNewNavigationEnabled()) {
                        ordinal = TabScreen.ACCOUNT.ordinal();
                        break;
                    }
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Menu;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.MENU.ordinal();
                    break;
                }
            case R.id.connection_fragment:
                {
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Connections;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.CONNECTIONS.ordinal();
                    break;
                }
            case R.id.group_fragment:
                {
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Groups;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.GROUPS.ordinal();
                    break;
                }
            case R.id.home_fragment:
                {
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Home;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.HOME.ordinal();
                    break;
                }
            // The v2 destinations only pick an ordinal and do not change currentTab.
            case R.id.home_fragment_v2:
                ordinal = TabScreen.HOME_LANDING.ordinal();
                break;
            case R.id.job_fragment:
                {
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Jobs;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.JOBS.ordinal();
                    break;
                }
            case R.id.newsfeed_fragment_v2:
                ordinal = TabScreen.NEWSFEED.ordinal();
                break;
            case R.id.notification_fragment:
                {
                    TabViewModel tabViewModel = activity.getTabViewModel();
                    TabViewModel.Tab tab = TabViewModel.Tab.Updates;
                    tabViewModel.currentTab.setValue(tab);
                    tabViewModel.onTabChanged();
                    ordinal = TabScreen.UPDATES.ordinal();
                    break;
                }
            case R.id.qna_fragment_v2:
                ordinal = TabScreen.QNA.ordinal();
                break;
            // Unknown destinations check the landing tab for the active navigation style:
            // HOME_LANDING when new navigation is on, HOME otherwise.
            default:
                ordinal = activity.getMainViewModel().isNewNavigationEnabled()
                        ? TabScreen.HOME_LANDING.ordinal()
                        : TabScreen.HOME.ordinal();
                break;
        }
        // Menu item ids are the tab ordinals
        BottomNavBinding binding = activity.binding;
        // findItem looks up by id, so a menu without an item whose id equals the ordinal returns
        // null and no item is checked.
        MenuItem item = binding.bottomNavigation.getMenu().findItem(ordinal);
        if (item != null) {
            item.setChecked(true);
        }
    }

    public BottomNavListener(MainActivityV2 activity) {
        this.activity = activity;
    }
}

/*
 * Keeps a reference to the home screen for navigation-menu selection. The class declares only this
 * field and the constructor.
 */
package app.listeners;

import wellarel.in.market_yard.Activities.HomeActivity;

import com.google.android.material.navigation.NavigationView;

public final class NavigationItemListener implements NavigationView.b_2 {
    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }
}

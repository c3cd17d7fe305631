/*
 * Checks the home list against the stub server: nine rows with the markets first, and the extras
 * each tap hands to DataGridActivity. It also covers showing the cached list when the server is
 * down and the two failure messages when nothing is cached. home runs the full activity setup, so
 * the request starts at once and await waits for its answer.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static lang.Translations.strings;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.HomeActivity;

public class HomeTest extends AppTest {
    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static ListView list(HomeActivity home) {
        return home.findViewById(R.id.home_list);
    }

    @Test
    public void listsTheServersMarketsAndCommoditiesAndOpensTheirGrids() throws Exception {
        HomeActivity home = home();
        // Nine rows: three markets followed by the commodities.
        await(() -> list(home).getCount() == 9);
        assertEquals("Agra", list(home).getItemAtPosition(0));
        // Position 3 is the first commodity, labelled with its name and variety joined.
        assertEquals("Wheat Dara", list(home).getItemAtPosition(3));

        shadowOf(list(home)).performItemClick(2);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(DataGridActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("Kanpur Grain", market.getStringExtra("Name"));
        // Market rows open the grid with Category 0 and pass along the market's district, date and
        // color.
        assertEquals(0, market.getIntExtra("Category", -1));
        assertEquals("Kanpur Nagar", market.getStringExtra("District"));
        assertEquals("2026-12-17", market.getStringExtra("Arrival_Date"));
        assertEquals("#E3F2FD", market.getStringExtra("Color"));

        shadowOf(list(home)).performItemClick(3);
        Intent commodity = shadowOf(home).getNextStartedActivity();
        // For a commodity, Name and Variety travel as separate extras even though the list shows
        // them joined.
        assertEquals("Wheat", commodity.getStringExtra("Name"));
        assertEquals("Dara", commodity.getStringExtra("Variety"));
        assertEquals(1, commodity.getIntExtra("Category", -1));
    }

    @Test
    public void cachedListShowsAtOnceAndAFailedQuietRefreshShowsNothing() throws Exception {
        // The first load stores the list in prefs, and the second activity reads it.
        HomeActivity first = home();
        await(() -> list(first).getCount() == 9);
        serverDown();
        // Only create is run, which shows that the cached rows are set during onCreate without
        // waiting for the looper.
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).create().get();
        assertEquals(9, list(second).getCount());
        // Gives the failing request time to come back, and the single await round then runs its
        // callback.
        Thread.sleep(300);
        await(() -> true);
        // A cache was shown, so the failed refresh leaves the message hidden.
        assertEquals(View.GONE, second.messageText.getVisibility());
    }

    @Test
    public void failureWithNothingCachedShowsTheMessage() throws Exception {
        // Nothing is cached in this test's prefs, so the failure has to be shown.
        serverDown();
        HomeActivity home = home();
        await(() -> home.messageText.getVisibility() == View.VISIBLE);
        assertEquals(strings.get("something_went_wrong"), home.messageText.getText().toString());
        assertEquals(0, list(home).getCount());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app counts as offline and shows the no-connection text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity offline = home();
        await(() -> offline.messageText.getVisibility() == View.VISIBLE);
        assertEquals(strings.get("no_internet_connection"), offline.messageText.getText().toString());
    }
}

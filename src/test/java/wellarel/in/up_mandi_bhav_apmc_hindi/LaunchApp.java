/*
 * Starts at SplashActivity, builds Home from the intent the splash started, and polls the main
 * looper until the list has rows or the message is shown. It then prints the screen's short name,
 * the toolbar title, any message, and each row tagged as a market or a commodity.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.appbar.MaterialToolbar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.HomeActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.SplashActivity;

/**
 * Not part of the suite (the pom leaves it out): the README's way to start the app as Android would, from
 * SplashActivity, against the server already running at -Dserver.url, and print what Home then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Home is built from the splash's own intent, so anything the splash passes along reaches
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(R.id.home_list);
        // Stops at up to 500 rounds of 20 ms looper time plus 20 ms sleep, or as soon as rows or a
        // message appear.
        for (int i = 0; i < 500 && list.getCount() == 0 && home.messageText.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        System.out.println("\n" + next.getComponent().getShortClassName() + ": " + ((MaterialToolbar) home.findViewById(R.id.toolbar_grid)).getTitle());
        if (home.messageText.getVisibility() == View.VISIBLE) System.out.println("  " + home.messageText.getText());
        for (int i = 0; i < list.getCount(); i++) {
            // Positions below the market count are markets, matching the order in which Home fills
            // the list.
            System.out.println("  " + (i < home.marketData.Market.size() ? "market:    " : "commodity: ") + list.getItemAtPosition(i));
        }
    }
}

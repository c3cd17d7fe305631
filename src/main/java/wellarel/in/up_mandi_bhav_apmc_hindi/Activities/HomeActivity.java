/*
 * Fills one list with the markets and then the commodities of a single server answer, and opens
 * the price grid for the tapped row. onCreate shows any cached answer at once and then asks the
 * server. The callback is told whether a cache was shown, so a failed refresh over cached rows
 * stays quiet. showMarketData keeps the answer in marketData, and openGrid maps a list position
 * back into it, so both rely on markets coming first.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import static lang.Translations.strings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.MarketDataCallback;

import base.BaseActivity;

import config.AppState;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

import models.MarketResponse;

import services.Services;

import storage.PrefsHelper;

/**
 * Lists the markets, then the commodities, that the server sends (cached under cacheKey); a tap opens
 * the price grid of that market (Category 0) or commodity (Category 1).
 */
public class HomeActivity extends BaseActivity {
    public PrefsHelper preferences;
    public String cacheKey = "MARKET_DATA";
    /**
     * Set only by showMarketData. openGrid can read it without a null check because rows exist
     * only once the adapter from that same call is in place.
     */
    public MarketResponse marketData;
    public ListView listView;
    public TextView messageText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        MaterialToolbar toolbar = findViewById(R.id.toolbar_grid);
        toolbar.setTitle(strings.get("app_local_language_name"));
        // The shared toolbar layout carries settings and history actions that the home screen does
        // not use, so they are hidden.
        toolbar.getMenu().findItem(R.id.settings_menu).setVisible(false);
        toolbar.getMenu().findItem(R.id.history_menu).setVisible(false);
        ((MainApp) getApplication()).attachHomeBanner(findViewById(R.id.home_banner));

        listView = findViewById(R.id.home_list);
        messageText = findViewById(R.id.home_message);
        listView.setOnItemClickListener((parent, view, position, id) -> openGrid(position));
        preferences = new PrefsHelper(this);

        // Cached data shows at once and is refreshed quietly; without it, a failure is shown.
        MarketResponse cached = preferences.getCached(MarketResponse.class, cacheKey);
        if (cached != null) showMarketData(cached);
        // Passes true only when nothing was cached, which is the case where a failure must be
        // shown to the user.
        Services.instance().getSession().getMarketData().enqueue(new MarketDataCallback(this, cached == null));
    }

    public final void showMarketData(MarketResponse data) {
        marketData = data;
        List<String> labels = new ArrayList<>();
        // Markets take positions 0 to n-1 and commodities follow them; openGrid undoes exactly
        // this order.
        for (MarketResponse.Item market : data.Market) labels.add(market.Name);
        // Trimming drops the trailing space when the variety is empty, so such a commodity shows
        // just its name.
        for (MarketResponse.Item commodity : data.Commodity) labels.add((commodity.Name + " " + commodity.Variety).trim());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // Hides a failure message from an earlier attempt once data arrives.
        messageText.setVisibility(View.GONE);
    }

    public final void onMarketDataFailed() {
        // A connected device is told that something went wrong, and an offline one that there is
        // no internet connection.
        messageText.setText(AppState.isOnline(this) ? strings.get("something_went_wrong") : strings.get("no_internet_connection"));
        messageText.setVisibility(View.VISIBLE);
    }

    public final void openGrid(int position) {
        int markets = marketData.Market.size();
        // With three markets, position 2 is the last market, and position 3 maps to
        // Commodity.get(0).
        MarketResponse.Item item = position < markets ? marketData.Market.get(position) : marketData.Commodity.get(position - markets);
        startActivity(new Intent(this, DataGridActivity.class)
                .putExtra("Name", item.Name)
                .putExtra("Variety", item.Variety)
                .putExtra("Category", position < markets ? 0 : 1)
                .putExtra("Arrival_Date", item.Arrival_Date)
                .putExtra("Color", item.Color)
                .putExtra("District", item.District));
    }
}

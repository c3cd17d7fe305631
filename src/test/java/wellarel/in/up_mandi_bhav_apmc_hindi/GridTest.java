/*
 * Opens DataGridActivity for a market, with the district and color given as extras, and checks
 * what it shows. row binds one row through the adapter directly, so no layout pass is needed. The
 * tests cover the two switches (weight and numerals), an unknown market, the cache's refresh
 * window and the offline fallback, a malformed date together with the history date picker, and
 * sharing the screen as a PDF. In these tests, error_layout becoming visible is the sign that the
 * rows are loaded.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi;

import static lang.Translations.strings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import config.AppState;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import adapters.GridAdapter;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

public class GridTest extends AppTest {
    static DataGridActivity grid(String name, String date) {
        // Category 0 makes the screen treat the name as a market.
        Intent intent = new Intent(app(), DataGridActivity.class).putExtra("Name", name).putExtra("Category", 0)
                .putExtra("Arrival_Date", date).putExtra("District", "Agra").putExtra("Color", "#E8F5E9");
        return Robolectric.buildActivity(DataGridActivity.class, intent).setup().get();
    }

    static boolean shows(DataGridActivity grid, int layout) {
        return grid.findViewById(layout).getVisibility() == View.VISIBLE;
    }

    /** Name, low and high price of a row, as the grid's adapter draws it. */
    static String row(DataGridActivity grid, int position) {
        GridAdapter adapter = grid.gridAdapter;
        // Creates a holder from the real RecyclerView so the row layout inflates with its proper
        // parent.
        GridAdapter.Row row = adapter.onCreateViewHolder(grid.recyclerView, 0);
        adapter.onBindViewHolder(row, position);
        View view = row.itemView;
        return ((TextView) view.findViewById(R.id.row_name)).getText() + " " + ((TextView) view.findViewById(R.id.row_low)).getText()
                + " " + ((TextView) view.findViewById(R.id.row_high)).getText();
    }

    @Test
    public void showsTheMarketsRowsAndItsSwitchesChangeWeightAndNumerals() throws Exception {
        DataGridActivity grid = grid("Agra", "2026-12-16");
        await(() -> shows(grid, R.id.error_layout));
        // The stub data has four rows for this market on that day.
        assertEquals(4, grid.recyclerView.getAdapter().getItemCount());
        // By default, prices are per 20 kg and written in Devanagari digits.
        assertEquals("Wheat Dara ४६५ ४९५", row(grid, 0));
        assertEquals("Agra" + strings.get("grid_card_header_suffix_with_price"), grid.header_text.getText().toString());
        assertEquals("१६-१२-२०२६ (भाव प्रति २० किलो)", grid.arrivalDateText.getText().toString());

        // The weight switch changes prices to per 100 kg, five times the default: 465 × 5 = 2325
        // and 495 × 5 = 2475; the date line changes its unit to match.
        grid.weight_switch.setChecked(true);
        assertEquals("Wheat Dara २३२५ २४७५", row(grid, 0));
        assertEquals("१६-१२-२०२६ (भाव प्रति १०० किलो)", grid.arrivalDateText.getText().toString());

        // The numeral switch changes the digits to Latin ones in both the rows and the date line.
        grid.numeric_language_switch.setChecked(true);
        assertEquals("Wheat Dara 2325 2475", row(grid, 0));
        assertEquals("16-12-2026 (भाव प्रति 100 किलो)", grid.arrivalDateText.getText().toString());
        // The weight choice is stored in prefs, so it persists to the next grid.
        assertTrue(new storage.PrefsHelper(app()).getBoolean("Weight_Switch"));
    }

    @Test
    public void unknownMarketShowsNoData() throws Exception {
        DataGridActivity grid = grid("Nowhere", "2026-12-16");
        // An unknown market gets the message layout with the no-data text instead of rows.
        await(() -> shows(grid, R.id.message_layout));
        assertEquals(strings.get("no_data_found"), grid.loadingMessage.getText().toString());
    }

    @Test
    public void cacheIsShownWhileFreshAndWhenTheServerIsDown() throws Exception {
        DataGridActivity first = grid("Agra", "2026-12-15");
        await(() -> shows(first, R.id.error_layout));
        // The cache key is the market name, the date and the category joined with no separators.
        String key = "Agra2026-12-150";
        assertNotNull(prefs().getString(key, null));

        // Fresh (within GridDataRefreshTime): no request.
        AppState.cacheTimeout.GridDataRefreshTime = 60_000;
        DataGridActivity fresh = grid("Agra", "2026-12-15");
        // No call object means the fresh cache was used without asking the server.
        assertNull(fresh.pendingCall);
        await(() -> shows(fresh, R.id.error_layout));

        // Due, server down: the cache; nothing cached: the error state.
        AppState.cacheTimeout.GridDataRefreshTime = 0;
        serverDown();
        DataGridActivity cached = grid("Agra", "2026-12-15");
        await(() -> cached.gridAdapter != null && shows(cached, R.id.error_layout));
        // With the server down, this day's cached rows are shown; they differ from the other day's
        // prices.
        assertEquals("Wheat Dara ४६० ४९०", row(cached, 0));
        DataGridActivity none = grid("Lucknow", "2026-12-15");
        await(() -> shows(none, R.id.message_layout));
        // With nothing cached and no server, the message layout shows the generic error.
        assertEquals(strings.get("something_went_wrong"), none.loadingMessage.getText().toString());
    }

    @Test
    public void malformedDateLoadsTodayAndHistoryLoadsThePickedDate() throws Exception {
        DataGridActivity grid = grid("Agra", "16-12-2026");
        // A date that is not in yyyy-MM-dd form is replaced with today's date in that form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), grid.mandiInfo.Arrival_Date);

        MaterialToolbar toolbar = grid.findViewById(R.id.toolbar_grid);
        // The history action opens a date picker under the tag "history".
        toolbar.getMenu().performIdentifierAction(R.id.history_menu, 0);
        await(() -> grid.getSupportFragmentManager().findFragmentByTag("history") instanceof MaterialDatePicker);
        // The picked day is turned into an Arrival_Date and reloads the grid with that day's rows.
        grid.dataLoader.onPositiveButtonClick(1797292800000L); // 2026-12-15, midnight UTC, as the picker gives it
        assertEquals("2026-12-15", grid.mandiInfo.Arrival_Date);
        await(() -> grid.gridAdapter != null && shows(grid, R.id.error_layout));
        assertEquals("Wheat Dara ४६० ४९०", row(grid, 0));
    }

    @Test
    public void shareSendsThePriceScreenAsPdfToWhatsAppOrToastsWhenMissing() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers the target package so the share button finds an app to send to.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        DataGridActivity grid = grid("Agra", "2026-12-16");
        await(() -> shows(grid, R.id.error_layout));

        grid.findViewById(R.id.share_on_whatsapp).performClick();
        Intent sent = shadowOf(grid).getNextStartedActivity();
        // The screen is sent as a PDF through a content URI whose authority is the app package
        // plus ".provider".
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("application/pdf", sent.getType());
        Uri pdf = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("wellarel.in.up_mandi_bhav_apmc_hindi.provider", pdf.getAuthority());
        byte[] file = java.nio.file.Files.readAllBytes(new File(grid.getCacheDir(), "mandi_bhav.pdf").toPath());
        // Reading as ISO-8859-1 maps each byte to one char, so the PDF header and trailer can be
        // compared as text.
        assertTrue(new String(file, "ISO-8859-1").startsWith("%PDF-1.4") && new String(file, "ISO-8859-1").endsWith("%%EOF\n"));
        // The share options close once a share is sent.
        assertEquals(View.GONE, grid.shareLayout.getVisibility());

        grid.findViewById(R.id.share_on_facebook).performClick();
        // The other share target is not installed, so nothing is started and an error toast is
        // shown instead.
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(strings.get("toast_something_went_wrong"), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Displays the price rows for one mandi. onCreate copies the intent extras into mandiInfo, fills
 * the labels, moves the shared banner into this screen and calls bindMandi. bindMandi either posts
 * cached rows after 500 ms or sends session.getGridData and hands the reply to a ResultCallback
 * with the cache key. showCachedData builds the GridAdapter, and showState swaps the layouts. The
 * prefs flags Numeric_Language_Switch and Weight_Switch are re-read on every bind and by
 * updateLabels. Any cached or fetched rows follow them.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import static lang.Translations.strings;

import adapters.GridAdapter;

import app.listeners.TaggedPasswordClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.Session;

import base.BaseActivity;

import callbacks.ResultCallback;

import config.AppState;

import wellarel.in.up_mandi_bhav_apmc_hindi.Admob.MainApp;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import listeners.ClickListener;
import listeners.DatePickedListener;
import listeners.SwitchListener;

import menus.MenuListener;

import models.CachedData;
import models.MandiInfo;

import retrofit2.Call;

import services.Services;

import storage.PrefsHelper;

/**
 * Price grid for one mandi passed in the intent extras. The STATE_ constants pick which of the
 * loading, rows and message layouts is visible.
 */
public class DataGridActivity extends BaseActivity {
    /**
     * In showState, LOADING shows loadingLayout and DATA shows rowsLayout. NO_DATA and ERROR both
     * show messageLayout but set their own animation and text.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_DATA = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_NO_DATA = 4;

    public Session session;
    public DatePickedListener dataLoader;
    public GridAdapter gridAdapter;
    public PrefsHelper prefs;
    public MainApp mainApp;
    /**
     * Holds the latest grid request. Each bindMandi that sends replaces it, and back or destroy
     * cancels it.
     */
    public Call<CachedData> pendingCall;
    /**
     * A yyyy-MM-dd pattern shared by normalizeDate and loadForDate, so arrival dates and cache
     * keys always use that form.
     */
    public SimpleDateFormat dateFormat;

    public RecyclerView recyclerView;
    public LinearLayout loadingLayout, rowsLayout, messageLayout, adContainer, shareLayout;
    public LottieAnimationView loadingAnimation;
    public MandiInfo mandiInfo;
    public TextView arrivalDateText, loadingMessage, app_name_text, share_message_text, price20Text, price100Text, crop_sub_title_text, low_price_sub_title_text, high_price_sub_title_text, header_text, state_text, numeric_language_text, language_hint_text;
    public SwitchMaterial numeric_language_switch, weight_switch;
    public ConstraintLayout filterLayout;
    public MaterialCardView headerCard;
    public LinearLayout root_layout;

    /**
     * colorCode is the header card colour from the extras; an empty value keeps the layout colour.
     * district is appended to the state line only for categories other than 1.
     */
    public String colorCode, district;
    /**
     * True only while bindMandi sets the switches from prefs. setChecked fires the SwitchListeners
     * attached in onCreate, so the flag marks those changes as coming from code.
     */
    public boolean suppressListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_grid);

        mainApp = (MainApp) getApplication();
        mandiInfo = new MandiInfo(0);

        root_layout = findViewById(R.id.root_layout);
        numeric_language_text = findViewById(R.id.numeric_language_text);
        language_hint_text = findViewById(R.id.language_hint_text);
        price20Text = findViewById(R.id.header_20_kg_price_text);
        price100Text = findViewById(R.id.header_100_kg_price_text);
        crop_sub_title_text = findViewById(R.id.lower_active_text_view_for_grid);
        low_price_sub_title_text = findViewById(R.id.lower_price_text_view_for_grid);
        high_price_sub_title_text = findViewById(R.id.higher_price_text_view_for_grid);
        headerCard = findViewById(R.id.header_card);
        header_text = findViewById(R.id.header_text_view_for_grid);
        state_text = findViewById(R.id.lower_arrival_and_time_text_view_for_grid);
        app_name_text = findViewById(R.id.bottom_app_name_text);
        shareLayout = findViewById(R.id.share_layout);
        share_message_text = findViewById(R.id.bottom_share_message_text);
        numeric_language_switch = findViewById(R.id.numeric_language_switch);
        filterLayout = findViewById(R.id.filter_layout);
        weight_switch = findViewById(R.id.weight_switch);
        recyclerView = findViewById(R.id.rv);
        loadingLayout = findViewById(R.id.loading_layout);
        rowsLayout = findViewById(R.id.error_layout);
        messageLayout = findViewById(R.id.message_layout);
        loadingAnimation = findViewById(R.id.loading_animation);
        loadingMessage = findViewById(R.id.loading_message);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_grid);
        arrivalDateText = findViewById(R.id.arrival_date_text);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        adContainer = findViewById(R.id.ad_container);

        session = Services.instance().getSession();
        prefs = new PrefsHelper(DataGridActivity.this);
        dataLoader = new DatePickedListener(this, prefs, session, 13);

        share_message_text.setText(strings.get("pdf_share_app_message"));
        app_name_text.setText(strings.get("app_name"));
        low_price_sub_title_text.setText(strings.get("low_price_sub_title"));
        high_price_sub_title_text.setText(strings.get("high_price_sub_title"));
        toolbar.setTitle(strings.get("app_local_language_name"));
        toolbar.getMenu().findItem(R.id.settings_menu).setVisible(false);
        toolbar.setNavigationIcon(R.drawable.arrow_back_icon);
        toolbar.setNavigationOnClickListener(new TaggedPasswordClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new MenuListener(20, this));

        // Both retry buttons and both share buttons use ClickListener and are told apart only by
        // the int passed.
        findViewById(R.id.mini_retry_button).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.retry_button).setOnClickListener(new ClickListener(this, 1));
        findViewById(R.id.share_on_whatsapp).setOnClickListener(new ClickListener(this, 2));
        findViewById(R.id.share_on_facebook).setOnClickListener(new ClickListener(this, 3));

        //Load Mandi Info
        Bundle data = getIntent().getExtras();
        // With no extras, Name is empty and the date becomes today, so bindMandi shows the error
        // state unless a cached entry exists for that key.
        if (data != null) {
            mandiInfo.Name = data.getString("Name", "");
            mandiInfo.Variety = data.getString("Variety", "");
            // Bundle.getInt returns 0 when the key is absent.
            mandiInfo.Category = data.getInt("Category");
            mandiInfo.Arrival_Date = normalizeDate(data.getString("Arrival_Date", ""));
            colorCode = data.getString("Color", "");
            district = data.getString("District", "");

            // Analytics failures are swallowed, so logging can never stop the grid from opening.
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString("mandi_name", mandiInfo.Name);
                firebaseAnalytics.logEvent("mandi_opened", bundle);
            } catch (Exception ignored) {
            }

        } else {
            mandiInfo.Name = "";
            mandiInfo.Category = 0;
            mandiInfo.Variety = "";
            mandiInfo.Arrival_Date = normalizeDate("");
        }
        // Language must be non-empty, or bindMandi refuses to send a request.
        mandiInfo.Language = strings.get("app_language");
        mandiInfo.State = getString(R.string.uttar_pradesh);
        //Load Mandi Info

        //Load All Variables Into Grid Activity
        if (mandiInfo.Category == 1) {
            crop_sub_title_text.setText(strings.get("market_sub_title"));
            header_text.setText(mandiInfo.Name + " " + mandiInfo.Variety);
            state_text.setText(strings.get("app_local_language_state"));
        } else {
            crop_sub_title_text.setText(strings.get("crop_sub_title"));
            header_text.setText(String.format("%s%s", mandiInfo.Name, strings.get("grid_card_header_suffix_with_price")));
            StringBuilder stateText = new StringBuilder();
            stateText.append(strings.get("app_local_language_state"));
            if (!TextUtils.isEmpty(district))
                stateText.append(getString(R.string.comma_district) + district);
            state_text.setText(stateText.toString());
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot read; an empty code
        // skips the call entirely.
        if (!TextUtils.isEmpty(colorCode)) headerCard.setCardBackgroundColor(Color.parseColor(colorCode));
        //Load All Variables Into Grid Activity

        //Load Switches Into Grid Activity
        numeric_language_switch.setOnCheckedChangeListener(new SwitchListener(this, 0));
        weight_switch.setOnCheckedChangeListener(new SwitchListener(this, 1));
        //Load Switches Into Grid Activity

        //Load Grid Ad
        // The banner is one view shared through the application. addView throws
        // IllegalStateException for a view that already has a parent, so it is detached from its
        // previous container first.
        if (mainApp.gridBanner != null) {
            if (mainApp.gridBanner.getParent() != null) {
                ((ViewGroup) mainApp.gridBanner.getParent()).removeView(mainApp.gridBanner);
            }
            // Clears whatever the container held before, so only the shared banner remains.
            adContainer.removeAllViews();
            adContainer.addView(mainApp.gridBanner);
        }
        //Load Grid Ad

        bindMandi(mandiInfo);
    }

    /**
     * Restores switch states and labels, then loads rows. When isRefreshDue returns false and a cached
     * entry exists, the cache is shown and no request is made. Otherwise the grid is requested.
     */
    public final void bindMandi(MandiInfo mandi) {
        // 1. Initialize Switches and Text Size States
        suppressListener = true;

        numeric_language_switch.setChecked(prefs.getBoolean("Numeric_Language_Switch"));
        weight_switch.setChecked(prefs.getBoolean("Weight_Switch"));

        // The selected option gets the larger text. With the numeric switch on, the hint is 16 sp
        // and the numeric label 12.5 sp. With the weight switch on, the 100 kg label is 16 sp and
        // the 20 kg label 12.5 sp; off reverses both.
        numeric_language_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, numeric_language_switch.isChecked() ? 12.5f : 16);
        language_hint_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, numeric_language_switch.isChecked() ? 16 : 12.5f);
        price20Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight_switch.isChecked() ? 12.5f : 16);
        price100Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight_switch.isChecked() ? 16 : 12.5f);

        suppressListener = false;

        // 2. Initialize and Translate Dynamic UI Texts
        String language = prefs.getBoolean("Numeric_Language_Switch") ? "en" : "";
        price20Text.setText(AppState.toLocalDigits(strings.get("20_kilogram"), language));
        price100Text.setText(AppState.toLocalDigits(strings.get("100_kilogram"), language));

        numeric_language_text.setText(strings.get("numeric_language"));
        // The filter row is hidden only when the translated numeric_language text is exactly
        // "123".
        if (Objects.equals(strings.get("numeric_language"), "123")) filterLayout.setVisibility(View.GONE);
        else filterLayout.setVisibility(View.VISIBLE);

        // 3. Initialize Arrival Date
        arrivalDateText.setText(AppState.toLocalDigits(AppState.displayDate(mandi.Arrival_Date), language) + (prefs.getBoolean("Weight_Switch") ? AppState.toLocalDigits(strings.get("grid_card_main_header_suffix_100"), language) : AppState.toLocalDigits(strings.get("grid_card_main_header_suffix_20"), language)));

        // 4. Load price Data
        String key = mandi.Name + mandi.Arrival_Date + mandi.Category;
        try {
            // Loading shows first on both paths; the cached path then waits 500 ms on a Handler
            // for the current thread's looper.
            showState(STATE_LOADING);
            String token = prefs.sharedPreferences.getString("TOKEN", "");

            // The cache is used only when no refresh is due and an entry exists. Otherwise control
            // falls through to a network request.
            if (!prefs.isRefreshDue(AppState.cacheTimeout.GridDataRefreshTime, key)) {
                CachedData cached = prefs.getCached(CachedData.class, key);
                if (cached != null) {
                    new Handler().postDelayed(() -> showCachedData(cached), 500);
                    return;
                }
            }

            // A request is sent only when the category is in 0..2 and name, date and language are
            // not empty. Otherwise the error state is shown.
            if (!TextUtils.isEmpty(mandi.Name) && !TextUtils.isEmpty(mandi.Arrival_Date) && !TextUtils.isEmpty(mandi.Language) && mandi.Category >= 0 && mandi.Category <= 2) {
                // For category 2, a name containing the whole_meaning text becomes category 0 with
                // that text removed. This changes the shared mandiInfo, so later rebinds such as
                // loadForDate keep category 0 and the shortened name.
                if (mandi.Name != null && mandi.Category == 2 && mandi.Name.contains(strings.get("whole_meaning"))) {
                    mandi.Category = 0;
                    mandi.Name = mandi.Name.replace(strings.get("whole_meaning"), "");
                }

                pendingCall = session.getGridData(token, mandi);
                // The callback gets the pre-rewrite key, so the reply is stored under the same key
                // read above.
                pendingCall.enqueue(new ResultCallback(this, 12, key));
            } else showState(STATE_ERROR);
        } catch (Exception e) {
            // Any exception in the load path, from prefs or session, falls back to the cache for
            // this key, or to the error state when nothing is cached.
            loadFromCache(key);
        }
    }

    /**
     * Loads the same mandi's grid for the given day (the history picker, TaggedClickListener kind 0).
     */
    public final void loadForDate(Date date) {
        // Only the date changes; name and category, including any whole_meaning rewrite, carry
        // over into the rebind.
        mandiInfo.Arrival_Date = dateFormat.format(date);
        bindMandi(mandiInfo);
    }

    /**
     * Checks only the part lengths 4-2-2 after splitting on "-", not that the parts are digits.
     * Null, empty or a value split as 2-2-4 becomes today's date in dateFormat.
     */
    public final String normalizeDate(String date) {
        if (date == null || date.isEmpty()) return dateFormat.format(new Date());
        String[] parts = date.split("-");
        if (parts.length == 3 && parts[0].length() == 4 && parts[1].length() == 2 && parts[2].length() == 2) {
            return date;
        } else return dateFormat.format(new Date());
    }

    /**
     * The labels are rebuilt from prefs, not from the arguments. language and weightMode reach
     * only the adapter, and nothing happens to it while no rows have been shown.
     */
    public final void updateLabels(String language, boolean weightMode) {
        String numericLanguage = prefs.getBoolean("Numeric_Language_Switch") ? "en" : "";
        price20Text.setText(AppState.toLocalDigits(strings.get("20_kilogram"), numericLanguage));
        price100Text.setText(AppState.toLocalDigits(strings.get("100_kilogram"), numericLanguage));
        arrivalDateText.setText(AppState.toLocalDigits(AppState.displayDate(mandiInfo.Arrival_Date), numericLanguage) + (prefs.getBoolean("Weight_Switch") ? AppState.toLocalDigits(strings.get("grid_card_main_header_suffix_100"), numericLanguage) : AppState.toLocalDigits(strings.get("grid_card_main_header_suffix_20"), numericLanguage)));
        if (gridAdapter != null) {
            gridAdapter.language = language;
            gridAdapter.weightMode = weightMode;
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null entry or null Data shows the error state, an empty list shows no data, and anything
     * else gets a new adapter.
     */
    public final void showCachedData(CachedData cached) {
        if (cached != null && cached.Data != null) {
            if (cached.Data.size() > 0) {
                gridAdapter = new GridAdapter(cached.Data);

                // Market mode matches the category-1 header layout chosen in onCreate.
                gridAdapter.marketMode = mandiInfo.Category == 1;
                gridAdapter.language = prefs.getBoolean("Numeric_Language_Switch") ? "en" : "";
                // Inverted: weightMode is true when Weight_Switch is off.
                gridAdapter.weightMode = !prefs.getBoolean("Weight_Switch");

                recyclerView.setAdapter(gridAdapter);
                showState(STATE_DATA);
            } else {
                showState(STATE_NO_DATA);
            }
        } else {
            showState(STATE_ERROR);
        }
    }

    /**
     * Only NO_DATA and ERROR set the animation and text. LOADING and DATA leave the message views
     * as they were, but hidden.
     */
    public final void showState(int state) {
        loadingLayout.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        rowsLayout.setVisibility(state == STATE_DATA ? View.VISIBLE : View.GONE);
        if (state == STATE_NO_DATA) {
            loadingAnimation.setAnimation(R.raw.no_data_found);
            loadingMessage.setText(strings.get("no_data_found"));
        }
        if (state == STATE_ERROR) {
            loadingAnimation.setAnimation(R.raw.error);
            // The error text depends on the connection check at the moment the state is shown.
            loadingMessage.setText(AppState.isOnline(this) ? strings.get("something_went_wrong") : strings.get("no_internet_connection"));
        }
        messageLayout.setVisibility(state == STATE_NO_DATA || state == STATE_ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * Used after a failed request: shows cached rows when any exist for the key, otherwise the
     * error state.
     */
    public final void loadFromCache(String key) {
        CachedData cached = prefs.getCached(CachedData.class, key);
        if (cached != null) showCachedData(cached);
        else showState(STATE_ERROR);
    }

    @Override
    public final void onBackPressed() {
        // Back presses are counted in prefs while AppState.skipBackCount is false. Every
        // Grid_Back_Count-th press shows an interstitial and stays, e.g. with 3 the 3rd, 6th and
        // 9th presses. The zero check avoids an ArithmeticException from % 0.
        if (!AppState.skipBackCount) {
            // The count lives in prefs, so it keeps growing across visits and app launches.
            long backCount = prefs.sharedPreferences.getLong("Grid_Back_Count_Admob", 0L) + 1;
            prefs.putLong("Grid_Back_Count_Admob", backCount);

            if (AppState.admobAds.Grid_Back_Count != 0 && backCount % AppState.admobAds.Grid_Back_Count == 0) {
                mainApp.showInterstitial(this, true);
                return;
            }
        }

        // The request is cancelled only on a real exit. The interstitial branch above returns
        // before this line.
        if (pendingCall != null) pendingCall.cancel();
        // Cleared so the next back press, on this or any screen reading AppState, is counted
        // again.
        AppState.skipBackCount = false;
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Stops any pending request from completing after the activity is destroyed.
        if (pendingCall != null) pendingCall.cancel();
        super.onDestroy();
    }
}

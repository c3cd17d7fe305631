package listeners;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.TimeZone;

import api.Session;
import storage.PrefsHelper;

/** Receives the date picked in the grid's history picker and loads that day's grid. */
public class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final DataGridActivity activity;
    public final PrefsHelper prefs;
    public final Session session;
    public final int kind;

    public DatePickedListener(DataGridActivity activity, PrefsHelper prefs, Session session, int kind) {
        this.activity = activity;
        this.prefs = prefs;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        // The picker gives the day's midnight in UTC: take the same calendar day in local time.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(selection);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        activity.loadForDate(day.getTime());
    }
}

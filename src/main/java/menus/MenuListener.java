/*
 * Opens a date picker from the grid toolbar's history item. Other menu items return false, so
 * other handlers can take them. The picked date goes to activity.dataLoader, registered as the
 * picker's positive-button listener.
 */
package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

/** The grid's toolbar menu: history lets the user pick an earlier date, which the grid's dataLoader loads. */
public class MenuListener implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final DataGridActivity activity;

    public MenuListener(int kind, DataGridActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.history_menu) return false;
        // DateValidatorPointBackward.now() disables days after today, so only today or an earlier
        // day can be picked.
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(new CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
                .build();
        // The selection arrives as a Long of UTC milliseconds.
        picker.addOnPositiveButtonClickListener(activity.dataLoader);
        // A new picker is built on each click and shown under the tag history.
        picker.show(activity.getSupportFragmentManager(), "history");
        return true;
    }
}

/*
 * One click handler chosen by kind. 0 reloads the grid for today's date, 1 acts as Back on the web
 * screen, and any other value switches the date picker between calendar and text input.
 */
package app.listeners;

import android.view.View;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.WebViewActivity;
import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import java.util.Date;

public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind; target must match the type that kind expects, or the
     * cast in onClick throws.
     */
    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DataGridActivity gridActivity = (DataGridActivity) target;
                gridActivity.loadForDate(new Date());
                break;

            case 1:
                WebViewActivity webActivity = (WebViewActivity) target;
                webActivity.onBackPressed();
                break;

            default:
                // Any kind other than 0 or 1 expects target to be the date picker dialog.
                com.google.android.material.datepicker.PickerDialog dialog = (com.google.android.material.datepicker.PickerDialog) target;
                // Confirm is enabled only while the current date selection is complete.
                dialog.confirmButton.setEnabled(dialog.getDateSelector().isSelectionComplete());
                dialog.headerToggleButton.toggle();

                // Flips the mode: 1 becomes 0, and 0 or any other value becomes 1.
                int mode = dialog.inputMode == 1 ? 0 : 1;
                dialog.inputMode = mode;
                // When the new mode is 1 the toggle gets the calendar-input description; otherwise
                // it gets the text-input one.
                String contentDescription = dialog.headerToggleButton.getContext().getString(mode == 1 ?
                        R.string.mtrl_picker_toggle_to_calendar_input_mode :
                        R.string.mtrl_picker_toggle_to_text_input_mode);
                dialog.headerToggleButton.setContentDescription(contentDescription);
                // The picker fragment is started after inputMode is updated, so it reads the new
                // mode.
                dialog.startPickerFragment();
                break;
        }
    }
}

// Stand-in for a date picker internal of material that a joined listener (TaggedClickListener, other kinds)
// touches; no job of this version creates it.
package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public class PickerDialog {
    /** The confirm button, the input-mode toggle and the input mode (0 calendar, 1 text). */
    public View confirmButton;
    public CheckableImageButton headerToggleButton;
    public int inputMode;
    public DateSelector<?> dateSelector;

    public DateSelector<?> getDateSelector() {
        return dateSelector;
    }

    /** Redraws the picker for the current mode. */
    public void startPickerFragment() {
    }
}

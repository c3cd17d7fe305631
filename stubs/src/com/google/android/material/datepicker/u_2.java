// Stand-in for a date picker internal of material that a joined listener (TaggedClickListener, other kinds)
// touches; no job of this version creates it.
package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public class u_2 {
    /** The confirm button, the input-mode toggle and the input mode (0 calendar, 1 text). */
    public View L0;
    public CheckableImageButton J0;
    public int C0;
    public Selection selection;

    public Selection a0() {
        return selection;
    }

    /** Redraws the picker for the current mode. */
    public void e0() {
    }

    public interface Selection {
        /** Whether the selection is complete. */
        boolean p();
    }
}

/*
 * Click handler that forwards each click to the grid screen's handleGridClick.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import wellarel.in.market_yard.Activities.DataGridActivity;

public final class GridCallbackClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;

    public GridCallbackClickListener(KeyEvent.Callback target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target is stored as a KeyEvent.Callback but must be a DataGridActivity at click
        // time, or this cast throws.
        DataGridActivity activity = (DataGridActivity) target;
        activity.handleGridClick();
    }
}

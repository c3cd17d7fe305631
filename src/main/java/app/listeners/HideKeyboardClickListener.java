/*
 * Click handler that hides the soft keyboard from the window of the given activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.HomeActivity;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Activity activity;

    public HideKeyboardClickListener(HomeActivity homeActivity, Activity activity) {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The input method service is looked up from the activity on every click. The flags value
        // 0 passed below requests no special hide behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // Without a focused view, a fresh view still supplies a window token to hide the keyboard with
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
    }
}

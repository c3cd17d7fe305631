/*
 * Click handler that makes a view act like the Back key on the contact screen by calling the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.ContactUsActivity;

public final class ContactUsBackListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsBackListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

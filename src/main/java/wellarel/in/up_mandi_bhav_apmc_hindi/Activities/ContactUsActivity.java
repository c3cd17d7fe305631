/*
 * Shows a contact form whose hints, button text and toolbar title all come from the translation
 * table. Submit clicks go to an ActionListener built with kind 3 and this activity. The static
 * showError puts the form back after a failed send. Back and destroy cancel pendingCall when one
 * is set. Back can also keep the user on screen and show the progress layout instead.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import static lang.Translations.strings;

import actions.ActionListener;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.Session;

import app.listeners.ContactUsBackListener;

import base.BaseActivity;

import wellarel.in.up_mandi_bhav_apmc_hindi.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import okhttp3.ResponseBody;

import retrofit2.Call;

import services.Services;

import storage.PrefsHelper;

import util.Toasts;

public class ContactUsActivity extends BaseActivity {
    public Session session;
    public PrefsHelper prefs;
    /**
     * Request to cancel on back or destroy; it stays null while nothing has been sent.
     */
    public Call<ResponseBody> pendingCall;

    public MaterialButton submitButton;
    public LinearLayout formLayout, progressLayout;
    public EditText nameInput, emailInput, subjectInput, bodyInput;
    public MaterialToolbar toolbar;
    public TextView progressText;

    /**
     * While true, a back press never swaps layouts: it cancels any pending call and leaves the
     * screen.
     */
    public boolean isSending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        session = Services.instance().getSession();
        submitButton = findViewById(R.id.contact_us_btn);
        formLayout = findViewById(R.id.form_layout);
        progressLayout = findViewById(R.id.progress_layout);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        subjectInput = findViewById(R.id.subject);
        bodyInput = findViewById(R.id.message);
        toolbar = findViewById(R.id.toolbar_grid);
        progressText = findViewById(R.id.progress_text);
        prefs = new PrefsHelper(ContactUsActivity.this);

        //Load All Variables Into Contact Us Activity
        nameInput.setHint(strings.get("enter_name"));
        emailInput.setHint(strings.get("enter_email"));
        subjectInput.setHint(strings.get("enter_subject"));
        bodyInput.setHint(strings.get("enter_body"));
        submitButton.setText(strings.get("contact_us_submit_button"));
        progressText.setText(strings.get("contact_us_progress_text"));
        toolbar.setTitle(strings.get("contact_us_header"));
        // The toolbar menu is shared with other screens, so its settings and history items are
        // hidden here.
        toolbar.getMenu().findItem(R.id.settings_menu).setVisible(false);
        toolbar.getMenu().findItem(R.id.history_menu).setVisible(false);
        toolbar.setNavigationIcon(R.drawable.arrow_back_icon);
        toolbar.setNavigationOnClickListener(new ContactUsBackListener(this));
        //Load All Variables Into Contact Us Activity

        submitButton.setOnClickListener(new ActionListener(3, this));
    }

    /**
     * Static and given the activity, so a callback holding only a reference can restore the form.
     * It shows a toast, brings the form back, hides the progress layout and re-enables the submit
     * button. Like any view change, it must run on the main thread.
     */
    public static void showError(ContactUsActivity activity) {
        Toasts.show(activity, strings.get("toast_something_went_wrong"), true);
        activity.formLayout.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.submitButton.setClickable(true);
    }

    @Override
    public final void onBackPressed() {
        // With a call pending, nothing marked as sending and the form showing, back cancels the
        // call, shows the progress layout and stays. Every other case cancels any call and leaves.
        if (pendingCall != null && !isSending && formLayout.getVisibility() == View.VISIBLE) {
            pendingCall.cancel();
            formLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            if (pendingCall != null) pendingCall.cancel();
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels any outstanding request so it does not finish after the activity is gone.
        if (pendingCall != null) pendingCall.cancel();
        super.onDestroy();
    }
}

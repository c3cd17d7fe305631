/*
 * Handles the contact form's send button. It checks the four fields in order and stops at the
 * first blank one; otherwise it hides the form, shows progress and posts the trimmed values
 * through the activity's session. The call is kept in activity.pendingCall. A success toasts and
 * closes the screen, while a server error, or a failure not caused by cancelling, shows the
 * activity's error.
 */
package actions;

import static lang.Translations.strings;

import android.view.View;
import android.widget.EditText;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.ContactUsActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Toasts;

/** Contact us: every field must be filled; then the message goes to the server while the progress shows. */
public class ActionListener implements View.OnClickListener {
    public final int kind;
    public final ContactUsActivity activity;

    public ActionListener(int kind, ContactUsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Order matters: only the first blank field gets the error and the focus, and a value of
        // only spaces counts as blank because of trim.
        for (EditText field : new EditText[]{activity.nameInput, activity.emailInput, activity.subjectInput, activity.bodyInput}) {
            if (field.getText().toString().trim().isEmpty()) {
                // The field's hint doubles as its error text.
                field.setError(field.getHint());
                field.requestFocus();
                return;
            }
        }
        activity.formLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        // The form is gone and the button unclickable before the call starts, so the button can't
        // start a second send while this one runs.
        activity.submitButton.setClickable(false);
        activity.isSending = true;
        activity.pendingCall = activity.session.sendMessage(activity.nameInput.getText().toString().trim(),
                activity.emailInput.getText().toString().trim(), activity.subjectInput.getText().toString().trim(),
                activity.bodyInput.getText().toString().trim());
        activity.pendingCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful accepts any 2xx code; the response body is never read.
                if (response.isSuccessful()) {
                    Toasts.show(activity, strings.get("contact_us_sent"), true);
                    activity.finish();
                } else {
                    ContactUsActivity.showError(activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A call cancelled through pendingCall also lands here, but shows nothing.
                if (!call.isCanceled()) ContactUsActivity.showError(activity);
            }
        });
    }
}

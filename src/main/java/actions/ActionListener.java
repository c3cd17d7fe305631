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
        ContactUsActivity a = activity;
        for (EditText field : new EditText[]{a.nameInput, a.emailInput, a.subjectInput, a.bodyInput}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(field.getHint());
                field.requestFocus();
                return;
            }
        }
        a.formLayout.setVisibility(View.GONE);
        a.progressLayout.setVisibility(View.VISIBLE);
        a.submitButton.setClickable(false);
        a.isSending = true;
        a.pendingCall = a.session.sendMessage(a.nameInput.getText().toString().trim(), a.emailInput.getText().toString().trim(),
                a.subjectInput.getText().toString().trim(), a.bodyInput.getText().toString().trim());
        a.pendingCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toasts.show(a, strings.get("contact_us_sent"), true);
                    a.finish();
                } else {
                    ContactUsActivity.showError(a);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                if (!call.isCanceled()) ContactUsActivity.showError(a);
            }
        });
    }
}

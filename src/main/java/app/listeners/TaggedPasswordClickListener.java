/*
 * Click handler that either goes back from the grid screen or toggles a password field between
 * masked and plain text. It keeps the caret position and then refreshes the holder's state.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

import inputfield.PasswordFieldHolder;

// Kind 0 navigates back from the grid screen; any other kind toggles password visibility.
public final class TaggedPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TaggedPasswordClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DataGridActivity activity = (DataGridActivity) target;
                activity.onBackPressed();
                break;

            default:
                PasswordFieldHolder helper = (PasswordFieldHolder) target;
                TextView field = helper.editText;
                // With no edit text the click does nothing, not even a state update.
                if (field != null) {
                    // The caret end is saved before the transformation changes and restored after.
                    // -1 means no selection and is not restored.
                    int position = field.getSelectionEnd();
                    if (helper.editText != null &&
                            (helper.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        helper.editText.setTransformationMethod(null);
                    } else {
                        helper.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        helper.editText.setSelection(position);
                    }
                    helper.updateState();
                }
                break;
        }
    }
}

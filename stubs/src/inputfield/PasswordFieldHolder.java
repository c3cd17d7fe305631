// Stand-in for a text-field internal of material that a joined listener (TaggedPasswordClickListener, other
// kinds) touches; no job of this version creates it.
package inputfield;

import android.widget.EditText;

public class PasswordFieldHolder {
    public EditText editText;

    /** Redraws the end icon for the field's current state. */
    public void updateState() {
    }
}

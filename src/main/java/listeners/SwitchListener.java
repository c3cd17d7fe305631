package listeners;

import android.util.TypedValue;
import android.widget.CompoundButton;

import wellarel.in.up_mandi_bhav_apmc_hindi.Activities.DataGridActivity;

/** The grid's switches: kind 0 the numerals (English digits when on), kind 1 the weight (per 100 kg when on). */
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DataGridActivity activity;
    public final int kind;

    public SwitchListener(DataGridActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (activity.suppressListener) return;
        // The selected side of each toggle is drawn at 16sp and the other side at 12.5sp, as in bindMandi.
        if (kind == 0) {
            activity.prefs.putBoolean("Numeric_Language_Switch", checked);
            activity.numeric_language_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 12.5f : 16);
            activity.language_hint_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 16 : 12.5f);
        } else {
            activity.prefs.putBoolean("Weight_Switch", checked);
            activity.price20Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 12.5f : 16);
            activity.price100Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 16 : 12.5f);
        }
        activity.updateLabels(activity.prefs.getBoolean("Numeric_Language_Switch") ? "en" : "", !activity.prefs.getBoolean("Weight_Switch"));
    }
}

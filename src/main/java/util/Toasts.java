package util;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {
    /** Shows the text as a toast. */
    public static void show(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

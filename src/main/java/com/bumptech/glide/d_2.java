package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

public final class d_2 {
    /** Shows the text as a toast. */
    public static void h(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

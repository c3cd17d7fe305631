package com.google.android.gms.internal.measurement;

public final class u1_2 {
    /** Whether the text is not empty. */
    public static boolean a(String text) {
        return text != null && !text.isEmpty();
    }
}

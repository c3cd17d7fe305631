package util;

public final class Texts {
    /** Whether the text is not empty. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}

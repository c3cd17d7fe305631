/*
 * Holds the app's texts as rows of key, Hindi and English. The rows are copied into the hindi and
 * english maps once, when the class is first used. strings starts empty, and lookups in it return
 * null until one language's map is copied in.
 */
package lang;

import java.util.HashMap;

/** The screens' texts: MainApp fills strings with the Hindi or the English ones. */
public final class Translations {
    /**
     * All three maps are mutable HashMaps; final fixes only the references, not their contents.
     */
    public static final HashMap<String, String> strings = new HashMap<>(), hindi = new HashMap<>(), english = new HashMap<>();

    /** key, Hindi, English */
    private static final String[][] TEXTS = {
            {"app_language", "hi", "en"},
            {"app_name", "यूपी मंडी भाव", "UP Mandi Bhav"},
            {"app_local_language_name", "यूपी मंडी भाव", "UP Mandi Bhav"},
            {"app_local_language_state", "उत्तर प्रदेश", "Uttar Pradesh"},
            {"20_kilogram", "20 किलो", "20 Kg"},
            {"100_kilogram", "100 किलो", "100 Kg"},
            {"numeric_language", "१२३", "123"},
            {"crop_sub_title", "फसल", "Crop"},
            {"market_sub_title", "मंडी", "Market"},
            {"low_price_sub_title", "न्यूनतम भाव", "Min Price"},
            {"high_price_sub_title", "अधिकतम भाव", "Max Price"},
            {"grid_card_header_suffix_with_price", " मंडी भाव", " Mandi Prices"},
            {"grid_card_main_header_suffix_20", " (भाव प्रति 20 किलो)", " (price per 20 Kg)"},
            {"grid_card_main_header_suffix_100", " (भाव प्रति 100 किलो)", " (price per 100 Kg)"},
            {"whole_meaning", "सम्पूर्ण", "Whole"},
            {"pdf_share_app_message", "रोज़ के मंडी भाव के लिए ऐप डाउनलोड करें", "Download the app for daily mandi prices"},
            {"no_data_found", "कोई डेटा नहीं मिला", "No data found"},
            {"something_went_wrong", "कुछ गलत हो गया", "Something went wrong"},
            {"toast_something_went_wrong", "कुछ गलत हो गया, फिर से कोशिश करें", "Something went wrong, try again"},
            {"no_internet_connection", "इंटरनेट कनेक्शन नहीं है", "No internet connection"},
            {"error_refresh_button", "फिर से कोशिश करें", "Try again"},
            {"contact_us_header", "संपर्क करें", "Contact Us"},
            {"enter_name", "अपना नाम लिखें", "Enter your name"},
            {"enter_email", "अपना ईमेल लिखें", "Enter your email"},
            {"enter_subject", "विषय लिखें", "Enter the subject"},
            {"enter_body", "अपना संदेश लिखें", "Enter your message"},
            {"contact_us_submit_button", "भेजें", "Submit"},
            {"contact_us_progress_text", "भेजा जा रहा है...", "Sending..."},
            {"contact_us_sent", "आपका संदेश भेज दिया गया", "Your message has been sent"},
    };

    static {
        // Every row must hold at least three entries; a shorter one throws inside the static
        // initializer, and then the class fails to load.
        for (String[] text : TEXTS) {
            // A key listed twice keeps the texts of its last row.
            hindi.put(text[0], text[1]);
            english.put(text[0], text[2]);
        }
    }
}

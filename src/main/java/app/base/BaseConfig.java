package app.base;

import java.util.Locale;

/**
 * App-wide settings read from the phone: the user's language as a BCP 47 tag (e.g. "en-US").
 */
public final class BaseConfig {

    private BaseConfig() {
    }

    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }
}

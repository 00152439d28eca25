package app.locale;

import android.content.Context;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import java.util.Locale;

/**
 * The locale the app formats and shows text in: the per-app language chosen through
 * {@link #saveLocale(String)} where one is set, otherwise the first locale of the context's
 * configuration.
 */
public final class LocaleManager {

    private final Context context;

    private LocaleManager(Context context) {
        this.context = context;
    }

    /** The manager for the given context; every factory name below returns the same kind. */
    public static LocaleManager of(Context context) {
        return new LocaleManager(context);
    }

    public static LocaleManager getInstance(Context context) {
        return of(context);
    }

    public static LocaleManager from(Context context) {
        return of(context);
    }

    public static LocaleManager create(Context context) {
        return of(context);
    }

    public static LocaleManager provider(Context context) {
        return of(context);
    }

    public static LocaleManager get(Context context) {
        return of(context);
    }

    public static LocaleManager forContext(Context context) {
        return of(context);
    }

    /** The chosen app locale, or the configuration's first locale when none is chosen. */
    public Locale getLocale() {
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        Locale chosen = appLocales.isEmpty() ? null : appLocales.get(0);
        if (chosen != null) {
            return chosen;
        }
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** Same as {@link #getLocale()}. */
    public Locale currentLocale() {
        return getLocale();
    }

    /** Same as {@link #getLocale()}. */
    public Locale primary() {
        return getLocale();
    }

    /** Sets the app's language to the given BCP 47 language tag. */
    public void saveLocale(String languageTag) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag));
    }
}

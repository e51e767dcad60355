package ir.ralvirel.bami.util.misc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Helper class to manage and persist the user's selected locale/language.
 * It wraps the application context to apply the correct locale configuration.
 */
public final class LocaleHelper {
    // Singleton instance of the LocaleHelper
    public static final LocaleHelper instance = new LocaleHelper();

    private LocaleHelper() {
    }

    /**
     * Retrieves the persisted language from SharedPreferences.
     * @param context The application context.
     * @param defaultLanguage The default language to use if none is persisted.
     * @return The persisted language code or the default language if none is persisted.
     */
    private final String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key must stay identical to the one in persistLanguage, or the saved choice is never
        // read back.
        return sharedPreferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    /**
     * Persists the selected language to SharedPreferences.
     * @param context The application context.
     * @param language The language code to persist.
     */
    private final void persistLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply() writes asynchronously, so a read right after sees the in-memory value, not
        // necessarily the disk.
        editor.apply();
    }

    /**
     * Main function to update the application's locale.
     * It persists the language and then updates the resources
     * in the way suited to the Android version.
     * @param context The current context (usually Activity or Application context).
     * @param lang The language code to set (e.g., "fa", "en").
     * @return The updated Context.
     */
    private final Context updateLanguage(Context context, String lang) {
        // Every call writes the language back, so wrapContext re-saves the persisted or default
        // value each time.
        persistLanguage(context, lang);
        // Ensure context is not null before proceeding
        if (context == null) return null;
        if (Build.VERSION.SDK_INT >= 24) {
            return updateResourcesApi24(context, lang);
        }
        return updateResourcesLegacy(context, lang);
    }

    /**
     * Updates resources for Android API level 24 (Nougat) and newer.
     * Uses modern APIs for setting locale and layout direction.
     * @param context The current context.
     * @param lang The language code.
     * @return The updated Context with the new configuration.
     */
    @TargetApi(24)
    private final Context updateResourcesApi24(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Changes the process-wide default Locale as well, affecting String.format and similar
        // calls without an explicit locale.
        Locale.setDefault(locale);
        // Get current configuration, modify it, and apply to a new context
        context.getResources().getConfiguration().setLocale(locale);
        context.getResources().getConfiguration().setLayoutDirection(locale);
        // Create a new context with the modified configuration
        Context updatedContext = context.createConfigurationContext(context.getResources().getConfiguration());
        return updatedContext;
    }

    /**
     * Updates resources for older Android versions (before API level 24).
     * Uses deprecated APIs but is necessary for backward compatibility.
     * @param context The Application context.
     * @param lang The language code.
     * @return The updated Context.
     */
    private final Context updateResourcesLegacy(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // Update locale in current configuration
        context.getResources().getConfiguration().locale = locale;
        // Set layout direction for RTL support if API level is 17 (Jelly Bean MR1) or newer
        if (Build.VERSION.SDK_INT >= 17) {
            context.getResources().getConfiguration().setLayoutDirection(locale);
        }
        // Apply the updated configuration to the resources
        context.getResources().updateConfiguration(context.getResources().getConfiguration(), context.getResources().getDisplayMetrics());
        return context;
    }

    /**
     * Wraps the given context to apply the correct locale.
     * Retrieves the persisted language or uses the default.
     * @param context The context to wrap (usually application context).
     * @param defaultLanguage The default language code to use if none is persisted.
     * @return The wrapped Context with the applied locale, or the original context if it's null.
     */
    public final Context wrapContext(Context context, String defaultLanguage) {
        // The default applies only when nothing is stored under the key.
        String language = getPersistedLanguage(context, defaultLanguage);
        return context != null ? updateLanguage(context, language) : context;
    }
}

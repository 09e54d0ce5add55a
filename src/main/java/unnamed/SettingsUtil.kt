package unnamed

import android.content.Context

/**
 * Saved settings.
 */
object SettingsUtil {

    private const val PREFS = "bus_settings"
    private const val KEY_SAVED = "saved_key"

    /** The saved key, "" when none. */
    fun getSavedKey(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SAVED, "") ?: ""
}

/*
 * Eagerly created singleton with no settings yet; getInstance always returns the single instance
 * built when the class loads.
 */
package at.sellafen.jugglingapp.ball;

public class AppSettings {
    private static final String TAG = AppSettings.class.getSimpleName();

    private static AppSettings INSTANCE = new AppSettings();

    private AppSettings()
    {

    }

    public static AppSettings getInstance()
    {
        return INSTANCE;
    }

}

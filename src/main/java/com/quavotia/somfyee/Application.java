/*
 * Keeps the process-wide Application object in a static field, caches the two manager singletons
 * and checks whether the results manager's language still matches the system locale. onCreate must
 * run before getInstance or either getter can return anything but null. isWrongLanguage changes
 * shared manager state as a side effect, so callers should act on a true result.
 */
package com.quavotia.somfyee;

import android.support.v7.app.AppCompatDelegate;

import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;

import java.util.Locale;

public class Application extends android.app.Application {

    private CurtainConfiguratorManager mCurtainConfiguratorManager;
    private ConfiguratorResultsManager mConfiguratorResultsManager;

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        mConfiguratorResultsManager = ConfiguratorResultsManager.getInstance();
    }

    public static Application getInstance() {
        return instance;
    }

    public CurtainConfiguratorManager getCurtainConfiguratorManager() {
        return mCurtainConfiguratorManager;
    }

    public ConfiguratorResultsManager getConfiguratorResultsManager() {
        return mConfiguratorResultsManager;
    }

    /**
     * A mismatch counts only when one side is Russian and the other is not. For example, app "ru"
     * and system "en" sets currentLanguage to "en", reloads the motor data and returns true. App
     * "de" and system "en" returns false and changes nothing.
     */
    public boolean isWrongLanguage() {
        // если системный язык не руский а тот что в приложении русский или если
        // системный язык русский, а тот что в приложении не руский
        if (!ConfiguratorResultsManager.getInstance().currentLanguage.equals("ru") && Locale.getDefault().getLanguage().equals("ru")
                || ConfiguratorResultsManager.getInstance().currentLanguage.equals("ru") && !Locale.getDefault().getLanguage().equals("ru")) {
            ConfiguratorResultsManager.getInstance().currentLanguage = Locale.getDefault().getLanguage();
            ConfiguratorResultsManager.getInstance().reloadMotor(ConfiguratorResultsManager.getInstance().currentLanguage);
            return true;
        }
        return false;
    }
}

package com.zendalia.ioginfrastructure.Managers.Configuration;

import android.content.Context;

/**
 * Holds the application context for the infrastructure managers. The persistence manager reads
 * and writes through it.
 */
public class IoGConfigurationManager {

    private static IoGConfigurationManager sharedManager;

    private Context applicationContext;

    public static synchronized IoGConfigurationManager getSharedManager() {
        if (sharedManager == null) {
            sharedManager = new IoGConfigurationManager();
        }
        return sharedManager;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

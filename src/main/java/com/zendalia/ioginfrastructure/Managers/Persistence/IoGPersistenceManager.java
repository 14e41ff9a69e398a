/*
 * A lazily created singleton that keeps values as strings in one private preferences file. The
 * file is opened from IoGConfigurationManager's application context on every call, so
 * setApplicationContext must run before any check, read or save. Reads are wrapped in a map so
 * callers fetch the value by the PersistenceReadResultValue key.
 */
package com.zendalia.ioginfrastructure.Managers.Persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendalia.ioginfrastructure.Managers.Configuration.IoGConfigurationManager;

import java.util.HashMap;

/**
 * Saves and reads values by key. Values kept in SharedPreferences live in one preferences file of
 * the application context that IoGConfigurationManager holds; a read returns the value under
 * "persistenceReadResultValue".
 */
public class IoGPersistenceManager {

    public static final String PersistenceReadResultValue = "persistenceReadResultValue";

    private static final String PREFERENCES_NAME = "IoGPersistence";

    public enum PersistenceSource {SharedPreferences}

    public enum PersistenceDataType {String}

    public enum PersistenceProtectionLevel {Unsecured}

    public enum PersistenceLifespan {Immortal}

    private static IoGPersistenceManager sharedManager;

    public static synchronized IoGPersistenceManager getSharedManager() {
        if (sharedManager == null) {
            sharedManager = new IoGPersistenceManager();
        }
        return sharedManager;
    }

    private SharedPreferences preferences() {
        Context context = IoGConfigurationManager.getSharedManager().getApplicationContext();
        // If no application context has been set, context is null and this call throws.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean checkForValue(String key, PersistenceSource source) {
        return preferences().contains(key);
    }

    public HashMap readValue(String key, PersistenceSource source) {
        HashMap<String, Object> result = new HashMap<>();
        // A missing key puts null under the result key, matching checkForValue returning false.
        result.put(PersistenceReadResultValue, preferences().getString(key, null));
        return result;
    }

    public boolean saveValue(String key, Object value, PersistenceDataType dataType, PersistenceSource source,
                             PersistenceProtectionLevel protectionLevel, PersistenceLifespan lifespan,
                             Object expiration, boolean notify) {
        // The value is stored as its String.valueOf text, so a null value is saved as "null".
        // commit writes synchronously and returns whether the write succeeded.
        return preferences().edit().putString(key, String.valueOf(value)).commit();
    }
}

/*
 * Holds one process-wide concurrent map from source text to translated text, which clear()
 * empties.
 */
package com.fenbevan.android.services.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Translations by source text. */
public class CacheManager {

    public static final Map<String, String> translations = new ConcurrentHashMap<>();

    public static void clear() {
        translations.clear();
    }
}

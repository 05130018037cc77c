// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: shared values that notify listeners of their keys.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no getLong, unlike the library, so a value stored by putLong can be read back here only
 * through the generic get.
 */
public final class GroupValue {
    private final Map<String, Object> mValueMap = new HashMap<>();
    private final Map<IReceiverGroup.OnGroupValueUpdateListener, String[]> mListenerKeys = new LinkedHashMap<>();

    /** Adds a listener and, like the library, tells it the values already set for its keys. */
    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (mListenerKeys.containsKey(listener)) {
            return;
        }
        String[] keys = listener.filterKeys();
        keys = keys == null ? new String[0] : keys.clone();
        Arrays.sort(keys);
        mListenerKeys.put(listener, keys);
        for (String key : keys) {
            if (mValueMap.containsKey(key)) {
                listener.onValueUpdate(key, mValueMap.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListenerKeys.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        mValueMap.put(key, value);
        for (Map.Entry<IReceiverGroup.OnGroupValueUpdateListener, String[]> entry : new ArrayList<>(mListenerKeys.entrySet())) {
            if (Arrays.binarySearch(entry.getValue(), key) >= 0 && mListenerKeys.containsKey(entry.getKey())) {
                entry.getKey().onValueUpdate(key, value);
            }
        }
    }

    public void removeValue(String key) {
        mValueMap.remove(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public String getString(String key) {
        Object value = mValueMap.get(key);
        return value instanceof String ? (String) value : null;
    }
}

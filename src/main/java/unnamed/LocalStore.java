/*
 * The app's key-value state in MMKV. Callers reach the same static calls through the class or
 * INSTANCE. logout() drops everything stored, consent included, so the next start asks for it
 * again; checkStatus starts the third-party SDKs only once consent is stored.
 */
package unnamed;

import com.nortara.logistics.cuochi.base.BaseApp;
import com.tencent.mmkv.MMKV;

public final class LocalStore {
    public static final LocalStore INSTANCE = new LocalStore();

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static String getString(String key) {
        return kv().decodeString(key, "");
    }

    public static void putString(String key, String value) {
        kv().encode(key, value);
    }

    public static int getInt(String key) {
        return kv().decodeInt(key, 0);
    }

    public static void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return kv().decodeBool(key, false);
    }

    /** Stores a String, Integer, Long or Boolean under key; null stores an empty string. */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            kv().encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv().encode(key, (Long) value);
        } else {
            kv().encode(key, value == null ? "" : value.toString());
        }
    }

    public static void checkStatus(String key) {
        if (getBoolean(key)) {
            ((BaseApp) BaseApp.Companion.getContext()).initThird();
        }
    }

    public static void logout() {
        kv().clearAll();
    }
}

/*
 * Keeps notification overrides in a private SharedPreferences file and reads them back with
 * resource defaults. init opens the file and stores it in a static field. Every later get, put or
 * contains call reads that field and throws Kotlin's UninitializedPropertyAccessException if init
 * has not run. getNotificationInfo merges stored values with string and drawable defaults into a
 * NotificationInfo. Writes use commit, so they finish before returning and report success as a
 * boolean.
 */
package io.melnovia.sdk.foreground;

import android.content.Context;
import android.content.SharedPreferences;

import io.melnovia.sdk.DrawableIds;
import io.melnovia.sdk.NotificationInfo;
import io.melnovia.sdk.StringIds;

import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
    /**
     * Eager singleton created when the class loads; the private constructor keeps it the only
     * instance.
     */
    public static final AppPrefs instance = new AppPrefs();
    /**
     * Static, so one init covers every caller; a second init replaces the stored object with one
     * opened from the new context.
     */
    private static SharedPreferences prefs;

    private AppPrefs() {
    }

    private final SharedPreferences openPrefs(Context context) {
        // This file is separate from the one ServiceStateUtils uses.
        SharedPreferences sharedPreferences = context.getSharedPreferences("peer_ffi_sdk", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Returns this so calls can chain, e.g. AppPrefs.instance.init(ctx).getInt(key, 0).
     */
    public final AppPrefs init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs = openPrefs(context);
        return this;
    }

    public final NotificationInfo getNotificationInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String defaultTitle = context.getString(StringIds.notification_title);
        Intrinsics.checkNotNullExpressionValue(defaultTitle, "context.getString(R.string.notification_title)");
        String title = getString("notification_title", defaultTitle);
        String defaultMessage = context.getString(StringIds.notification_message);
        Intrinsics.checkNotNullExpressionValue(defaultMessage, "context.getString(R.string.notification_message)");
        // The keys are notification_title, notification_msg and notification_large_icon. With none
        // stored, the result is the two resource strings and DrawableIds.ic_launcher, because each
        // getter falls back to its defValue.
        return new NotificationInfo(title, getString("notification_msg", defaultMessage), Integer.valueOf(getInt("notification_large_icon", DrawableIds.ic_launcher)));
    }

    public final String getString(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defValue);
        }
        // This call always throws, so the throw null after it is never reached; it only ensures
        // the method has no path that ends without returning.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defValue);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final boolean putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            // commit runs synchronously and returns false when the write fails; the boolean is
            // passed straight back to the caller.
            return sharedPreferences.edit().putString(key, value).commit();
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final boolean contains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final boolean putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.edit().putInt(key, value).commit();
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}

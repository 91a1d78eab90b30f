package io.melnovia.sdk;

import static org.junit.Assert.assertThrows;

import io.melnovia.sdk.foreground.AppPrefs;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;

/** Runs outside Robolectric, in a class loader where AppPrefs.init has never run. */
public class AppPrefsTest {
    @Test
    public void readBeforeInitThrows() {
        assertThrows(UninitializedPropertyAccessException.class, () -> AppPrefs.instance.getString("notification_title", ""));
    }
}

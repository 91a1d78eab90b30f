/*
 * Single-method listener taking a boolean for power-connection changes.
 */
package io.melnovia.sdk.listener;

public interface FlagCallback {

    void onPlugInChanged(boolean isPowerConnected);
}

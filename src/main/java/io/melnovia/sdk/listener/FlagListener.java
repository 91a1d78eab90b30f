/*
 * Single-method listener taking a boolean for internet-availability changes.
 */
package io.melnovia.sdk.listener;

public interface FlagListener {

    void onNetworkConnectionChanged(boolean isInternetAvailable);
}

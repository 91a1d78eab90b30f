package io.melnovia.sdk.listener;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface FlagCallback {

    void onFlag(boolean flag);
}

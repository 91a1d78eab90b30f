package io.melnovia.sdk.foreground;

/**
 * Constants are stored by name(), so renaming one makes previously saved states unreadable.
 */
public enum ServiceState {
    STARTED,
    STOPPED
}

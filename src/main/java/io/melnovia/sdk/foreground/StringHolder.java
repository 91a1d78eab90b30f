/*
 * Keeps one process-wide string, starting empty, behind static accessors and a Companion that
 * forwards to them, so both routes read and write the same field.
 */
package io.melnovia.sdk.foreground;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StringHolder {
    private static String value;
    public static final Companion Companion = new Companion(null);

    public static final String getValue() {
        return value;
    }

    /**
     * This static setter has no argument check. Only the Companion setter calls Intrinsics.checkNotNullParameter before
     * storing.
     */
    public static final void setValue(String newValue) {
        value = newValue;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter exists only so outer code can reach the private constructor; the
         * null passed for it is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getValue() {
            return StringHolder.getValue();
        }

        public final void setValue(String newValue) {
            Intrinsics.checkNotNullParameter(newValue, "<set-?>");
            StringHolder.setValue(newValue);
        }
    }

    static {
        // Because it starts at the empty string, getValue returns non-null until the static setter
        // stores null.
        value = "";
    }
}

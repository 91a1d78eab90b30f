package io.melnovia.sdk.foreground;

import j.a0.d.g_2;
import j.a0.d.k_2;

/**
 * One process-wide value shared by all callers. It starts as an empty string.
 */
public final class StringHolder {
    private static String value;
    public static final Companion Companion = new Companion(null);

    public static final String getValue() {
        return value;
    }

    /**
     * This static setter has no argument check. Only the Companion setter calls k_2.e before
     * storing.
     */
    public static final void setValue(String str) {
        value = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final String getValue() {
            return StringHolder.getValue();
        }

        public final void setValue(String str) {
            k_2.e(str, "<set-?>");
            StringHolder.setValue(str);
        }
    }

    static {
        value = "";
    }
}

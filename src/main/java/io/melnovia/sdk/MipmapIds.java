/*
 * Two int IDs that share names with DrawableIds fields but hold different values.
 */
package io.melnovia.sdk;

public final class MipmapIds {
    public static final int ic_launcher;

    public static final int ic_launcher_round = 2131558402;

    static {
        ic_launcher = 2131558400;
    }
}

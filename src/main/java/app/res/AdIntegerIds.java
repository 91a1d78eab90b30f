/*
 * Holds one compile-time int constant that javac inlines into referencing code.
 */
package app.res;

public final class AdIntegerIds {
    public static final int tt_video_progress_max = 2131296262;
}

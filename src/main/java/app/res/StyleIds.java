/*
 * Holds integer style identifiers as public static final fields, so other code can name a style by
 * field instead of by raw number.
 */
package app.res;

/**
 * Each field is a compile-time constant that the Java compiler inlines into referencing classes,
 * so a changed value takes effect there only after they are recompiled.
 */
public final class StyleIds {
  public static final int EditTextStyle = 2131820705;
  public static final int Theme_Dialog_TTDownload = 2131820814;
  public static final int Theme_Dialog_TTDownloadOld = 2131820815;
  /**
   * From here each value is one more than the last, 2131820903 through 2131820913.
   */
  public static final int quick_option_dialog = 2131820903;
  public static final int tt_Widget_ProgressBar_Horizontal = 2131820904;
  public static final int tt_back_view = 2131820905;
  public static final int tt_custom_dialog = 2131820906;
  public static final int tt_dislikeDialog = 2131820907;
  public static final int tt_dislikeDialogAnimation = 2131820908;
  public static final int tt_dislikeDialog_new = 2131820909;
  public static final int tt_privacy_dialogTheme = 2131820910;
  public static final int tt_ss_popup_toast_anim = 2131820911;
  public static final int tt_wg_insert_dialog = 2131820912;
  public static final int tt_widget_gifView = 2131820913;
}

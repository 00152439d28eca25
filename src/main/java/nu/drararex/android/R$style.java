/*
 * Holds mutable static int style ids, none given a value in this class, and passes the class and a
 * number to StringLookup.register on first initialization.
 */
package nu.drararex.android;

import app.strings.StringLookup;

/**
 * Style ids. ImageViewer is the only one without the Drararex prefix.
 */
public final class R$style {
  public static int ImageViewer;

  public static int DrararexComposeViewStyle;

  public static int DrararexMessageAgentCarouselStyle;

  public static int DrararexMessageAgentStyle;

  public static int DrararexMessageAgentTypingStyle;

  public static int DrararexMessageDateStyle;

  public static int DrararexMessageInfoStyle;

  public static int DrararexMessageLoadingStyle;

  public static int DrararexMessageUserStyle;

  public static int DrararexNotificationViewStyle;

  public static int DrararexStickyViewStyle;

  /**
   * DrararexStyle and DrararexViewStyle are different ids.
   */
  public static int DrararexStyle;

  public static int DrararexSuggestionViewStyle;

  public static int DrararexViewStyle;

  static {
    // Class initialization runs this before a first read of any field here returns.
    StringLookup.register(R$style.class, 167);
  }

  /**
   * Private, so no outside instances.
   */
  private R$style() {}
}

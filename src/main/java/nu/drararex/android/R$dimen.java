/*
 * Holds mutable static int dimension ids, none given a value in this class, and passes the class
 * and a number to StringLookup.register on first initialization. Names fall into groups per area:
 * agent, agent_carousel, agent_typing, compose, date, info, loading, notification, sticky,
 * suggestion and user. Every box value comes as five fields, a plain one then _bottom, _left,
 * _right and _top, in that order.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$dimen {
  /**
   * Agent action divider margins and action padding have agent_carousel twins further down with
   * the same suffixes; the two sets are separate ids, so changing one leaves the other as it was.
   */
  public static int drararex_agent_action_divider_margin;

  public static int drararex_agent_action_divider_margin_bottom;

  public static int drararex_agent_action_divider_margin_left;

  public static int drararex_agent_action_divider_margin_right;

  public static int drararex_agent_action_divider_margin_top;

  public static int drararex_agent_action_padding;

  public static int drararex_agent_action_padding_bottom;

  public static int drararex_agent_action_padding_left;

  public static int drararex_agent_action_padding_right;

  public static int drararex_agent_action_padding_top;

  public static int drararex_agent_action_text_size;

  public static int drararex_agent_carousel_action_divider_margin;

  public static int drararex_agent_carousel_action_divider_margin_bottom;

  public static int drararex_agent_carousel_action_divider_margin_left;

  public static int drararex_agent_carousel_action_divider_margin_right;

  public static int drararex_agent_carousel_action_divider_margin_top;

  public static int drararex_agent_carousel_action_padding;

  public static int drararex_agent_carousel_action_padding_bottom;

  public static int drararex_agent_carousel_action_padding_left;

  public static int drararex_agent_carousel_action_padding_right;

  public static int drararex_agent_carousel_action_padding_top;

  /**
   * The agent_carousel group has no meta_padding, name_padding or name_text_size fields, all of
   * which the plain agent group has.
   */
  public static int drararex_agent_carousel_action_text_size;

  public static int drararex_agent_carousel_image_content_padding;

  public static int drararex_agent_carousel_image_content_padding_bottom;

  public static int drararex_agent_carousel_image_content_padding_left;

  public static int drararex_agent_carousel_image_content_padding_right;

  public static int drararex_agent_carousel_image_content_padding_top;

  /**
   * Corner radius exists only for the agent, agent_carousel and user image groups, each as a
   * single field with no side variants.
   */
  public static int drararex_agent_carousel_image_corner_radius;

  public static int drararex_agent_carousel_margin;

  public static int drararex_agent_carousel_margin_bottom;

  public static int drararex_agent_carousel_margin_left;

  public static int drararex_agent_carousel_margin_right;

  public static int drararex_agent_carousel_margin_top;

  public static int drararex_agent_carousel_message_content_padding;

  public static int drararex_agent_carousel_message_content_padding_bottom;

  public static int drararex_agent_carousel_message_content_padding_left;

  public static int drararex_agent_carousel_message_content_padding_right;

  public static int drararex_agent_carousel_message_content_padding_top;

  public static int drararex_agent_carousel_text_size;

  public static int drararex_agent_carousel_title_text_size;

  public static int drararex_agent_image_content_padding;

  public static int drararex_agent_image_content_padding_bottom;

  public static int drararex_agent_image_content_padding_left;

  public static int drararex_agent_image_content_padding_right;

  public static int drararex_agent_image_content_padding_top;

  public static int drararex_agent_image_corner_radius;

  /**
   * Margins exist for agent, agent_carousel, agent_typing, suggestion and user; the compose, date,
   * info, loading, notification and sticky groups have padding only.
   */
  public static int drararex_agent_margin;

  public static int drararex_agent_margin_bottom;

  public static int drararex_agent_margin_left;

  public static int drararex_agent_margin_right;

  public static int drararex_agent_margin_top;

  public static int drararex_agent_message_content_padding;

  public static int drararex_agent_message_content_padding_bottom;

  public static int drararex_agent_message_content_padding_left;

  public static int drararex_agent_message_content_padding_right;

  public static int drararex_agent_message_content_padding_top;

  /**
   * meta_padding exists for agent and user but not for agent_carousel.
   */
  public static int drararex_agent_meta_padding;

  public static int drararex_agent_meta_padding_bottom;

  public static int drararex_agent_meta_padding_left;

  public static int drararex_agent_meta_padding_right;

  public static int drararex_agent_meta_padding_top;

  /**
   * Only the agent group has name_padding and name_text_size; the user group has no name fields.
   */
  public static int drararex_agent_name_padding;

  public static int drararex_agent_name_padding_bottom;

  public static int drararex_agent_name_padding_left;

  public static int drararex_agent_name_padding_right;

  public static int drararex_agent_name_padding_top;

  public static int drararex_agent_name_text_size;

  /**
   * The agent group has five sizes, for action, name, plain text, time and title; agent_carousel
   * has action, plain text and title; user has plain text and time only.
   */
  public static int drararex_agent_text_size;

  public static int drararex_agent_time_text_size;

  public static int drararex_agent_title_text_size;

  /**
   * The agent_typing group has content_padding and margin sets and no text size; its names match
   * DrararexMessageAgentTyping index fields in R$styleable, which also add background and dot
   * colour.
   */
  public static int drararex_agent_typing_content_padding;

  public static int drararex_agent_typing_content_padding_bottom;

  public static int drararex_agent_typing_content_padding_left;

  public static int drararex_agent_typing_content_padding_right;

  public static int drararex_agent_typing_content_padding_top;

  public static int drararex_agent_typing_margin;

  public static int drararex_agent_typing_margin_bottom;

  public static int drararex_agent_typing_margin_left;

  public static int drararex_agent_typing_margin_right;

  public static int drararex_agent_typing_margin_top;

  /**
   * Compose has two padding sets, input_padding and plain padding, each with four side variants,
   * plus one text size.
   */
  public static int drararex_compose_input_padding;

  public static int drararex_compose_input_padding_bottom;

  public static int drararex_compose_input_padding_left;

  public static int drararex_compose_input_padding_right;

  public static int drararex_compose_input_padding_top;

  public static int drararex_compose_padding;

  public static int drararex_compose_padding_bottom;

  public static int drararex_compose_padding_left;

  public static int drararex_compose_padding_right;

  public static int drararex_compose_padding_top;

  public static int drararex_compose_text_size;

  /**
   * Date, info, notification and sticky each pair one plain padding set with one text size, and
   * carry no margin.
   */
  public static int drararex_date_padding;

  public static int drararex_date_padding_bottom;

  public static int drararex_date_padding_left;

  public static int drararex_date_padding_right;

  public static int drararex_date_padding_top;

  public static int drararex_date_text_size;

  public static int drararex_info_padding;

  public static int drararex_info_padding_bottom;

  public static int drararex_info_padding_left;

  public static int drararex_info_padding_right;

  public static int drararex_info_padding_top;

  public static int drararex_info_text_size;

  /**
   * Loading has only the padding set, with no text size.
   */
  public static int drararex_loading_padding;

  public static int drararex_loading_padding_bottom;

  public static int drararex_loading_padding_left;

  public static int drararex_loading_padding_right;

  public static int drararex_loading_padding_top;

  public static int drararex_notification_padding;

  public static int drararex_notification_padding_bottom;

  public static int drararex_notification_padding_left;

  public static int drararex_notification_padding_right;

  public static int drararex_notification_padding_top;

  public static int drararex_notification_text_size;

  public static int drararex_sticky_padding;

  public static int drararex_sticky_padding_bottom;

  public static int drararex_sticky_padding_left;

  public static int drararex_sticky_padding_right;

  public static int drararex_sticky_padding_top;

  public static int drararex_sticky_text_size;

  /**
   * Suggestion is the only group outside the agent and user ones that has both a margin and a
   * padding set.
   */
  public static int drararex_suggestion_margin;

  public static int drararex_suggestion_margin_bottom;

  public static int drararex_suggestion_margin_left;

  public static int drararex_suggestion_margin_right;

  public static int drararex_suggestion_margin_top;

  public static int drararex_suggestion_padding;

  public static int drararex_suggestion_padding_bottom;

  public static int drararex_suggestion_padding_left;

  public static int drararex_suggestion_padding_right;

  public static int drararex_suggestion_padding_top;

  public static int drararex_suggestion_text_size;

  /**
   * The user group repeats the agent image content padding, corner radius, margin, message content
   * padding and meta padding names one for one, with user in place of agent.
   */
  public static int drararex_user_image_content_padding;

  public static int drararex_user_image_content_padding_bottom;

  public static int drararex_user_image_content_padding_left;

  public static int drararex_user_image_content_padding_right;

  public static int drararex_user_image_content_padding_top;

  public static int drararex_user_image_corner_radius;

  public static int drararex_user_margin;

  public static int drararex_user_margin_bottom;

  public static int drararex_user_margin_left;

  public static int drararex_user_margin_right;

  public static int drararex_user_margin_top;

  public static int drararex_user_message_content_padding;

  public static int drararex_user_message_content_padding_bottom;

  public static int drararex_user_message_content_padding_left;

  public static int drararex_user_message_content_padding_right;

  public static int drararex_user_message_content_padding_top;

  public static int drararex_user_meta_padding;

  public static int drararex_user_meta_padding_bottom;

  public static int drararex_user_meta_padding_left;

  public static int drararex_user_meta_padding_right;

  public static int drararex_user_meta_padding_top;

  public static int drararex_user_text_size;

  public static int drararex_user_time_text_size;

  static {
    // Runs on first class initialization, before any field read here returns, since the fields are
    // not compile-time constants.
    StringLookup.register(R$dimen.class, 140);
  }

  /**
   * Private, so no code outside the class can create an instance.
   */
  private R$dimen() {}
}

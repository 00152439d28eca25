package listener;

/**
 * Stand-in for the chat SDK's suggestion callback (the SDK is not part of this source): told
 * which suggestion the user picked.
 */
public interface SuggestionListener {

    void onSuggestionSelected(String suggestion);
}

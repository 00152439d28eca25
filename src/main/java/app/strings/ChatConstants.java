package app.strings;

/**
 * Constants of the chat host, by the names the code uses.
 */
public final class ChatConstants {
    /**
     * The type the chat client is set up with (the last setting HttpClient.initialize passes to it).
     * Its value is not part of this source, so nothing sets it and it keeps Java's default.
     */
    public static int CHAT_TYPE;

    private ChatConstants() {}
}

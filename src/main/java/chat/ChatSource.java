/*
 * Combines key lookup and item listing, both read by ChatMessageList.restore.
 */
package chat;

public interface ChatSource extends KeyResolver, ItemSource {
}

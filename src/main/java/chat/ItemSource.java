/*
 * Supplies a list of items; ChatMessageList.restore loads messages from it.
 */
package chat;

import java.util.List;

public interface ItemSource {
    List getItems();
}

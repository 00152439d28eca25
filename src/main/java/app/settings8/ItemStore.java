/*
 * Read-write holder for an untyped List of items.
 */
package app.settings8;

import java.util.List;

public interface ItemStore {
    void setItems(List items);

    List getItems();
}

/*
 * Keeps a chat thread's messages in one list and builds from it a second display list that mixes
 * in extra Message items made from dates and from the paging cursor. setAll, appendMessages,
 * prependMessages and restore change the message list and then call rebuildDisplayItems.
 * addMessage and replaceMessage edit both lists in place. The display list depends on the cursor
 * and paging state, so those are set before each rebuild. State can also be reloaded from a
 * ChatSource, which supplies the items, the cursor and a Gson-encoded paging object.
 */
package chat;

import app.strings.StringLookup;

import chatutil.AlertDialogs;
import chatutil.Equality;
import chatutil.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import nu.drararex.android.data.model.Message;
import nu.drararex.android.data.net.response.DrararexPaging;

public final class ChatMessageList {
    private String cursor;
    private final List messages = new ArrayList();
    private DrararexPaging paging;
    /**
     * getDisplayItems returns this list itself, so callers see, and share, every later edit.
     */
    private final List displayItems = new ArrayList();
    private String threadId;

    private final void addCursorMessage() {
        String cursor = this.cursor;
        if (cursor != null) {
            this.displayItems.add(Message.A(cursor));
        }
    }

    // Rebuilds the display list, inserting a date item wherever the day changes.
    private final void rebuildDisplayItems() {
        this.displayItems.clear();
        int size = this.messages.size();
        // With no messages the display list holds at most the cursor item, only when the cursor is
        // non-null, and hasMorePages is not consulted.
        if (size == 0) {
            addCursorMessage();
            return;
        }
        Date lastDate = ((Message) ListUtils.last(this.messages)).d();
        Iterator it = this.messages.iterator();
        Date date = lastDate;
        while (it.hasNext()) {
            Message message = (Message) it.next();
            // An item from Message.z is added after a run only when that run's day differs from
            // the last message's day, and the last day's item is added once after the loop. For
            // days D1, D1, D2 the result is m1, m2, z(D1), m3, z(D2).
            if (!AlertDialogs.isSameDay(date, message.d())) {
                if (!AlertDialogs.isSameDay(date, lastDate)) {
                    this.displayItems.add(Message.z(date));
                }
                date = message.d();
            }
            this.displayItems.add(message);
        }
        this.displayItems.add(Message.z(lastDate));
        // The cursor item is added only when hasMorePages is false, so paging must be set before a
        // rebuild for the result to be right.
        if (!hasMorePages()) {
            addCursorMessage();
        }
    }

    private final Message getFirstDisplayMessage() {
        if (this.displayItems.isEmpty()) {
            return null;
        }
        Message message = (Message) this.displayItems.get(0);
        // When the first item's o() is -1 and a second item exists, the second item is returned,
        // so index 0 is skipped.
        return (message.o().intValue() != -1 || this.displayItems.size() <= 1) ? message : (Message) this.displayItems.get(1);
    }

    public final void addMessage(Message message) {
        // A null first item, or one not found in the list, gives -1, which is mapped to 0.
        int index = this.displayItems.indexOf(getFirstDisplayMessage());
        if (index == -1) {
            index = 0;
        }
        // The date item and the message are inserted at the same index, so the message ends up
        // just before its date item. With exactly one display item a date item is always added;
        // otherwise one is added only when there is no first message or it falls on another day.
        if (this.displayItems.size() == 1) {
            this.displayItems.add(index, Message.z(message.d()));
        } else if (getFirstDisplayMessage() == null || !AlertDialogs.isSameDay(getFirstDisplayMessage().d(), message.d())) {
            this.displayItems.add(index, Message.z(message.d()));
        }
        this.messages.add(0, message);
        this.displayItems.add(index, message);
        if (hasPendingChanges()) {
            throw null;
        }
    }

    public final boolean prependMessages(List newMessages) {
        // The caller's list is reversed in place and stays reversed. Inserting each element at the
        // same index then restores the original order: [a, b] is reversed to [b, a] and lands as
        // a, b.
        Collections.reverse(newMessages);
        Iterator it = this.messages.iterator();
        // The insert index is the count of messages whose m() is 0, wherever in the list those
        // messages sit.
        int insertAt = 0;
        while (it.hasNext()) {
            if (((Message) it.next()).m() == 0) {
                insertAt++;
            }
        }
        Iterator newIterator = newMessages.iterator();
        boolean result = false;
        boolean added = false;
        while (newIterator.hasNext()) {
            Message message = (Message) newIterator.next();
            Integer existingIndex = null;
            // A message whose e() matches a stored one under Equality.areEqual is skipped.
            // Accepted messages join the list at once, so repeats within the new batch are skipped
            // too.
            for (int i = 0; i < this.messages.size(); i++) {
                if (Equality.areEqual(((Message) this.messages.get(i)).e(), message.e())) {
                    existingIndex = Integer.valueOf(i);
                }
            }
            if (existingIndex == null) {
                this.messages.add(insertAt, message);
                if (hasPendingChanges()) {
                    throw null;
                }
                added = true;
            }
        }
        // The display list is rebuilt, and true returned, only if at least one message was added.
        if (added) {
            rebuildDisplayItems();
            result = true;
        }
        return result;
    }

    public final void setPaging(DrararexPaging paging) {
        this.paging = paging;
        if (hasPendingChanges()) {
            new Gson().toJson(paging);
            throw null;
        }
    }

    public final void setCursor(String cursor) {
        this.cursor = cursor;
        if (hasPendingChanges()) {
            throw null;
        }
    }

    public final void setAll(String cursor, String threadId, List messages, DrararexPaging paging) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.threadId = threadId;
        // Cursor and paging are set before the rebuild because rebuildDisplayItems reads both.
        setCursor(cursor);
        setPaging(paging);
        rebuildDisplayItems();
        if (hasPendingChanges()) {
            throw null;
        }
    }

    public final boolean hasMorePages() {
        DrararexPaging drararexPaging = this.paging;
        // True only when paging is present and its a() value is non-null.
        return (drararexPaging != null ? drararexPaging.a() : null) != null;
    }

    public final void clearAll(boolean clearCache) {
        this.messages.clear();
        this.displayItems.clear();
        this.cursor = null;
        this.threadId = null;
        this.paging = null;
        // restore(null) clears the messages again, nulls cursor and paging, and rebuilds; with no
        // cursor the display list ends up empty.
        restore(null);
    }

    public final void onDataChanged() {
    }

    public final List getFirstItemExtras() {
        // Returns a fresh empty list when there is no first display item or its k() is null, so
        // callers never get null.
        if (getFirstDisplayMessage() != null && getFirstDisplayMessage().k() != null) {
            return getFirstDisplayMessage().k();
        }
        return new ArrayList();
    }

    public final List getDisplayItems() {
        return this.displayItems;
    }

    public final DrararexPaging getPaging() {
        return this.paging;
    }

    public final List getMessages(boolean reverse) {
        Iterator it = this.messages.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            Message message = (Message) it.next();
            // Only messages whose m() is 0 are kept, in a new list that is reversed only when
            // asked.
            if (message.m() == 0) {
                arrayList.add(message);
            }
        }
        if (!reverse) {
            return arrayList;
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final boolean hasPendingChanges() {
        return false;
    }

    public final void appendMessages(List messages) {
        // New messages go after the existing ones, and the whole display list is then rebuilt.
        this.messages.addAll(messages);
        rebuildDisplayItems();
        if (hasPendingChanges()) {
            throw null;
        }
    }

    public final void restore(ChatSource chatSource) {
        this.messages.clear();
        if (chatSource == null) {
            this.cursor = null;
            this.paging = null;
        } else {
            this.messages.addAll(chatSource.getItems());
            this.cursor = chatSource.resolveKey(StringLookup.get(6212));
            String pagingJson = chatSource.resolveKey(StringLookup.get(6213));
            // A missing paging entry leaves the earlier paging value in place rather than clearing
            // it.
            if (pagingJson != null) {
                this.paging = new Gson().fromJson(pagingJson, DrararexPaging.class);
            }
        }
        rebuildDisplayItems();
    }

    public final void replaceMessage(Message newMessage) {
        Integer displayIndex = null;
        Integer messageIndex = null;
        // Matching compares p() with ==, and the last match in each list wins.
        for (int i = 0; i < this.displayItems.size(); i++) {
            if (((Message) this.displayItems.get(i)).p() == newMessage.p()) {
                displayIndex = Integer.valueOf(i);
            }
        }
        for (int i = 0; i < this.messages.size(); i++) {
            if (((Message) this.messages.get(i)).p() == newMessage.p()) {
                messageIndex = Integer.valueOf(i);
            }
        }
        if (displayIndex == null || messageIndex == null) {
            // Thrown when the message is absent from either list, before either list is changed.
            throw new IllegalArgumentException(StringLookup.get(6214));
        }
        this.messages.set(messageIndex.intValue(), newMessage);
        this.displayItems.set(displayIndex.intValue(), newMessage);
        if (hasPendingChanges()) {
            throw null;
        }
    }
}

/*
 * Declares four no-argument, no-result operations for driving a popup.
 */
package app.browser2;

public interface PopupController {
    void open();

    void close();

    void reset();

    void dismiss();
}

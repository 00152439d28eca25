// Stand-in for the chat SDK's message-row callback (shrunk into app.messaging); the SDK is not
// served by any registry. The in-tree code only hands it on, so it has no members here.
package app.messaging

/** Receives what the user does with a message row of the chat list. */
interface MessageListener

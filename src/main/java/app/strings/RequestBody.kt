/*
 * Sealed body type; HttpTransport matches EmptyState, RawBytes and FileRef exhaustively.
 */
package app.strings

sealed class RequestBody

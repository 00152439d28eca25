/*
 * Single-method listener receiving one long value; can be implemented as a lambda.
 */
package app.proto;

public interface TimestampListener {
	void onTimestamp(long value);
}

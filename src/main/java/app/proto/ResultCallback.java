/*
 * Single-method callback receiving one ActionTypes value; can be implemented as a lambda.
 */
package app.proto;

public interface ResultCallback {
		void onResult(ActionTypes value);
}

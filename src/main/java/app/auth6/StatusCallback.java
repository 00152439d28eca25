/*
 * Two-signal callback: implementers are told when ready and when done.
 */
package app.auth6;

public interface StatusCallback {
   void onReady();

   void onDone();
}

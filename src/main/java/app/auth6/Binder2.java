/*
 * Contract for binding a Token: implementers receive it through bind.
 */
package app.auth6;

import app.nav5.Token;

public interface Binder2 {
   void bind(Token token);
}

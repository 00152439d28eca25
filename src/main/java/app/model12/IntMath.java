/*
 * Raises capacity to at least minCapacity, then caps it; clampCapacity(5, 16, 0) returns 16.
 */
package app.model12;

public abstract class IntMath extends AbstractBase {
   // the result never exceeds 2^30 - 1
   public static int clampCapacity(int capacity, int minCapacity, int ignored) {
      return Math.min(Math.max(capacity, minCapacity), 1073741823);
   }
}

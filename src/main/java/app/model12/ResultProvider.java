/*
 * Interface with one method that hands callers a ResultHandle.
 */
package app.model12;

public interface ResultProvider {
    ResultHandle getResultHandle();
}

/*
 * Empty abstract base type that the options Builder passes as null.
 */
package app.processor;

public abstract class ProcessorBase {
}

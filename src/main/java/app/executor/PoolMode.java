/*
 * Pool choice passed to ExecutorFactory; the default factory ignores it.
 */
package app.executor;

public enum PoolMode {
    LOW_POWER,
    HIGH_SPEED
}

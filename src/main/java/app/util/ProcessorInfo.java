/*
 * Returns the runtime's current count of available processors, which may differ between calls.
 */
package app.util;

public abstract class ProcessorInfo {

    static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}

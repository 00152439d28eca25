/*
 * Declares one method that applies a PaymentSetup.SetupStatus value.
 */
package bank.setup;

public interface ConfigApplier {
    void apply(PaymentSetup.SetupStatus status);
}

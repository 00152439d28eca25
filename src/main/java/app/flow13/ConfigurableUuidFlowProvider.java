/*
 * Returns a coroutine Flow for a UUID paired with a BankAccount.
 */
package app.flow13;

import app.finance.BankAccount;

import java.util.UUID;

import kotlinx.coroutines.flow.Flow;

public interface ConfigurableUuidFlowProvider {
    Flow flowFor(UUID uuid, BankAccount bankAccount);
}

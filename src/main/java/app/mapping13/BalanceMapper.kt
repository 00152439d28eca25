/*
 * Pairs the balance name with its transfer mapped through mapAccount.
 */
package app.mapping13

import app.challenge.NamedRef
import app.model10.BalanceDto

fun mapBalance(balance: BalanceDto): NamedRef {
  return NamedRef(balance.name, mapAccount(balance.transfer))
}

/*
 * Converts a Transfer into a Request field by field; account, amount and recurring details pass
 * through converters, and a null counter-account type stays null rather than reaching
 * mapPartyRole.
 */
package app.mapping13

import app.challenge.Request
import conversion.AmountMapper
import conversion.DateConverter
import app.conversion.DateMapper
import app.mapping8.PartyRoleMapper
import app.model10.Transfer

fun mapAccount(transfer: Transfer): Request {
  return Request(
    transfer.name,
    AmountMapper.map(transfer.account),
    DateConverter.toCurrencyAmount(transfer.amount),
    DateMapper.mapDate(transfer.recurringDetails),
    transfer.freeDescription,
    transfer.structuredMessage,
    transfer.counterAccountType?.let(PartyRoleMapper::mapPartyRole)
  )
}

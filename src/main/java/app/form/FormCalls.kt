package app.form

import app.data.model.ScheduleRecord
import app.finance.BankAccount2
import app.form4.FormField
import app.places.Beneficiary
import app.places.toDto

/** Sets the field's text from [value], with no check against the field's rules. */
fun FormField.applyInput(value: Any?) = setValue2(value, true)

/** The account as the navigation arguments carry it: [app.places.toDto] as a call. */
fun BankAccount2.toDto(): Beneficiary = toDto

/** The payment as the confirmation route carries it: [EntityMapper.toDto] as a call. */
fun ScheduleRecord.toDto(): PaymentReceipt = EntityMapper.toDto(this)

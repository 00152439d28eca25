/*
 * Holds a withdrawal policy with a required notice period and optional limit, current count, reset
 * date and excess rate, all compared by value.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/* ktlint-disable no-empty-first-line-in-class-body no-empty-first-line-in-method-block */
@Serializable
class WithdrawalPolicy(
  @Contextual private val _withdrawalNoticePeriod: Label,
  private val _freeWithdrawalLimit: Int? = null,
  private val _currentWithdrawalCount: Int? = null,
  @Contextual private val _nextWithdrawalCountResetDate: LocalDate? = null,
  private val _excessWithdrawalRate: Percentage? = null,
) {
  /**
   * Returns false at the first field that differs, and a null field matches only another null.
   */
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is WithdrawalPolicy -> false
    _withdrawalNoticePeriod != other._withdrawalNoticePeriod -> false
    _freeWithdrawalLimit != other._freeWithdrawalLimit -> false
    _currentWithdrawalCount != other._currentWithdrawalCount -> false
    _nextWithdrawalCountResetDate != other._nextWithdrawalCountResetDate -> false
    _excessWithdrawalRate != other._excessWithdrawalRate -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The notice period is never null, so its hash seeds the result directly.
    var result = _withdrawalNoticePeriod.hashCode()
    // Each step multiplies by 31 and adds the next field's hash, or 0 when it is null. For
    // example, a seed of 7 and a limit of 3 give 31*7+3=220.
    result = 31 * result + (_freeWithdrawalLimit?.hashCode() ?: 0)
    result = 31 * result + (_currentWithdrawalCount?.hashCode() ?: 0)
    result = 31 * result + (_nextWithdrawalCountResetDate?.hashCode() ?: 0)
    result = 31 * result + (_excessWithdrawalRate?.hashCode() ?: 0)
    return result
  }

  /**
   * Places each field between StringLookup fragments, and an absent optional field prints as null.
   */
  override fun toString(): String = StringLookup[1540] +
    _withdrawalNoticePeriod +
    StringLookup[1541] +
    _freeWithdrawalLimit +
    StringLookup[1542] +
    _currentWithdrawalCount +
    StringLookup[1543] +
    _nextWithdrawalCountResetDate +
    StringLookup[1544] +
    _excessWithdrawalRate +
    StringLookup[1545]
}

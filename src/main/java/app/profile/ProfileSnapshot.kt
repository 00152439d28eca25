/*
 * Holds a profile's availability with optional amounts, entries and state. Only available is
 * required, and status defaults to UNKNOWN until set.
 */
package app.profile

import app.finance.CurrencyAmount

/** プロフィールの状態を保持するデータ。 */
data class ProfileSnapshot(
    val available: Boolean,
    val primary: CurrencyAmount? = null,
    val secondary: CurrencyAmount? = null,
    val items: List<AmountEntry> = emptyList(),
    val status: ProfileState = ProfileState.UNKNOWN,
) {
    enum class ProfileState {
        /** プロフィールあり */
        HAS_PROFILE,
        /** プロフィールが未作成のため作成が可能 */
        CAN_CREATE_PROFILE,
        /** プロフィールが存在せず作成も不可 */
        CANNOT_CREATE_PROFILE,
        /** 状態未確定 */
        UNKNOWN,
    }
}

/*
 * Holds composable preview lambdas: one shows the overlay, one takes a failure state and draws
 * nothing, and one builds sample contact data for SettingsScaffold. The form preview first builds
 * five ContactGroup values from literal entries. It then wraps them in one ContactSection and
 * passes that section to SettingsScaffold with a success result and two callbacks.
 */
package app.preview6

import androidx.compose.runtime.Composable
import app.model.contact.ContactSection
import app.model.contact.ContactSection.ContactChannel
import app.model.contact.ContactSection.ContactEntry
import app.model.contact.ContactSection.ContactFieldType
import app.model.contact.ContactSection.ContactGroup
import app.model.contact.ContactSection.ContactTarget.EmailTarget
import app.model.contact.ContactSection.ContactTarget.PhoneTarget
import app.result.Result2
import app.ui.indicator.OverlayBox
import app.strings.bk_2

object Previews {
    val previewContent : @Composable () -> Unit = content@{ OverlayBox.showOverlay() }
    /**
     * The failure state is accepted but never read, so this preview draws nothing whatever state
     * it gets.
     */
    val previewContentWithScope : @Composable (state: Result2.Failure) -> Unit = content@{ state : Result2.Failure ->  }
    /**
     * Each group is built as a local so that the items list at the end can set their order; every
     * ContactGroup takes a leading value and a list of ContactEntry items.
     */
    val previewForm = @Composable {
        // phoneValue is used both as the group's first argument and as the entry's PhoneTarget, so
        // the two stay equal.
        val phoneValue = bk_2.a(37228)
        val addresses = ContactGroup(phoneValue, listOf(
            ContactEntry(ContactChannel.ADDRESS, ContactFieldType.OFFICIAL_ADDRESS,
                PhoneTarget (phoneValue), countryCode = bk_2.a(37229), localNumber = null, label = null)
         ))
        // Unlike the first address entry, this one has a null target and fills both countryCode
        // and localNumber.
        val future = ContactGroup(bk_2.a(37232), listOf(
            ContactEntry(ContactChannel.ADDRESS, ContactFieldType.FUTURE_ADDRESS, null,
                countryCode = bk_2.a(37230),
                localNumber = bk_2.a(37231), label = null
        )))
        // the same target value is shared by the e-mail and the mobile phone entry
        val targetValue = bk_2.a(37233)
        val email = ContactGroup(bk_2.a(37237), listOf(
            ContactEntry(ContactChannel.EMAIL, ContactFieldType.PERSONAL_EMAIL,
                PhoneTarget (targetValue),
                countryCode = bk_2.a(37234),
                localNumber = bk_2.a(37235),
                label = bk_2.a(37236)
         )))
        val phone = ContactGroup(bk_2.a(37242), listOf(
            ContactEntry(ContactChannel.PHONE, ContactFieldType.HOME_PHONE, EmailTarget (bk_2.a(37238)),
                countryCode = bk_2.a(37239), localNumber = null, label = null
            ),
            ContactEntry(ContactChannel.PHONE, ContactFieldType.MOBILE_PHONE,
                PhoneTarget (targetValue),
                countryCode = bk_2.a(37240), localNumber = bk_2.a(37241), label = null)
         ))
        // Both name entries set isPrimary = true, and they are the only entries here that set that
        // flag explicitly.
        val names = ContactGroup(bk_2.a(37247), listOf(
            ContactEntry(ContactChannel.TEXT, ContactFieldType.BIRTH_NAME, null,
                countryCode = bk_2.a(37243),
                localNumber = bk_2.a(37244), label = null, isPrimary = true
        ),
            ContactEntry(ContactChannel.TEXT, ContactFieldType.SALUTATION, null,
                countryCode = bk_2.a(37245),
                localNumber = bk_2.a(37246), label = null, isPrimary = true
             )))
        // The section's items follow list order: addresses, future, email, phone, names. The third
        // argument is a four-parameter callback that returns null for every input, and the fourth
        // is a lambda that does nothing.
        SettingsScaffold (
            ContactSection(
                sectionCode = bk_2.a(37248), title = bk_2.a(37249), subtitle = bk_2.a(37250),
                items = listOf(addresses, future, email, phone, names )
            ),
            Result2.Success(), { str, type,  drawable, color -> null }, {},
    )}
}

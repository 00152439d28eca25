/*
 * Builds the input fields of the form screen from a FormViewModel: ten text fields, each bound to
 * one view-model field, followed by one button field bound to the date field, whose click runs the
 * caller's callback. Every field takes its label and error messages from string resources through
 * the passed Context, and buildErrorMap supplies the two messages each field shows. The text
 * fields differ only in label, bound definition, capitalization, message resources, length-limit
 * resource and test tag.
 */
package app.forms

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.action.LabelItem
import app.datepicker3.FormViewModel
import app.filter3.MaxLengthFilter
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.validation.Rule
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no state; each call builds the fields anew from its arguments.
 */
object FormFieldFactory {
    /**
     * Returns the text fields in a fixed order (nameField, secondaryField, linkField, phoneField,
     * noteField, titleField, archivedField, hiddenField, emailField, lockedField), with the button
     * last. Each text field trims its input through a StringTrimmer tag and is capped by a
     * MaxLengthFilter. That filter's limit is read from an integer resource at build time, so
     * changing a limit means changing the resource. The name, secondary, phone and note fields
     * capitalize all characters, and the others capitalize words. labelRes becomes the button's
     * suffix label.
     */
    fun createFields(
        context: Context,
        viewModel: FormViewModel,
        buttonText: String,
        @DrawableRes labelRes: Int,
        onClick: () -> Unit,
    ): List<BaseField> {
        // 1) text fields
        val textFields = listOf(
            context.getString(StringIds2.IQ).let { name ->
                BaseTextField(
                    name = name,
                    definition = viewModel.nameField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        name,
                        StringIds2.iF,
                        null
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.o))
                    ),
                    testTag = StringLookup.a(54673)
                )
            },
            context.getString(StringIds2.b).let { atak ->
                BaseTextField(
                    name = atak,
                    definition = viewModel.secondaryField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        atak,
                        StringIds2.rL,
                        null
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ap))
                    ),
                    testTag = StringLookup.a(54674)
                )
            },
            context.getString(StringIds2.dV).let { link ->
                BaseTextField(
                    name = link,
                    definition = viewModel.linkField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        link,
                        StringIds2.cp,
                        null
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54675)
                )
            },
            context.getString(StringIds2.wm).let { phone ->
                BaseTextField(
                    name = phone,
                    definition = viewModel.phoneField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        phone,
                        StringIds2.HO,
                        phone
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ab))
                    ),
                    testTag = StringLookup.a(54676)
                )
            },
            context.getString(StringIds2.It).let { note ->
                BaseTextField(
                    name = note,
                    definition = viewModel.noteField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        note,
                        StringIds2.sd,
                        note
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54677)
                )
            },
            context.getString(StringIds2.De).let { title ->
                BaseTextField(
                    name = title,
                    definition = viewModel.titleField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        title,
                        StringIds2.dm,
                        null
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54678)
                )
            },
            context.getString(StringIds2.oT).let { archive ->
                BaseTextField(
                    name = archive,
                    definition = viewModel.archivedField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        archive,
                        StringIds2.sd,
                        archive
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54679)
                )
            },
            context.getString(StringIds2.jp).let { category ->
                BaseTextField(
                    name = category,
                    definition = viewModel.hiddenField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        category,
                        StringIds2.sd,
                        category
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54680)
                )
            },
            context.getString(StringIds2.fz).let { email ->
                BaseTextField(
                    name = email,
                    definition = viewModel.emailField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        email,
                        StringIds2.mw,
                        null
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54681)
                )
            },
            context.getString(StringIds2.`as`).let { lock ->
                BaseTextField(
                    name = lock,
                    definition = viewModel.lockedField,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words
                    ),
                    choices = buildErrorMap(
                        context,
                        StringIds2.DO,
                        lock,
                        StringIds2.sd,
                        lock
                    ),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        MaxLengthFilter(context.resources.getInteger(IntResIds.ar))
                    ),
                    testTag = StringLookup.a(54682)
                )
            },
        )

        // The button has no keyboard options and no length filter. It uses buttonText as its label
        // and passes the same text to both error messages. Its click only calls onClick, so any
        // change of value is left to that callback.
        val buttonField = ButtonField(
            onClick = onClick,
            name = buttonText,
            definition = viewModel.dateField,
            choices = buildErrorMap(
                context,
                StringIds2.DO,
                buttonText,
                StringIds2.sd,
                buttonText
            ),
            tags = listOf(StringTrimmer()),
            suffix = LabelItem(labelRes, null),
            testTag = StringLookup.a(54683)
        )

        // Text fields come first and the button is appended after them, so the date button always
        // ends the returned list.
        return buildList {
            addAll(textFields)
            add(buttonField)
        }
    }

    /**
     * Builds the two messages a field shows: one for an empty required value and one for a wrong
     * format. Each argument is optional: when it is non-null the resource is formatted with it,
     * otherwise the resource is read plain.
     */
    fun buildErrorMap(
        context: Context,
        @StringRes requiredRes: Int,
        requiredArg: String?,
        @StringRes formatRes: Int,
        formatArg: String?
    ): PersistentMap<Rule.AmountErrorCode, String> {
        // For example, the name field passes its label as requiredArg and null as formatArg. Its
        // required message therefore includes the label, while its format message is the plain
        // resource text; the phone field passes its label to both.
        val requiredMsg = if (requiredArg != null)
            context.getString(requiredRes, requiredArg)
        else
            context.getString(requiredRes)

        // Decided separately from the required message, so a field can format one message and not
        // the other.
        val formatMsg = if (formatArg != null)
            context.getString(formatRes, formatArg)
        else
            context.getString(formatRes)

        // The map has exactly these two keys, so any other AmountErrorCode has no message here.
        return persistentMapOf(
            Rule.AmountErrorCode.REQUIRED_FIELD to requiredMsg,
            Rule.AmountErrorCode.WRONG_FORMAT to formatMsg
        )
    }
}

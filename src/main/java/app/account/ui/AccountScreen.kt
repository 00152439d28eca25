/*
 * Renders the payment settings page for one account: a header with the account's title, subtitle
 * and detail rows, followed by one settings section per entry in the loaded settings.
 * ViewModelContent collects the view model's two state flows and passes them, with its methods as
 * callbacks, to SnackbarScreen. SnackbarScreen shows a snackbar for the current setup status and a
 * confirmation dialog before the default-account toggle is applied. Each setting is turned into a
 * row by settingRow, and rows are grouped by sectionModel. Clicks on rows go through one shared
 * Throttler. The preview builders near the middle create sample settings in three shapes: view,
 * edit and add.
 */
package app.account.ui

import app.account6.Account
import accountformat.format
import mapping.subtitle
import accountsettings.AccountSettings
import alertdialog.AppAlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.StringCipher
import app.finance.Code as Currency
import banking.DetailValue
import banking.ValueInfo
import detaillist.DetailList
import detailmapping.toDetailValue
import detailrow.DetailRow
import dialogbutton.DialogButton
import dimens.sectionSpacing
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import formatting.AccessibleText
import app.format3.DateFormatter
import formatting.MoneyFormatter
import app.format3.NumberFormatter
import icons.IconModel
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import lifecycleeffect.SafeLifecycleEffect
import listitem.ListItemModel
import listitem.ListItemUI
import loading.ErrorContent
import loading.LoadableContent
import loading.LoadingOverlay
import localization.LocalAppLocale
import bank.setup.PaymentSettingsViewModel
import bank.setup.PaymentSetup
import app.result.Result2
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.section.SectionModel
import app.list2.UiState
import section.SettingsSection
import settingsrow.SettingsRow
import snackbar.AppSnackbarHost
import app.ui.util.Throttler
import topbar.AppTopBar

/**
 * Two inputs drive this screen: content feeds LoadableContent and LoadingOverlay, while pageState
 * supplies the status, the settings failure check, the updating flag and the default-account flag.
 * onSelect returns either an action to run or null, and null leaves a row without a click handler.
 * onCheckedChange takes the setting, the requested value and whether confirmation is needed.
 */
@Composable
fun SnackbarScreen(
    content: Result2,
    pageState: PaymentSetup,
    onBack: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier,
    onSelect: (AccountSettings.Setting) -> (() -> Unit)?,
    onCheckedChange: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
    onDialogClosed: () -> Unit,
    account: Account,
) {
    // Remembered so the same host survives recomposition; it is shared by the snackbar effect
    // below and the scaffold's snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Local UI state only, not stored in pageState, so it resets when this composable leaves the
    // composition.
    var isDialogShown by remember { mutableStateOf(false) }

    // Calls onResume each time the lifecycle resumes, which lets the view model restore its state
    // after the screen returns to the foreground.
    SafeLifecycleEffect(
        onResume = onResume,
    )

    // The snackbar logic runs only while a status is pending. When the status goes back to NONE,
    // the LaunchedEffect below leaves the composition and its coroutine is cancelled.
    if (pageState.status != PaymentSetup.SetupStatus.NONE) {

        val snackbarActionLabel = stringResource(R.string.snackbar_action)

        // Starting value for the message. It is kept for any status that falls to the else branch,
        // and it is also the format argument when pageState.name is null.
        var snackbarMessage = StringCipher.decode(16625)

        when (pageState.status) {

            // The account name is inserted into the resource string. For example, status
            // DEFAULT_ACCOUNT_ENABLED with name null formats the string with the starting message
            // instead.
            PaymentSetup.SetupStatus.DEFAULT_ACCOUNT_ENABLED -> snackbarMessage =
                stringResource(R.string.default_account_enabled, pageState.name ?: snackbarMessage)

            PaymentSetup.SetupStatus.DEFAULT_ACCOUNT_DISABLED -> snackbarMessage =
                stringResource(R.string.default_account_disabled, pageState.name ?: snackbarMessage)

            PaymentSetup.SetupStatus.DEFAULT_ACCOUNT_FAILURE -> snackbarMessage =
                stringResource(R.string.default_account_failure)

            PaymentSetup.SetupStatus.BANK_SWITCH_CONFIRMATION_REJECTED -> snackbarMessage =
                stringResource(R.string.bank_switch_confirmation_rejected)

            PaymentSetup.SetupStatus.FOREIGN_PAYMENTS_ENABLED -> snackbarMessage =
                stringResource(R.string.foreign_payments_enabled)

            PaymentSetup.SetupStatus.FOREIGN_PAYMENTS_DISABLED -> snackbarMessage =
                stringResource(R.string.foreign_payments_disabled)

            PaymentSetup.SetupStatus.FOREIGN_PAYMENTS_FAILURE -> snackbarMessage =
                stringResource(R.string.foreign_payments_failure)

            else -> {}
        }

        // Keyed on the status, so recomposing with the same status does not show the snackbar
        // again, while a new status cancels the running showSnackbar and starts over. The message
        // is captured at launch, so a later name change under the same status does not update it.
        LaunchedEffect(pageState.status) {

            // showSnackbar suspends until the snackbar is dismissed or its action is pressed, then
            // returns the result checked below.
            val result = snackbarHostState.showSnackbar(
                message = snackbarMessage,
                actionLabel = snackbarActionLabel,
            )
            // Both a plain dismissal and a press of the action button report back through
            // onSnackbarDismissed, so the status is cleared either way.
            if (result == SnackbarResult.Dismissed || result == SnackbarResult.ActionPerformed) {
                onSnackbarDismissed()
            }
        }
    }

    AppScaffold(
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        topBar = {
            AppTopBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                title = stringResource(R.string.payment_settings_title),
            )
        },
        snackbarHost = {
            AppSnackbarHost(snackbarHostState, StringCipher.decode(23721))
        },
    ) { padding ->

        val throttler = remember { Throttler() }

        // A failure in pageState.settings takes precedence over content, and the cast is valid
        // only because of this isFailure check. Both the error screen's retry and the loader's
        // retry call onBack instead of reloading.
        if (pageState.settings.isFailure) {

            ErrorContent(
                pageState.settings as Result2.Failure,
                { onBack() },
                Modifier.padding(padding),
            )
        } else {

            // The settings drawn here come from content, the second flow, not from
            // pageState.settings. The account header and the sections therefore follow content,
            // while status, flags and failure follow pageState.
            LoadableContent<PaymentSetup.Settings>(
                state = content,
                onRetry = { onBack() },
            ) { settings ->
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // The header is always drawn first, then one SettingsSection for each section
                    // in list order.
                    AccountSection(settings, account)
                    settings.sections.forEach { section ->
                        SettingsSection(
                            sectionModel(pageState, section, throttler, onSelect) { type, checked, needsConfirmation ->
                                // Changes that need confirmation go through the dialog first.
                                if (needsConfirmation) {
                                    // The requested checked value is dropped here. On confirm, the
                                    // dialog computes the new value from
                                    // pageState.isDefaultAccount instead.
                                    isDialogShown = true
                                } else {
                                    // This passes needsConfirmation on unchanged, and in this
                                    // branch it is always false.
                                    onCheckedChange(type, checked, needsConfirmation)
                                }
                            },
                        )
                    }
                }
            }
        }

        // The title and text are chosen by the current default-account flag: one pair of strings
        // when the account is already the default, another when it is not.
        if (isDialogShown) {

            // Confirm flips isDefaultAccount and passes false as needsConfirmation, so the change
            // is applied without opening this dialog again. Both buttons hide the dialog and call
            // onDialogClosed, and a dismiss request outside the buttons only hides it.
            AppAlertDialog(
                onDismissRequest = { isDialogShown = false },
                title = stringResource(
                    if (pageState.isDefaultAccount) R.string.dialog_title_default else R.string.dialog_title_not_default
                ),
                text = stringResource(
                    if (pageState.isDefaultAccount) R.string.dialog_text_default else R.string.dialog_text_not_default
                ),
                confirmButton = DialogButton(
                    text = stringResource(R.string.dialog_confirm),
                    onClick = {
                        isDialogShown = false
                        onCheckedChange(
                            PaymentSettingsViewModel.PaymentSetting.DEFAULT_ACCOUNT,
                            !pageState.isDefaultAccount,
                            false,
                        )
                        onDialogClosed()
                    },
                ),
                dismissButton = DialogButton(
                    text = stringResource(R.string.dialog_dismiss),
                    onClick = {
                        isDialogShown = false
                        onDialogClosed()
                    },
                ),
            )
        }

        // Emitted last inside the scaffold content, with both callbacks as no-ops, so the overlay
        // reacts only to the state in content.
        LoadingOverlay(content, {}, {})
    }
}

/**
 * Connects PaymentSettingsViewModel to SnackbarScreen, turning each view model method into the
 * matching callback.
 */
@Composable
fun ViewModelContent(
    viewModel: PaymentSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards, so both values can lag behind their flows while the screen is in the
    // background.
    val pageState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val content by viewModel.paymentMethods.collectAsStateWithLifecycle()

    // Snackbar dismissal maps to clearError, which is how a shown status is meant to return to
    // NONE.
    SnackbarScreen(
        content = content,
        pageState = pageState,
        onBack = viewModel::onClose,
        onSnackbarDismissed = viewModel::clearError,
        onResume = viewModel::restoreState,
        modifier = modifier,
        onSelect = viewModel::updateSetting,
        onCheckedChange = viewModel::toggleSetting,
        onDialogClosed = viewModel::closeDialog,
        account = viewModel.session,
    )
}

/**
 * Builds the top block of the page. It accepts null settings, in which case only the fallback
 * title, the account subtitle and an empty detail list are shown.
 */
@Composable
fun AccountSection(
    settings: PaymentSetup.Settings?,
    account: Account,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {

        // Resources come from the current context because the subtitle mapping on Account needs
        // them.
        val resources = LocalContext.current.resources

        // This value can be null; the semantics block below depends on that.
        val paymentDestinationName = account.subtitle(resources)

        // If settings or its header is missing, a fixed fallback title is used.
        val title = settings?.header?.title ?: StringCipher.decode(16631)

        ListItemUI(
            ListItemModel.Text(
                title = title,
                subtitle = paymentDestinationName,
                showDivider = false,
                semantics = {
                    if (paymentDestinationName != null) {
                        // For accessibility, the spoken text is replaced by a spelled-out form of
                        // the subtitle; when the subtitle is null, the default semantics stay in
                        // place.
                        text = AnnotatedString(AccessibleText.spellOut(paymentDestinationName))
                    }
                },
            ),
        )

        // A missing header becomes an empty list. Each detail is mapped to a DetailValue,
        // formatted by detailRows and copied into an immutable list for DetailList.
        DetailList.Content(
            detailRows(
                (settings?.header?.details ?: emptyList()).map { it.toDetailValue() }
            ).toImmutableList(),
            Modifier
                .padding(top = sectionSpacing)
                .fillMaxWidth(),
        )
    }
}

/**
 * Sample data in which every setting uses the ADD action. The locale is used only to format the
 * overdraft amount.
 */
internal fun previewAccountSettings(locale: Locale): AccountSettings {
    // These three samples show both detail shapes: two use an amount and one uses a plain value.
    val details = listOf(
        AccountSettings.Detail(title = StringCipher.decode(16632), amount = StringCipher.decode(16633)),
        AccountSettings.Detail(title = StringCipher.decode(16634), amount = StringCipher.decode(16635)),
        AccountSettings.Detail(title = StringCipher.decode(16636), value = StringCipher.decode(16637)),
    )
    // The same string is used for the header and the AccountNumber setting so the two stay
    // consistent in the preview.
    val accountNumber = StringCipher.decode(16638)
    // The header takes the account number, a second string and the three details built above.
    val header = AccountSettings.Header(accountNumber, StringCipher.decode(16639), details)
    // Because AddAccount has no branch of its own in settingRow, the ADD action is what lets that
    // setting render, through the fallback branch.
    val action = AccountSettings.Action.ADD

    // This section mixes a plain AccountNumber row with a DefaultAccount toggle; the toggle is the
    // only setting here that passes a non-null final argument.
    val accountSection = AccountSettings.Section(
        StringCipher.decode(16643),
        listOf(
            AccountSettings.Setting(
                StringCipher.decode(16640), false, false, action,
                AccountSettings.Type.AccountNumber(accountNumber), null,
            ),
            AccountSettings.Setting(
                StringCipher.decode(16642), true, false, action,
                AccountSettings.Type.DefaultAccount(false), StringCipher.decode(16641),
            ),
        ),
    )

    // Holds a Details row, whose ValueInfo is later formatted into its subtitle, and an AddAccount
    // entry.
    val detailsSection = AccountSettings.Section(
        StringCipher.decode(16650),
        listOf(
            AccountSettings.Setting(
                StringCipher.decode(16648), false, false, action,
                AccountSettings.Type.Details(
                    StringCipher.decode(16646),
                    StringCipher.decode(16647),
                    ValueInfo(StringCipher.decode(16644), StringCipher.decode(16645)),
                ),
                null,
            ),
            AccountSettings.Setting(
                StringCipher.decode(16649), false, false, action,
                AccountSettings.Type.AddAccount, null,
            ),
        ),
    )

    // The amount is formatted at build time in the primary currency, so the Overdraft type only
    // carries a ready-made string.
    val overdraftSection = AccountSettings.Section(
        StringCipher.decode(16653),
        listOf(
            AccountSettings.Setting(
                StringCipher.decode(16652), true, false, action,
                AccountSettings.Type.Overdraft(
                    MoneyFormatter.formatAmount(locale, StringCipher.decode(16651), Currency.Primary.code)
                ),
                null,
            ),
        ),
    )

    // Holds one Statements row, which takes no value and so has no subtitle.
    val statementsSection = AccountSettings.Section(
        StringCipher.decode(16655),
        listOf(
            AccountSettings.Setting(
                StringCipher.decode(16654), true, false, action,
                AccountSettings.Type.Statements, null,
            ),
        ),
    )

    // Sections appear in this order: account, details, overdraft, statements.
    return AccountSettings(
        StringCipher.decode(16656),
        header,
        listOf(accountSection, detailsSection, overdraftSection, statementsSection),
    )
}

/**
 * Builds PaymentSetup.Settings for previews. isActive is passed on as the settings flag and also
 * decides whether any sections exist.
 */
private fun previewSettings(isActive: Boolean, locale: Locale): PaymentSetup.Settings {
    val details = listOf(
        AccountSettings.Detail(title = StringCipher.decode(16657), amount = StringCipher.decode(16658)),
        AccountSettings.Detail(title = StringCipher.decode(16659), amount = StringCipher.decode(16660)),
        AccountSettings.Detail(title = StringCipher.decode(16661), value = StringCipher.decode(16662)),
    )
    val accountNumber = StringCipher.decode(16663)
    val header = AccountSettings.Header(accountNumber, StringCipher.decode(16664), details)

    // Active samples use the VIEW action, and none of their types reaches the ADD-only fallback
    // branch of settingRow.
    val sections = if (isActive) {
        val action = AccountSettings.Action.VIEW
        listOf(
            AccountSettings.Section(
                StringCipher.decode(16668),
                listOf(
                    AccountSettings.Setting(
                        StringCipher.decode(16665), false, false, action,
                        AccountSettings.Type.AccountNumber(accountNumber), null,
                    ),
                    AccountSettings.Setting(
                        StringCipher.decode(16667), true, false, action,
                        AccountSettings.Type.DefaultAccount(false), StringCipher.decode(16666),
                    ),
                ),
            ),
            AccountSettings.Section(
                StringCipher.decode(16671),
                listOf(
                    AccountSettings.Setting(
                        StringCipher.decode(16670), true, false, action,
                        AccountSettings.Type.Overdraft(
                            MoneyFormatter.formatAmount(locale, StringCipher.decode(16669), Currency.Primary.code)
                        ),
                        null,
                    ),
                ),
            ),
            AccountSettings.Section(
                StringCipher.decode(16673),
                listOf(
                    AccountSettings.Setting(
                        StringCipher.decode(16672), true, false, action,
                        AccountSettings.Type.Statements, null,
                    ),
                ),
            ),
        )
    } else {
        // With isActive false there are no sections, so only AccountSection draws anything.
        emptyList()
    }

    // The header is built the same way in both cases; only the sections and the flag differ.
    return PaymentSetup.Settings(header, isActive, sections)
}

/**
 * Wrapped in Success so that the isFailure check in SnackbarScreen takes the content branch.
 */
internal fun previewPageState(isActive: Boolean, locale: Locale): PaymentSetup =
    PaymentSetup(settings = Result2.Success(previewSettings(isActive, locale)))

/**
 * Same wrapping as above, but with the edit-mode settings.
 */
internal fun previewEditPageState(): PaymentSetup =
    PaymentSetup(settings = Result2.Success(previewEditSettings()))

/**
 * Edit-mode sample with a single section holding two limit rows and one add entry.
 */
private fun previewEditSettings(): PaymentSetup.Settings {
    val details = listOf(
        AccountSettings.Detail(title = StringCipher.decode(16674), amount = StringCipher.decode(16675)),
        AccountSettings.Detail(title = StringCipher.decode(16676), amount = StringCipher.decode(16677)),
        AccountSettings.Detail(title = StringCipher.decode(16678), value = StringCipher.decode(16679)),
    )
    // Unlike the other builders, this header does not reuse its first string in any setting.
    val header = AccountSettings.Header(StringCipher.decode(16680), StringCipher.decode(16681), details)

    // Shared by Limit and TotalLimit, so both rows carry the same name and differ only in their
    // amount and unit string.
    val limitName = StringCipher.decode(16683)
    // EDIT applies to the two limit rows; the AddAccount entry sets ADD itself, because without it
    // settingRow would return null and the entry would disappear.
    val action = AccountSettings.Action.EDIT

    val settings = listOf(
        AccountSettings.Setting(
            StringCipher.decode(16684), true, false, action,
            AccountSettings.Type.Limit(limitName, ValueInfo(amount = StringCipher.decode(16682))), null,
        ),
        AccountSettings.Setting(
            StringCipher.decode(16686), true, false, action,
            AccountSettings.Type.TotalLimit(limitName, ValueInfo(amount = StringCipher.decode(16685))), null,
        ),
        AccountSettings.Setting(
            StringCipher.decode(16687), true, false, AccountSettings.Action.ADD,
            AccountSettings.Type.AddAccount, null,
        ),
    )

    // The true value here matches the isActive flag passed by previewSettings.
    return PaymentSetup.Settings(
        header,
        true,
        listOf(AccountSettings.Section(StringCipher.decode(16688), settings)),
    )
}

// Each detail becomes a row whose subtitle joins all values that are present.
@Composable
private fun detailRows(values: List<DetailValue>): List<DetailRow.Item> =
    values.map { value ->
        val title = value.title ?: StringCipher.decode(16690)
        // Formatted with the current app locale; a null amount is simply left out of the joined
        // text.
        val amount = value.amount?.let { MoneyFormatter.format(it, LocalAppLocale.current) }
        // Text that cannot be parsed becomes 0.0 instead of failing, so for example "abc" is shown
        // as zero. A fixed suffix is then appended, and this call passes 2 where the number row
        // below passes 3.
        val percentage = value.percentage?.let {
            NumberFormatter.format(it.toDoubleOrNull() ?: 0.0, LocalAppLocale.current, 2) +
                StringCipher.decode(16691)
        }
        // The unit string from resources is appended after the formatted number.
        val number = value.number?.let {
            NumberFormatter.format(it.toDouble(), LocalAppLocale.current, 3) +
                stringResource(R.string.number_unit)
        }
        // date and dateTime use different formatters, so one detail can show both a date and a
        // date-time.
        val date = value.date?.let { DateFormatter.formatDate(it, LocalAppLocale.current) }
        val dateTime = value.dateTime?.let { DateFormatter.formatDateTime(LocalAppLocale.current, dateTime = it) }

        // The parts always appear in a fixed order: amount, percentage, number, date, date-time,
        // then the raw text. For example, a detail with an amount and a date shows the amount, the
        // separator, then the date.
        DetailRow.Item(
            title,
            listOfNotNull(amount, percentage, number, date, dateTime, value.text)
                .joinToString(StringCipher.decode(16692)),
        )
    }

/**
 * Maps one setting to a row model by its type. onSelect is called once per row to get the click
 * action, which is then wrapped in the shared throttler. A null action gives a row with no click
 * handler. The function returns null only for an unlisted type whose action is not ADD.
 */
@Composable
private fun settingRow(
    pageState: PaymentSetup,
    setting: AccountSettings.Setting,
    throttler: Throttler,
    onSelect: (AccountSettings.Setting) -> (() -> Unit)?,
    onCheckedChange: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
): UiState? = when (setting.type) {

    is AccountSettings.Type.Details -> SettingsRow.Action(
        title = setting.title,
        subtitle = (setting.type as AccountSettings.Type.Details).info.format(),
        icon = IconModel(R.drawable.ic_value, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16695),
    )

    is AccountSettings.Type.Limit -> SettingsRow.Action(
        title = setting.title,
        subtitle = (setting.type as AccountSettings.Type.Limit).info.format() +
            StringCipher.decode(16696) +
            stringResource(R.string.limit_unit),
        icon = IconModel(R.drawable.ic_value, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16698),
    )

    is AccountSettings.Type.TotalLimit -> SettingsRow.Action(
        title = setting.title,
        subtitle = (setting.type as AccountSettings.Type.TotalLimit).info.format() +
            StringCipher.decode(16696) +
            stringResource(R.string.total_limit_unit),
        icon = IconModel(R.drawable.ic_value, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16700),
    )

    is AccountSettings.Type.Statements -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_document, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16701),
    )

    is AccountSettings.Type.Info -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_document, null),
        subtitle = (setting.type as AccountSettings.Type.Info).value,
    )

    is AccountSettings.Type.Cards -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_card, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16703),
    )

    is AccountSettings.Type.DefaultAccount -> SettingsRow.Toggle(
        title = setting.title,
        icon = IconModel(R.drawable.ic_default_account, null),
        enabled = setting.isEditable && !pageState.isUpdating,
        checked = (setting.type as AccountSettings.Type.DefaultAccount).enabled,
        onCheckedChange = { checked ->
            onCheckedChange(PaymentSettingsViewModel.PaymentSetting.DEFAULT_ACCOUNT, checked, true)
        },
        testTag = StringCipher.decode(16705),
    )

    is AccountSettings.Type.Owner -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Owner).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16707),
    )

    is AccountSettings.Type.ForeignPayments -> SettingsRow.Toggle(
        title = setting.title,
        icon = IconModel(R.drawable.ic_foreign_payments, null),
        enabled = setting.isEditable && !pageState.isUpdating,
        checked = (setting.type as AccountSettings.Type.ForeignPayments).enabled,
        onCheckedChange = { checked ->
            onCheckedChange(PaymentSettingsViewModel.PaymentSetting.FOREIGN_PAYMENTS, checked, false)
        },
        testTag = StringCipher.decode(16709),
    )

    is AccountSettings.Type.Overdraft -> {
        // Built step by step because clicking depends on two conditions: the feature flag and a
        // non-null action from onSelect.
        val title = setting.title
        val icon = IconModel(R.drawable.ic_overdraft, null)
        val subtitle = (setting.type as AccountSettings.Type.Overdraft).value
        // onSelect is called even when the feature is off; only the resulting handler is dropped.
        val onClick = onSelect(setting)
        // Only a non-null action is wrapped in the throttler. For example, with the feature
        // enabled but onSelect returning null, the row has no click handler.
        val throttledClick: (() -> Unit)? = if (onClick != null) {
            { throttler.throttle(onClick) }
        } else {
            null
        }
        // Toggle rows elsewhere in this function also check pageState, but this row checks only
        // the feature registry.
        SettingsRow.Action(
            title = title,
            subtitle = subtitle,
            icon = icon,
            // Overdraft details open only while the feature is enabled.
            onClick = if (FeatureRegistry.isEnabled(ProductFeature.OVERDRAFT)) throttledClick else null,
            testTag = StringCipher.decode(16711),
        )
    }

    is AccountSettings.Type.AccountCurrency -> SettingsRow.Action(
        title = setting.title,
        subtitle = (setting.type as AccountSettings.Type.AccountCurrency).value,
        icon = IconModel(R.drawable.ic_currency, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16713),
    )

    is AccountSettings.Type.Documents -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_documents, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16714),
    )

    is AccountSettings.Type.AccountNumber -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_account_number, null),
        subtitle = (setting.type as AccountSettings.Type.AccountNumber).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16716),
    )

    is AccountSettings.Type.Bic -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Bic).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16718),
    )

    is AccountSettings.Type.Iban -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Iban).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16720),
    )

    is AccountSettings.Type.Branch -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Branch).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16722),
    )

    is AccountSettings.Type.Holder -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Holder).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16724),
    )

    is AccountSettings.Type.Product -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Product).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16726),
    )

    is AccountSettings.Type.Alias -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        subtitle = (setting.type as AccountSettings.Type.Alias).value,
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16728),
    )

    is AccountSettings.Type.Contacts -> SettingsRow.Action(
        title = setting.title,
        icon = IconModel(R.drawable.ic_details, null),
        onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
        testTag = StringCipher.decode(16729),
    )

    // Any other setting is shown only as an "add" entry.
    else -> if (setting.action == AccountSettings.Action.ADD) {
        // Unlisted setting types with the ADD action, such as AddAccount in the previews, all
        // share one add icon and one test tag.
        SettingsRow.Action(
            title = setting.title,
            icon = IconModel(R.drawable.ic_add, null),
            onClick = onSelect(setting)?.let { action -> { throttler.throttle(action) } },
            testTag = StringCipher.decode(16730),
        )
    } else {
        // Rows that return null here are removed by mapNotNull in sectionModel, so a section can
        // end up with fewer rows than settings, or with none at all.
        null
    }
}

/**
 * Converts one section into its display model: rows for its settings, with unrendered ones
 * dropped, the section title, and the footnote of the last setting only. A footnote on any earlier
 * setting is ignored, and an empty section has a null footnote.
 */
@Composable
private fun sectionModel(
    pageState: PaymentSetup,
    section: AccountSettings.Section,
    throttler: Throttler,
    onSelect: (AccountSettings.Setting) -> (() -> Unit)?,
    onCheckedChange: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
): SectionModel = SectionModel(
    section.settings
        .mapNotNull { settingRow(pageState, it, throttler, onSelect, onCheckedChange) }
        .toImmutableList(),
    section.title,
    section.settings.lastOrNull()?.footnote,
    true,
)

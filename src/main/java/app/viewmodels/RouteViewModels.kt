package app.viewmodels

/*
 * The view models of the onboarding destinations, under the names the navigation graph uses for
 * them.
 */

typealias OverviewViewModel = AccessCodeViewModel

typealias ReaderViewModel = NavigationViewModel

typealias LibraryViewModel = ConfirmationScreen

typealias SearchViewModel = AccessCodeScreen

typealias SettingsViewModel = ChecklistViewModel

typealias ArchiveViewModel = ExitViewModel

typealias BookmarksViewModel = PollingViewModel

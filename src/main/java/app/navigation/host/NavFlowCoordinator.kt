/*
 * Runs a multi-step flow as a screen node that builds its own view models and moves to a new route
 * as each one attaches. attach binds the shared presenter and opens FirstRoute. create wires every
 * view model it builds back to this coordinator as its navigator, so their attach, destroy and
 * retry callbacks return here. onGroup must store config before ItemViewModel or FeedViewModel is
 * created, since both read config and pageModel. URI and selection calls are forwarded to the
 * presenter, and links open in a nested child navigator.
 */
package app.navigation.host

import android.app.Activity
import androidx.lifecycle.ViewModel
import base.BaseScreen
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.CurrencyAmount
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.format2.DecimalFieldAdapter
import app.strings.bk_2
import app.nav.graph3.DestinationGraph as HostNavGraph
import app.locale.LocaleManager
import app.model8.ItemGroup
import app.navigation16.AppNavGraph
import app.navigation13.navigateTo as navigate
import app.rationale.BasePresenter
import app.dialog5.RedirectUriBuilder
import app.strings.StringIds
import app.screen.ScreenInfoHelper
import app.toolbar.ToolbarConfig
import app.validation.RequiredRule
import app.viewmodels2.DetailViewModel
import app.viewmodels2.FeedViewModel
import app.viewmodels2.ItemViewModel
import app.viewmodels2.RetryViewModel
import java.net.URI
import java.time.ZoneId
import java.util.Locale

class NavFlowCoordinator(
    private val activity: Activity,
    private val locale: Locale = LocaleManager.get(activity).locale,
    private val accountId: String,
) : ScreenNode(),
    BaseScreen.BaseHost,
    DetailViewModel.Navigator,
    ItemViewModel.ItemNavigator,
    FeedViewModel.Navigator2,
    RetryViewModel.RetryNavigator {
    /**
     * Shared presenter that receives the forwarded URI and selection calls; attachListener binds
     * it to a screen node.
     */
    private val delegate = BasePresenter()

    lateinit var config: ItemGroup
    /**
     * On first access, config must already be set by onGroup, or the lateinit read throws.
     * Its first item must also be a CurrencyAmount, or the cast throws. After that the adapter is
     * reused, even if config is replaced.
     */
    val pageModel: DecimalFieldAdapter by lazy {
        DecimalFieldAdapter(
            (config.items[0] as CurrencyAmount).currency,
            locale,
            null,
            filters = listOf(RequiredRule),
        )
    }

    override fun handleUri(uri: URI?) {
        delegate.handleUri(uri)
    }

    /**
     * Pops one back-stack entry for any destroyed view model, but closes the whole node only when
     * that view model is a DetailViewModel.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        navControllerOrNull?.popBackStack()

        if (viewModel is DetailViewModel) dismiss()
    }

    override fun handleSelection(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?,
    ) {
        delegate.handleSelection(titleRes, items, screenInfo, actions)
    }

    override fun onGroup(config: ItemGroup) {
        this.config = config
    }

    /**
     * Pops the current entry and then closes this node.
     */
    override fun reload() {
        navControllerOrNull?.popBackStack()

        dismiss()
    }

    /**
     * Picks a constructor by assignability from the requested class and falls back to the base
     * factory for unknown types; the unchecked cast to T relies on the chosen branch matching that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel(
            feedViewModel = this,
            builder = RedirectUriBuilder(activity),
            feedQuery = accountId,
        )

        // Reading pageModel here forces its lazy creation from config, so onGroup must already
        // have run.
        modelClass.isAssignableFrom(ItemViewModel::class.java) -> ItemViewModel(
            repository = config,
            item = pageModel,
            navigator =
            this,
        )

        // Yields null when no amount is set, which fails the cast below
        modelClass.isAssignableFrom(FeedViewModel::class.java) -> (pageModel.currentValue() as CurrencyAmount?)?.let { amount ->
            FeedViewModel(
                repository = config,
                appInfo = amount,
                locale = locale,
                zoneId = ZoneId.of(activity.resources.getString(StringIds.timeZone)),
                navigator = this,
                query = accountId,
            )
        }

        modelClass.isAssignableFrom(RetryViewModel::class.java) -> RetryViewModel(
            navigator =
            this,
        )

        else -> super.create(modelClass)
    } as T

    /**
     * Wraps a file-chooser delegate for the URI, shown as a plain dialog with a close-style back
     * button, in a nested navigator and adds it as a child node.
     */
    override fun openLink(uri: URI) {
        addChild(
            NestedNavigator.of(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        StringIds.linkDialog,
                        ToolbarConfig.BackConfig(
                            ToolbarConfig.ButtonStyle.CLOSE,
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * The base attach runs first with the host, then the presenter is bound to this node and the
     * flow opens at FirstRoute; with no nav controller nothing is navigated.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)

        attachListener(this)

        navControllerOrNull?.navigate(
            this,
            AppNavGraph.Route.FirstRoute,
        )
    }

    fun attachListener(baseView: ScreenNode) {
        delegate.attach(baseView)
    }

    /**
     * Each attaching view model moves the flow on: DetailViewModel to SecondRoute, ItemViewModel
     * to ThirdRoute, FeedViewModel to FourthRoute; any other type is ignored.
     */
    override fun onAttach(viewModel: ViewModel) {
        when (viewModel) {
            is DetailViewModel -> {
                navControllerOrNull?.navigate(
                    this,
                    route = AppNavGraph.Route.SecondRoute,
                )
            }

            is ItemViewModel -> {
                navControllerOrNull?.navigate(
                    this,
                    route = AppNavGraph.Route.ThirdRoute,
                )
            }

            is FeedViewModel -> {
                navControllerOrNull?.navigate(
                    this,
                    route = AppNavGraph.Route.FourthRoute,
                ) {
                    // Set a flag on the start route's saved state before leaving the flow
                    navControllerOrNull?.getBackStackEntry(HostNavGraph.Route.StartRoute.route)
                        ?.savedStateHandle
                        ?.set(bk_2.a(30271), true)
                    // Removing FirstRoute inclusively clears every earlier step of the flow, so
                    // going back from FourthRoute does not return to them.
                    popUpTo(AppNavGraph.Route.FirstRoute.route) {
                        inclusive = true
                    }
                }
            }
        }
    }
}

/*
 * Lets the user pick a dividend kind from radio buttons built at runtime, one per input part of
 * the view model that has a kind. onCreateView adds each button under a generated view id and
 * records that id with its kind in a map. onViewCreated then uses the map to check the button for
 * the current selection. The Apply button maps the checked id back to a kind for the view model.
 * The back arrow and the system back button both call proceed. The map is filled only while a view
 * exists, so onCreateView must run before restoreSelection and onApplyClick.
 */
package app.dividend.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.beneficiary.SelectionViewModel
import app.domain.Edition
import app.flow.viewLifecycleLazy
import app.investment.tracking.BuyFlowTracker
import app.navigation.inflateWithTheme
import app.navigation.setNavigationIcon
import app.strings.DimenRes
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.SettingsBinding
import app.ui5.SpannedTextBuilder
import app.strings.bk_2
import viewmodel.ViewModelFactoryOwner
import widget.MaterialRadioButton

class DividendTypeFragment : BaseNavFragment() {

    /**
     * The factory comes from the hosting activity; a require failure is thrown if the activity is
     * not a ViewModelFactoryOwner or if it returns no factory for this fragment.
     */
    private val viewModel: SelectionViewModel by viewModels(
        factoryProducer = {
            // The hosting activity supplies the view model factory
            val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { bk_2.a(39294) }
            requireNotNull(factoryOwner.viewModelFactoryFor(this)) {
                bk_2.a(39292) + SelectionViewModel::class.simpleName + bk_2.a(39293) + factoryOwner::class.simpleName
            }
        },
    )

    /**
     * Insertion order matches the order in which the buttons were added, so restoreSelection walks
     * the options in screen order.
     */
    private val dividendTypeByViewId = LinkedHashMap<Int, Edition.Kind>()

    /**
     * The binding is scoped to the view lifecycle. It gets the view model and viewLifecycleOwner
     * so that data-bound views follow the view model's state.
     */
    private val binding by viewLifecycleLazy {
        SettingsBinding.inflate(
            LayoutInflater.from(requireContext()).inflateWithTheme(activity, StringLookup.screenTheme),
        ).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {

            // Back navigation
            setNavigationIcon(viewModel.uiState.showBackButton)
            setNavigationOnClickListener(::onNavigateUp)

            // System back button
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                viewModel.proceed()
            }
        }
    }

    private fun onNavigateUp(v: View) {
        viewModel.proceed()
    }

    private fun createOption(
        optionId: Int,
        dividendType: Edition.Kind
    ): MaterialRadioButton =
        MaterialRadioButton(requireContext()).apply {
            id = optionId
            gravity = Gravity.TOP
            setPadding(
                resources.getDimensionPixelSize(DimenRes.optionPaddingStart),
                resources.getDimensionPixelSize(DimenRes.optionPaddingTop),
                resources.getDimensionPixelSize(DimenRes.optionPaddingSmall),
                resources.getDimensionPixelSize(DimenRes.optionPaddingSmall),
            )

            // Only CAPITALIZATION and DISTRIBUTION get text; any other kind passes a null title
            // and description to the styled text builder.
            val title = when (dividendType) {
                Edition.Kind.CAPITALIZATION -> context.getString(StringIds.capitalizationTitle)
                Edition.Kind.DISTRIBUTION -> context.getString(StringIds.distributionTitle)
                else -> null
            }

            val description = when (dividendType) {
                Edition.Kind.CAPITALIZATION -> context.getString(StringIds.capitalizationDescription)
                Edition.Kind.DISTRIBUTION -> context.getString(StringIds.distributionDescription)
                else -> null
            }

            SpannedTextBuilder.applyStyledText(
                this,
                title,
                description
            )
        }

    private fun onApplyClick(v: View) {
        // checkedRadioButtonId is -1 when nothing is checked; that id, or any id not in the map,
        // selects UNKNOWN.
        viewModel.onItemSelected(dividendTypeByViewId[binding.radioGroup.checkedRadioButtonId] ?: Edition.Kind.UNKNOWN)
    }

    private fun restoreSelection() {
        val selectedDividendType = viewModel.uiState.details.value?.kind

        // The listener is set before the restore loop, so checking the saved option also enables
        // Apply.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            binding.apply.isEnabled = true
        }

        for ((optionId, dividendType) in dividendTypeByViewId) {
            // If several parts share the selected kind, each matching button is checked in turn
            // and the RadioGroup keeps only the last one.
            if (dividendType == selectedDividendType) {
                binding.radioGroup.findViewById<RadioButton>(optionId)?.isChecked = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = binding.root

        for (dividendTypeDomain in viewModel.inputs.details.parts) {
            // Parts with a null kind get no button and no map entry.
            val dividendType = dividendTypeDomain.kind ?: continue
            val optionId = View.generateViewId()
            binding.radioGroup.addView(
                createOption(
                    optionId,
                    dividendType
                ),
            )
            dividendTypeByViewId[optionId] = dividendType
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each new view adds freshly generated ids, so stale entries from the old view are dropped
        // here.
        dividendTypeByViewId.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        restoreSelection()

        binding.apply.setOnClickListener(::onApplyClick)

        // The screen event is sent every time a view is created, including after returning from
        // the back stack.
        BuyFlowTracker.trackFundScreen()
    }
}

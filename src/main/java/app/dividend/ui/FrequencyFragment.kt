/*
 * Shows the payment frequencies as radio buttons built at runtime and hands the chosen one to a
 * shared AmountInputViewModel. onCreateView adds one button per offered frequency and records each
 * generated view id in frequencyByButtonId. onViewCreated then sets up the toolbar, re-checks the
 * earlier choice and hooks up the save button, which looks the checked id back up in that map. The
 * toolbar's navigation button and system back both call proceed on the view model.
 */
package app.dividend.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.beneficiary.AmountInputViewModel
import app.domain.Frequency
import app.flow5.FragmentUtils
import app.investment.tracking.BuyFlowTracker
import app.navigation13.InflaterUtils
import app.navigation13.ToolbarUtils
import app.strings.DimenRes
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.PickerBinding
import app.ui5.SpannedTextBuilder
import app.viewmodel.ViewModelFactoryOwner
import widget.MaterialRadioButton

class FrequencyFragment : BaseNavFragment(){

    // The factory is supplied by the hosting activity
    private val viewModel by viewModels<AmountInputViewModel> {
        // requireNotNull throws if the activity cannot supply a factory, or returns null for this
        // fragment; the messages join decoded text with the class names.
        val owner = requireNotNull(activity as? ViewModelFactoryOwner) { StringLookup.decode(49190) }
        requireNotNull(owner.factoryFor(this)) {
            StringLookup.decode(49188) + AmountInputViewModel::class.simpleName +
                StringLookup.decode(49189) + owner::class.simpleName
        }
    }

    /**
     * Keys come from View.generateViewId, so they change each time the view is rebuilt and are
     * only valid until onDestroyView clears them.
     */
    private val frequencyByButtonId = mutableMapOf<Int, Frequency>()

    /**
     * Created on first access, which happens in onCreateView; the layout is inflated with the
     * activity's theme before it is bound.
     */
    private val binding by FragmentUtils.viewLifecycleLazy(this) {
        val navView = InflaterUtils.inflateWithTheme(
            LayoutInflater.from(requireContext()),
            activity,
            LayoutIds3.iv
        )

        PickerBinding.inflate(navView).apply {
            viewModel = this@FrequencyFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            ToolbarUtils.applyStyle(this, viewModel.frequencyState.toolbarStyle)
            setNavigationOnClickListener { onNavigationClick() }

            // The callback is registered against viewLifecycleOwner, so it is removed when the
            // view is destroyed; back then does the same as the navigation icon.
            onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner) { viewModel.proceed() }
        }
    }

    private fun onNavigationClick() {
        viewModel.proceed()
    }

    private fun onSaveClick() {
        // With nothing checked, checkedRadioButtonId is -1, which is not a key, so UNKNOWN is
        // submitted.
        viewModel.onAmountSubmitted(
            frequencyByButtonId.getOrDefault(
                binding.optionsGroup.checkedRadioButtonId,
                Frequency.UNKNOWN
            )
        )
    }

    private fun onRadioChecked(picker: PickerBinding, group: RadioGroup, checkedId: Int) {
        // Any check enables saving, including the one made by restoreSelection, and nothing here
        // disables it again.
        picker.saveButton.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = binding.root
        // Options are read once; a null options value or a null links list leaves the group empty.
        val options = viewModel.frequencyState.frequencyOptions.value
        if (options != null) {
            val frequencies = options.links
            if (frequencies != null) {
                frequencies.forEach {
                    val id = View.generateViewId()
                    frequencyByButtonId[id] = it
                    binding.optionsGroup.addView(frequencySelection(id, it))
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        frequencyByButtonId.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        restoreSelection()
        binding.saveButton.setOnClickListener {
            onSaveClick()
        }

        BuyFlowTracker.trackFrequencyScreen()
    }

    private fun restoreSelection() {
        val previousFrequency = viewModel.frequencyState.selectedFrequency.value
        // The listener is attached before the earlier choice is re-checked, so a restored choice
        // also enables the save button.
        binding.optionsGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onRadioChecked(
                binding,
                group,
                checkedId
            )
        }
        // Checks each button whose frequency equals the earlier one; if the earlier value is null,
        // no button matches.
        frequencyByButtonId.filter {
            it.value == previousFrequency
        }.keys.forEach {
            binding.optionsGroup.findViewById<RadioButton>(it)?.isChecked = true
        }
    }

    private fun frequencySelection(id: Int, frequency: Frequency): MaterialRadioButton {
        return MaterialRadioButton(requireContext()).apply {
            this.id = id
            gravity = Gravity.TOP
            setPadding(
                resources.getDimensionPixelSize(DimenRes.lT),
                resources.getDimensionPixelSize(DimenRes.lA),
                resources.getDimensionPixelSize(DimenRes.qi),
                resources.getDimensionPixelSize(DimenRes.qi)
            )

            // These hold resolved text, not resource ids; UNKNOWN passes null for both to the text
            // builder.
            val amountStringId: String?
            val durationStringId: String?
            when (frequency) {
                Frequency.ONETIME -> {
                    amountStringId = context.getString(StringIds.pm)
                    durationStringId = context.getString(StringIds.HO)
                }
                Frequency.MONTHLY -> {
                    amountStringId = context.getString(StringIds.IJ)
                    durationStringId = context.getString(StringIds.GL)
                }
                Frequency.UNKNOWN -> {
                    amountStringId = null
                    durationStringId = null
                }
            }
            SpannedTextBuilder.applyStyledText(this, amountStringId, durationStringId)
        }
    }
}

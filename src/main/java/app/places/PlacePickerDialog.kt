/*
 * Dialog that lists the accounts carried in its navigation arguments and returns the tapped one to
 * the screen below it. The route arguments are a JSON string stored under the route class's simple
 * name and are decoded lazily the first time setupList reads them. The adapter is created in
 * onCreate and wired to the binding in onViewCreated, after the view is inflated. A tap converts
 * the account back to its DTO and stores it in the previous back stack entry's saved state, then
 * dismisses.
 */
package app.places

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.dialog3.ComposeDialogFragment
import app.nav8.NavGraphs
import app.navigation13.InflaterUtils
import app.navigation13.WindowStyleUtils
import app.selection.SelectionScreen
import app.strings.LayoutIds3
import app.strings.StringLookup
import app.ui.base.BaseNavDialogFragment
import app.ui.base.BaseNavFragment
import app.ui.binding.ScrollContentBinding
import kotlinx.serialization.json.Json

class PlacePickerDialog : DialogFragment() {

    companion object {}

    // Walks up the parent fragments to the first host that owns a NavController.
    private fun navControllerOf(): NavController? {
        // The search begins at the parent, not at this dialog, and stops at the first of the three
        // host types. It returns null if no ancestor is one of them.
        var candidate: Fragment? = parentFragment
        while (candidate != null) {
            when (candidate) {
                is BaseNavFragment -> return candidate.navController
                is BaseNavDialogFragment -> return candidate.navController
                is ComposeDialogFragment -> return candidate.presenter.navController
                else -> candidate = candidate.parentFragment
            }
        }
        return null
    }

    private lateinit var binding: ScrollContentBinding
    private lateinit var adapter: PlaceAdapter

    private val args: NavGraphs.Route.HomeRoute.AccountsRoute by lazy {
        // A missing argument string throws IllegalArgumentException with the class name appended.
        // Bad JSON fails inside decodeFromString.
        Json.decodeFromString(NavGraphs.Route.HomeRoute.AccountsRoute.serializer(), requireArguments().getString(NavGraphs.Route.HomeRoute.AccountsRoute::class.simpleName) ?: throw IllegalArgumentException(StringLookup.get(21437) + NavGraphs.Route.HomeRoute.AccountsRoute::class.simpleName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectionScreen.AccountSelectionScreen().onDismiss()
        adapter = PlaceAdapter(requireContext())

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            activity?.let { WindowStyleUtils.applyWindowStyle(it, window) }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through the themed inflater gives the list the dialog theme rather than the
        // host's theme.
        val themedInflater = InflaterUtils.inflateWithTheme(inflater, activity, LayoutIds3.dialog_theme)
        binding = ScrollContentBinding.inflate(themedInflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full width, height wraps the content

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    private val itemClickListener = PlaceClickListener { place ->
        SelectionScreen.AccountSelectionScreen().onSelect()
        val navController = navControllerOf()
        // The result goes to the screen below this one on the back stack. With no controller or no
        // previous entry, nothing is stored.
        val savedStateHandle = navController?.previousBackStackEntry?.savedStateHandle
        val bundle = Bundle().apply {
            // The DTO is parcelled under one key, and that bundle is then saved under a second
            // key.
            putParcelable(StringLookup.get(21450), place.toDto)
        }
        savedStateHandle?.set(StringLookup.get(21451), bundle)
        // Dismisses whether or not the result was stored.
        dismiss()

    }

    private fun setupList() {
        // The adapter and listener are attached before items, so the first bind already has the
        // listener.
        binding.detailsView.adapter = adapter

        adapter.setListener(itemClickListener)
        adapter.setItems(args.accounts.map { it.toPlace })
    }

    override fun onCancel(dialog: DialogInterface) {
        // The cancel event is reported before the base class handles the cancel.
        SelectionScreen.AccountSelectionScreen().onCancel()
        super.onCancel(dialog)
    }
}

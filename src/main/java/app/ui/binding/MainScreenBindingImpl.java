/*
 * Keeps the main_screen2 views in two-way sync with a BuyViewModel. Two text fields, drawer and
 * sidebar, show the string held in a MutableStateFlow of a FormField from the model, and their
 * InverseBindingListeners write edits back into the same flow. Flow emissions reach onFieldChange,
 * which marks dirty bits. executeBindings then snapshots those bits and touches only the views
 * whose inputs changed. The hint text and text watchers are set only on a full invalidation, while
 * the header, footer and controllers follow model changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.beneficiary.BuyViewModel;
import app.binding.adapters.OrderDispatch;
import app.strings.StringIds;
import app.strings.ViewIds;
import app.ui.binding2.EditTextBinding;
import app.ui.binding2.TextBinding;

public class MainScreenBindingImpl extends MainScreenBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids fill slots 6 to 8; slots 0 to 5 get no id entry here.
        sViewsWithIds.put(ViewIds.mainToolbar, 6);
        sViewsWithIds.put(ViewIds.mainActionButton, 7);
        sViewsWithIds.put(ViewIds.mainBody, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final IncludedContentBinding mboundView5;
    /**
     * Two-way path for drawer: reads its current text and stores it in formState's text flow,
     * stopping quietly at the first null link.
     */
    private InverseBindingListener drawerandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the drawer's text back to viewModel.formState.textState
            java.lang.String newValue = TextBinding.getInputText(drawer);
            app.beneficiary.BuyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.formState
            app.form4.FormField viewModelFormState = null;
            // viewModel.formState.textState
            kotlinx.coroutines.flow.MutableStateFlow viewModelFormStateTextState1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFormState = viewModel.getFormState();

                if ((viewModelFormState) != (null)) {
                    viewModelFormStateTextState1 = viewModelFormState.getTextState();

                    if (viewModelFormStateTextState1 != null) {
                        // Setting the flow makes it emit, which sets bit 0x2 through onFieldChange
                        // and writes the text back into drawer on the next pass; a StateFlow
                        // ignores a value equal to its current one, so the same string does not
                        // emit again.
                        viewModelFormStateTextState1.setValue(((Object) (newValue)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back for sidebar, into orderForm's text flow, which local field 0 observes.
     */
    private InverseBindingListener subtitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the sidebar's text back to viewModel.orderForm.textState
            java.lang.String newValue = TextBinding.getInputText(sidebar);
            app.beneficiary.BuyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderForm
            app.form4.FormField viewModelOrderForm = null;
            // viewModel.orderForm.textState
            kotlinx.coroutines.flow.MutableStateFlow viewModelOrderFormTextState1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOrderForm = viewModel.getOrderForm();

                if ((viewModelOrderForm) != (null)) {
                    viewModelOrderFormTextState1 = viewModelOrderForm.getTextState();

                    if (viewModelOrderFormTextState1 != null) {
                        // The resulting emission sets bit 0x1 and feeds the value back to sidebar
                        // through setInputText.
                        viewModelOrderFormTextState1.setValue(((Object) (newValue)));
                    }
                }
            }
        }
    };

    public MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, covering indices 0 to 8 cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 for orderForm's text flow and 1 for formState's.
        super(bindingComponent, root, 2
            , (app.strings.NumberFieldView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (app.strings.StatusCardView) bindings[1]
            , (app.strings.InflatingConstraintLayout) bindings[8]
            , (app.strings.FocusClearingTextField) bindings[4]
            , (app.strings.StatefulTextInputLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.drawer.setTag(null);
        this.header.setTag(null);
        this.footer.setTag(null);
        this.sidebar.setTag(null);
        // Null when slot 5 is absent from the layout.
        this.mboundView5 = (bindings[5] != null) ? IncludedContentBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, so the first pass also installs the hint and both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask executeBindings tests (0xf, 0xe, 0xc, 0xd and 0x8
                // itself), so this assignment refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same id as notified by setViewModel
        if (28 == variableId) {
            setViewModel((BuyViewModel) variable);
        }
        else {
            // Any other id is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BuyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xe, 0xc and 0xd but not 0x8, so a new model re-reads both
            // forms, the summary and the name resolver, and moves both flow registrations to the
            // new flows without reinstalling the watchers.
            mDirtyFlags |= 0x4L;
        }
        // 28 matches the id accepted by setVariable.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateStateFlowRegistration calls in executeBindings: 0 for
        // orderForm's text flow, 1 for formState's; true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderFormTextState(((kotlinx.coroutines.flow.MutableStateFlow) object), fieldId);
            case 1 :
                return onChangeViewModelTitleTextState(((kotlinx.coroutines.flow.MutableStateFlow) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextState(kotlinx.coroutines.flow.MutableStateFlow ViewModelTitleTextState, int fieldId) {
        // 0 = all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xe, so only drawer's text is re-read and set.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderFormTextState(kotlinx.coroutines.flow.MutableStateFlow ViewModelOrderFormTextState, int fieldId) {
        // 0 = all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0xd, so only sidebar's text is re-read and set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; flags set during the pass schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.beneficiary.BuyViewModel viewModel = mViewModel;
        app.binding.adapters.OrderSummary viewModelSummary = null;
        app.dividend.ui.SpanStyler viewModelNameResolver = null;
        app.form4.FormField viewModelTitle = null;
        app.form4.FormField viewModelOrderForm = null;
        kotlinx.coroutines.flow.MutableStateFlow viewModelTitleTextState = null;
        kotlinx.coroutines.flow.MutableStateFlow viewModelOrderFormTextState = null;
        java.lang.String viewModelTitleTextStateGetValue = null;
        java.lang.String viewModelOrderFormTextStateGetValue = null;
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // Summary and name resolver are read only on a model change or a full
                // invalidation, because nothing here observes them.
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getViewState();
                    // read viewModel.nameResolver
                    viewModelNameResolver = viewModel.getNameResolver();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formState
                        viewModelTitle = viewModel.getFormState();
                    }

                    if (viewModelTitle != null) {
                        // read viewModel.formState.textState
                        viewModelTitleTextState = viewModelTitle.getTextState();
                    }
                    // Called even with a null flow, so a replaced or cleared model stops updating
                    // drawer through the old flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelTitleTextState);

                    if (viewModelTitleTextState != null) {
                        // read viewModel.formState.textState.getValue()
                        viewModelTitleTextStateGetValue = (java.lang.String) viewModelTitleTextState.getValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderForm
                        viewModelOrderForm = viewModel.getOrderForm();
                    }

                    if (viewModelOrderForm != null) {
                        // read viewModel.orderForm.textState
                        viewModelOrderFormTextState = viewModelOrderForm.getTextState();
                    }
                    // Same registration for sidebar's flow, in slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelOrderFormTextState);

                    if (viewModelOrderFormTextState != null) {
                        // read viewModel.orderForm.textState.getValue()
                        viewModelOrderFormTextStateGetValue = (java.lang.String) viewModelOrderFormTextState.getValue();
                    }
            }
        }
        // A missing model, form or flow passes null to setInputText.
        if ((dirtyFlags & 0xeL) != 0) {

            TextBinding.setInputText(this.drawer, viewModelTitleTextStateGetValue);
        }
        // Only a full invalidation enters here, so the hint and both watchers are installed once
        // after construction; the listeners read mViewModel at edit time, so they still follow
        // later setViewModel calls.
        if ((dirtyFlags & 0x8L) != 0) {

            // The hint is the numberHintFormat string, with numberHintValue's string passed as its
            // format argument.
            this.drawer.setHintText(drawer.getResources().getString(StringIds.numberHintFormat, drawer.getResources().getString(StringIds.numberHintValue)));
            TextBinding.bindTextWatcher(this.drawer, null, null, null, drawerandroidTextAttrChanged);
            TextBinding.bindTextWatcher(this.sidebar, null, null, null, subtitleandroidTextAttrChanged);
        }
        // Any bit in 0xc is also in 0xe and 0xd, so viewModelTitle and viewModelOrderForm have
        // already been read when this block runs.
        if ((dirtyFlags & 0xcL) != 0) {

            // Each field's controller is the same FormField whose text flow it mirrors: formState
            // for drawer, orderForm for sidebar.
            this.drawer.setController(viewModelTitle);
            OrderDispatch.dispatchOrder(this.header, viewModelSummary);
            EditTextBinding.attachListener(this.footer, viewModelNameResolver);
            this.sidebar.setController(viewModelOrderForm);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBinding.setInputText(this.sidebar, viewModelOrderFormTextStateGetValue);
        }
    }

    /**
     * Starts all ones, then the constructor's invalidateAll overwrites it with 0x8; every access
     * is under this binding's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderForm.textState
        flag 1 (0x2L): viewModel.formState.textState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

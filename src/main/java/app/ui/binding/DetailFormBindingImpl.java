/*
 * Fills the detail form from a PaymentViewModel and keeps the email field in step with the model's
 * input LiveData in both directions. The validationError and input LiveData are observed through
 * local field slots 0 and 1. Their changes, like setViewModel, set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits under the lock, rereads only the model parts
 * those bits cover and writes the affected views, while typed text flows back through
 * emailInputandroidTextAttrChanged into input.setValue. Bits: 0x1 validationError, 0x2 input, 0x4
 * viewModel, 0x8 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.adapters.AmountSubmitter;
import app.data.model.ScheduleRecord;
import app.detail.PaymentViewModel;
import app.finance.CurrencyAmount;
import app.form.InputErrors;
import app.form.TextViewDates;
import app.strings.InflatingConstraintLayout;
import app.strings.PriceView;
import app.strings.ViewIds;
import app.strings.WidthAwareLayout;

import java.time.LocalDateTime;

public class DetailFormBindingImpl extends DetailFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 10 to 22 of the array mapBindings returns; slots 0 to 9 are the
        // root, the views whose tags are cleared below and the included view.
        sViewsWithIds.put(ViewIds.detailToolbar, 10);
        sViewsWithIds.put(ViewIds.detailWidthAwareLayout, 11);
        sViewsWithIds.put(ViewIds.detailContentLayout, 12);
        sViewsWithIds.put(ViewIds.detailCard, 13);
        sViewsWithIds.put(ViewIds.detailCardLayout, 14);
        sViewsWithIds.put(ViewIds.detailImage, 15);
        sViewsWithIds.put(ViewIds.detailNoteLabel, 16);
        sViewsWithIds.put(ViewIds.detailNameLabel, 17);
        sViewsWithIds.put(ViewIds.detailDateLabel, 18);
        sViewsWithIds.put(ViewIds.detailAddressLabel, 19);
        sViewsWithIds.put(ViewIds.detailCountLabel, 20);
        sViewsWithIds.put(ViewIds.detailButton, 21);
        sViewsWithIds.put(ViewIds.detailInflatingLayout, 22);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Binding for the view in slot 9; null when that slot is empty.
     */
    @Nullable
    private final IncludedContentBinding codeText;
    /**
     * Inverse half of the two-way email binding: attached as a text watcher on a full rebind, it
     * copies the field's text into viewModel.input and does nothing when the model or its input is
     * null.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.input.getValue()
            //         is viewModel.input.setValue((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModelInput
            MutableLiveData<String> viewModelInput1 = null;
            // viewModel
            PaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;
            // androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(emailInput);

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.input
                viewModelInput1 = viewModel.getInput();
                // viewModel.input != null
                viewModelInputJavaLangObjectNull = (viewModelInput1) != (null);
                if (viewModelInputJavaLangObjectNull) {
                    // viewModel.input.setValue((java.lang.String) callbackArg_0)
                    viewModelInput1.setValue(callbackArg0);
                }
            }
        }
    };

    //ステータスを保持するためのフラグ
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DetailFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per observed LiveData, matching the slots passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (Button) bindings[21]
            , (CardView) bindings[13]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[14]
            , (InflatingConstraintLayout) bindings[22]
            , (ImageView) bindings[15]
            , (WidthAwareLayout) bindings[11]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (PriceView) bindings[1]
            , (Toolbar) bindings[10]
            );
        Object codeTextView = bindings[9];
        this.codeText = codeTextView != null ? IncludedContentBinding.bind((View) codeTextView) : null;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        this.emailText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        this.countText.setTag(null);
        this.addressText.setTag(null);
        this.statusBinding.setTag(null);
        // Stores this binding on the root so the runtime can find it from the view.
        setRootTag(root);
        // Forces the first pass, which also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough: every mask tested in executeBindings (0xf, 0xd, 0xe,
                // 0xc, 0x8) includes it, so all views are refreshed and the watcher is installed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 matches the id sent to notifyPropertyChanged in setViewModel; other ids change
        // nothing and return false.
        if (28 == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls under masks 0xd, 0xe and 0xc, so a new model moves both LiveData observers
            // and rereads the selection.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for validationError, 1
        // for input; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(LiveData<Boolean> FirstLiveData, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true makes the runtime schedule a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(MutableLiveData<String> SecondLiveData, int fieldId) {
        // Same rule for input: its change sets 0x2, which mask 0xe turns into a rewrite of the
        // email text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps bits set by a concurrent change for the next pass
            // instead of losing them.
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = mViewModel;
        ScheduleRecord viewModelSelection = null;
        java.lang.String viewModelInputGetValue = null;
        CurrencyAmount viewModelSelectionStatus = null;
        java.lang.String viewModelSelectionLabel = null;
        LocalDateTime viewModelSelectionStartTime = null;
        java.lang.String viewModelSelectionVenue = null;
        java.lang.Boolean viewModelValidationErrorGetValue = null;
        java.lang.String viewModelSelectionHost = null;
        java.lang.String viewModelSelectionNotes = null;
        MutableLiveData<java.lang.String> viewModelInput = null;
        LiveData<java.lang.Boolean> viewModelValidationError = null;

        // 0xf covers every bit, so this is false only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is validationError, viewModel and full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validationError
                        viewModelValidationError = viewModel.getValidationError();
                    }
                    // Called even with null, which drops the observer on any LiveData that an
                    // older model left in slot 0.
                    updateLiveDataRegistration(0, viewModelValidationError);

                if (viewModelValidationError != null) {
                    // read viewModel.validationError.getValue()
                    viewModelValidationErrorGetValue = viewModelValidationError.getValue();
                }
            }
            // 0xe is input, viewModel and full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.getInput();
                    }
                    // Same registration rule for input in slot 1.
                    updateLiveDataRegistration(1, viewModelInput);

                if (viewModelInput != null) {
                    // read viewModel.input.getValue()
                    viewModelInputGetValue = viewModelInput.getValue();
                }
            }
            // 0xc is viewModel and full rebind only: selection is a plain property, not LiveData,
            // so it is reread only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selection
                        viewModelSelection = viewModel.getSelection();
                    }

                // A null selection leaves all six values null, and they are passed on as null.
                if (viewModelSelection != null) {
                    // read viewModel.selection.label
                    viewModelSelectionLabel = viewModelSelection.getLabel();
                    // read viewModel.selection.startTime
                    viewModelSelectionStartTime = viewModelSelection.getStartTime();
                    // read viewModel.selection.venue
                    viewModelSelectionVenue = viewModelSelection.getVenue();
                    // read viewModel.selection.host
                    viewModelSelectionHost = viewModelSelection.getHost();
                    // read viewModel.selection.notes
                    viewModelSelectionNotes = viewModelSelection.getNotes();
                    // read viewModel.selection.status
                    viewModelSelectionStatus = viewModelSelection.getStatus();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter skips text equal to what the field already shows, so writing typed input
            // back through the watcher does not rewrite the field in a loop.
            TextViewBindingAdapter.setText(this.emailInput, viewModelInputGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; the listener reads mViewModel at each change, so a
            // model swap needs no reattachment.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The Boolean, possibly null, goes to the TextInputLayout wrapper, not to the edit
            // text.
            InputErrors.showError(this.emailText, viewModelValidationErrorGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Views and values pair as coded: nameText gets label, noteText venue, countText host
            // and addressText notes; TextViewDates formats the start time, and AmountSubmitter
            // sends the status amount to the PriceView.
            TextViewDates.setDateText(this.dateText, viewModelSelectionStartTime);
            TextViewBindingAdapter.setText(this.nameText, viewModelSelectionLabel);
            TextViewBindingAdapter.setText(this.noteText, viewModelSelectionVenue);
            TextViewBindingAdapter.setText(this.countText, viewModelSelectionHost);
            TextViewBindingAdapter.setText(this.addressText, viewModelSelectionNotes);
            AmountSubmitter.submitAmount(this.statusBinding, viewModelSelectionStatus);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.validationError
        flag 1 (0x2L): viewModel.input
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): rebind all
    flag mapping end*/
}

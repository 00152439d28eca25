/*
 * Fills the summary screen from a DetailViewModel and forwards clicks on errorBinding to
 * viewModel.pushPages. Three LiveData values are observed in local slots 0 (state), 1 (detail) and
 * 2 (hasMultiplePages). Their changes, like setViewModel, set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, rereads only the LiveData each
 * bit covers and updates the matching views. Bits: 0x1 state, 0x2 detail, 0x4 hasMultiplePages,
 * 0x8 viewModel, 0x10 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.adapters.AmountSubmitter;
import app.binding.adapters.OrderDispatch;
import app.binding.adapters.OrderSummary;
import app.data.model.EventRecord;
import app.detail.DetailViewModel;
import app.finance.CurrencyAmount;
import app.result.Result2;
import app.strings.InflatingConstraintLayout;
import app.strings.MessageBannerView;
import app.strings.PriceView;
import app.strings.StatusCardView;
import app.strings.ViewIds;
import app.strings.WidthAwareLayout;
import app.ui.binding2.DateBinding;
import app.ui.callbacks.ClickCallback;

import java.time.LocalDate;

public class SummaryBindingImpl extends SummaryBinding implements ClickCallback.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 8 to 21; slots 0 to 7 are the root, the views whose tags are
        // cleared in the constructor and the included view.
        sViewsWithIds.put(ViewIds.summaryToolbar, 8);
        sViewsWithIds.put(ViewIds.summaryWidthAwareLayout, 9);
        sViewsWithIds.put(ViewIds.summaryContentLayout, 10);
        sViewsWithIds.put(ViewIds.summaryCardLayout, 11);
        sViewsWithIds.put(ViewIds.summaryCard, 12);
        sViewsWithIds.put(ViewIds.summaryImage, 13);
        sViewsWithIds.put(ViewIds.summaryTextView15, 14);
        sViewsWithIds.put(ViewIds.summaryTextView12, 15);
        sViewsWithIds.put(ViewIds.summaryTextView11, 16);
        sViewsWithIds.put(ViewIds.summaryMessageBanner, 17);
        sViewsWithIds.put(ViewIds.summaryProgress, 18);
        sViewsWithIds.put(ViewIds.summaryEndBarrier, 19);
        sViewsWithIds.put(ViewIds.summaryFooterText, 20);
        sViewsWithIds.put(ViewIds.summaryInflatingLayout, 21);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Binding for the included view in slot 7; null when that slot is empty.
     */
    @Nullable
    private final IncludedContentBinding holidayBinding;
    /**
     * Click listener for errorBinding, attached in executeBindings with clickability following
     * hasMultiplePages.
     */
    @Nullable
    private final View.OnClickListener mCallback8;


    // Стутус хранения информации.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, indices 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData, matching the slots passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (Barrier) bindings[19]
            , (Button) bindings[20]
            , (Button) bindings[6]
            , (StatusCardView) bindings[1]
            , (CardView) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (InflatingConstraintLayout) bindings[21]
            , (ImageView) bindings[13]
            , (ProgressBar) bindings[18]
            , (MessageBannerView) bindings[17]
            , (WidthAwareLayout) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (PriceView) bindings[2]
            , (Toolbar) bindings[8]
            );
        // bannerBinding and errorBinding are views with binding expressions, so their inflation
        // tags are cleared here.
        this.bannerBinding.setTag(null);
        this.errorBinding.setTag(null);
        Object holidayView = bindings[7];
        this.holidayBinding = holidayView != null ? IncludedContentBinding.bind((View) holidayView) : null;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectScheduleLabel2.setTag(null);
        this.statusBinding.setTag(null);
        this.textView13.setTag(null);
        this.textView18.setTag(null);
        // Stores this binding on the root so the runtime can find it from the view.
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which does not read it.
        mCallback8 = new ClickCallback(this, 1);
        // Forces the first pass, which attaches the click listener and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough: each mask tested in executeBindings (0x1f, 0x19,
                // 0x1a, 0x1c) includes it.
                mDirtyFlags = 0x10L;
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
        // 28 matches the id sent to notifyPropertyChanged in setViewModel; other ids return false.
        if (28 == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls under masks 0x19, 0x1a and 0x1c, so a new model moves all three observers
            // and rereads their values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((LiveData<Result2>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((LiveData<OrderSummary>) object, fieldId);
            case 2 :
                return onThirdLiveDataChanged((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(LiveData<Result2> FirstLiveData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value changed; returning true makes the runtime
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(LiveData<OrderSummary> SecondLiveData, int fieldId) {
        // Same rule for detail: its change sets 0x2, which only mask 0x1a covers, so only the
        // OrderDispatch step runs again.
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
    private boolean onThirdLiveDataChanged(LiveData<Boolean> ThirdLiveData, int fieldId) {
        // Same for hasMultiplePages: 0x4 under mask 0x1c refreshes errorBinding's focusability,
        // enabled state and click listener.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Zeroing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        LocalDate viewModelStateGetValueDate = null;
        CurrencyAmount statusValueStatus = null;
        LiveData<java.lang.Boolean> viewModelHasMultiplePages = null;
        java.lang.String viewModelStateGetValueDescription = null;
        boolean safeUnboxViewModelHasMultiplePagesGetValue = false;
        DetailViewModel viewModel = mViewModel;
        boolean statusLoading = false;
        LiveData<OrderSummary> viewModelDetail = null;
        LiveData<Result2> viewModelState = null;
        java.lang.Boolean viewModelHasMultiplePagesGetValue = null;
        Result2 statusGetValue = null;
        EventRecord statusValueData = null;
        OrderSummary viewModelDetailGetValue = null;
        java.lang.String statusValueLocation = null;

        // 0x1f covers every bit, so this is false only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is state, viewModel and full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Called even with null, which drops the observer on the state LiveData of an
                    // older model in slot 0.
                    updateLiveDataRegistration(0, viewModelState);

                // A null LiveData leaves the Result2 value null.
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    statusGetValue = viewModelState.getValue();
                }

                // With no Result2 value, loading stays false and the event fields stay null. The
                // value must be an EventRecord, since it is cast without a check.
                if (statusGetValue != null) {
                    // read viewModel.state.getValue().value
                    statusValueData = (EventRecord) statusGetValue.getValue();
                    // read viewModel.state.getValue().isLoading()
                    statusLoading = statusGetValue.isLoading();
                }

                // Without an EventRecord, date, description, location and status stay null and are
                // passed on as null.
                if ((statusValueData) != (null)) {
                    // read viewModel.state.getValue().value.date
                    viewModelStateGetValueDate = statusValueData.getDate();
                    // read viewModel.state.getValue().value.description
                    viewModelStateGetValueDescription = statusValueData.getDescription();
                    // read viewModel.state.getValue().value.location
                    statusValueLocation = statusValueData.getLocation();
                    // read viewModel.state.getValue().value.status
                    statusValueStatus = statusValueData.getKind();
                }
            }
            // 0x1a is detail, viewModel and full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
                    // Same registration rule for detail in slot 1.
                    updateLiveDataRegistration(1, viewModelDetail);

                if (viewModelDetail != null) {
                    // read viewModel.detail.getValue()
                    viewModelDetailGetValue = viewModelDetail.getValue();
                }
            }
            // 0x1c is hasMultiplePages, viewModel and full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMultiplePages
                        viewModelHasMultiplePages = viewModel.getHasMultiplePages();
                    }
                    // Same registration rule for hasMultiplePages in slot 2.
                    updateLiveDataRegistration(2, viewModelHasMultiplePages);

                // safeUnbox below turns a missing or null value into false.
                if (viewModelHasMultiplePages != null) {
                    // read viewModel.hasMultiplePages.getValue()
                    viewModelHasMultiplePagesGetValue = viewModelHasMultiplePages.getValue();
                }

                // read safeUnbox(viewModel.hasMultiplePages.getValue())
                safeUnboxViewModelHasMultiplePagesGetValue = ViewDataBinding.safeUnbox(viewModelHasMultiplePagesGetValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // bannerBinding is enabled exactly while isLoading is true; a null state value leaves
            // it disabled.
            this.bannerBinding.setEnabled(statusLoading);
            // selectScheduleLabel2 gets the date through DateBinding, statusBinding the
            // description, textView13 the location and textView18 the status amount through
            // AmountSubmitter.
            DateBinding.bindDateText(this.selectScheduleLabel2, viewModelStateGetValueDate);
            TextViewBindingAdapter.setText(this.statusBinding, viewModelStateGetValueDescription);
            TextViewBindingAdapter.setText(this.textView13, statusValueLocation);
            AmountSubmitter.submitAmount(this.textView18, statusValueStatus);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // One flag drives all three: hasMultiplePages true makes errorBinding focusable,
            // enabled and clickable with mCallback8; false, null or a missing model turns all
            // three off.
            this.errorBinding.setFocusable(safeUnboxViewModelHasMultiplePagesGetValue);
            this.errorBinding.setEnabled(safeUnboxViewModelHasMultiplePagesGetValue);
            ViewBindingAdapter.setOnClick(this.errorBinding, mCallback8, safeUnboxViewModelHasMultiplePagesGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The detail value, possibly null, goes to errorBinding through OrderDispatch whenever
            // detail, the model or everything changes.
            OrderDispatch.dispatchOrder(this.errorBinding, viewModelDetailGetValue);
        }
    }
    /**
     * sourceId and the clicked view are unused; a null model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.pushPages();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.detail
        flag 2 (0x4L): viewModel.hasMultiplePages
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): rebind all
    flag mapping end*/
}

/*
 * Fills the action row from an AmountViewHolder.ItemModel and routes clicks on its root to a
 * stored callback. Setters record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then rewrites only the
 * views whose inputs those bits cover. Bit 0x1 stands for the state, 0x2 for the click action and
 * 0x4 for a full rebind. Clicks reach _internalCallbackOnClick through a ClickCallback created
 * once in the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.finance.CurrencyAmount;
import app.strings.PriceView;
import app.strings.ViewIds;
import app.ui.amount2.AmountViewHolder;
import app.ui.binding2.VisibilityBinding;
import app.ui.callbacks.ClickCallback;

import kotlin.jvm.functions.Function0;

public class ActionRowBindingImpl extends ActionRowBinding implements ClickCallback.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 5 to 8 of the array mapBindings returns; slots 0 to 4 are the root
        // and the views whose tags are cleared in the constructor.
        sViewsWithIds.put(ViewIds.actionRowBarrier, 5);
        sViewsWithIds.put(ViewIds.actionRowPrice, 6);
        sViewsWithIds.put(ViewIds.actionRowLabel, 7);
        sViewsWithIds.put(ViewIds.actionRowEndBarrier, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View mboundView4;

    // Стутус хранения информации.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange has nothing to handle. The
        // casts must follow the superclass parameter order exactly.
        super(bindingComponent, root, 0
            , (Barrier) bindings[8]
            , (Barrier) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (PriceView) bindings[6]
            );
        // Clears the tags these views carried from inflation once their slots are resolved.
        this.startBarrier.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.startBarrier3.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding on the root so the runtime can find it from the view.
        setRootTag(root);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough: both masks tested in executeBindings, 0x5 and
                // 0x4, include it, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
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
        // 3 and 27 match the ids sent to notifyPropertyChanged in the setters; any other id
        // changes nothing and returns false.
        if (3 == variableId) {
            setClickAction((Function0) variable);
        }
        else if (27 == variableId) {
            setState((AmountViewHolder.ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickAction(@Nullable Function0 ClickAction) {
        this.mClickAction = ClickAction;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so this rebind rewrites no view; a new action
            // still takes effect because each click reads mClickAction.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable AmountViewHolder.ItemModel State) {
        this.mState = State;
        synchronized(this) {
            // 0x1 falls under mask 0x5, so the next pass rereads every state field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by a setter during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when state is null: no texts, hasCount false, icon 0, price treated
        // as 0.
        java.lang.String stateSubtitleGetSubtitle = null;
        boolean stateHasCount = false;
        boolean statePriceValueGreaterThan0 = false;
        AmountViewHolder.ItemModel state = mState;
        int stateHasCountViewVISIBLEViewGONE = 0;
        java.lang.Integer intImageIcon = null;
        CurrencyAmount statePrice = null;
        java.lang.String stateLabel = null;
        int stateIconGetImageIconboxInt0 = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                if (state != null) {
                    // read state.hasCount
                    stateHasCount = state.hasCount();
                    // read state.icon
                    intImageIcon = state.getCount();
                    // read state.price
                    statePrice = state.getPrice();
                    // read state.label
                    stateLabel = state.getLabel();
                    // read state.subtitle
                    stateSubtitleGetSubtitle = state.getSubtitle();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (stateHasCount) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read state.hasCount ? View.VISIBLE : View.GONE
                stateHasCountViewVISIBLEViewGONE = ((stateHasCount) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(state.icon)
                stateIconGetImageIconboxInt0 = ViewDataBinding.safeUnbox(intImageIcon);
                // read state.price.value > 0, a missing price counts as 0
                statePriceValueGreaterThan0 = ((statePrice != null) ? (statePrice.getValue()) : (0.0)) > (0.0);
        }
        // Example: hasCount false and price 0.0 give View.GONE for the icon and false for
        // mboundView4, because the price test is strictly greater than 0; price 2.5 gives true.
        if ((dirtyFlags & 0x5L) != 0) {
            this.startBarrier.setVisibility(stateHasCountViewVISIBLEViewGONE);
            // The resource id comes from getCount(); safeUnbox turns a null count into 0.
            this.startBarrier.setImageResource(stateIconGetImageIconboxInt0);
            VisibilityBinding.setVisible(this.mboundView4, statePriceValueGreaterThan0);
            // startBarrier3 shows the subtitle and subtitle shows the label, following the base
            // constructor's assignments.
            TextViewBindingAdapter.setText(this.startBarrier3, stateSubtitleGetSubtitle);
            TextViewBindingAdapter.setText(this.subtitle, stateLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId and the clicked view are unused; a null action makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickAction
        Function0 clickAction = mClickAction;
        // clickAction != null
        boolean clickActionJavaLangObjectNull = false;

        clickActionJavaLangObjectNull = (clickAction) != (null);
        if (clickActionJavaLangObjectNull) {

            // clickAction.invoke()
            clickAction.invoke();
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): clickAction
        flag 2 (0x4L): rebind all
        flag 3 (0x8L): state.hasCount ? View.VISIBLE : View.GONE
        flag 4 (0x10L): state.hasCount ? View.VISIBLE : View.GONE
    flag mapping end*/
}

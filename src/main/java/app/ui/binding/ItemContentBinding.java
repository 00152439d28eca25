/*
 * Concrete binding for the content layout that maps the inflated views into slots, nests an
 * included detail binding and pushes OfferDetailViewModel state into the views. Changes are
 * tracked in dirtyFlags. Bit 1 marks a change reported by the included binding, bit 2 a new view
 * model and bit 4 a full invalidation, while bits 8 to 4096 record which branch each condition
 * took during a pass. setViewModel and invalidateAll mark bits and request a rebind.
 * executeBindings then takes and clears the flags, sets visibility, text and model on the panels,
 * and finally runs the included binding's pending work.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import app.carousel.ComponentSize;
import app.domain.CatalogItem;
import app.domain.EndpointList;
import app.domain.FillSummary;
import app.offer.detail.OfferDetailViewModel;
import app.strings.ActionComposeView;
import app.strings.AnimatedRecyclerView;
import app.strings.ComposeStatusView;
import app.strings.LayoutIds;
import app.strings.MenuView;
import app.strings.StringIds;
import app.strings.StringLookup;
import app.strings.ViewIds;

import app.ui.callbacks.ClickCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ItemContentBinding extends ContentBinding {
    /**
     * Slot 8 hosts one included layout, included_content, whose binding is placed in slot 10 of
     * the 17-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private final IncludedContentBinding contentBinding;
    private final Function0 mCallback3;
    private long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(8, new String[]{StringLookup.get(42612)}, new int[]{10}, new int[]{LayoutIds.included_content});
        // Views without binding tags are found by id and given slots 11 to 16, which the
        // constructor casts to the scroll view, footer, second card, recycler, subtitle and title.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.scroll, 11);
        VIEW_IDS.put(ViewIds.footerText, 12);
        VIEW_IDS.put(ViewIds.cardSecondary, 13);
        VIEW_IDS.put(ViewIds.animatedRecycler, 14);
        VIEW_IDS.put(ViewIds.subtitleText, 15);
        VIEW_IDS.put(ViewIds.titleText, 16);
    }

    public ItemContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the 17 slots that the private constructor
        // casts to the base class's view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private ItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout)bindings[8], (CardView)bindings[5], (CardView)bindings[13], (CoordinatorLayout)bindings[0], (MenuView)bindings[3], (DetailBinding2)bindings[10], (NestedScrollView)bindings[11], (ComposeStatusView)bindings[1], (AnimatedRecyclerView)bindings[14], (ActionComposeView)bindings[7], (TextView)bindings[16], (TextView)bindings[15], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[12], (TextView)bindings[6]);
        this.dirtyFlags = -1;
        this.appBar.setTag((Object)null);
        this.card.setTag((Object)null);
        this.coordinator.setTag((Object)null);
        this.contentHeader.setTag((Object)null);
        // Registers includedContent as a contained binding, so this binding becomes its container.
        this.setContainedBinding(this.includedContent);
        Object l0 = bindings[9];
        this.contentBinding = (l0 != null) ? IncludedContentBinding.bind((View)l0) : null;
        this.titleBar.setTag((Object)null);
        this.actionPanel.setTag((Object)null);
        this.captionText.setTag((Object)null);
        this.bodyText.setTag((Object)null);
        this.hintText.setTag((Object)null);
        this.setRootTag(root);
        // The callback ignores its source id. onClick reads viewModel at click time, so a later
        // setViewModel takes effect without rebinding the listener.
        this.mCallback3 = () -> onClick(1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the included binding is asked only when this one
        // is clean.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.includedContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits 1 and 2 are replaced by 4.
            // executeBindings treats 4 as covering both, because mask 6 includes bit 4.
            this.dirtyFlags = 4L;
        }

        this.includedContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included DetailBinding2; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return this.setDirtyFlag((DetailBinding2)object, fieldId);
            }
        }

        return false;
    }

    private boolean setDirtyFlag(DetailBinding2 target, int fieldId) {
        // Only fieldId 0 marks bit 1. That bit selects no view updates in executeBindings beyond
        // the executeBindingsOn call at its end.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    public final Unit onClick(int sourceId) {
        OfferDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onOpenLink();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Flags are copied and cleared under the lock, so bits set during this pass schedule a new
        // pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OfferDetailViewModel vm = this.viewModel;
        int mFlagViewVISIBLEViewGONE;
        int mDirectionViewModelGetHasLookThroughViewVISIBLEViewGONE;
        String mDirectionViewModelGetModelGetTypeGetDescription;
        int mDirectionViewModelGetHasPrimaryItemsViewVISIBLEViewGONE;
        EndpointList mDirectionViewModelGetModelGetTypeGetFees;
        // Mask 6 is true for a new view model (2) or a full invalidation (4). A change reported
        // only by the included binding (1) skips straight to executeBindingsOn.
        if ((flags & 6L) != 0L) {

            if ((flags & 6L) != 0L) {
                // Bit 1024 records that the status_subtitle string is non-empty; it is the only
                // branch bit read again later, to decide whether getFlag is consulted.
                if (!TextUtils.isEmpty(this.titleBar.getResources().getString(StringIds.status_subtitle))) {
                    flags |= 1024;
                } else {
                    flags |= 512;
                }
            }

            boolean hasDetails;
            CatalogItem model;
            boolean hasLookThrough;
            boolean hasPrimaryItems;
            // A null view model counts as all flags false and no model. Every conditional view
            // below then becomes GONE, and the text and fees are null.
            if (vm != null) {
                hasDetails = vm.getHasDetails();
                model = vm.getModel();
                hasLookThrough = vm.getHasLookThrough();
                hasPrimaryItems = vm.getHasPrimaryItems();
            } else {
                hasDetails = false;
                model = null;
                hasLookThrough = false;
                hasPrimaryItems = false;
            }
            if ((flags & 6L) != 0L) {
                if (hasDetails) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if ((flags & 6L) != 0L) {
                if (hasLookThrough) {
                    flags |= 4096;
                } else {
                    flags |= 2048;
                }
            }
            if ((flags & 6L) != 0L) {
                if (hasPrimaryItems) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
            }
            // Example: hasDetails true, hasLookThrough false and hasPrimaryItems true make
            // actionPanel and hintText VISIBLE, card and captionText GONE, and bodyText VISIBLE.
            mFlagViewVISIBLEViewGONE = hasDetails ? View.VISIBLE : View.GONE;
            mDirectionViewModelGetHasLookThroughViewVISIBLEViewGONE = hasLookThrough ? View.VISIBLE : View.GONE;
            mDirectionViewModelGetHasPrimaryItemsViewVISIBLEViewGONE = hasPrimaryItems ? View.VISIBLE : View.GONE;
            FillSummary mDirectionViewModelGetType;
            if (model != null) {
                mDirectionViewModelGetType = model.getType();
                mDirectionViewModelGetModelGetTypeGetDescription = model.getDescription();
            } else {
                mDirectionViewModelGetModelGetTypeGetDescription = null;
                mDirectionViewModelGetType = null;
            }
            if (mDirectionViewModelGetType != null) {
                mDirectionViewModelGetModelGetTypeGetFees = mDirectionViewModelGetType.getFees();
            } else {
                mDirectionViewModelGetModelGetTypeGetFees = null;
            }
        } else {
            mFlagViewVISIBLEViewGONE = 0;
            mDirectionViewModelGetHasPrimaryItemsViewVISIBLEViewGONE = 0;
            mDirectionViewModelGetModelGetTypeGetFees = null;
            mDirectionViewModelGetModelGetTypeGetDescription = null;
            mDirectionViewModelGetHasLookThroughViewVISIBLEViewGONE = 0;
        }
        boolean flag;
        // getFlag is read only when status_subtitle is non-empty; safeUnbox turns a null result
        // into false.
        if ((flags & 0x400L) != 0L) {
            flag = ViewDataBinding.safeUnbox(vm != null ? vm.getFlag() : null);
        } else {
            flag = false;
        }
        int mTitleBarViewVISIBLEViewGONE;
        if ((flags & 6L) != 0L) {
            // The title bar shows only when the subtitle string is non-empty and getFlag is true.
            // For example, an empty subtitle gives GONE whatever the flag.
            flag = TextUtils.isEmpty(this.titleBar.getResources().getString(StringIds.status_subtitle)) ? false : flag;
            if ((flags & 6L) != 0L) {
                if (flag) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            mTitleBarViewVISIBLEViewGONE = flag ? View.VISIBLE : View.GONE;
        } else {
            mTitleBarViewVISIBLEViewGONE = 0;
        }
        if ((flags & 6L) != 0L) {
            this.card.setVisibility(mDirectionViewModelGetHasLookThroughViewVISIBLEViewGONE);
            this.includedContent.setViewModel(vm);
            this.titleBar.setVisibility(mTitleBarViewVISIBLEViewGONE);
            this.actionPanel.setVisibility(mFlagViewVISIBLEViewGONE);
            this.actionPanel.setText(mDirectionViewModelGetModelGetTypeGetDescription);
            this.actionPanel.setModel(mDirectionViewModelGetModelGetTypeGetFees);
            this.captionText.setVisibility(mDirectionViewModelGetHasLookThroughViewVISIBLEViewGONE);
            this.bodyText.setVisibility(mDirectionViewModelGetHasPrimaryItemsViewVISIBLEViewGONE);
            this.hintText.setVisibility(mFlagViewVISIBLEViewGONE);
        }
        // Setup that does not depend on the view model runs only on a full invalidation: the
        // header size, the status title and subtitle, and the action click callback.
        if ((flags & 4L) != 0L) {
            this.contentHeader.setSize(ComponentSize.MEDIUM);
            this.titleBar.setTitle(this.titleBar.getResources().getString(StringIds.status_title));
            this.titleBar.setSubtitle(this.titleBar.getResources().getString(StringIds.status_subtitle));
            this.actionPanel.setOnClick(this.mCallback3);
        }
        // Runs the included binding's pending work after this binding's own, on every pass.
        ViewDataBinding.executeBindingsOn(this.includedContent);
    }

    @Override
    public void setViewModel(@Nullable OfferDetailViewModel viewModel) {
        // The field is written before the lock. Bit 2 then marks a view-model change, observers of
        // the bindable property are notified, and a rebind is scheduled.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }
}

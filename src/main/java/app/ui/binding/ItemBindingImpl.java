/*
 * Binds eight separately set values of a product row to its views. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the lock and requests a rebind. executeBindings takes and
 * clears those bits and updates only the views whose inputs changed, by testing masks that pair a
 * value's bit with the invalidate-all bit 0x100. Empty strings hide their text views, and the two
 * Boolean inputs drive the thumbnail visibility and the title line limit. The amount, rating and
 * caption are handed to AmountSubmitter for the price view.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.AmountSubmitter;
import app.finance.CurrencyAmount;
import app.strings.PriceView;
import app.strings.ViewIds;

public class ItemBindingImpl extends ProductItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.productItemImage, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 entries, one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ProductItemBinding's constructor parameters; each cast fails
        // with a ClassCastException if the layout changes a view's type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (PriceView) bindings[4]
            );
        // Tags are cleared once the views are located; the image in slot 6, found by id, is left
        // as it is.
        this.thumbnail.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x100, which every mask in executeBindings includes, so
                // a single pass rewrites every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags only holds the setter bits 0x1 to 0x80, 0x100 or the all-ones start
            // value; the branch bits are set only on the local copy in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetail(@Nullable CurrencyAmount Detail) {
        // Every setter has this shape: the value is stored outside the lock, its bit is ORed in
        // under the lock, listeners are notified and a rebind is requested; several setters called
        // before one pass merge into one update.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable Double Rating) {
        this.mRating = Rating;
        synchronized(this) {
            // Rating and caption share one view update, so setting either of them makes the pass
            // call submitRate with both current values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAuthor(@Nullable String Author) {
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setter that runs during the pass raises a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All eight values are copied to locals once, so one pass sees a single consistent set
        // even if setters run meanwhile.
        String summary = this.mSummary;
        CurrencyAmount detail = this.mDetail;
        Boolean enabled = this.mEnabled;
        Boolean visible = this.mVisible;
        String caption = this.mCaption;
        String date = this.mDate;
        String author = this.mAuthor;
        Double rating = this.mRating;

        boolean authorEmpty = false;
        boolean summaryEmpty = false;
        boolean dateEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int viewVISIBLEViewGONE = 0;
        int viewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        int viewVISIBLEViewGONE1 = 0;
        int viewVISIBLEViewGONE2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVisibleTitleTextandroidMaxLineString410 = 0;

        // 0x101 is the summary bit plus invalidate-all; for example, setSummary("") sets 0x1,
        // summaryEmpty becomes true and the title is hidden.
        if ((dirtyFlags & 0x101L) != 0) {
            // read TextUtils.isEmpty(summary)
            summaryEmpty = TextUtils.isEmpty(summary);
            if ((dirtyFlags & 0x101L) != 0) {
                if (summaryEmpty) {
                        // Records the chosen branch in the local copy as the flag mapping lists;
                        // these bits, from 0x200 upward, never reach mDirtyFlags.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE
            viewVISIBLEViewGONE1 = ((summaryEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x104L) != 0) {
            // read ViewDataBinding.safeUnbox(enabled)
            androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x104L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


            // read ViewDataBinding.safeUnbox(enabled) ? View.VISIBLE : View.GONE
            viewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // read ViewDataBinding.safeUnbox(visible)
            androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x108L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read ViewDataBinding.safeUnbox(visible) ? MAX_VALUE : 1
            androidxDatabindingViewDataBindingSafeUnboxVisibleTitleTextandroidMaxLineString410 = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (Integer.MAX_VALUE) : (1));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // read TextUtils.isEmpty(date)
            dateEmpty = TextUtils.isEmpty(date);
            if ((dirtyFlags & 0x120L) != 0) {
                if (dateEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE
            viewVISIBLEViewGONE2 = ((dateEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Trace for author: setAuthor(null) sets 0x40, 0x40 & 0x140 is nonzero, and isEmpty(null)
        // is true, so countText gets null text and GONE.
        if ((dirtyFlags & 0x140L) != 0) {
            // read TextUtils.isEmpty(author)
            authorEmpty = TextUtils.isEmpty(author);
            if ((dirtyFlags & 0x140L) != 0) {
                if (authorEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read TextUtils.isEmpty(author) ? View.GONE : View.VISIBLE
            viewGONEViewVISIBLE = ((authorEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are written only for the groups whose masks matched, so a value that did not
        // change leaves its view as it is.
        if ((dirtyFlags & 0x104L) != 0) {
            this.thumbnail.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.titleText.setMaxLines(androidxDatabindingViewDataBindingSafeUnboxVisibleTitleTextandroidMaxLineString410);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // titleText receives the summary even when it is empty, and its visibility then hides
            // it.
            TextViewBindingAdapter.setText(this.titleText, summary);
            this.titleText.setVisibility(viewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, date);
            this.subtitleText.setVisibility(viewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.countText, author);
            this.countText.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            AmountSubmitter.submitAmount(this.container, detail);
        }
        // 0x190 joins the caption bit 0x10, the rating bit 0x80 and invalidate-all, so submitRate
        // runs when either of its two inputs changes.
        if ((dirtyFlags & 0x190L) != 0) {
            AmountSubmitter.submitRate(this.container, rating, caption);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): detail
        flag 2 (0x4L): enabled
        flag 3 (0x8L): visible
        flag 4 (0x10L): caption
        flag 5 (0x20L): date
        flag 6 (0x40L): author
        flag 7 (0x80L): rating
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}

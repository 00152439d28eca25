/*
 * Copies a MessageSpec into the card's views: the action label goes to the button, two icon
 * resources and two content descriptions go to the icons, and the body and title go to the text
 * views. setViewModel sets bit 1 and invalidateAll sets bit 2. Whenever either bit is set,
 * executeBindings reads the spec and writes every view. Only the info layout is found by id. The
 * other views come from binding tags, which the constructor clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.config.MessageSpec;
import app.strings.InflatingConstraintLayout;
import app.strings.ViewIds;

public class ItemDetailBindingImpl extends ItemDetailBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final IncludedContentBinding mContentBinding;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new spec and bit 2 an invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // This id locates slot 7 of the eight-slot mapped array, the info layout.
        sViewsWithIds.put(ViewIds.k, 7);
    }

    public ItemDetailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Button) bindings[4], (InflatingConstraintLayout) bindings[7], (ImageView) bindings[5], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);

        this.actionButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        // Slot 6 is optional, and no included binding is created without it.
        this.mContentBinding = bindings[6] != null ? IncludedContentBinding.bind((View) bindings[6]) : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageSpec messageSpec = this.mViewModel;

        int leftIconRes = 0;
        int rightIconRes = 0;
        Integer iconRes = null;
        String actionLabel = null;
        String title = null;
        String tag = null;
        String contentDescription = null;
        CharSequence body = null;

        // With no spec, every value stays null or 0. Each view is then reset to null text and
        // resource id 0 rather than left showing an old spec.
        if ((dirtyFlags & 3L) != 0L) {
            if (messageSpec != null) {
                rightIconRes = messageSpec.getDuration();
                contentDescription = messageSpec.getContentDescription();
                iconRes = messageSpec.getIconRes();
                title = messageSpec.getTitle();
                actionLabel = messageSpec.getActionLabel();
                tag = messageSpec.getTag();
                body = messageSpec.getBody();
            }
            // safeUnbox turns a null icon Integer into 0, so setImageResource always gets an int.
            leftIconRes = ViewDataBinding.safeUnbox(iconRes);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionLabel);
            this.leftIcon.setImageResource(leftIconRes);
            this.rightIcon.setImageResource(rightIconRes);
            // titleView shows the spec's body and subtitleView shows its title.
            TextViewBindingAdapter.setText(this.titleView, body);
            TextViewBindingAdapter.setText(this.subtitleView, title);
            // Content descriptions are set only when the build SDK level is at least 4. The left
            // icon takes the spec's tag and the right icon its content description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.leftIcon.setContentDescription(tag);
                this.rightIcon.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public void setViewModel(MessageSpec messageSpec) {
        this.mViewModel = messageSpec;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bit 1 is replaced. Bit 2 alone still passes mask 3, so the spec is read
            // again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

// Stand-in for androidx.databinding.ViewDataBinding (databinding runtime, not served by Maven Central).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the generated data-binding classes. It keeps the root view, the observed local
 * fields (LiveData, flows), the lifecycle owner and the property callbacks, and runs the subclass's
 * {@link #executeBindings()} on the main thread whenever a rebind is requested.
 */
public abstract class ViewDataBinding implements ViewBinding, Observable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    final Object mBindingComponent;
    private final FieldListener[] mLocalFieldObservers;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private DefaultLifecycleObserver mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    /**
     * Sets a binding variable by its generated id; returns false when the layout has no such
     * variable, which is all this base class knows.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True while some expression still has to be written to the views. */
    public abstract boolean hasPendingBindings();

    /** Writes the dirty expressions to the views. */
    protected abstract void executeBindings();

    /** Called when an observed local field changed; returns true when the views must be rebound. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** The lifecycle owner whose STARTED state gates rebinds and LiveData observation. */
    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Sets the lifecycle owner. Observed LiveData and flows are (re)attached to it, and rebinds
     * requested while it is below STARTED run when it starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs the pending bindings of an included binding from within its parent's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Schedules {@link #executePendingBindings()} on the main thread. Nothing runs while the
     * lifecycle owner is below STARTED; its start runs the bindings.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(
                androidx.lifecycle.Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /** Makes {@code binding} (an included layout) rebind through this binding. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Tags the root view with this binding so that it can be found from the view. */
    protected void setRootTag(View view) {
        view.setTag(DataBindingUtil.BINDING_TAG_KEY, this);
    }

    /** Tags each root view with this binding. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    // Observable

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    /** Tells the property callbacks that the property with generated id {@code fieldId} changed. */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (mCallbacks) {
            if (mCallbacks.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    // Local field observation

    /**
     * Observes {@code observable} as local field {@code localFieldId}; a change calls
     * {@link #onFieldChange} and rebinds when it returns true. Returns true when the registration
     * changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, LIVE_DATA_FACTORY);
    }

    boolean updateRegistration(int localFieldId, Object observable, ListenerFactory factory) {
        FieldListener current = mLocalFieldObservers[localFieldId];
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (current != null && current.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        FieldListener listener = factory.create(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setLifecycleOwner(mLifecycleOwner);
        listener.setTarget(observable);
        return true;
    }

    /** Stops observing local field {@code localFieldId}; returns true if something was observed. */
    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            return false;
        }
        listener.setTarget(null);
        mLocalFieldObservers[localFieldId] = null;
        return true;
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mIsExecutingPendingBindings) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Creates the listener of one local field. */
    interface ListenerFactory {
        FieldListener create(ViewDataBinding binding, int localFieldId);
    }

    /** Watches one observed value (LiveData, Observable, flow) for a binding. */
    abstract static class FieldListener {
        final ViewDataBinding binding;
        final int localFieldId;
        Object target;
        LifecycleOwner owner;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        final void setTarget(Object newTarget) {
            if (target != null) {
                removeListener(target);
            }
            target = newTarget;
            if (newTarget != null) {
                addListener(newTarget);
            }
        }

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            owner = lifecycleOwner;
        }

        final void changed(int fieldId) {
            binding.handleFieldChange(localFieldId, target, fieldId);
        }

        abstract void addListener(Object target);

        abstract void removeListener(Object target);
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {
        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            Object current = target;
            if (current != null && owner != null) {
                ((LiveData<?>) current).removeObserver(this);
            }
            owner = lifecycleOwner;
            if (current != null && lifecycleOwner != null) {
                @SuppressWarnings("unchecked")
                LiveData<Object> liveData = (LiveData<Object>) current;
                liveData.observe(lifecycleOwner, this);
            }
        }

        @Override
        void addListener(Object target) {
            if (owner != null) {
                @SuppressWarnings("unchecked")
                LiveData<Object> liveData = (LiveData<Object>) target;
                liveData.observe(owner, this);
            }
        }

        @Override
        void removeListener(Object target) {
            ((LiveData<?>) target).removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    private static final ListenerFactory LIVE_DATA_FACTORY = LiveDataListener::new;

    // Helpers called by generated code

    /** The SDK level of the running device. */
    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Reads a colour resource through the view's context. */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Inflates {@code layoutId} and binds it with the concrete binding class of the calling
     * generated class (the class itself, or its {@code ...Impl} subclass).
     */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        Class<?> caller = DataBindingUtil.callerBindingClass();
        if (caller != null) {
            DataBindingUtil.registerLayout(layoutId, caller);
        }
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the view tree of {@code root} and puts each view that the generated class reads into
     * its slot: the root by its "layout/..._N" tag, views tagged "binding_N", views whose id is in
     * {@code viewsWithIds}, and the bindings of included layouts.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** Same as the single-root form, for a layout with several roots (a merge layout). */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (view.getTag(DataBindingUtil.BINDING_TAG_KEY) instanceof ViewDataBinding) {
            return; // already bound by another binding
        }
        int indexInIncludes = -1;
        boolean isBound = false;
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = trailingIndex(tag);
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = trailingIndex(tag);
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        int includeCursor = 0;
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String
                    && ((String) child.getTag()).startsWith("layout")) {
                String childTag = (String) child.getTag();
                String[] layouts = includes.layouts[indexInIncludes];
                int[] indexes = includes.indexes[indexInIncludes];
                int[] layoutIds = includes.layoutIds[indexInIncludes];
                int match = -1;
                if (layouts != null) {
                    for (int k = 0; k < layouts.length; k++) {
                        if (layouts[k] != null && childTag.startsWith(layouts[k])) {
                            match = k;
                            break;
                        }
                    }
                    if (match < 0 && includeCursor < layouts.length) {
                        // Include names that cannot be compared are taken in declaration order.
                        match = includeCursor;
                    }
                }
                if (match >= 0) {
                    includeCursor = match + 1;
                    int slot = indexes[match];
                    if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutIds[match]);
                    }
                    isInclude = bindings[slot] != null;
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int trailingIndex(String tag) {
        int underscore = tag.lastIndexOf('_');
        if (underscore < 0 || underscore == tag.length() - 1) {
            return -1;
        }
        int value = 0;
        for (int i = underscore + 1; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The included layouts of a generated binding, per slot of the including view group. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** Declares the layouts included in the view group at slot {@code index}. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

// Stand-in for androidx.databinding.ViewStubProxy (databinding runtime, not served by Maven Central).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a {@link ViewStub} of a binding until it is inflated, then the inflated view and its
 * binding (when the inflated layout has one).
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            Object component = mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(
                    component instanceof DataBindingComponent ? (DataBindingComponent) component : null,
                    inflated, stub.getLayoutResource());
            mViewStub = null;
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
                mContainingBinding.requestRebind();
            }
        }
    };

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    /** Sets the binding that holds this proxy; it is rebound once the stub inflates. */
    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The binding of the inflated layout, or null before inflation or when it has none. */
    @Nullable
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, or null once it has been inflated. */
    @Nullable
    public ViewStub getViewStub() {
        return mViewStub;
    }
}

// Stand-in for androidx.databinding.DataBindingUtil (databinding runtime, not served by Maven Central).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflates layouts into data bindings. The layout id is mapped to the binding class that first
 * inflated it (where that class is abstract, the concrete class that {@link DataBinderMapperImpl}
 * names, else its {@code ...Impl} subclass), and a binding is made through that class's
 * {@code (DataBindingComponent, View)} constructor.
 */
public final class DataBindingUtil {
    /** View tag key under which a root view keeps its binding (outside the app id range). */
    static final int BINDING_TAG_KEY = 0x7effff02;

    private static final Map<Integer, Class<?>> LAYOUT_CLASSES = new HashMap<>();

    private DataBindingUtil() {
    }

    /** The component handed to bindings inflated without one: none, as the app declares none. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Inflates {@code layoutId} with {@code bindingComponent} and returns its binding. */
    @Nullable
    static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, new View[] {view}, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        View[] roots = new View[Math.max(added, 0)];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(startChildren + i);
        }
        return roots.length == 0 ? null : bind(bindingComponent, roots, layoutId);
    }

    /** Binds {@code root}, an inflated {@code layoutId}, with the binding class known for the layout. */
    @Nullable
    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent,
            View root, int layoutId) {
        return bind(bindingComponent, new View[] {root}, layoutId);
    }

    /**
     * Binds the root views of an inflated {@code layoutId} (several for a merge layout) with the
     * binding class known for the layout, through its {@code (DataBindingComponent, View)} or
     * {@code (DataBindingComponent, View[])} constructor.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent,
            View[] roots, int layoutId) {
        Object existing = roots[0].getTag(BINDING_TAG_KEY);
        if (existing instanceof ViewDataBinding) {
            return (T) existing;
        }
        Class<?> type;
        synchronized (LAYOUT_CLASSES) {
            type = LAYOUT_CLASSES.get(layoutId);
        }
        if (type == null) {
            type = includedLayoutClass(roots[0], layoutId);
        }
        if (type == null) {
            return null;
        }
        try {
            Constructor<?> constructor;
            Object argument;
            try {
                constructor = type.getDeclaredConstructor(DataBindingComponent.class, View.class);
                argument = roots[0];
            } catch (NoSuchMethodException e) {
                constructor = type.getDeclaredConstructor(DataBindingComponent.class, View[].class);
                argument = roots;
            }
            constructor.setAccessible(true);
            return (T) constructor.newInstance(bindingComponent, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind layout " + layoutId + " with " + type.getName(), e);
        }
    }

    /** Remembers the concrete binding class of {@code layoutId} from the generated class that inflates it. */
    static void registerLayout(int layoutId, Class<?> generatedClass) {
        Class<?> concrete = generatedClass;
        if (Modifier.isAbstract(generatedClass.getModifiers())) {
            String name = DataBinderMapperImpl.concreteClassOf(generatedClass.getName());
            try {
                concrete = Class.forName(name != null ? name : generatedClass.getName() + "Impl",
                        false, generatedClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                return;
            }
        }
        synchronized (LAYOUT_CLASSES) {
            LAYOUT_CLASSES.put(layoutId, concrete);
        }
    }

    /**
     * The concrete binding class of {@code layoutId} when it is a layout that is only included in
     * another ({@link DataBinderMapperImpl} names it by the layout's resource name), else null.
     */
    @Nullable
    private static Class<?> includedLayoutClass(View root, int layoutId) {
        String generated = DataBinderMapperImpl.includedClassOf(root.getResources().getResourceEntryName(layoutId));
        if (generated == null) {
            return null;
        }
        try {
            registerLayout(layoutId, Class.forName(generated, false, DataBindingUtil.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return null;
        }
        synchronized (LAYOUT_CLASSES) {
            return LAYOUT_CLASSES.get(layoutId);
        }
    }

    /** The first class on the call stack outside this package that is a binding class. */
    @Nullable
    static Class<?> callerBindingClass() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (name.startsWith("androidx.databinding.")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(name, false, DataBindingUtil.class.getClassLoader());
                if (ViewDataBinding.class.isAssignableFrom(type)) {
                    return type;
                }
            } catch (ClassNotFoundException e) {
                return null;
            }
            return null;
        }
        return null;
    }
}

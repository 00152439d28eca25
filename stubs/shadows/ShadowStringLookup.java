package shadows;

import app.strings.StringLookup;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind {@link StringLookup} (its string table is not part of
 * this source). Runs as a Robolectric shadow of the two native methods.
 *
 * <p>{@code a(int)} gives, for each id, a distinct opaque token built from the id; it is never
 * the real text. {@code a(Class, int)} binds each static field of the registered holder to the id
 * of the resource of the same name that the project's res/ holds (as compiled by aapt into the
 * app's R); a field with no such resource keeps its value.
 */
@Implements(StringLookup.class)
public class ShadowStringLookup {

    /** Returns the token of {@code row}: "s" followed by the id in decimal. */
    @Implementation
    protected static String a(int row) {
        return "s" + row;
    }

    /** The resource types searched for a field's name, in this order. */
    private static final String[] TYPES = {
        "string", "id", "layout", "drawable", "color", "dimen", "style", "attr", "bool", "integer",
        "array", "anim", "animator", "menu", "raw", "xml", "font", "plurals", "interpolator", "styleable",
    };

    /** Registration: binds the holder's fields to the resources of the same names. */
    @Implementation
    protected static void a(Class<?> collection, int row) {
        String rClass = android.app.ActivityThread.currentApplication().getPackageName() + ".R$";
        for (Field field : collection.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            Object id = resourceId(rClass, field.getName(), field.getType());
            if (id != null) {
                try {
                    field.setAccessible(true);
                    field.set(null, id);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Object resourceId(String rClass, String name, Class<?> type) {
        for (String kind : TYPES) {
            try {
                Field resource = Class.forName(rClass + kind).getField(name);
                if (resource.getType() == type) {
                    return resource.get(null);
                }
            } catch (ReflectiveOperationException ignored) {
                // No resource of this kind under that name.
            }
        }
        return null;
    }
}

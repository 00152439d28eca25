/*
 * One static resolve helper, which returns null whatever it is given.
 */
package shader;

import androidx.camera.core.processing.ShaderProvider;

public abstract class ShaderUtils {

    public static String resolve(ShaderProvider shaderProvider, String source, String defPath) {
        return null;
    }
}

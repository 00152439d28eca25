package app.firebase.registrar;

import Z2.c;
import Z2.e;
import Z2.j;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that its creation runs inside a trace section.
 */
public class ComponentRegistrarWrapper implements j {

    private static Object runWithTrace(String componentName, c component, e componentResolver) {
        try {
            SectionHeader.beginSection(componentName);
            return component.h().a(componentResolver);
        } finally {
            SectionHeader.endSection();
        }
    }

    @Override
    public List a(ComponentRegistrar registrar) {
        List<c> result = new ArrayList<>();

        for (c component : (List<c>) registrar.getComponents()) {
            String name = component.i();
            if (name != null) {
                c original = component;
                component = component.t(componentLookup -> ComponentRegistrarWrapper.runWithTrace(name, original, componentLookup));
            }
            result.add(component);
        }

        return result;
    }
}

/*
 * Rebuilds the registrar's component list in the same order. Each component with a non-null name
 * is replaced by one whose factory runs the original factory between SectionHeader.beginSection,
 * called with that name, and SectionHeader.endSection. Components whose name is null are added
 * unchanged.
 */
package app.firebase.registrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that its creation runs inside a trace section.
 */
public class ComponentRegistrarWrapper implements ComponentRegistrarProcessor {

    private static Object runWithTrace(String componentName, Component component, ComponentContainer componentResolver) {
        try {
            SectionHeader.beginSection(componentName);
            return component.getFactory().create(componentResolver);
        } finally {
            // Ending the section in finally keeps begin and end calls paired even when the factory
            // throws.
            SectionHeader.endSection();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List<Component> result = new ArrayList<>();

        for (Component component : (List<Component>) (List) registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The lambda needs an effectively final copy, since component is reassigned on the
                // next line.
                Component original = component;
                component = component.withFactory(componentLookup -> ComponentRegistrarWrapper.runWithTrace(name, original, componentLookup));
            }
            result.add(component);
        }

        return result;
    }
}

// Stand-in for androidx.databinding.DataBindingComponent (databinding runtime, not served by Maven Central).
package androidx.databinding;

/**
 * Holder of binding-adapter instances handed to generated bindings. The project declares no
 * instance adapters, so the interface has no members.
 */
public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * Holder of binding adapters; the app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}

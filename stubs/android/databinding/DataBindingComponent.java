// Stand-in for the data-binding runtime's DataBindingComponent (android.databinding, not served by any registry):
// the generated bindings only pass it through.
package android.databinding;

public interface DataBindingComponent {
}

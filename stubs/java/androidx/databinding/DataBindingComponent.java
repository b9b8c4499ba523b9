package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's component type: the bindings take one and use none.
 */
public interface DataBindingComponent {
}

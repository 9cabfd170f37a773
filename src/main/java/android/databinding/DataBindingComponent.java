package android.databinding;

/**
 * The component the data binding compiler generates for an app's instance binding adapters. This
 * app's bindings use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}

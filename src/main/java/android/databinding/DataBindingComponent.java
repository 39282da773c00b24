package android.databinding;

/**
 * The component the data binding compiler generates beside DataBinderMapper. It would give the
 * bindings the objects holding non-static binding adapters; this app's adapters (ListItemBinding)
 * are all static and called directly, so it has no members.
 */
public interface DataBindingComponent {
}

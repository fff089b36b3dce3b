package androidx.databinding;

/**
 * The binding component interface that the Android build generates for an app. The app declares
 * no instance binding adapters, so it has no members; bindings receive it (or null) as their
 * first constructor argument.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component interface the data-binding compiler generates into the app. The runtime names it
 * but does not ship it. No layout here uses a binding adapter with an instance, so it has no
 * members.
 */
public interface DataBindingComponent {
}

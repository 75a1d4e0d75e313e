package androidx.databinding;

/**
 * The app's binding component. The bindings of every module take one; none of their layouts uses
 * an instance binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component that the data-binding compiler makes for this app. It carries a getter for each
 * binding-adapter class whose adapters are instance methods; the app's bindings call none through
 * mBindingComponent, so it has no getter.
 */
public interface DataBindingComponent {
}

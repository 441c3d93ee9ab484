package androidx.databinding;

/**
 * The binding-adapter component interface that data binding generates for the app; the app
 * declares no binding adapters with instance methods, so it is empty.
 */
public interface DataBindingComponent {
}

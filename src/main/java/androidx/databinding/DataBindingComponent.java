package androidx.databinding;

/** What the data-binding processor generates when no binding adapter needs an instance: nothing. */
public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served on
// Maven Central). The app's layouts use no binding adapters, so the component carries none.
package androidx.databinding;

public interface DataBindingComponent {
}

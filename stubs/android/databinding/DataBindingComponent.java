// Small stand-in for the data binding runtime library's android.databinding.DataBindingComponent.
package android.databinding;

public interface DataBindingComponent {
}

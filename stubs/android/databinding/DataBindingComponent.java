// Stand-in for the Android data binding runtime: the per-app component interface. The app's binding
// adapters are all static, so the component carries nothing.
package android.databinding;

public interface DataBindingComponent {
}

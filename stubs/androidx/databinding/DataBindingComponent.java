// Stand-in for androidx data binding's runtime: the component type the bindings pass on.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx data binding's runtime: a boolean whose change is told to its observers
// as property 0 (the whole value).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}

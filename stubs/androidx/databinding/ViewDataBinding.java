// Stand-in for androidx data binding's runtime: the members its generated bindings call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final Observable[] localFields;
    private final OnPropertyChangedCallback[] localFieldListeners;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFields = new Observable[localFieldCount];
        this.localFieldListeners = new OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** Root at slot 0, views tagged binding_N at N, views whose id is in the table at its slot. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        // The includes argument is ignored here, so included layouts get no bindings, unlike the
        // library.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        }
        if (slot >= 0) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View root) {
        root.setTag(this);
    }

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /**
     * Rebinds at once on the calling thread; the library instead posts the rebind to run on the
     * next frame on the UI thread.
     */
    protected void requestRebind() {
        executeBindings();
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = localFields[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(localFieldListeners[localFieldId]);
        }
        localFields[localFieldId] = observable;
        if (observable != null) {
            localFieldListeners[localFieldId] = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(localFieldListeners[localFieldId]);
        }
        return true;
    }
}

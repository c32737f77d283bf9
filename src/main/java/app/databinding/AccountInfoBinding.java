/*
 * Concrete binding for the account-info dialog. It finds the views of an inflated layout through a
 * table of view ids, passes them to the base class, and keeps a dirty-bit word that is set on
 * construction and cleared by each bind pass. No view is written during binding, so the view model
 * is only stored for other code to read. Construction ends by marking the initial bind and
 * requesting a rebind, and hasPendingBindings stays true until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.R;

import account.AccountInfoViewModel;

public class AccountInfoBinding extends AccountInfoBaseBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the slots run from 1 to 14 and the array size passed below is 15.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.tv_userCode, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.tv_createDate, 5);
        sViewsWithIds.put(R.id.linearLayout3, 6);
        sViewsWithIds.put(R.id.tv_expireDate, 7);
        sViewsWithIds.put(R.id.linearLayout4, 8);
        sViewsWithIds.put(R.id.tv_isTrial, 9);
        sViewsWithIds.put(R.id.dialog_app, 10);
        sViewsWithIds.put(R.id.linearLayout5, 11);
        sViewsWithIds.put(R.id.tv_macAddress, 12);
        sViewsWithIds.put(R.id.linearLayout6, 13);
        sViewsWithIds.put(R.id.tv_version, 14);
    }

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base constructor by position. For example, slot 10 (dialog_app)
        // becomes appName, slot 1 becomes dialogTitle and slot 14 becomes version.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[13], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[14]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is set. It turns false only after
            // executeBindings() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts, and any other id returns false. A
        // value that is not an AccountInfoViewModel throws ClassCastException on the cast.
        if (1 == variableId) {
            setViewModel((AccountInfoViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void initDirtyFlags() {
        synchronized (this) {
            // Bit 0x2 marks the initial bind. Nothing reads it here, because executeBindings()
            // has no bound expressions.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only stores the model. It sets no dirty bit and requests no rebind, because executeBindings
     * writes nothing from it.
     */
    public void setViewModel(AccountInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

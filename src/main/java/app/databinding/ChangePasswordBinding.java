/*
 * Concrete binding for the change-password dialog. It finds the layout's views, wires the save and
 * cancel buttons to click listeners, and sends each click to the current view model. The only work
 * executeBindings does is attach both listeners, on the initial bind that initDirtyFlags marks.
 * Clicks come back through handleClick, which reads the view model at click time, so replacing the
 * model takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.britetro.foxiptv.R;

import password.ChangePasswordViewModel;

import callback.ViewClickListener;

public class ChangePasswordBinding extends ChangePasswordBaseBinding implements ViewClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;

    private final android.view.View.OnClickListener clickListener1;

    private final android.view.View.OnClickListener clickListener2;

    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        // Slots 1 and 2 are not in this table. The cancel and save buttons are found by the tags
        // that mapBindings reads, and the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        ChangePasswordBinding.sViewsWithIds.put(R.id.dialog_title, 3);
        ChangePasswordBinding.sViewsWithIds.put(R.id.old_password, 4);
        ChangePasswordBinding.sViewsWithIds.put(R.id.password, 5);
        ChangePasswordBinding.sViewsWithIds.put(R.id.confirm_password, 6);
        ChangePasswordBinding.sViewsWithIds.put(R.id.advanced_title, 7);
        ChangePasswordBinding.sViewsWithIds.put(R.id.runOnStart, 8);
        ChangePasswordBinding.sViewsWithIds.put(R.id.restore_btn, 9);
        ChangePasswordBinding.sViewsWithIds.put(R.id.loading, 10);
    }

    public ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, ChangePasswordBinding.sViewsWithIds));
    }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7], (android.widget.EditText) bindings[6], (android.widget.TextView) bindings[3], (android.widget.ProgressBar) bindings[10], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[5], (android.widget.Button) bindings[2], (android.widget.Button) bindings[9], (android.widget.CheckBox) bindings[8], (android.widget.Button) bindings[1]);
        // The value -1 sets every bit until initDirtyFlags below replaces it with the initial-bind
        // bit 0x2.
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        ChangePasswordBinding.this.rootLayout.setTag(null);
        ChangePasswordBinding.this.saveButton.setTag(null);
        ChangePasswordBinding.this.cancelButton.setTag(null);
        setRootTag(root);
        // Listener 2 belongs to the save button and listener 1 to the cancel button. These numbers
        // match the cases in handleClick and the assignments in executeBindings.
        this.clickListener2 = new ViewClickListener(this, 2);
        this.clickListener1 = new ViewClickListener(this, 1);
        initDirtyFlags();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings holds while it copies and
        // clears them, so this check never overlaps that reset.
        synchronized (this) {
            if (ChangePasswordBinding.this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can
     * mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (1 == variableId) {
            setChangePasswordViewModel((ChangePasswordViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void initDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Marks bit 0x1 and requests a rebind. executeBindings() acts only on bit 0x2, so this does
     * not re-attach listeners. None are needed, because clicks read the view model at the time they
     * happen.
     */
    public void setChangePasswordViewModel(ChangePasswordViewModel changePasswordViewModel) {
        this.viewModel = changePasswordViewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        boolean var = false;
        // A null view model turns either click into a no-op. For example, tapping save before
        // setChangePasswordViewModel is called does nothing.
        switch (sourceId) {
            case 1: {
                ChangePasswordViewModel containsClickHandlerVal = this.viewModel;
                var = (containsClickHandlerVal) != (null);
                if (var) {
                    containsClickHandlerVal.onCancelClick();
                }
                break;
            }
            case 2: {
                ChangePasswordViewModel containsClickHandlerVal_1 = this.viewModel;
                var = (containsClickHandlerVal_1) != (null);
                if (var) {
                    containsClickHandlerVal_1.onSaveClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, and the views are touched outside it. A bit
        // set during this pass therefore survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Click listeners are attached only on the initial bind
        if( (dirtyFlags & 2) != 0) {
            this.saveButton.setOnClickListener(this.clickListener2);
            this.cancelButton.setOnClickListener(this.clickListener1);
        }}
}

/*
 * Holds the view references for the change-password dialog: old, new and confirm password inputs,
 * save, cancel and restore buttons, a run-on-start checkbox, a progress bar and two titles. The
 * subclass finds each view and passes it to the protected constructor, which stores it once. The
 * view model field is filled later through the subclass setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import password.ChangePasswordViewModel;

public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final TextView advancedTitle;
    public final EditText confirmPassword;
    public final TextView dialogTitle;
    public final ProgressBar loadingBar;
    public final EditText oldPassword;
    public final EditText newPassword;
    public final Button restoreButton;
    public final CheckBox runOnStartCheckBox;
    public final Button saveButton;

    protected ChangePasswordViewModel viewModel;

    /**
     * Parameters are positional and ordered differently from the fields, so the subclass must pass
     * its casts in this exact order.
     */
    protected ChangePasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView advancedTitle, EditText confirmPassword, TextView dialogTitle, ProgressBar loadingBar, EditText oldPassword, EditText newPassword, Button saveButton, Button restoreButton, CheckBox runOnStartCheckBox, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advancedTitle = advancedTitle;
        this.confirmPassword = confirmPassword;
        this.dialogTitle = dialogTitle;
        this.loadingBar = loadingBar;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.saveButton = saveButton;
        this.restoreButton = restoreButton;
        this.runOnStartCheckBox = runOnStartCheckBox;
        this.cancelButton = cancelButton;
    }

}

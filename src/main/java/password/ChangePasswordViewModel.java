package password;

import android.app.Activity;
import android.app.Dialog;

import androidx.databinding.DataBindingUtil;

import com.britetro.foxiptv.R;

import app.databinding.ChangePasswordBaseBinding;
import data.AppComponent;

/**
 * The change-password dialog for the parental password that guards locked channels, with the
 * run-on-start choice.
 */
public class ChangePasswordViewModel {

    private final Activity activity;
    private final AppComponent appComponent;
    private ChangePasswordBaseBinding binding;
    private Dialog dialog;

    public ChangePasswordViewModel(Activity activity, AppComponent appComponent) {
        this.activity = activity;
        this.appComponent = appComponent;
    }

    public void show() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_change_password, null, false);
        binding.setVariable(1, this);
        binding.runOnStartCheckBox.setChecked(appComponent.isRunOnStart());
        binding.restoreButton.setOnClickListener(view -> appComponent.setParentalPassword(AppComponent.DEFAULT_PARENTAL_PASSWORD));
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Stores the new password and the run-on-start choice only when the old password is right and
     * the new one is given twice alike; otherwise marks the field that is wrong and stays open.
     */
    public void onSaveClick() {
        String newPassword = binding.newPassword.getText().toString();
        if (!binding.oldPassword.getText().toString().equals(appComponent.getParentalPassword())) {
            binding.oldPassword.setError(activity.getString(R.string.wrong_password));
        } else if (newPassword.isEmpty()) {
            binding.newPassword.setError(activity.getString(R.string.empty_password));
        } else if (!newPassword.equals(binding.confirmPassword.getText().toString())) {
            binding.confirmPassword.setError(activity.getString(R.string.password_mismatch));
        } else {
            appComponent.setParentalPassword(newPassword);
            appComponent.setRunOnStart(binding.runOnStartCheckBox.isChecked());
            dialog.dismiss();
        }
    }

    public void onCancelClick() {
        dialog.dismiss();
    }
}

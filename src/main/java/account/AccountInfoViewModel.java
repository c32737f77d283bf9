/*
 * Builds and shows the account-info dialog from values stored in AppComponent and the installed
 * package's version name. show() inflates the layout unattached and fills six rows through
 * showRow, which hides any row whose value is null or empty. It then puts the root view into a new
 * Dialog. Every call makes a fresh binding and a fresh dialog.
 */
package account;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.britetro.foxiptv.R;

import app.databinding.AccountInfoBaseBinding;
import data.AppComponent;

/**
 * The account-info dialog. A row with nothing stored for it is hidden through its row container.
 */
public class AccountInfoViewModel {

    private final Activity activity;
    private final AppComponent appComponent;

    public AccountInfoViewModel(Activity activity, AppComponent appComponent) {
        this.activity = activity;
        this.appComponent = appComponent;
    }

    public void show() {
        // Inflated with no parent view, since the Dialog supplies the window later.
        AccountInfoBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_account_info, null, false);
        // Variable id 1 receives this object, the id the bindings here accept.
        binding.setVariable(1, this);
        // In code mode the row shows the saved active code, otherwise the saved username.
        showRow(binding.userCodeRow, binding.userCode, appComponent.isActiveCodeMode() ? appComponent.getActiveCode() : appComponent.getUsername());
        // Passing null always hides this row, and the same holds for the is-trial row below.
        showRow(binding.createDateRow, binding.createDate, null);
        showRow(binding.expireDateRow, binding.expireDate, appComponent.getExpiryDate());
        showRow(binding.isTrialRow, binding.isTrial, null);
        showRow(binding.macAddressRow, binding.macAddress, appComponent.getDeviceId());
        showRow(binding.versionRow, binding.version, versionName());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    private String versionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A null name hides the version row rather than failing the dialog.
            return null;
        }
    }

    private static void showRow(View row, TextView text, String value) {
        text.setText(value);
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}

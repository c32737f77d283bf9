/*
 * Declares the view references for the account-info dialog: a text field and its enclosing row for
 * each of user code, creation date, expiry date, trial status, MAC address and version, plus title
 * and app-name texts. The concrete subclass finds each view in the inflated layout and hands it to
 * the protected constructor, which stores it once in a public final field. The view model field is
 * left for the subclass to fill through its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import account.AccountInfoViewModel;

public abstract class AccountInfoBaseBinding extends ViewDataBinding {

    public final TextView appName;
    public final TextView createDate;
    public final LinearLayout createDateRow;
    public final TextView dialogTitle;
    public final TextView expireDate;
    public final LinearLayout expireDateRow;
    public final TextView isTrial;
    public final LinearLayout isTrialRow;
    public final TextView macAddress;
    public final LinearLayout macAddressRow;
    public final TextView userCode;
    public final LinearLayout userCodeRow;
    public final TextView version;
    public final LinearLayout versionRow;
    protected AccountInfoViewModel viewModel;

    /**
     * Arguments are matched by position, and their order differs from the field order. The
     * subclass must pass each cast view in exactly this sequence, because swapping two views of
     * the same type would compile and silently bind the wrong one.
     */
    protected AccountInfoBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView appName,
            TextView dialogTitle,
            LinearLayout userCodeRow,
            LinearLayout createDateRow,
            LinearLayout expireDateRow,
            LinearLayout isTrialRow,
            LinearLayout macAddressRow,
            LinearLayout versionRow,
            TextView createDate,
            TextView expireDate,
            TextView isTrial,
            TextView macAddress,
            TextView userCode,
            TextView version
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.dialogTitle = dialogTitle;
        this.userCodeRow = userCodeRow;
        this.createDateRow = createDateRow;
        this.expireDateRow = expireDateRow;
        this.isTrialRow = isTrialRow;
        this.macAddressRow = macAddressRow;
        this.versionRow = versionRow;
        this.createDate = createDate;
        this.expireDate = expireDate;
        this.isTrial = isTrial;
        this.macAddress = macAddress;
        this.userCode = userCode;
        this.version = version;
    }

}

/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout,
 * passing the component and root view on to that binding's constructor.
 */
package androidx.databinding;

import android.view.View;

import com.britetro.foxiptv.R;

import app.databinding.AccountInfoBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.HomeBinding;
import app.databinding.IntroBinding;
import app.databinding.LiveBinding;

/**
 * The app's layout-to-binding table, which DataBindingUtil asks for the binding of a layout.
 */
public class DataBinderMapperImpl {

    /**
     * Ids are tested one by one, and each known layout gets a new binding on every call.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_intro) {
            return new IntroBinding(component, view);
        } else if (layoutId == R.layout.activity_home) {
            return new HomeBinding(component, view);
        } else if (layoutId == R.layout.dialog_account_info) {
            return new AccountInfoBinding(component, view);
        } else if (layoutId == R.layout.dialog_change_password) {
            return new ChangePasswordBinding(component, view);
        } else if (layoutId == R.layout.activity_live) {
            return new LiveBinding(component, view);
        }
        // Any layout not listed above yields null.
        return null;
    }
}

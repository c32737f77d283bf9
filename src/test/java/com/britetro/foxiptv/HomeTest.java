/*
 * Robolectric tests of the home screen that opens after a logged-in start. openHome builds
 * HomeActivity from the intent returned by logIn(). click() presses a menu item and names what
 * followed: a started activity with its "start" extra, a new password or account dialog, or the
 * activity finishing. The tests cover the phone and television layouts, the account dialog, the
 * password dialog's checks, and whether a boot broadcast opens the login screen. The shared
 * appComponent keeps state across steps within a test: the parental password starts as "0000", and
 * each save changes what later steps must type.
 */
package com.britetro.foxiptv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.britetro.foxiptv.ui.home.HomeActivity;
import com.britetro.foxiptv.ui.intro.IntroActivity;
import com.britetro.foxiptv.ui.live.LiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.HomeBaseBinding;

public class HomeTest extends ServerTestBase {

    /**
     * setup() takes the activity through create, start and resume, so its menu is laid out before
     * any click.
     */
    private HomeActivity openHome() throws InterruptedException {
        return Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
    }

    /** Clicks a menu item and tells what it opened. */
    private static String click(HomeActivity home, View item) {
        // The dialog from before the click is kept, so a dialog left open by an earlier click is
        // not taken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        item.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activities started since the last call.
        Intent started = shadowOf(home).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (started != null) {
            // For example, a LiveActivity start with no "start" extra gives ".ui.live.LiveActivity
            // null".
            return started.getComponent().getShortClassName() + " " + started.getStringExtra("start");
        } else if (dialog != before) {
            // Dismissed so that the next click compares against a closed dialog. The old_password
            // field is what tells the password dialog from the account dialog.
            dialog.dismiss();
            return dialog.findViewById(R.id.old_password) != null ? "password" : "account";
        }
        // If neither an activity nor a dialog appeared, a finishing activity means the item was
        // exit.
        return home.isFinishing() ? "exit" : "nothing";
    }

    @Test
    public void phoneShowsHeaderAndExpiryAndEachItemOpensItsPlace() throws Exception {
        HomeActivity home = openHome();
        HomeBaseBinding binding = home.getViewDataBinding();
        // On a phone, menuItem6 is shown and menuItem8, the television bar item, is hidden.
        assertTrue(binding.menuItem6.isShown());
        assertFalse(binding.menuItem8.isShown());
        assertEquals("Valid until 2099-12-31", binding.accountValid.getText().toString());
        // Removes the package prefix from the class name:
        // com.britetro.foxiptv.ui.live.LiveActivity becomes ".ui.live.LiveActivity", the same form
        // that getShortClassName gives.
        String live = LiveActivity.class.getName().replace("com.britetro.foxiptv", "");
        // Items 1, 2 and 5 open the live screen with the start extra null, "favorites" and
        // "reload". Items 4 and 6 both open the password dialog.
        assertEquals(live + " null", click(home, binding.menuItem1));
        assertEquals(live + " favorites", click(home, binding.menuItem2));
        assertEquals("account", click(home, binding.menuItem3));
        assertEquals("password", click(home, binding.menuItem4));
        assertEquals(live + " reload", click(home, binding.menuItem5));
        assertEquals("password", click(home, binding.menuItem6));
        assertEquals("exit", click(home, binding.menuItem7));
    }

    /**
     * The television qualifier loads the TV resources, where the header is hidden and items 8 to
     * 11 take its place.
     */
    @Test
    @Config(qualifiers = "television")
    public void tvBoxShowsTheBottomBarInstead() throws Exception {
        HomeActivity home = openHome();
        HomeBaseBinding binding = home.getViewDataBinding();
        assertFalse(binding.headerLayout.isShown());
        assertTrue(binding.menuItem8.isShown());
        assertEquals(LiveActivity.class.getName().replace("com.britetro.foxiptv", "") + " null", click(home, binding.menuItem8));
        assertEquals("account", click(home, binding.menuItem9));
        assertEquals("password", click(home, binding.menuItem10));
        assertEquals("exit", click(home, binding.menuItem11));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void accountDialogShowsTheLoggedInAccountAndHidesEmptyRows() throws Exception {
        HomeActivity home = openHome();
        home.getViewDataBinding().menuItem3.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The account dialog shows the logged-in user name, the expiry date, appComponent's device
        // id and the app version.
        assertEquals("demo", text(dialog, R.id.tv_userCode));
        assertEquals("2099-12-31", text(dialog, R.id.tv_expireDate));
        assertEquals(appComponent.getDeviceId(), text(dialog, R.id.tv_macAddress));
        assertEquals("1.0", text(dialog, R.id.tv_version));
        // As the test name says, these two rows are empty for this account and are hidden, while
        // linearLayout stays visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.linearLayout2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linearLayout4).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearLayout).getVisibility());
        // In activation-code mode, the user-code row shows the code instead of the user name.
        // menuItem9 opens the same account dialog.
        appComponent.setActiveCodeMode(true);
        home.getViewDataBinding().menuItem9.performClick();
        assertEquals("12345678", text(ShadowDialog.getLatestDialog(), R.id.tv_userCode));
    }

    /** Fills the password dialog and presses the button with the given text. */
    private static Dialog change(HomeActivity home, String old, String password, String confirm, boolean runOnStart, String button) {
        // Each call opens a new password dialog, so the dialog returned is the one just filled in.
        home.getViewDataBinding().menuItem4.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.runOnStart)).setChecked(runOnStart);
        ((EditText) dialog.findViewById(R.id.old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
        // Presses the button that carries the given text, searching from the dialog's root view.
        clickText(dialog.getWindow().getDecorView(), button);
        return dialog;
    }

    private static CharSequence error(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getError();
    }

    @Test
    public void passwordDialogChecksTheOldPasswordAndTheConfirmation() throws Exception {
        HomeActivity home = openHome();
        // Starting from "0000", a wrong old password, an empty new password and a mismatched
        // confirmation each put an error on their own field. The dialog stays open and nothing is
        // stored.
        Dialog dialog = change(home, "1111", "2222", "2222", false, "Save");
        assertEquals("Wrong password", error(dialog, R.id.old_password).toString());
        dialog = change(home, "0000", "", "", false, "Save");
        assertEquals("Enter a new password", error(dialog, R.id.password).toString());
        dialog = change(home, "0000", "2222", "3333", false, "Save");
        assertEquals("The new passwords differ", error(dialog, R.id.confirm_password).toString());
        assertTrue(dialog.isShowing());
        assertEquals("0000", appComponent.getParentalPassword());

        // Matching entries save the password and close the dialog. Cancel closes without saving,
        // so the password stays "2222" and "0000" is then refused.
        dialog = change(home, "0000", "2222", "2222", false, "Save");
        assertFalse(dialog.isShowing());
        assertEquals("2222", appComponent.getParentalPassword());
        assertFalse(change(home, "2222", "5555", "5555", false, "Cancel").isShowing());
        assertEquals("2222", appComponent.getParentalPassword());
        assertEquals("Wrong password", error(change(home, "0000", "5555", "5555", false, "Save"), R.id.old_password).toString());
        // Restore is pressed on the dialog that is still open after the refused attempt, and it
        // resets the password to "0000" without any old password.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Restore 0000");
        assertEquals("0000", appComponent.getParentalPassword());
    }

    @Test
    public void runOnStartOpensTheLoginScreenAtBootOnlyWhenSaved() throws Exception {
        HomeActivity home = openHome();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Saved with run-on-start unchecked, so the boot broadcast below must start nothing.
        change(home, "0000", "1234", "1234", false, "Save");
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        // Idling the main looper lets the boot receiver run before started activities are checked.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The old and new passwords are both "1234", so only the run-on-start choice changes.
        change(home, "1234", "1234", "1234", true, "Save");
        assertTrue(appComponent.isRunOnStart());
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        shadowOf(getMainLooper()).idle();
        assertEquals(IntroActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

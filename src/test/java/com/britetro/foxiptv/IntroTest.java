/*
 * Robolectric tests of the login screen against the test server. The first test builds
 * IntroActivity directly, answers its permission request, checks the device id in MAC form, prints
 * the visible texts and saves a PNG. The other tests use startIntro() and submit(), which fills
 * both inputs and presses Enter. They cover server error messages, empty fields, activation-code
 * mode, automatic login from stored values, and password masking. Server replies arrive
 * asynchronously, so each test waits with waitFor before it checks texts or finishing.
 */
package com.britetro.foxiptv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britetro.foxiptv.ui.home.HomeActivity;
import com.britetro.foxiptv.ui.intro.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import app.databinding.IntroBaseBinding;

public class IntroTest extends ServerTestBase {

    /** The start: README's start command runs this, prints the screen's texts and saves a PNG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsLoginFormWithDeviceId() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        IntroBaseBinding binding = activity.getViewDataBinding();
        // The status text stays empty until the permission request has been answered.
        assertEquals("", binding.statusText.getText().toString());
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Answers with three grants (0 is PackageManager.PERMISSION_GRANTED), after which the
        // status text shows the device id.
        activity.onRequestPermissionsResult(1, permissions, new int[]{0, 0, 0});
        // Six two-digit uppercase hex groups joined by colons, the form DeviceUtils produces.
        assertTrue(binding.statusText.getText().toString().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals("User name", binding.usernameInput.getHint().toString());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        printTexts(activity.getWindow().getDecorView());
        // Runs queued main-thread work, such as layout, so the decor view has a size before it is
        // drawn.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Under native graphics mode, drawing the view into this bitmap produces real pixels for
        // the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/intro.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first and prints each shown TextView. An EditText prints as
     * "[text] (hint)". A TextView that is not shown is skipped, because it is not a ViewGroup.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(view instanceof EditText ? "[" + text.getText() + "] (" + text.getHint() + ")" : text.getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void submit(IntroBaseBinding binding, String username, String password) {
        binding.usernameInput.setText(username);
        binding.passwordInput.setText(password);
        // The click only starts the login. Callers wait for the reply themselves.
        binding.enterButton.performClick();
    }

    @Test
    public void passwordLoginOpensHomeOrShowsTheServersMessage() throws Exception {
        IntroActivity activity = startIntro();
        IntroBaseBinding binding = activity.getViewDataBinding();
        submit(binding, "demo", "wrong");
        // The progress bar shows while the request is pending and hides once the server's message
        // appears in versionText.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        waitFor(() -> binding.versionText.getText().toString().equals("Wrong user name or password"));
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        // An expired account shows its expiry date and leaves the screen open.
        submit(binding, "lapsed", "lapsed123");
        waitFor(() -> binding.versionText.getText().toString().equals("Your subscription expired on 2020-06-30"));
        assertFalse(activity.isFinishing());
        // Valid credentials finish the screen, start HomeActivity and store the expiry date.
        submit(binding, "demo", "demo123");
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2099-12-31", appComponent.getExpiryDate());
    }

    @Test
    public void anEmptyFieldShowsTheToastAndSendsNothing() {
        IntroActivity activity = startIntro();
        IntroBaseBinding binding = activity.getViewDataBinding();
        submit(binding, "demo", "");
        // An empty password shows the invalid-code toast. In code mode, an empty code shows a
        // second toast. No request is sent, so no user name is stored and the progress bar stays
        // hidden.
        assertEquals(activity.getString(R.string.invalid_active_code), ShadowToast.getTextOfLatestToast());
        binding.codeModeCheckBox.setChecked(true);
        submit(binding, "", "");
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(appComponent.getUsername());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    @Test
    public void codeModeHidesThePasswordAndLogsInWithTheCode() throws Exception {
        IntroActivity activity = startIntro();
        IntroBaseBinding binding = activity.getViewDataBinding();
        // Checking the code-mode box hides the password input and the show-password box, and
        // relabels the user name input.
        binding.codeModeCheckBox.setChecked(true);
        assertEquals(View.GONE, binding.passwordInput.getVisibility());
        assertEquals(View.GONE, binding.showPasswordCheckBox.getVisibility());
        assertEquals("Activation code", binding.usernameInput.getHint().toString());
        // The code goes in the user name field and the password is left empty.
        submit(binding, "00000000", "");
        waitFor(() -> binding.versionText.getText().toString().equals("Unknown activation code"));
        submit(binding, "12345678", "");
        waitFor(activity::isFinishing);
        // A valid code logs in as its account, and that account's name is stored as the user name.
        assertEquals("demo", appComponent.getUsername());
    }

    @Test
    public void storedValuesLogInAtStartInEitherMode() throws Exception {
        // A stored user name and password fill the form and log in at start with no click.
        appComponent.setUsername("demo");
        appComponent.setPassword("demo123");
        IntroActivity activity = startIntro();
        assertEquals("demo123", ((IntroBaseBinding) activity.getViewDataBinding()).passwordInput.getText().toString());
        waitFor(activity::isFinishing);

        // In code mode, a wrong stored password does not block login: the code box starts checked,
        // the code fills the user name field, and the screen still finishes.
        appComponent.setActiveCodeMode(true);
        appComponent.setPassword("wrong");
        IntroActivity second = startIntro();
        IntroBaseBinding binding = second.getViewDataBinding();
        assertTrue(binding.codeModeCheckBox.isChecked());
        assertEquals("12345678", binding.usernameInput.getText().toString());
        waitFor(second::isFinishing);
    }

    @Test
    public void theShowPasswordBoxUnmasksThePassword() {
        IntroBaseBinding binding = startIntro().getViewDataBinding();
        // The password starts masked. The show-password box switches it to
        // HideReturnsTransformationMethod and back to PasswordTransformationMethod.
        assertTrue(binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        binding.showPasswordCheckBox.setChecked(true);
        assertTrue(binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        binding.showPasswordCheckBox.setChecked(false);
        assertTrue(binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

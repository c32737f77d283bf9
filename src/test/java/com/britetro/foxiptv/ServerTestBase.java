package com.britetro.foxiptv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.britetro.foxiptv.ui.intro.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import data.AppComponent;
import server.SubscriptionServer;

/**
 * Runs the subscription server stand-in on a free localhost port and points the app's base-URL
 * setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected SubscriptionServer server;
    protected AppComponent appComponent;

    @Before
    public void startServer() throws Exception {
        server = new SubscriptionServer(Paths.get("stubs", "subscription.json"));
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("base_url", server.getUrl()).commit();
        appComponent = new AppComponent(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the login screen as the device does: the permissions it asks for are granted. */
    protected static IntroActivity startIntro() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, 0, 0});
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    /** Clicks the button that shows the given text. */
    protected static boolean clickText(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in with the stored demo account at start and gives the intent of the home screen. */
    protected Intent logIn() throws InterruptedException {
        appComponent.setUsername("demo");
        appComponent.setPassword("demo123");
        IntroActivity intro = startIntro();
        waitFor(intro::isFinishing);
        return shadowOf(intro).getNextStartedActivity();
    }
}

/*
 * Drives the live-TV screen end to end under Robolectric, against the local subscription server
 * that the base class starts before each test. Each test logs in, opens LiveActivity through open
 * and then polls with waitFor until the asynchronous loads have filled the lists. Choosing a
 * channelList row fills packageList. Choosing a packageList row shows programme text and sets the
 * video view's URI, which playing reads back. Favourites, locks and the channel cache live in the
 * app's stored settings, so a second screen opened in the same test sees what the first one
 * changed.
 */
package com.britetro.foxiptv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.britetro.foxiptv.ui.live.LiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.databinding.LiveBinding;
import model.Channel;

public class LiveTest extends ServerTestBase {

    /**
     * Creates, starts and resumes the activity from newIntent; a null start opens the default
     * screen.
     */
    private static LiveBinding open(String start) {
        return Robolectric.buildActivity(LiveActivity.class, LiveActivity.newIntent(RuntimeEnvironment.getApplication(), start))
                .setup().get().getViewDataBinding();
    }

    /**
     * Gives an empty list while no adapter is set yet, so waitFor conditions stay false instead of
     * throwing.
     */
    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            labels.add(list.getAdapter().getItem(i).toString());
        }
        return labels;
    }

    /**
     * The view is null and the id equals the position; the list's item click listener receives
     * both.
     */
    private static void choose(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * Robolectric's VideoView shadow records the URI last set on the view, so this is what the
     * screen asked to play.
     */
    private static String playing(LiveBinding binding) {
        return shadowOf(binding.videoView).getVideoURIString();
    }

    @Test
    public void mainPathListsChoosesShowsTheProgrammeAndPlays() throws Exception {
        logIn();
        LiveBinding binding = open(null);
        // Loading runs off the main thread, so the test waits until the package list holds its
        // first three rows.
        waitFor(() -> labels(binding.packageList).size() == 3);
        assertEquals(Arrays.asList("FAVORITE", "News", "Sports", "Kids"), labels(binding.channelList));
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        choose(binding.channelList, 1);
        waitFor(() -> labels(binding.packageList).equals(Arrays.asList("World News", "Business News")));
        choose(binding.packageList, 0);
        // The server picks the programme by the account's clock (Europe/London here): before 12:00
        // it is Morning News, otherwise Evening News.
        String title = LocalTime.now(ZoneId.of("Europe/London")).getHour() < 12 ? "Morning News" : "Evening News";
        waitFor(() -> binding.epgText.getText().toString().startsWith(title));
        assertEquals(server.getUrl() + "live/101", playing(binding));

        // The archive starts 20 hours ago in the account's time zone, whatever the device's, and lasts 1200 minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        // 72,000,000 ms is 20 hours; kk writes hours 1 to 24. For example, at 18:30 London time
        // the start is 22:30 on the previous day.
        String start = format.format(new Date(System.currentTimeMillis() - 72_000_000L));
        TimeZone device = TimeZone.getDefault();
        // The device zone is Tokyo only around the click, so the assertion proves the URL uses the
        // account's zone; finally restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            binding.archiveButton.performClick();
        } finally {
            TimeZone.setDefault(device);
        }
        assertEquals(server.getUrl() + "archive/s1/world-news/" + start + "/1200", playing(binding));

        // Row 3 (Kids) has no packages and shows the empty text; row 2 (Sports) hides it again and
        // lists one package.
        choose(binding.channelList, 3);
        waitFor(() -> binding.emptyText.getVisibility() == View.VISIBLE);
        choose(binding.channelList, 2);
        waitFor(() -> binding.emptyText.getVisibility() == View.GONE && labels(binding.packageList).size() == 1);
    }

    @Test
    public void favouritesAreListedAndALockedPackagePlaysOnlyAfterThePassword() throws Exception {
        logIn();
        LiveBinding binding = open(null);
        waitFor(() -> labels(binding.packageList).size() == 3);
        // Rows 0 and 2 of the first list become favourites, and FAVORITE then lists them marked
        // with a star.
        choose(binding.packageList, 0);
        binding.favoriteButton.performClick();
        choose(binding.packageList, 2);
        binding.favoriteButton.performClick();
        choose(binding.channelList, 0);
        waitFor(() -> labels(binding.packageList).equals(Arrays.asList("World News \u2605", "Football \u2605")));
        choose(binding.packageList, 0);
        // Pressing favourite on a favourite removes it, and the list shrinks at once without a
        // wait.
        binding.favoriteButton.performClick();
        assertEquals(Collections.singletonList("Football \u2605"), labels(binding.packageList));
        // A screen opened on FAVORITE reads the updated preference from the store.
        LiveBinding favorites = open(LiveActivity.START_FAVORITES);
        waitFor(() -> labels(favorites.packageList).equals(Collections.singletonList("Football \u2605")));

        // This chooses row 0 of the favourites list (Football) and locks it. An unlocked package
        // such as World News still plays straight away.
        choose(binding.packageList, 0);
        binding.lockButton.performClick();
        choose(binding.channelList, 1);
        waitFor(() -> labels(binding.packageList).size() == 2);
        choose(binding.packageList, 0);
        assertEquals(server.getUrl() + "live/101", playing(binding));
        choose(binding.channelList, 2);
        waitFor(() -> labels(binding.packageList).equals(Collections.singletonList("Football \u2605 \uD83D\uDD12")));
        // A wrong password leaves live/101 playing; 0000 is accepted and plays live/201.
        for (String password : new String[]{"1234", "0000"}) {
            choose(binding.packageList, 0);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(password);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the dialog button posted to the main thread before the URI is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(password.equals("0000") ? "live/201" : "live/101", playing(binding).substring(server.getUrl().length()));
        }
        // This is checked after both attempts, so the accepted password must not raise a newer
        // toast with other text.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCacheIsReadTheSameDayAndFetchedAnewAfterTheDeadlineOrOnReload() throws Exception {
        logIn();
        // One cached channel, with a deadline a minute ahead, so the screen shows the cache
        // without asking the server.
        appComponent.saveChannels(new ArrayList<>(Collections.singletonList(new Channel("9", "Cached", 0, "", "0", 1, false, 0))));
        appComponent.setUpdateTime(System.currentTimeMillis() + 60_000);
        LiveBinding cached = open(null);
        waitFor(() -> labels(cached.channelList).equals(Collections.singletonList("Cached")));

        // With the deadline passed, the server's four categories replace the cache. The new
        // deadline lies more than 86,000,000 ms (about 24 hours) ahead.
        appComponent.setUpdateTime(System.currentTimeMillis() - 1);
        LiveBinding fetched = open(null);
        waitFor(() -> labels(fetched.channelList).size() == 4);
        assertTrue(appComponent.getUpdateTime() > System.currentTimeMillis() + 86_000_000L);

        appComponent.saveChannels(new ArrayList<>(Collections.singletonList(new Channel("9", "Cached", 0, "", "0", 1, false, 0))));
        // The deadline is still in the future here, yet START_RELOAD fetches anew.
        LiveBinding reloaded = open(LiveActivity.START_RELOAD);
        waitFor(() -> labels(reloaded.channelList).size() == 4);
    }
}

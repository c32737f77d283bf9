/*
 * Single access point for everything the app stores or fetches. Settings and account values are
 * strings and booleans in the private settings SharedPreferences. Server calls are Single values
 * that open an HttpURLConnection and parse the JSON reply with Gson when subscribed. The channel
 * cache and the channel preferences are JSON lists kept as strings in the same preferences, and
 * reads of packages merge a matching preference into each package's favorite and locked flags.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import api.LoginResponse;
import epg.CurrentProgram;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import model.Channel;
import model.ChannelPreference;
import model.Package;
import utils.ChannelFlag;

/**
 * The app's data: settings and account in SharedPreferences, the subscription server's API (on the
 * base URL setting "base_url" and on the URLs that login saved), and the channel cache with the
 * channel preferences, kept as JSON beside them.
 */
public class AppComponent {

    /**
     * Used when no parental password is saved.
     */
    public static final String DEFAULT_PARENTAL_PASSWORD = "0000";

    private static final Gson GSON = new Gson();
    private static final String CHANNELS = "channels";
    private static final String PACKAGES = "packages";
    /**
     * Key of the JSON list of per-package flags, matched by key and category id.
     */
    private static final String PREFERENCES = "channel_preferences";

    private final SharedPreferences prefs;

    public AppComponent(Context context) {
        // Every instance reads the same named preferences, so separate instances, such as
        // BootReceiver's, see the same values.
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // Returns null when the key was never written.
        return prefs.getString(key, null);
    }

    private void put(String key, String value) {
        // apply() writes to disk asynchronously, while the in-memory value is visible at once.
        prefs.edit().putString(key, value).apply();
    }

    public String getUsername() {
        return get("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getActiveCode() {
        return get("active_code");
    }

    public void setActiveCode(String code) {
        put("active_code", code);
    }

    public boolean isActiveCodeMode() {
        return prefs.getBoolean("active_code_mode", false);
    }

    public void setActiveCodeMode(boolean activeCodeMode) {
        prefs.edit().putBoolean("active_code_mode", activeCodeMode).apply();
    }

    public String getDeviceId() {
        return get("device_id");
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }

    public void setDeviceSerial(String serial) {
        put("device_serial", serial);
    }

    public String getExpiryDate() {
        return get("expiry_date");
    }

    /** The parental password that guards locked channels. */
    public String getParentalPassword() {
        // Falls back to the default constant when nothing is saved or the value was removed.
        return prefs.getString("parental_password", DEFAULT_PARENTAL_PASSWORD);
    }

    public void setParentalPassword(String password) {
        // A null password removes the key, so later reads fall back to the default.
        put("parental_password", password);
    }

    public boolean isRunOnStart() {
        return prefs.getBoolean("run_on_start", false);
    }

    public void setRunOnStart(boolean runOnStart) {
        prefs.edit().putBoolean("run_on_start", runOnStart).apply();
    }

    public void saveAccountInfo(String message, String serverUrl, String username, String password, String expiryDate,
                                String maxConnections, String epgUrl, String activeCode, String timeZone, String token) {
        // Uses one editor and one apply, so all ten values are replaced together; a null argument
        // removes its key.
        prefs.edit().putString("message", message).putString("server_url", serverUrl).putString("username", username)
                .putString("password", password).putString("expiry_date", expiryDate).putString("max_connections", maxConnections)
                .putString("epg_url", epgUrl).putString("active_code", activeCode).putString("time_zone", timeZone)
                .putString("token", token).apply();
    }

    public String getApiUrl(String key) {
        // The key is appended to base_url with nothing between them.
        return get("base_url") + key;
    }

    public String getEpgUrl(String key) {
        return get("epg_url") + key;
    }

    public String getEpgToken() {
        return get("token");
    }

    public String getTimeZone() {
        return get("time_zone");
    }

    public String getStreamUrl(String key) {
        // The saved server_url is joined directly to live/ and the key: key k gives server_url +
        // live/k.
        return get("server_url") + "live/" + key;
    }

    public String getArchiveUrl(String key, String time, String minutes, String serverHash) {
        // The path order is serverHash, key, time, minutes: hash h, key k, time t and minutes m
        // give server_url + archive/h/k/t/m.
        return get("server_url") + "archive/" + serverHash + "/" + key + "/" + time + "/" + minutes;
    }

    // Server API

    public Single<LoginResponse> authenticate(String url) {
        // Any credential that is null is left out of the query.
        return fetch(withQuery(url, "username", getUsername(), "password", getPassword(), "code", getActiveCode(),
                "device", getDeviceId(), "serial", get("device_serial")), LoginResponse.class);
    }

    public Single<List<Channel>> fetchChannels(String url) {
        // The channel and package requests send only the saved token.
        return fetch(withQuery(url, "token", getEpgToken()), listOf(Channel.class));
    }

    public Single<List<Package>> fetchPackages(String url) {
        return fetch(withQuery(url, "token", getEpgToken()), listOf(Package.class));
    }

    public Single<CurrentProgram> getEpg(String url, String token) {
        return fetch(withQuery(url, "token", token), CurrentProgram.class);
    }

    /**
     * pairs alternates name and value and must have an even length. A pair with a null value is
     * skipped, so url x with token t1 and code null gives x?token=t1.
     */
    private static String withQuery(String url, String... pairs) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                builder.appendQueryParameter(pairs[i], pairs[i + 1]);
            }
        }
        return builder.build().toString();
    }

    private static <T> Single<T> fetch(String url, Type type) {
        // Nothing runs until subscription, on whatever scheduler the caller chooses, and I/O and
        // parse errors reach onError.
        return Single.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The reader is closed before the finally block disconnects.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.<T>fromJson(reader, type);
            } finally {
                connection.disconnect();
            }
        });
    }

    private static Type listOf(Class<?> type) {
        // Builds the generic List of type that Gson needs, since a class literal loses the element
        // type.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    // Channel cache

    private <T> List<T> list(String key, Class<T> type) {
        // A missing key parses as an empty list, and each call returns a fresh list that can be
        // changed without touching storage.
        return GSON.fromJson(prefs.getString(key, "[]"), listOf(type));
    }

    public void saveChannels(List<Channel> channels) {
        put(CHANNELS, GSON.toJson(channels));
    }

    public void savePackages(List<Package> packages) {
        put(PACKAGES, GSON.toJson(packages));
    }

    public void clearChannels() {
        // Removing the channels key makes shouldReloadData emit true.
        prefs.edit().remove(CHANNELS).apply();
    }

    public void clearPackages() {
        prefs.edit().remove(PACKAGES).apply();
    }

    public Single<Boolean> shouldReloadData() {
        // Checked on subscription, so it sees any clear made before then.
        return Single.fromCallable(() -> !prefs.contains(CHANNELS));
    }

    /** The next deadline of the daily cache check. */
    public long getUpdateTime() {
        // Returns 0 when it was never set.
        return prefs.getLong("update_time", 0);
    }

    public void setUpdateTime(long time) {
        prefs.edit().putLong("update_time", time).apply();
    }

    public Single<List<Channel>> getAllChannels() {
        return Single.fromCallable(() -> list(CHANNELS, Channel.class));
    }

    public Single<List<Package>> getAllPackages() {
        return packages(item -> true);
    }

    public Single<List<Package>> getPackagesForChannel(String channelKey) {
        return packages(item -> channelKey.equals(item.getChannelKey()));
    }

    /** The packages under a flag's name: FAVORITE or LOCK. */
    public Single<List<Package>> getPackagesForCategory(String categoryName) {
        // Runs at call time, outside the Single, so a name that is not a ChannelFlag constant
        // throws here.
        ChannelFlag flag = ChannelFlag.valueOf(categoryName);
        return packages(item -> flag == ChannelFlag.FAVORITE ? item.isFavorite() : item.isLocked());
    }

    private Single<List<Package>> packages(Predicate<Package> filter) {
        return Single.fromCallable(() -> {
            List<ChannelPreference> preferences = list(PREFERENCES, ChannelPreference.class);
            List<Package> result = new ArrayList<>();
            for (Package item : list(PACKAGES, Package.class)) {
                // A saved preference overrides the flags parsed from the cache; without one, they
                // stay as cached.
                ChannelPreference preference = findPreference(preferences, item.getKey(), item.getCategoryId());
                if (preference != null) {
                    item.setFavorite(preference.isFavorite());
                    item.setLocked(preference.isLocked());
                }
                // The filter runs after the merge, so category filters see the preference flags.
                if (filter.test(item)) {
                    result.add(item);
                }
            }
            return result;
        });
    }

    // Channel preferences

    private static ChannelPreference findPreference(List<ChannelPreference> preferences, String key, int categoryId) {
        for (ChannelPreference preference : preferences) {
            // The first match wins when duplicates exist.
            if (preference.getKey().equals(key) && preference.getCategoryId() == categoryId) {
                return preference;
            }
        }
        return null;
    }

    public boolean hasChannelPreference(String key, int categoryId) {
        return findPreference(list(PREFERENCES, ChannelPreference.class), key, categoryId) != null;
    }

    public Single<ChannelPreference> getChannelPreference(String key, int categoryId) {
        return Single.fromCallable(() -> findPreference(list(PREFERENCES, ChannelPreference.class), key, categoryId));
    }

    /**
     * A synchronized read-modify-write that appends without checking for an existing match.
     */
    public synchronized void insertChannelPreference(ChannelPreference preference) {
        List<ChannelPreference> preferences = list(PREFERENCES, ChannelPreference.class);
        preferences.add(preference);
        put(PREFERENCES, GSON.toJson(preferences));
    }

    public synchronized void updateChannelPreference(ChannelPreference preference) {
        List<ChannelPreference> preferences = list(PREFERENCES, ChannelPreference.class);
        // The entry must already exist: with no match, indexOf(null) gives -1 and set throws.
        preferences.set(preferences.indexOf(findPreference(preferences, preference.getKey(), preference.getCategoryId())), preference);
        put(PREFERENCES, GSON.toJson(preferences));
    }
}

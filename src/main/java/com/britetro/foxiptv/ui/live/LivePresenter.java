/*
 * Feeds the live-TV screen through three LiveData holders for channels, packages and the current
 * program. Construction runs refreshExpiryTime, which drops the cached lists once a day and then
 * asks shouldReloadData. A true answer triggers loadPackagesAndChannels, which zips the channel
 * and package requests, puts a favorites placeholder at the front of the channels and saves both
 * lists. The load methods read the saved data back into the LiveData holders. setChannelFlag keeps
 * the favorite and lock preferences for each channel and category.
 */
package com.britetro.foxiptv.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import data.AppComponent;
import model.Channel;
import model.ChannelPreference;
import model.ChannelsBundle;
import model.Package;
import utils.ChannelFlag;
import utils.SchedulerProvider;
import epg.CurrentProgram;
import base.BasePresenter;
import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class LivePresenter extends BasePresenter<LiveView> {

    /**
     * Filled only by loadChannels, and observed by the view.
     */
    private final MutableLiveData<List<Channel>> channelsLiveData = new MutableLiveData<>();
    /**
     * Shared by loadPackages, loadPackageChannels and loadPackageEntries, so whichever finishes
     * last sets what the view sees.
     */
    private final MutableLiveData<List<Package>> packagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<CurrentProgram> epgLiveData = new MutableLiveData<>();

    public LivePresenter(AppComponent appComponent, SchedulerProvider schedulers) {
        super(appComponent, schedulers);
        // Each new presenter runs the daily cache check and the reload decision at once.
        refreshExpiryTime();
    }



    private void onChannelsError(Throwable throwable) throws Exception {
        setLoading(false);
    }


    private void onEpgError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void onReloadStatus(Boolean value) throws Exception {
        // True starts a full fetch from the server. False only hides the loading view.
        if(value){
            loadPackagesAndChannels();
        } else {
            getView().hideLoading();
        }
    }

    /**
     * Flags other than FAVORITE and LOCK return without saving the preference.
     */
    private void applyFlag(ChannelFlag flag, boolean active, ChannelPreference channelPreference) throws Exception {
        switch (flag) {
            case FAVORITE:
                channelPreference.setFavorite(active);
                break;
            case LOCK:
                channelPreference.setLocked(active);
                break;
            default:
                return;
        }
        getAppComponent().updateChannelPreference(channelPreference);
    }

    /**
     * Passed as the error handler so failures are dropped instead of reaching RxJava's global
     * error handler.
     */
    private static void ignoreError(Throwable ignored) throws Exception {
    }

    private void onEpgResponse(CurrentProgram currentProgram) throws Exception {
        if(currentProgram != null)
            epgLiveData.setValue(currentProgram);
    }

    /**
     * bundle.getChannels() must accept add(0, ...). Both lists are saved before loading stops and
     * the view is told.
     */
    private void onBundleLoaded(ChannelsBundle bundle) throws Exception {
        // Placeholder entry for the favorites list
        bundle.getChannels().add(0, new Channel("-1", "FAVORITE",
                0, "", "0", 1, false, 0));
        getAppComponent().saveChannels(bundle.getChannels());
        getAppComponent().savePackages(bundle.getPackages());
        setLoading(false);
        getView().hideLoading();
    }

    private void onBundleError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void onPackageEntries(List<Package> entries) throws Exception {
        if(entries!= null)
            packagesLiveData.setValue(entries);
    }

    private void onPackageChannels(List<Package> packages) throws Exception {
        if(packages!= null)
            packagesLiveData.setValue(packages);
    }


    private void onPackagesLoaded(List<Package> result) throws Exception {
        if(result!= null)
            packagesLiveData.setValue(result);
    }

    /**
     * Loading stops even when the list is null, but onChannelsLoaded only fires when there is
     * data.
     */
    private void onChannelsFetched(List<Channel> channels) throws Exception {
        if(channels!= null) {
            channelsLiveData.setValue(channels);
            getView().onChannelsLoaded();
        }
        setLoading(false);
    }


    public LiveData<List<Channel>> getChannels() {
        return channelsLiveData;
    }

    public LiveData<CurrentProgram> getEpg(){
        return epgLiveData;
    }

    public LiveData<List<Package>> getPackages(){
        return packagesLiveData;
    }

    public void loadPackages() {
        // Reads the saved packages without touching the loading flag. Errors are ignored.
        getCompositeDisposable().add(getAppComponent().getAllPackages().subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onPackagesLoaded, LivePresenter::ignoreError));
    }

    public void loadChannels(){
        setLoading(true);
        getCompositeDisposable().add(getAppComponent().getAllChannels().subscribeOn(getSchedulers().io())
                .observeOn(getSchedulers().ui())
                .subscribe(this::onChannelsFetched, this::onChannelsError));
    }

    public void loadPackageChannels(String channelKey){
        getCompositeDisposable().add(getAppComponent().getPackagesForChannel(channelKey).subscribeOn(getSchedulers().io())
                .observeOn(getSchedulers().ui())
                .subscribe(this::onPackageChannels, LivePresenter::ignoreError));
    }

    public void loadPackageEntries(String categoryName){
        getCompositeDisposable().add(getAppComponent().getPackagesForCategory(categoryName).subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onPackageEntries, LivePresenter::ignoreError));
    }


    public void loadPackagesAndChannels(){
        setLoading(true);
        Single<List<Package>> packagesSingle = getAppComponent().fetchPackages(getAppComponent()
                .getApiUrl("packages"));
        Single<List<Channel>> channelsSingle = getAppComponent().fetchChannels(getAppComponent()
                .getApiUrl("channels"));

        // zip emits only when both requests succeed, and it passes channels first, then packages,
        // to ChannelsBundle. If either request fails, onBundleError runs and nothing is saved.
        Single<ChannelsBundle> combined = Single.zip(
                channelsSingle,
                packagesSingle,
                ChannelsBundle::new
        );

        getCompositeDisposable().add(
                combined.subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onBundleLoaded, this::onBundleError)
        );

    }

    // Builds a URL for the last 20 hours of the stream's archive
    public String buildEpgUrl(String epgKeyHash, String serverHashCode) {
        // 20 hours is 1200 minutes, so this holds "1200".
        String minutesStamp = String.valueOf(TimeUnit.HOURS.toMinutes(20));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getAppComponent().getTimeZone()), Locale.ENGLISH);
        // This instant is the same in every time zone. The account's zone applies only through the
        // formatter.
        long currentTime = calendar.getTime().getTime();
        long timePeriodInMills = TimeUnit.HOURS.toMillis(20);
        // Start time is now minus 20 hours in the account's time zone, e.g. 14:30 gives 18:30 on
        // the previous day. The kk pattern writes hours 1-24, so midnight appears as 24.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH);
        // Without this, the formatter would print in the device's default zone.
        formatter.setTimeZone(calendar.getTimeZone());
        String formattedTime = formatter.format(new Date(currentTime - timePeriodInMills));
        return getAppComponent().getArchiveUrl(epgKeyHash, formattedTime, minutesStamp, serverHashCode);
    }

    public void emitEmptyState(){
        getView().showEmptyState();
    }




    /**
     * Decides whether onReloadStatus triggers a full refetch.
     */
    public void loadCurrentStatus() {
        // Errors are ignored, so a failed check neither fetches data nor hides the loading view.
        getCompositeDisposable().add(getAppComponent().shouldReloadData().subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onReloadStatus, LivePresenter::ignoreError));
    }

    /**
     * Sends the stored EPG token with the request. A null result keeps the last value in
     * epgLiveData, and an error stops loading.
     */
    public void loadEpg(String epgKeyHash) {

        getCompositeDisposable().add(getAppComponent().getEpg(
                getAppComponent().getEpgUrl(epgKeyHash),
                        getAppComponent().getEpgToken())
                        .subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onEpgResponse,this::onEpgError));
    }

    // Clears the cached data once a day
    public void refreshExpiryTime() {
        long currentTime = new Date().getTime();
        // The stored value is the next deadline. Once now passes it, the deadline moves a day
        // ahead and the cached lists are dropped.
        long nextUpdateTime = getAppComponent().getUpdateTime();
        // Example: with a stored deadline of 1,000 and now at 2,000, the new deadline is 2,000 +
        // 86,400,000 = 86,402,000 ms.
        if(currentTime > nextUpdateTime) {
            getAppComponent().setUpdateTime(currentTime + TimeUnit.DAYS.toMillis(1));
            getAppComponent().clearChannels();
            getAppComponent().clearPackages();
        }
        // Runs whether or not the cache was cleared.
        loadCurrentStatus();
    }


    public void notifyFavoriteChanged(){
        getView().onFavoriteChanged();
    }

    public void notifyReload() {
        getView().onReloadRequested();
    }

    /**
     * Like refreshExpiryTime, but without the deadline test, so the cache is always cleared and
     * the deadline reset.
     */
    public void updateExpiryAndReload() {
        long currentTime = new Date().getTime();
        getAppComponent().setUpdateTime(currentTime + TimeUnit.DAYS.toMillis(1));
        getAppComponent().clearChannels();
        getAppComponent().clearPackages();
        loadCurrentStatus();
    }



    /**
     * If a preference already exists, the flag is applied later in the subscription callback,
     * after this method returns. Otherwise a new preference is built with only this flag changed
     * and then inserted. Flags other than FAVORITE and LOCK insert nothing.
     */
    public void setChannelFlag(ChannelFlag channelFlag, boolean activate, String key, int categoryId) {
        if (getAppComponent().hasChannelPreference(key, categoryId)) {
            getCompositeDisposable().add(getAppComponent().getChannelPreference(key, categoryId).subscribeOn(getSchedulers().io())
                    .observeOn(getSchedulers().ui())
                    .subscribe(channel -> applyFlag(channelFlag, activate, channel), LivePresenter::ignoreError));
        } else {
            ChannelPreference newPreference = new ChannelPreference(key, 0, false, false, categoryId);
            switch (channelFlag) {
                case FAVORITE:
                    newPreference.setFavorite(activate);
                    break;
                case LOCK:
                    newPreference.setLocked(activate);
                    break;
                default:
                    return;
            }
            getAppComponent().insertChannelPreference(newPreference);
        }
    }

}

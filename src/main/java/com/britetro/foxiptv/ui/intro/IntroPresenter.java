/*
 * Drives sign-in for the intro screen. On start it makes sure a device id exists, then retries
 * sign-in with the stored active code or the stored username and password, depending on the stored
 * mode. New input from the view is stored first and then sent the same way. Both paths call
 * authenticate on an endpoint from getApiUrl, "active" or "login", on the io scheduler and handle
 * the result on the ui scheduler. Statuses 100 and 101 save the account data and open home. Any
 * other status shows the server message, and errors only stop loading.
 */
package com.britetro.foxiptv.ui.intro;

import android.os.Build;
import android.text.TextUtils;

import data.AppComponent;
import utils.DeviceUtils;
import utils.SchedulerProvider;
import api.LoginResponse;
import base.BasePresenter;

public class IntroPresenter extends BasePresenter<IntroView> {

    public IntroPresenter(AppComponent appComponent, SchedulerProvider schedulers) {
        super(appComponent, schedulers);
    }


    /**
     * Creates the device id only once. On API 30 and up it is generated, and below that it is read
     * from the device. The same value is stored as both id and serial.
     */
    public void initialize() {
        // Generate and store a device id on first start
        if(getAppComponent().getDeviceId() == null) {
            String deviceId;
            if (Build.VERSION.SDK_INT >= 30) {
                deviceId = DeviceUtils.generateDeviceId();
            } else {
                deviceId = DeviceUtils.getDeviceId();
            }
            getAppComponent().setDeviceId(deviceId);
            getAppComponent().setDeviceSerial(deviceId);
        }
        if(getAppComponent().isActiveCodeMode()){
            checkActiveCode();
        }else{
        checkCredentials();
        }
    }

    /**
     * Status 100 or 101 counts as success: the account fields from the response are stored and
     * home opens, with loading left on. Any other status, for example 0, stops loading and passes
     * the message to showError.
     */
    private void onLoginResponse(LoginResponse loginResponse) throws Exception {
        int status = loginResponse.getStatus();
        String message = loginResponse.getMessage();
        if(status == 100 || status == 101) {
            getAppComponent().saveAccountInfo(loginResponse.getMessage(), loginResponse.getServerUrl(), loginResponse.getUsername()
                    , loginResponse.getPassword(), loginResponse.getExpiryDate(), loginResponse.getMaxConnections(), loginResponse.getEpgUrl(), loginResponse.getActiveCode(), loginResponse.getTimeZone(), loginResponse.getToken());
            getView().openHome();
        }else{
            setLoading(false);
            getView().showError(message);
        }
    }

    /**
     * Failures only stop loading. No message reaches the view.
     */
    private void onLoginError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    /**
     * Same handling as onLoginResponse, for the active-code request.
     */
    private void onActiveResponse(LoginResponse loginResponse) throws Exception {
        int status = loginResponse.getStatus();
        String message = loginResponse.getMessage();
        if(status == 100 || status == 101) {
            getAppComponent().saveAccountInfo(loginResponse.getMessage(), loginResponse.getServerUrl(), loginResponse.getUsername()
                    , loginResponse.getPassword(), loginResponse.getExpiryDate(), loginResponse.getMaxConnections(), loginResponse.getEpgUrl(), loginResponse.getActiveCode(), loginResponse.getTimeZone(), loginResponse.getToken());
            getView().openHome();
        }else{
            setLoading(false);
            getView().showError(message);
        }
    }

    private void onActiveError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    public void checkCredentials() {
        String username = getAppComponent().getUsername();
        String password = getAppComponent().getPassword();
        // Only null counts as missing here. Stored empty strings still trigger login().
        if (username == null || password == null) {
            setLoading(false);
        } else {
            login();
        }

    }

    public void checkActiveCode()
    {
        if (getAppComponent().getActiveCode() == null)
            setLoading(false);
        else activate();
    }


    public boolean isValidInput(String input) {
        // TextUtils.isEmpty is true for null and for "", so both fail. A single space passes.
        return !TextUtils.isEmpty(input);
    }

    /**
     * Stored first, so a later start finds these values in checkCredentials.
     */
    public void saveCredentialsAndLogin(String username, String password) {
        getAppComponent().setUsername(username);
        getAppComponent().setPassword(password);
        login();
    }

    /**
     * Hands the action to the view. The view reads the inputs and calls back into
     * saveCredentialsAndLogin or saveActiveCodeAndActivate.
     */
    public void requestSubmit() {
        getView().submit();
    }

    public void saveActiveCodeAndActivate(String code) {
        getAppComponent().setActiveCode(code);
        activate();
    }

    public void activate()
    {
        setLoading(true);
        // The work runs on the io scheduler and the handlers run on the ui scheduler, so they may
        // touch the view. The subscription is kept in the composite disposable.
        getCompositeDisposable().add(getAppComponent().authenticate(getAppComponent().getApiUrl("active")).subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onActiveResponse, this::onActiveError));
    }

    public void login() {
        // Same flow as activate, but against the login endpoint and with the login handlers.
        setLoading(true);
        getCompositeDisposable().add(getAppComponent().authenticate(getAppComponent().getApiUrl("login")).subscribeOn(getSchedulers().io())
                        .observeOn(getSchedulers().ui())
                        .subscribe(this::onLoginResponse, this::onLoginError));
    }




}

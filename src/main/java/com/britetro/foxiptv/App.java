/*
 * Application that builds one AppComponent and one SchedulerProvider at start-up and wraps them in
 * a ViewModelFactory shared by the screens. It registers itself for activity lifecycle callbacks
 * so that IntroActivity and LiveActivity get the factory injected before their presenters are
 * made. HomeActivity instead fetches the factory through getViewModelFactory().
 */
package com.britetro.foxiptv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.britetro.foxiptv.ui.intro.IntroActivity;
import com.britetro.foxiptv.ui.intro.IntroMembersInjector;
import com.britetro.foxiptv.ui.live.LiveActivity;
import com.britetro.foxiptv.ui.live.LiveMembersInjector;

import data.AppComponent;
import factory.ViewModelFactory;
import utils.SchedulerProvider;

/**
 * Makes the app's data and presenter factory, and injects the factory into each activity that
 * asks for it before the activity creates its presenter.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private ViewModelFactory viewModelFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // A single factory means every presenter it makes shares the same AppComponent and
        // schedulers.
        viewModelFactory = new ViewModelFactory(new AppComponent(this), new SchedulerProvider());
        // Registered in Application.onCreate, which runs before any activity starts, so no
        // onActivityCreated call is missed.
        registerActivityLifecycleCallbacks(this);
    }

    public ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * Runs inside the activity's super.onCreate(), so before BasePresenterActivity calls
     * createPresenter().
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities of any other type are left untouched.
        if (activity instanceof IntroActivity) {
            IntroMembersInjector.injectFactory((IntroActivity) activity, viewModelFactory);
        } else if (activity instanceof LiveActivity) {
            LiveMembersInjector.injectFactory((LiveActivity) activity, viewModelFactory);
        }
    }

    /**
     * The remaining callbacks need no work.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Presenter of the home screen that turns each menu click into one call on the attached HomeView.
 * It holds no state of its own, and every handler needs attachView to have run first.
 */
package com.britetro.foxiptv.ui.home;

import com.britetro.foxiptv.ui.live.LiveActivity;

import base.BasePresenter;
import data.AppComponent;
import utils.SchedulerProvider;

/**
 * The home screen's eleven menu items: 1 to 5 in the menu, 6 and 7 in the phone's header, 8 to 11
 * in the TV box's bottom bar.
 */
public class HomeActionHandler extends BasePresenter<HomeView> {

    public HomeActionHandler(AppComponent appComponent, SchedulerProvider schedulers) {
        super(appComponent, schedulers);
    }

    /**
     * A null start opens the live screen with no special mode.
     */
    public void onMenuItem1Click() {
        getView().openLive(null);
    }

    public void onMenuItem2Click() {
        // Opens the live screen on the FAVORITE entry.
        getView().openLive(LiveActivity.START_FAVORITES);
    }

    public void onMenuItem3Click() {
        getView().showAccountInfo();
    }

    public void onMenuItem4Click() {
        getView().showChangePassword();
    }

    public void onMenuItem5Click() {
        // Opens the live screen and asks it to reload the cache.
        getView().openLive(LiveActivity.START_RELOAD);
    }

    public void onMenuItem6Click() {
        getView().showChangePassword();
    }

    public void onMenuItem7Click() {
        getView().exit();
    }

    /**
     * Items 8 to 11 repeat the actions of items 1, 3, 4 and 7.
     */
    public void onMenuItem8Click() {
        getView().openLive(null);
    }

    public void onMenuItem9Click() {
        getView().showAccountInfo();
    }

    public void onMenuItem10Click() {
        getView().showChangePassword();
    }

    public void onMenuItem11Click() {
        getView().exit();
    }
}

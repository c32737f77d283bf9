/*
 * Activity for the home screen. Its presenter comes from the App's ViewModelFactory in
 * createPresenter, which the base onCreate calls. onCreate then attaches the activity as the
 * HomeView, sets the TV flag from the UI mode and writes the expiry text. The HomeView methods
 * open the live screen or one of the two dialogs, or close the app.
 */
package com.britetro.foxiptv.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.foxiptv.App;
import com.britetro.foxiptv.R;
import com.britetro.foxiptv.ui.live.LiveActivity;

import account.AccountInfoViewModel;
import app.databinding.HomeBaseBinding;
import base.BasePresenterActivity;
import password.ChangePasswordViewModel;

/**
 * Home screen: the menu, the header on phones or the bottom bar on TV boxes, and the account's
 * expiry date.
 */
public class HomeActivity extends BasePresenterActivity<HomeBaseBinding, HomeActionHandler> implements HomeView {

    private HomeActionHandler handler;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    public int getViewModelId() {
        // Matches the binding's presenter variable id.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handler is set only after super.onCreate, because that call runs createPresenter.
        handler.attachView(this);
        // Keeps only the mode-type bits of uiMode, dropping the night-mode bits.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        handler.getIsTv().set(uiMode == Configuration.UI_MODE_TYPE_TELEVISION);
        getViewDataBinding().accountValid.setText(getString(R.string.account_valid, handler.getAppComponent().getExpiryDate()));
    }

    @Override
    public HomeActionHandler createPresenter() {
        // ViewModelProviders returns the same handler for this activity across configuration
        // changes.
        handler = ViewModelProviders.of(this, ((App) getApplication()).getViewModelFactory()).get(HomeActionHandler.class);
        return handler;
    }

    @Override
    public void openLive(String start) {
        startActivity(LiveActivity.newIntent(this, start));
    }

    @Override
    public void showAccountInfo() {
        new AccountInfoViewModel(this, handler.getAppComponent()).show();
    }

    @Override
    public void showChangePassword() {
        new ChangePasswordViewModel(this, handler.getAppComponent()).show();
    }

    @Override
    public void exit() {
        // Finishes this activity and the activities below it in the task that share its affinity.
        finishAffinity();
    }
}

package com.britetro.foxiptv.ui.home;

/**
 * What the home menu's items open. start is one of LiveActivity's START_ values, or null.
 */
interface HomeView {
    void openLive(String start);

    void showAccountInfo();

    void showChangePassword();

    void exit();
}

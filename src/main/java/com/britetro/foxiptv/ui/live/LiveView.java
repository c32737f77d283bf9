/*
 * Callbacks that LivePresenter uses to drive the live-TV screen.
 */
package com.britetro.foxiptv.ui.live;

interface LiveView {
    void onChannelsLoaded();
    void onFavoriteChanged();

    void showEmptyState();

    void hideLoading();

    void onReloadRequested();
}

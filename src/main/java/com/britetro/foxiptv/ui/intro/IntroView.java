/*
 * Callbacks that IntroPresenter uses to drive the sign-in screen.
 */
package com.britetro.foxiptv.ui.intro;

interface IntroView {
    void showError(String message);
    void submit();

    void openHome();
}

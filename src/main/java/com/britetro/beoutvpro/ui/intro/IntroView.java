/*
 * Callbacks the intro view model uses to drive its screen.
 */
package com.britetro.beoutvpro.ui.intro;

interface IntroView {
    void onActivateClicked();
    void showError(String message);
    void navigateToHome();
}

package com.britetro.beoutvpro.ui.home;

/**
 * Callbacks from HomeViewModel to the home screen.
 */
interface HomeView {
    void openLive();
    void openMovies();
    void openSeries();
    void showSettings();
    /**
     * The message is the account text or, on failure, the error's message.
     */
    void showAccount(String message);
    void openUpdate(String updateUrl);
}

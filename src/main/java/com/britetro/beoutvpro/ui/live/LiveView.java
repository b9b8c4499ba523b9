/*
 * Navigation callbacks the live view model uses to switch screens.
 */
package com.britetro.beoutvpro.ui.live;

interface LiveView {
    void showChannels();
    void openSearch();
    void openPlayer();
    void showSettings();
    void showGuide();
}

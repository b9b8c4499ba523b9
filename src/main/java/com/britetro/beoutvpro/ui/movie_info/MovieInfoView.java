/*
 * Click callbacks the movie view model forwards to its screen.
 */
package com.britetro.beoutvpro.ui.movie_info;

interface MovieInfoView {
    void onFavoriteClicked();
    void onPlayClicked();
}

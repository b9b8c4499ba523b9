/*
 * Declares the home screen's public view references and the HomeViewModel slot that HomeBinding
 * assigns and reads. Each reference is final and set once in the constructor.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.beoutvpro.ui.home.HomeViewModel;

public abstract class HomeBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView accountValid;

  @NonNull
  public final LinearLayout menuAccount;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout menuHome;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout menuMovies;

  /**
   * No binding step in HomeBinding touches this list or latestSeriesList; they are exposed for
   * other code to configure.
   */
  @NonNull
  public final RecyclerView latestMoviesList;

  @NonNull
  public final LinearLayout menuSeries;

  @NonNull
  public final LinearLayout menuUpdate;

  @NonNull
  public final RecyclerView latestSeriesList;

  @NonNull
  public final LinearLayout menuLive;

  /**
   * Null until HomeBinding.setViewModel runs; both click handling and binding check for null
   * before using it.
   */
  protected HomeViewModel viewModel;

  /**
   * Takes every mapped view in HomeBinding's cast order but stores only twelve: the seven menu
   * rows, the account label and container, the logo and the two latest lists. The icons, menu
   * captions, list captions, the frame and the menu and message layouts are passed in but not kept
   * as fields.
   */
  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountValid, ImageView logo, ConstraintLayout accountContainer, FrameLayout frameLayout,
      ImageView iconLive, ImageView iconMovies, ImageView iconSeries, ImageView iconSettings,
      LinearLayout menuHome, LinearLayout menuLive, LinearLayout menuMovies, LinearLayout menuSeries,
      LinearLayout menuSettings, LinearLayout menuAccount, LinearLayout menuUpdate,
      ConstraintLayout menuLayout, ConstraintLayout messageLayout, RecyclerView latestMoviesList,
      TextView rvLatestMoviesTextview, RecyclerView latestSeriesList, TextView rvLatestSeriesTextview,
      TextView textLive, TextView textMovies, TextView textSeries, TextView textSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountValid = accountValid;
    this.logo = logo;
    this.accountContainer = accountContainer;
    this.menuHome = menuHome;
    this.menuLive = menuLive;
    this.menuMovies = menuMovies;
    this.menuSeries = menuSeries;
    this.menuSettings = menuSettings;
    this.menuAccount = menuAccount;
    this.menuUpdate = menuUpdate;
    this.latestMoviesList = latestMoviesList;
    this.latestSeriesList = latestSeriesList;
  }
}

/*
 * Declares the live player screen's view references: channel and group lists, a search box,
 * program and EPG text, overlay and control panels, and two video surfaces, an ExoPlayer
 * PlayerView and a libVLC VLCVideoLayout. The class holds no binding logic. The constructor stores
 * each kept view once, and the protected LiveViewModel slot has no setter here.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.beoutvpro.ui.live.LiveViewModel;

import org.videolan.libvlc.util.VLCVideoLayout;

public abstract class LivePlayerBindingBase extends ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView channelNameText;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ListView channelList;

  @NonNull
  public final TextView programTitleText;

  @NonNull
  public final ConstraintLayout previewLayout;

  /**
   * This is the AndroidX appcompat SearchView, not the framework widget.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ConstraintLayout playerControls;

  /**
   * ExoPlayer's view. vlcLayout below is a separate surface for libVLC, and both are kept as
   * fields.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView epgText;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final VLCVideoLayout vlcLayout;

  /**
   * Declared but never assigned in this class, so it starts null.
   */
  protected LiveViewModel viewModel;

  /**
   * Receives twenty-three views and keeps eighteen of them. The info, status, description and hint
   * texts and the divider are passed in but not stored, so they are reachable only through the
   * view tree.
   */
  protected LivePlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button closeButton, Button settingsButton, ConstraintLayout previewLayout,
      TextView channelNameText, TextView programTitleText, TextView timeText, SearchView searchView,
      TextView infoText, TextView statusText, TextView descriptionText, TextView hintText,
      TextView epgText, ImageView channelLogo, ConstraintLayout overlayLayout, PlayerView playerView,
      ConstraintLayout playerControls, ListView channelList, ListView groupList,
      ConstraintLayout controlsLayout, Button favoriteButton, VLCVideoLayout vlcLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.settingsButton = settingsButton;
    this.previewLayout = previewLayout;
    this.channelNameText = channelNameText;
    this.programTitleText = programTitleText;
    this.timeText = timeText;
    this.searchView = searchView;
    this.epgText = epgText;
    this.channelLogo = channelLogo;
    this.overlayLayout = overlayLayout;
    this.playerView = playerView;
    this.playerControls = playerControls;
    this.channelList = channelList;
    this.groupList = groupList;
    this.controlsLayout = controlsLayout;
    this.favoriteButton = favoriteButton;
    this.vlcLayout = vlcLayout;
  }
}

/*
 * Declares the activation screen's public view references and the IntroViewModel slot that
 * ActivationBinding fills and reads. The constructor sets each reference once, as a final field.
 */
package com.britetro.beoutvpro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.britetro.beoutvpro.ui.intro.IntroViewModel;

public abstract class ActivationBindingBase extends ViewDataBinding {

  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextView activationMessage;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigned by ActivationBinding.setViewModel and read during binding and on clicks; it may be
   * null.
   */
  protected IntroViewModel viewModel;

  /**
   * Receives every mapped view in the order ActivationBinding casts them, but keeps only six as
   * fields. The background and logo images, the frame, the guideline and the website text are
   * passed in but not stored, so they stay reachable only through the view tree.
   */
  protected ActivationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button activateButton, ConstraintLayout formContainer, TextView activationMessage,
      ImageView backgroundImage, EditText codeInput, FrameLayout frameLayout, Guideline guideline,
      ImageView imageView, ProgressBar progressBar, TextView macAddress, TextView websiteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.formContainer = formContainer;
    this.activationMessage = activationMessage;
    this.codeInput = codeInput;
    this.progressBar = progressBar;
    this.macAddress = macAddress;
  }
}

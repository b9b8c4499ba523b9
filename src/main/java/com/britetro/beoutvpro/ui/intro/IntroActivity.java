/*
 * Runs the activation screen. onCreate either asks for network and boot permissions first, on API
 * 23 and up, or goes straight to loading the activation state. Loading has the view model ensure a
 * device MAC is stored, retry any stored code and show the MAC. The activate action reads the
 * typed code, rejects empty input and hands the rest to the view model, which reports back through
 * showError or navigateToHome. onCreate uses introViewModel after super.onCreate, so it relies on
 * createViewModel having already assigned that field.
 */
package com.britetro.beoutvpro.ui.intro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.core.base.BaseActivity;
import com.britetro.beoutvpro.databinding.ActivationBindingBase;
import com.britetro.beoutvpro.di.ViewModelFactory;
import com.britetro.beoutvpro.ui.home.HomeActivity;

import java.util.Objects;

public class IntroActivity extends BaseActivity<ActivationBindingBase, IntroViewModel> implements IntroView {

    /**
     * Package-private so IntroActivityInjector can set it; it must be set before createViewModel
     * runs.
     */
    ViewModelFactory viewModelFactory;
    private ActivationBindingBase binding;
    private IntroViewModel introViewModel;

    // Data-binding variable id of the view model
    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public IntroViewModel createViewModel() {
        // The factory builds the view model; the result is kept in a field because onCreate and
        // the callbacks use it directly.
        introViewModel = ViewModelProviders.of(this, viewModelFactory).get(IntroViewModel.class);
        return introViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        // Set before any load starts, so the login callbacks in activate can reach this activity
        // through getNavigator.
        introViewModel.setNavigator(this);

        // Below API 23 these permissions are granted at install, so loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        } else {
            loadActivationState();
        }
    }

    private void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 must match the check in onRequestPermissionsResult, or loading never
            // starts.
            ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED
            }, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED
            }, 1);
        }
    }

    private void loadActivationState() {
        introViewModel.initialize();
        // Read after initialize, which stores a MAC when none exists yet.
        binding.macAddress.setText(introViewModel.getDataSource().getMac());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result decides; an empty result array, as from an interrupted
            // request, or a denial closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadActivationState();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivateClicked() {
        // requireNonNull throws if the field returns null text instead of passing null on.
        String activeCode = Objects.requireNonNull(binding.codeInput.getText()).toString();

        // isValidCode only rejects null or zero-length text, so "" shows the toast while "  " is
        // sent.
        if (introViewModel.isValidCode(activeCode)) {
            hideKeyboard();
            introViewModel.saveAndActivate(activeCode);
        } else {
            Toast.makeText(this, getString(R.string.invalid_active_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String message) {
        binding.activationMessage.setText(message);
        binding.activationMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToHome() {
        // finish drops this screen, so Back from home does not return to activation.
        startActivity(HomeActivity.newIntent(this));
        finish();
    }
}

/*
 * Carries out device activation. initialize stores a MAC, also used as the serial, when none
 * exists, then retries any stored code. saveAndActivate stores a newly typed code before trying
 * it. activate logs in on the io scheduler and handles the result on the ui scheduler: status 100
 * or 101 saves the account data, records the login time and navigates home; any other status, or
 * an error, shows a message. The loading flag is cleared on every outcome, and the navigator must
 * be set before initialize because every outcome calls it.
 */
package com.britetro.beoutvpro.ui.intro;

import android.text.TextUtils;

import com.britetro.beoutvpro.core.base.ActivationViewModel;
import com.britetro.beoutvpro.repository.AppDataSource;
import com.britetro.beoutvpro.utils.DeviceUtils;
import com.britetro.beoutvpro.utils.SchedulerProvider;

import java.util.Date;

public class IntroViewModel extends ActivationViewModel<IntroView> {

    public IntroViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
    }

    public void initialize() {
        // Only filled when missing, so the stored identifier stays the same across launches.
        if (getDataSource().getMac() == null) {
            String mac = DeviceUtils.getMacAddress();
            getDataSource().setMac(mac);
            // The same MAC value is stored as the serial number.
            getDataSource().setSn(mac);
        }
        activateStoredCode();
    }

    public boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code);
    }

    /**
     * Goes back to the activity, which reads the input field and validates it.
     */
    public void submitCode() {
        getNavigator().onActivateClicked();
    }

    public void saveAndActivate(String code) {
        // Stored before the request, so a later initialize retries this code through
        // activateStoredCode even if this attempt fails.
        getDataSource().setCode(code);
        activate(code, false);
    }

    /**
     * The login body gets only the mode "active" and fromStored; activeCode itself is used only
     * when saving the account info.
     */
    public void activate(String activeCode, boolean fromStored) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataSource()
            .login(getDataSource().getLoginRequestBody("active", fromStored))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(accountInfo -> {
                int status = accountInfo.getStatus();
                String message = accountInfo.getMessage();

                // Status 100 and 101 mean the code was accepted
                if (status == 100 || status == 101) {
                    getDataSource().saveAccountInfo(
                        activeCode,
                        accountInfo.getMessage(),
                        accountInfo.getExpire(),
                        accountInfo.getUserAgent(),
                        accountInfo.getPlayerApi(),
                        accountInfo.getHost(),
                        accountInfo.getUsername(),
                        accountInfo.getPassword(),
                        accountInfo.getEpgApi(),
                        accountInfo.getTimezone()
                    );
                    setIsLoading(false);
                    getDataSource().setLastLogin(new Date().getTime());
                    // The last login is stored before navigation so the home screen sees the activated
                    // state.
                    getNavigator().navigateToHome();
                } else {
                    setIsLoading(false);
                    // For example, a status of 102 shows the server's own message text.
                    getNavigator().showError(message);
                }
            }, error -> {
                setIsLoading(false);
                getNavigator().showError((error.getMessage()));
            })
        );
    }

    public void activateStoredCode() {
        String storedCode = getDataSource().getCode();

        if (storedCode != null) {
            activate(storedCode, true);
        } else {
            // No stored code means no request is made, so the loading flag is cleared here
            // instead.
            setIsLoading(false);
        }
    }
}

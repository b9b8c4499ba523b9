/*
 * Checks the activation screen against the local portal. start builds the activity and grants its
 * permission request, and each test compares the screen with the code and MAC kept by the data
 * source. awaitMessage waits for the portal's refusal, since none of the codes sent here is
 * accepted.
 */
package com.britetro.beoutvpro.ui.intro;

import static com.britetro.beoutvpro.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.pm.PackageManager;
import android.view.View;

import com.britetro.beoutvpro.QuickPlayerApp;
import com.britetro.beoutvpro.R;
import com.britetro.beoutvpro.TestSupport;
import com.britetro.beoutvpro.databinding.ActivationBindingBase;
import com.britetro.beoutvpro.repository.AppDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private static final String REFUSED = "Activation code is not valid";
    private QuickPlayerApp app;
    private AppDataSource data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPortal();
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        // The data source comes from a view model made by the app's own factory; the tests read
        // and set the code and MAC through it.
        data = app.viewModelFactory.create(IntroViewModel.class).getDataSource();
    }

    private static ActivationBindingBase start() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Answers request code 1 with three null permission names and three PERMISSION_GRANTED
        // results.
        activity.onRequestPermissionsResult(1, new String[3], new int[]{granted, granted, granted});
        return activity.getViewDataBinding();
    }

    private static void awaitMessage(ActivationBindingBase binding) throws Exception {
        await(() -> binding.activationMessage.getVisibility() == View.VISIBLE
                && REFUSED.contentEquals(binding.activationMessage.getText()));
    }

    @Test
    public void anEmptyCodeIsRefusedAtOnceAndASentCodeIsRefusedByThePortal() throws Exception {
        ActivationBindingBase binding = start();
        assertEquals(data.getMac(), binding.macAddress.getText().toString());
        assertFalse(data.getMac().isEmpty());

        binding.activateButton.performClick();
        // An empty code is refused at once with a toast, without waiting for the portal.
        assertEquals(app.getString(R.string.invalid_active_code), ShadowToast.getTextOfLatestToast());

        binding.codeInput.setText("1234");
        binding.activateButton.performClick();
        awaitMessage(binding);
        // The code is stored even though the portal refused it, and the form comes back with the
        // progress bar hidden.
        assertEquals("1234", data.getCode());
        assertEquals(View.VISIBLE, binding.formContainer.getVisibility());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    @Test
    public void theStoredCodeIsRetriedAtStartAndTheMacIsMadeOnceAndKept() throws Exception {
        // Stored before the activity starts, so the screen fills the input with it and sends it
        // without a click.
        data.setCode("5555");
        ActivationBindingBase binding = start();
        assertEquals("5555", binding.codeInput.getText().toString());
        awaitMessage(binding);

        String mac = binding.macAddress.getText().toString();
        // A second activity shows the same MAC, so the MAC is kept rather than made again at each
        // start.
        assertEquals(mac, start().macAddress.getText().toString());
    }
}

/*
 * Drives the real app inside Robolectric from its launcher entry point. launch finds and starts
 * the launcher activity, grants what it asked for, then calls show, which runs the main looper for
 * a while and dumps the visible texts. When a code property is given, find locates the first text
 * field and the first button in the view tree to submit it, and the screen is dumped again.
 */
package com.britetro.beoutvpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host: the application, then the manifest's launcher activity,
 * answering its permission request as the system answers one for normal permissions, and prints
 * the texts on screen. With -Dcode=..., types the code and presses the activation button. Not part
 * of the default test run (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent names the activity only by class name, so the class is loaded by
        // reflection. A package with no launcher entry leaves the intent null and fails here.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // getLastRequestedPermission gives null when no request was made, so this expects the
        // launcher activity to ask during setup.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so three requested permissions
        // get {0, 0, 0}, all granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        show(activity);
        String code = System.getProperty("code");
        if (code != null) {
            View root = activity.getWindow().getDecorView();
            find(root, EditText.class).setText(code);
            find(root, Button.class).performClick();
            show(activity);
        }
    }

    private static void show(Activity activity) throws InterruptedException {
        // Runs the main looper every 50 ms for three seconds so that results posted back from
        // background threads reach the screen before it is printed.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // This is the latest toast of the whole run, so if no new toast was shown, the second show
        // prints the earlier one again.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and text fields are TextViews too, so their texts are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, parent before children: the first match in tree order wins and
        // null means none. Unlike print, it also searches views that are not visible.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

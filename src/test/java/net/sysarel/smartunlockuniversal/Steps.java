package net.sysarel.smartunlockuniversal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests share: the app's preferences, a ready setup, the main screen and its picker. */
class Steps {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The default preferences, the same ones the app reads.
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static DevicePolicyManager dpm() {
        return (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /** A stored PIN and an active device admin, so the add button opens the picker. */
    static void ready() {
        // commit writes synchronously, so the next screen reads the PIN.
        prefs().edit().putString(PrefKey.PASSWORD.toString(), "1234").commit();
        // Marks the admin active without the consent screen.
        shadowOf(dpm()).setActiveAdmin(new ComponentName(app(), AdminReceiver.class));
    }

    static MainActivity main() {
        // A fresh, resumed main screen on every call.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the add button, then the picker's button, and starts the screen that this opens. */
    static <T extends Activity> T pick(MainActivity main, int button, Class<T> screen) {
        main.findViewById(R.id.add_spot).performClick();
        // The latest dialog is the picker the add button just showed.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // peek leaves the started intent queued for later checks.
        return start(screen, shadowOf(main).peekNextStartedActivityForResult().intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the screen's result back to the main screen, as the system does when it finishes. */
    static void deliver(MainActivity main, Activity screen) {
        // receiveResult finds the request by this intent, so the screen must have been started
        // with main's own intent.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }
}

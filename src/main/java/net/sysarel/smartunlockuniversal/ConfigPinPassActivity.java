package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Holds the PIN or password screen; passChanged says the lock was changed outside the app.
 */
public class ConfigPinPassActivity extends Activity {
    SharedPreferences prefs;
    boolean passChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // True only when MainActivity opens this screen because AdminReceiver saw the lock changed
        // outside the app; false when missing.
        passChanged = getIntent().getBooleanExtra(PrefKey.LOCK_CHANGED.toString(), false);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new ConfigPinPassFragment()).commit();
    }
}

/*
 * Reacts to the PIN/password radio group. The checked id picks the mode, and updatePinPassHints
 * relabels the screen and switches both fields' input type. CHECK_PIN_SELECTED is then saved, so
 * the next onCreateView starts in the same mode. Any other id is ignored.
 */
package net.sysarel.smartunlockuniversal;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

class PinPassModeListener implements RadioGroup.OnCheckedChangeListener {

    final ConfigPinPassFragment fragment;
    final TextView tvInfo;
    final TextView tvFrase;
    final Button botonPrincipal;
    final ConfigPinPassActivity activity;

    PinPassModeListener(ConfigPinPassFragment fragment, TextView tvInfo, TextView tvFrase,
                        Button botonPrincipal, ConfigPinPassActivity activity) {
        this.fragment = fragment;
        this.tvInfo = tvInfo;
        this.tvFrase = tvFrase;
        this.botonPrincipal = botonPrincipal;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radiobtnPIN:
                fragment.updatePinPassHints(tvInfo, tvFrase, botonPrincipal, fragment.pinPass, fragment.pinPassConfirm, true);
                // apply() saves in the background, unlike the commit() used by the drawer
                // switches, so the tap does not wait on the disk.
                activity.prefs.edit().putBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), true).apply();
                break;
            case R.id.radiobtnPass:
                fragment.updatePinPassHints(tvInfo, tvFrase, botonPrincipal, fragment.pinPass, fragment.pinPassConfirm, false);
                activity.prefs.edit().putBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), false).apply();
                break;
        }

    }
}

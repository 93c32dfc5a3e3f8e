/*
 * Builds the screen where the user enters and confirms a PIN or a password. The saved
 * CHECK_PIN_SELECTED preference picks the starting mode. updatePinPassHints rewrites the three
 * labels and the input type of both fields for that mode, and PinPassModeListener calls it again
 * and saves the choice when the radio group changes. The two fields are kept as fields so that
 * PinPassConfirmClickListener can compare them on submit. When the activity reports a changed
 * password, the info text says so, and tapping it opens an explanatory dialog.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ConfigPinPassFragment extends Fragment {

    /**
     * Set in onCreateView and read by the confirm and mode listeners, so they are null until the
     * view exists.
     */
    EditText pinPass, pinPassConfirm;
    RadioGroup modoPinPass;

    void updatePinPassHints(TextView tvInfo, TextView tvFrase, Button botonPrincipal,
                            EditText pinpass, EditText pinpassconf, boolean pin) {
        String strPinPass = getText(R.string.parte_pin).toString();
        // PIN mode uses a numeric keypad with masked entry; the branch below swaps both for masked
        // free text.
        int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        if (!pin) {
            strPinPass = getText(R.string.parte_pass).toString();
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        tvInfo.setText(getText(R.string.your_password) + " " + strPinPass);
        tvFrase.setText(getText(R.string.confirm_your_password) + " " + strPinPass);
        botonPrincipal.setText(getText(R.string.set_your_password) + " " + strPinPass);

        pinpass.setInputType(inputType);
        pinpassconf.setInputType(inputType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_pin_pass, container, false);
        ConfigPinPassActivity configPinPassActivity = (ConfigPinPassActivity) getActivity();

        TextView infoUser = (TextView) v.findViewById(R.id.infoUser);
        if (configPinPassActivity.passChanged)
            infoUser.setText(R.string.info_pin_pass_changed);

        infoUser.setOnClickListener(new HowToUseClickListener(this, configPinPassActivity));

        pinPass = (EditText) v.findViewById(R.id.PinPass);
        pinPassConfirm = (EditText) v.findViewById(R.id.PinPassConfirm);
        Button botonPrincipal = (Button) v.findViewById(R.id.SetPinPass);

        TextView tvFrasePinPass = (TextView) v.findViewById(R.id.frasePinPass);
        TextView tvFrasePinPassConfirmar = (TextView) v.findViewById(R.id.frasePinPassConfirm);

        modoPinPass = (RadioGroup) v.findViewById(R.id.GrupoPinPas);

        if (configPinPassActivity.prefs.getBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), true)) {
            updatePinPassHints(tvFrasePinPass, tvFrasePinPassConfirmar, botonPrincipal, pinPass, pinPassConfirm, true);
        } else {
            updatePinPassHints(tvFrasePinPass, tvFrasePinPassConfirmar, botonPrincipal, pinPass, pinPassConfirm, false);
            modoPinPass.check(R.id.radiobtnPass);
        }

        // The listener is attached after the initial check() call, so restoring the saved mode
        // does not write the preference again.
        modoPinPass.setOnCheckedChangeListener(new PinPassModeListener(this, tvFrasePinPass, tvFrasePinPassConfirmar, botonPrincipal, configPinPassActivity));
        botonPrincipal.setOnClickListener(new PinPassConfirmClickListener(this));

        return v;
    }
}

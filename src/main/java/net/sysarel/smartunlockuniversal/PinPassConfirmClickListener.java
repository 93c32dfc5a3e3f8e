/*
 * Checks the entry when the set button is tapped: both fields must match, be non-empty and have at
 * least four characters. Only then is the text returned to the caller under the PASSWORD key with
 * RESULT_OK, and the screen closes. Each failure shows a short toast and leaves the screen open.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PinPassConfirmClickListener implements View.OnClickListener {

    final ConfigPinPassFragment fragment;

    PinPassConfirmClickListener(ConfigPinPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String textoPassPin = fragment.pinPass.getText().toString();

        if (!textoPassPin.contentEquals(fragment.pinPassConfirm.getText().toString())) {
            Toast.makeText(fragment.getActivity(), R.string.wrong_pass, Toast.LENGTH_SHORT).show();
        } else {
            if (textoPassPin.isEmpty()) {
                Toast.makeText(fragment.getActivity(), R.string.empty_pass, Toast.LENGTH_SHORT).show();
            } else if (textoPassPin.length() < 4) {
                // The message depends on the text, not the selected mode: "123" gets the PIN
                // message and "ab1" gets the password message.
                int error_msg = TextUtils.isDigitsOnly(textoPassPin) ? R.string.min_pin : R.string.min_pass;
                Toast.makeText(fragment.getActivity(), error_msg, Toast.LENGTH_SHORT).show();
            } else {
                intent.putExtra(PrefKey.PASSWORD.toString(), textoPassPin);
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }
    }
}

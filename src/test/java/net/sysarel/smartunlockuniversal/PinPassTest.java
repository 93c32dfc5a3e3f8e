/*
 * Checks ConfigPinPassActivity in three ways: storing a valid PIN and continuing to the device
 * admin request, rejecting bad entries while remembering the chosen mode, and being reopened in a
 * changed form after an outside password change. Screens are started from the intent that
 * MainActivity started for result, so Steps.deliver can return their results to it.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinPassTest {

    /**
     * Fills the entry and confirmation fields, then taps the set button.
     */
    static void enter(ConfigPinPassActivity screen, String pin, String confirm) {
        ((EditText) screen.findViewById(R.id.PinPass)).setText(pin);
        ((EditText) screen.findViewById(R.id.PinPassConfirm)).setText(confirm);
        screen.findViewById(R.id.SetPinPass).performClick();
    }

    @Test
    public void addButtonOpensThePinScreenAndAGoodEntryIsStoredThenTheAdminAsked() {
        MainActivity main = Steps.main();
        main.findViewById(R.id.add_spot).performClick();
        // The screen uses the exact intent main started for result, so the delivered result
        // matches main's request.
        ConfigPinPassActivity screen = Steps.start(ConfigPinPassActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent);
        enter(screen, "4321", "4321");
        assertTrue(screen.isFinishing());
        // Only once the result reaches main are PASSWORD "4321" and the admin request expected.
        Steps.deliver(main, screen);
        assertEquals("4321", Steps.prefs().getString(PrefKey.PASSWORD.toString(), null));
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void badEntriesGiveTheirMessageAndTheModeIsRemembered() {
        ConfigPinPassActivity screen = Steps.start(ConfigPinPassActivity.class, new Intent());
        EditText pin = (EditText) screen.findViewById(R.id.PinPass);
        // PIN mode is the default, using a numeric password field.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, pin.getInputType());
        // Each entry fails a different check: the mismatch gives wrong_pass, the empty entry gives
        // empty_pass, and three digits give min_pin.
        enter(screen, "1234", "1235");
        assertEquals(screen.getString(R.string.wrong_pass), ShadowToast.getTextOfLatestToast());
        enter(screen, "", "");
        assertEquals(screen.getString(R.string.empty_pass), ShadowToast.getTextOfLatestToast());
        enter(screen, "123", "123");
        assertEquals(screen.getString(R.string.min_pin), ShadowToast.getTextOfLatestToast());

        // The password radio button switches the field to a text password. "ab1" is then too short
        // and gives min_pass.
        screen.findViewById(R.id.radiobtnPass).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pin.getInputType());
        enter(screen, "ab1", "ab1");
        assertEquals(screen.getString(R.string.min_pass), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The default true means the check passes only if false was stored, which must happen even
        // though no password was saved.
        assertFalse(Steps.prefs().getBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), true));
        screen = Steps.start(ConfigPinPassActivity.class, new Intent());
        // A new screen must read that stored mode back and show the password wording.
        assertTrue(((TextView) screen.findViewById(R.id.frasePinPass)).getText().toString().endsWith(screen.getString(R.string.parte_pass)));
    }

    @Test
    public void aChangeOutsideTheAppOpensThePinScreenInItsChangedForm() {
        Steps.ready();
        // With LOCK_ACTUAL unset, an outside change must clear the stored password, so the next
        // main screen opens the PIN screen.
        new AdminReceiver().onPasswordChanged(Steps.app(), new Intent());
        assertFalse(Steps.prefs().contains(PrefKey.PASSWORD.toString()));
        // The controller is kept so the same main screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        ConfigPinPassActivity screen = Steps.start(ConfigPinPassActivity.class, opened);
        assertEquals(screen.getText(R.string.info_pin_pass_changed), ((TextView) screen.findViewById(R.id.infoUser)).getText());
        screen.findViewById(R.id.infoUser).performClick();
        assertEquals(screen.getText(R.string.pass_changed_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        enter(screen, "5555", "5555");
        Steps.deliver(controller.get(), screen);
        // A password exists again, so resuming must start nothing.
        controller.pause().resume();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        // While LOCK_ACTUAL is true, an outside change must leave the new password "5555" in
        // place.
        Steps.prefs().edit().putBoolean(PrefKey.LOCK_ACTUAL.toString(), true).commit();
        new AdminReceiver().onPasswordChanged(Steps.app(), new Intent());
        assertEquals("5555", Steps.prefs().getString(PrefKey.PASSWORD.toString(), null));
    }
}

/*
 * Shows the saved safe spots and wires their tap, long-press and add actions, all working on the
 * list MainActivity holds. startSpotSetup sets the first-run order: the PIN screen comes first,
 * then the device admin request, whose result MainActivity handles.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Fragment;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The saved safe spots and the button that adds one.
 */
public class ContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_content, container, false);
        MainActivity activity = (MainActivity) getActivity();
        ListView listView = (ListView) v.findViewById(R.id.list_spots);
        // The adapter is stored on the activity so that spotsChanged there can call
        // notifyDataSetChanged on it after any edit to activity.items.
        activity.itemAdapter = new WifiListAdapter(activity, R.layout.list_item_wifi, activity.items, new String[0]);
        listView.setAdapter(activity.itemAdapter);
        listView.setOnItemClickListener(new ClickHintListener(this));
        listView.setOnItemLongClickListener(new DeleteSpotListener(activity));
        v.findViewById(R.id.add_spot).setOnClickListener(new AddSafeSpotClickListener(this, activity, listView));
        return v;
    }

    /**
     * With no password stored, opens the PIN screen; else, when enableNow, asks for the device
     * admin.
     */
    void startSpotSetup(MainActivity activity, boolean enableNow) {
        // The admin request is made only once a password is stored. After the PIN result,
        // MainActivity calls this again with enableNow true only while the admin is inactive.
        if (activity.isPasswordEmpty()) {
            activity.openPinScreen(false);
        } else if (enableNow) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(activity, AdminReceiver.class));
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getText(R.string.admin_explanation));
            activity.startActivityForResult(intent, MainActivity.REQUEST_ADMIN);
        }
    }
}

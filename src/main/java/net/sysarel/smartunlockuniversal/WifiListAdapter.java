package net.sysarel.smartunlockuniversal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists scanned networks and devices, marking those already saved. Type 2 items match saved
 * entries by name; all other types match by MAC.
 */
public class WifiListAdapter extends ArrayAdapter {
    private final Context context;
    private final int layoutResourceId;
    private final ArrayList networks;
    private String[] knownNetworks;

    public WifiListAdapter(Context context, int layoutResourceId,
                           ArrayList networks, String[] knownNetworks) {
        super(context, layoutResourceId, networks);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.networks = networks;
        this.knownNetworks = knownNetworks;
    }

    /**
     * Returns true on the first saved entry that matches. With an empty saved array it returns
     * false.
     */
    boolean matchesKnownNetwork(String mac, String name, int type) {
        boolean matchesKnown = false;

        for (int i = 0; i < knownNetworks.length; i++)
            if (knownNetworks[i] != null && (type != 2 && knownNetworks[i].contentEquals(mac)
                    || (type == 2 && knownNetworks[i].contentEquals(name)))) {
                matchesKnown = true;
                break;
            }
        return matchesKnown;
    }

    public void setConnectedIds(String[] knownNetworks) {
        this.knownNetworks = knownNetworks;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView tvNetName = (TextView) rowView
                .findViewById(R.id.textView_name_wifi);
        String netName = ((WifiItem) networks.get(position)).getName();
        tvNetName.setText(netName);

        String wifiMac = ((WifiItem) networks.get(position)).getMac();
        TextView tvMac = (TextView) rowView
                .findViewById(R.id.textView_wifi_mac);

        ImageView imgItem = (ImageView) rowView.findViewById(R.id.imgItem);
        int type = ((WifiItem) networks.get(position)).getType();

        boolean checked = matchesKnownNetwork(wifiMac, netName, type);

        String macStr;
        // Type 2 items show the all-names label in place of a MAC.
        if (type == 2)
            macStr = getContext().getText(R.string.all_net_name_added).toString();
        else
            macStr = wifiMac;

        tvMac.setText(macStr);

        // Type 1 always gets a Bluetooth icon, connected or not. Other types only change icon when
        // saved and keep the layout default otherwise.
        if (type == 1) {
            imgItem.setImageResource(checked ? R.drawable.ic_bt_conn
                    : R.drawable.ic_action_bluetooth);
        } else {
            if (checked)
                imgItem.setImageResource(R.drawable.ic_wifi_conn);
        }

        return rowView;
    }
}

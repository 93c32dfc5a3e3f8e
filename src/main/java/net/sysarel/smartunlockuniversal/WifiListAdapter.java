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
 * Lists the saved networks and devices, marking those connected now. Type 2 items match a
 * connected id by name; all other types match by MAC.
 */
public class WifiListAdapter extends ArrayAdapter {
    private final Context context;
    private final int layoutResourceId;
    private final ArrayList networks;
    private String[] connectedIds;

    public WifiListAdapter(Context context, int layoutResourceId,
                           ArrayList networks, String[] connectedIds) {
        super(context, layoutResourceId, networks);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.networks = networks;
        this.connectedIds = connectedIds;
    }

    /**
     * Returns true on the first connected id that matches. With an empty array it returns false.
     */
    boolean matchesConnectedId(String mac, String name, int type) {
        boolean matchesConnected = false;

        for (int i = 0; i < connectedIds.length; i++)
            if (connectedIds[i] != null && (type != 2 && connectedIds[i].contentEquals(mac)
                    || (type == 2 && connectedIds[i].contentEquals(name)))) {
                matchesConnected = true;
                break;
            }
        return matchesConnected;
    }

    public void setConnectedIds(String[] connectedIds) {
        this.connectedIds = connectedIds;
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

        boolean checked = matchesConnectedId(wifiMac, netName, type);

        String macStr;
        // Type 2 items show the all-names label in place of a MAC.
        if (type == 2)
            macStr = getContext().getText(R.string.all_net_name_added).toString();
        else
            macStr = wifiMac;

        tvMac.setText(macStr);

        // Type 1 always gets a Bluetooth icon, connected or not. Other types only change icon when
        // connected and keep the layout default otherwise.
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

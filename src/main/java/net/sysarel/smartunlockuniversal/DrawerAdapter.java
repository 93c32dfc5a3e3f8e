/*
 * Builds the navigation drawer rows from a string array and picks a layout by position: icon rows,
 * a divider at 6, two switch rows from baseIndex, and a filler row at baseIndex + 2 whose layout
 * depends on emptyVisible. The two switch states are loaded from the default shared preferences in
 * the constructor. DrawerSwitchListener updates and saves them when a switch is flipped.
 */
package net.sysarel.smartunlockuniversal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

public class DrawerAdapter extends ArrayAdapter {
    private final Context context;
    private final String[] options;
    private final int layoutResourceId;
    private boolean emptyVisible = false;
    /**
     * These mirror the saved preferences: getView reads them to set each switch, and
     * DrawerSwitchListener writes them.
     */
    boolean startOnBoot = true, hideNotification = false;
    SharedPreferences prefs;

    /**
     * With the divider at 6 and the filler at baseIndex + 2 (9), the array needs at least ten
     * entries for the filler row to appear.
     */
    final int baseIndex = 7; //Position of the first switch option

    public DrawerAdapter(Context context, int layoutResourceId, String[] strings, boolean t_show_empty) {
        super(context, layoutResourceId, strings);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.options = strings;
        this.emptyVisible = t_show_empty;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        startOnBoot = prefs.getBoolean(PrefKey.START_ON_BOOT.toString(), true);
        hideNotification = prefs.getBoolean(PrefKey.HIDE_NOTIFICATION.toString(), false);
    }

    /**
     * Only changes which layout the filler uses; rows already on screen keep their old layout
     * until getView runs for them again.
     */
    public void setEmptyVisible() {
        this.emptyVisible = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        int layoutID = layoutResourceId;

        // Positions not listed keep layoutResourceId, for example 0 to 5 and anything past 9.
        switch (position) {
            case 6:
                layoutID = R.layout.divider_truco;
                break;
            case baseIndex:
            case baseIndex + 1:
                layoutID = R.layout.drawer_list_item_alt;
                break;
            case baseIndex + 2:
                layoutID = emptyVisible ? R.layout.vacio : R.layout.drawer_list_ultitem_vacio;
        }

        rowView = inflater.inflate(layoutID, parent, false);

        if (position != 6 && position != baseIndex + 2) {
            TextView textView = (TextView) rowView
                    .findViewById(R.id.item_opciones);
            textView.setText(options[position]);
        } else {
            rowView.setOnClickListener(null);
        }

        // Only rows on the default layout get an icon; position 0, and any default row past 9,
        // fall to ic_info.
        if (layoutID == layoutResourceId) {
            ImageView iconopciones = (ImageView) rowView
                    .findViewById(R.id.icon_opciones_nav);
            int myIconPositioned;

            switch (position) {
                case 1:
                    myIconPositioned = R.drawable.ic_star;
                    break;
                case 2:
                    myIconPositioned = R.mipmap.ic_cambio_pinpass_small;
                    break;
                case 3:
                    myIconPositioned = R.mipmap.ic_clock_delay;
                    break;
                case 4:
                    myIconPositioned = R.drawable.ic_close_exit;
                    break;
                case 5:
                    myIconPositioned = R.drawable.ic_uninstall;
                    break;
                default:
                    myIconPositioned = R.drawable.ic_info;
            }

            iconopciones.setImageResource(myIconPositioned);
        } else if (layoutID == R.layout.drawer_list_item_alt) {
            Switch theSwitch = (Switch) rowView.findViewById(R.id.switch1);
            // Only baseIndex and baseIndex + 1 reach this branch, so any position other than
            // baseIndex shows hideNotification.
            theSwitch.setChecked(position == baseIndex ? startOnBoot : hideNotification);
            // Each inflated row gets a new listener bound to its position. It is attached after
            // setChecked, so showing the saved state does not write it back.
            theSwitch.setOnCheckedChangeListener(new DrawerSwitchListener(this, position));
        }

        return rowView;
    }
}

/*
 * Deletes a safe spot on long press.
 */
package net.sysarel.smartunlockuniversal;

import android.view.View;
import android.widget.AdapterView;

/**
 * Removes the long-pressed safe spot and stores the list.
 */
class DeleteSpotListener implements AdapterView.OnItemLongClickListener {

    final MainActivity activity;

    DeleteSpotListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.items, the list the adapter shows. spotsChanged then saves and
        // refreshes it, and stops the service once no spot is left. Returning true consumes the
        // press.
        activity.items.remove(position);
        activity.spotsChanged();
        return true;
    }
}

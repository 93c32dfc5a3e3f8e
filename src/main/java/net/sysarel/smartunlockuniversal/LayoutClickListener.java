/*
 * Click handler for a view in MainActivity that closes the drawer holding R.id.relative_layout and
 * then starts the upgrade flow.
 */
package net.sysarel.smartunlockuniversal;

import android.view.View;
import android.widget.RelativeLayout;

class LayoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    LayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawer view is looked up again on each click, not stored.
        final RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.relative_layout);
        // Closes the drawer before starting the upgrade flow.
        activity.drawerLayout.closeDrawer(relativeLayout);
        activity.launchUpgradeFlow();
    }
}

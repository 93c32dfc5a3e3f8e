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
        final RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.relative_layout);
        // Acts on the drawer with the relative layout before starting the upgrade flow.
        activity.drawerLayout.i(relativeLayout);
        activity.launchUpgradeFlow();
    }
}

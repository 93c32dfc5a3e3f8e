/*
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose first child is the
 * content and whose other children are drawers, hidden until openDrawer shows them.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers go by position; the library uses layout_gravity.
        for (int i = 1; i < getChildCount(); i++)
            getChildAt(i).setVisibility(GONE);
    }

    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
    }
}

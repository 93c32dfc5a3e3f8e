/*
 * Builds MainActivity under Robolectric and prints its title. It then walks the view tree depth
 * first, printing each visible text and the item count of each list.
 */
package net.sysarel.smartunlockuniversal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what its screen shows: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // setup runs the activity through create, start and resume so its views are inflated.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // An invisible view is skipped with its whole subtree, so the hidden drawer rows are not
        // printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof ListView)
            System.out.println("[list: " + ((ListView) view).getCount() + " items]");
        else if (view instanceof TextView)
            System.out.println("[" + ((TextView) view).getText() + "]");
        // A ListView is also a ViewGroup, so after its count line its child rows are walked too.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}

/*
 * Stand-in for the support library's Fragment, under the shrunk name that the app's code uses.
 * It rests on the platform Fragment; a(LayoutInflater, ViewGroup, Bundle) is the shrunk
 * onCreateView, a(int) the shrunk getText and b() the shrunk getActivity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final CharSequence a(int resId) {
        return getText(resId);
    }

    public final Activity b() {
        return getActivity();
    }
}

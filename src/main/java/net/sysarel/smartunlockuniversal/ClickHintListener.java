/*
 * Answers a short tap on any list item with a long toast showing the long_press_delete text; the
 * tapped position is not used.
 */
package net.sysarel.smartunlockuniversal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ClickHintListener implements AdapterView.OnItemClickListener {

    final ContentFragment fragment;

    ClickHintListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.long_press_delete), Toast.LENGTH_LONG).show();
    }
}

/*
 * An ArrayAdapter that uses list positions as item ids and reports those ids as stable.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter {
    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the position itself, e.g. row 3 has id 3.
        return position;
    }

    @Override // android.widget.BaseAdapter
    public final boolean hasStableIds() {
        return true;
    }

    public StableIdArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}

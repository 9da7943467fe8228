/*
 * Caches a model row's name text and radio button so that recycled rows skip the view lookups.
 */
package selmebex.remotecontrol.tv;

import android.widget.RadioButton;
import android.widget.TextView;

public class ModelViewHolder {
    TextView nameText;
    RadioButton radioButton;
    final ModelListAdapter adapter;

    public ModelViewHolder(ModelListAdapter adapter) {
        this.adapter = adapter;
    }
}

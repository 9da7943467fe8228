/*
 * Feeds the TV model list: Settings builds ModelItem rows and passes them to setModels, and
 * getView binds each row's name and selected flag to a recycled view. Each row's radio button
 * carries a ModelCheckListener that edits the shared models list and refreshes the list. getView
 * puts the row position in the button's tag, which that listener reads back.
 */
package selmebex.remotecontrol.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public class ModelListAdapter extends BaseAdapter {

    ArrayList<ModelItem> models = new ArrayList<ModelItem>();
    private LayoutInflater inflater;
    private Context context;

    public ModelListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
    }

    /**
     * Clears the adapter's own list and copies in the items, so later changes to the caller's list
     * do not reach the adapter; the ModelItem objects themselves are shared.
     */
    public void setModels(ArrayList<ModelItem> list) {
        try {
            models.clear();
            models.addAll(list);
        } catch (Exception ex) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since rows have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelViewHolder holder;
        // A null convertView means a fresh row. Its views are looked up once and kept in a
        // ModelViewHolder tag, so recycled rows reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.singlemodel, null);
            holder = new ModelViewHolder(this);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.txtTVName);
            holder.radioButton = (RadioButton) convertView
                    .findViewById(R.id.rdoBtn);
            // The listener is attached only when the row is inflated and stays on the view across
            // recycling, so it must get the current position from the tag.
            holder.radioButton.setOnCheckedChangeListener(new ModelCheckListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ModelViewHolder) convertView.getTag();
        }

        try {
            holder.nameText.setText(models.get(position).getName());
            // The tag has to be set before setChecked, because setChecked(true) can fire the
            // listener, which reads this tag to find the row to select.
            holder.radioButton.setTag(position);
            holder.radioButton.setChecked(models.get(position).isSelected());
        } catch (Exception ex) {

        }

        return convertView;
    }
}

package selmebex.remotecontrol.tv;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Keeps exactly one model selected: checking a row selects it and clears all others. Unchecks are
 * ignored, since the refresh that follows unchecks the other rows itself.
 */
class ModelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModelListAdapter adapter;

    ModelCheckListener(ModelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int position = (Integer) buttonView.getTag();
            for (int i = 0; i < adapter.models.size(); i++) {
                if (position == i) {
                    adapter.models.get(i).setSelected(true);
                    Log.e("", adapter.models.get(i).getName() + "");
                } else {
                    adapter.models.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}

package selmebex.remotecontrol.tv;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;

/**
 * Keeps exactly one model selected: checking a row selects it, clears all others and stores its name
 * under "tvname" in the "pref" file. Unchecks are ignored, since the refresh that follows unchecks the
 * other rows itself.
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
                    buttonView.getContext().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("tvname", adapter.models.get(i).getName()).commit();
                } else {
                    adapter.models.get(i).setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}

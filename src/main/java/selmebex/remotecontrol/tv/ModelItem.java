/*
 * Plain data for one TV model row in the model list: its display name and whether its radio button
 * should show as selected.
 */
package selmebex.remotecontrol.tv;

public class ModelItem {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public boolean isSelected() {
        return selected;
    }
}

/*
 * selectedPosition is public and set directly, as LanguageReloadListener does. addList and clear
 * leave it unchanged.
 */
package listkit.adapter;

import java.util.List;

/**
 * A list adapter with one selected row; -1 means none is selected.
 */
public abstract class SelectableListAdapter<T> extends BaseListAdapter<T> {
    public int selectedPosition = -1;

    public SelectableListAdapter(List<T> list) {
        super(list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

/*
 * A callback pair for a choice popup: one call per picked item and one when the popup closes.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Told when an item of a choice popup is picked and when the popup closes.
 */
public interface SubjectChoiceListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onDismiss();
}

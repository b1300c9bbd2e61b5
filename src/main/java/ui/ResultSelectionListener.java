/*
 * Shows the result named in the first column of the first selected row of MainUI.resultTree.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

final class ResultSelectionListener extends SelectionAdapter {

    @Override
    public final void widgetSelected(SelectionEvent arg0) {
        TableItem[] item = MainUI.resultTree.getSelectedItems();
        // Skips an empty selection or a row with empty text, so displayResult never receives a
        // blank key.
        if (item != null && item.length != 0 && item[0] != null && !item[0].getText().isEmpty()) {
            MainUI.instance.displayResult(item[0].getText(0));
        }
    }
}

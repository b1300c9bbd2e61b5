/*
 * Passes a selection on the widget it listens to on to the MainUI it was built with, which shows
 * the result dialog.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenTextListener extends SelectionAdapter {

    private MainUI parent;

    OpenTextListener(final MainUI parent) {
        this.parent = parent;
    }

    public final void widgetSelected(SelectionEvent e) {
        // The event is unused; MainUI.showResultDialog does the work.
        this.parent.showResultDialog();
    }
}

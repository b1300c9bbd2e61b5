/*
 * Forwards a button selection to findNext on the FindDialog's resultPanel, which exists only after
 * that dialog's open has run.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class FindNextListener extends SelectionAdapter {

    private FindDialog parent;

    FindNextListener(FindDialog parent) {
        this.parent = parent;
    }

    public final void widgetSelected(SelectionEvent e) {
        this.parent.resultPanel.findNext();
    }
}

/*
 * On selection, closes the dialogShell of the AboutDialog passed to the constructor; that shell
 * must already exist when the event fires.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CloseDialogListener extends SelectionAdapter {

    private AboutDialog parent;

    CloseDialogListener(AboutDialog parent) {
        this.parent = parent;
    }

    public final void widgetSelected(SelectionEvent e) {
        this.parent.dialogShell.close();
    }
}

/*
 * Builds and shows an about dialog parented to MainUI's static shell each time the widget it
 * listens to is selected.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenAboutDialogListener extends SelectionAdapter {

    OpenAboutDialogListener() {
    }

    public final void widgetSelected(SelectionEvent e) {
        // MainUI.instance supplies the dialog's messages.
        final AboutDialog dialog = new AboutDialog(MainUI.shell);
        dialog.setMessages(MainUI.instance);
        dialog.show();
    }
}

package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenFindDialogListener extends SelectionAdapter {

    OpenFindDialogListener() {
    }

    public final void widgetSelected(SelectionEvent e) {
        // Opens AboutDialog rather than FindDialog; MainUI.instance supplies its messages.
        final AboutDialog dialog = new AboutDialog(MainUI.shell);
        dialog.setMessages(MainUI.instance);
        dialog.show();
    }
}

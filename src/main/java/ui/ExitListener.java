package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ExitListener extends SelectionAdapter {

    ExitListener() {

    }

    public final void widgetSelected(SelectionEvent e) {
        // The event is unused; all work is in MainUI.exitApplication.
        MainUI.exitApplication();
    }
}

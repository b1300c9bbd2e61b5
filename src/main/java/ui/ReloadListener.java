package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ReloadListener extends SelectionAdapter {

    ReloadListener() {

    }

    public final void widgetSelected(SelectionEvent e) {
        // The event is unused; all work is in MainUI.exitApplication.
        MainUI.exitApplication();
    }
}

/*
 * Passes each selection event unchanged to openLink on the AboutDialog given at construction.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ForwardSelectionListener extends SelectionAdapter {

    private AboutDialog parent;

    ForwardSelectionListener(final AboutDialog parent) {
        this.parent = parent;
    }

    public final void widgetSelected(SelectionEvent e) {
        this.parent.openLink(e);
    }
}

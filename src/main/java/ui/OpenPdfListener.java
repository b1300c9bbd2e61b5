/*
 * On selection, opens the file named by the PDFFile text resource, resolved in the working
 * directory's parent.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class OpenPdfListener extends SelectionAdapter {

    OpenPdfListener(final MainUI parent) {
    }


    public final void widgetSelected(SelectionEvent e) {
        final String file = AppUtil.resolveQuoted(MainUI.text("PDFFile"));
        AppUtil.launchFile(file);
    }
}

/*
 * Any mouse press opens the PDFFile resource from the working directory's parent, as
 * OpenPdfListener does.
 */
package ui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class PdfOpenMouseListener extends MouseAdapter{

    public void mouseDown(MouseEvent e) {
        final String file = AppUtil.resolveQuoted(MainUI.text("PDFFile"));
        AppUtil.launchFile(file);
    }
}

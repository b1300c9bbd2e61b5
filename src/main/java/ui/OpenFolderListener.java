/*
 * On selection, opens the parent of the working directory with the system's default handler,
 * reporting exceptions through AppUtil.showError.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

final class OpenFolderListener extends SelectionAdapter {

    OpenFolderListener(final MainUI parent) {
    }

    public final void widgetSelected(SelectionEvent e) {
        try {
            // parentDir returns an empty string on failure, and that string is passed to launch as
            // is.
            String path = AppUtil.parentDir();
            Program.launch(path);
        } catch (Exception e2) {
            AppUtil.showError("下記例外が発生しました。" + e2.getMessage());
        }
    }
}

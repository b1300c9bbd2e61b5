package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Queued on the UI thread by showError; open blocks until the user presses OK, and the dialog's
 * parent shell is disposed then.
 */
final class ErrorMessageTask implements Runnable {

    private final String msg;

    ErrorMessageTask(final String msg) {
        this.msg = msg;
    }

    @Override
    public final void run() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        MessageBox dialog = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
        dialog.setText("エラー情報");
        dialog.setMessage(this.msg);
        dialog.open();
        shell.dispose();
    }
}

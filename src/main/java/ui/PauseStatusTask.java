/*
 * Built with paused true, it sets the status line to the WillPause text if the line is not
 * disposed; built with false, it does nothing.
 */
package ui;

final class PauseStatusTask implements Runnable {

    private final boolean paused;

    PauseStatusTask(final MainUI parent, final boolean paused) {
        this.paused = paused;
    }

   @Override
    public final void run() {
        if (!this.paused) {
           return;
        } else if (!MainUI.statusLine.isDisposed()) {
            MainUI.statusLine.setText(MainUI.text("WillPause"));
        }
    }

}

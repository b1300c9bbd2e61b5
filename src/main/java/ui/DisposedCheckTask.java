/*
 * A Runnable that checks whether MainUI.shell is disposed and returns in either case.
 */
package ui;

final class DisposedCheckTask implements Runnable{
	@Override
	public final void run() {
           if (MainUI.shell.isDisposed()) {
		return;
           }
	}
}

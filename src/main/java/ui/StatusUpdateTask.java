/*
 * Refreshes the search button and the result table from MainUI.foundPages, then shows a count in
 * the status line.
 */
package ui;

final class StatusUpdateTask implements Runnable {

	private final int count;

	StatusUpdateTask(MainUI parent, int newCount) {
		this.count = newCount;
	}

	@Override
	public final void run() {
		MainUI.updateSearchButton();
                MainUI.resultTree.showPages(MainUI.foundPages);
		int page = this.count;
		// Counts above 1 are shown one lower, e.g. 5 shows 4, while 0 and 1 show as they are.
		if (page > 1) {
			page--;
		}
		if (!MainUI.statusLine.isDisposed()) {
			MainUI.statusLine.setText(MainUI.text("StatusTip0") + String.valueOf(page) + MainUI.text("StatusTip1"));
		}
	}
}

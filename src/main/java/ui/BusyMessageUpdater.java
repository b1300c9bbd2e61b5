/*
 * Runnable that replaces viewer2's whole text with the BusyMsg string from viewer's messages;
 * showBusy queues it on the UI thread.
 */
package ui;

final class BusyMessageUpdater implements Runnable {
	private SearchableTextView viewer;
	private final SearchableTextView viewer2;

	BusyMessageUpdater(SearchableTextView viewer , SearchableTextView viewer2) {
		this.viewer = viewer;
		this.viewer2 = viewer2;
	}

	@Override
	public final void run() {
		viewer2.setText(viewer.messages.getString("BusyMsg"));
	}
}

/*
 * Replaces viewer2's text with the processing message plus a percentage; render queues one every
 * 500 lines.
 */
package ui;

final class ProgressMessageUpdater implements Runnable {
	private SearchableTextView viewer;
	private final float percent;
	private final SearchableTextView viewer2;

	ProgressMessageUpdater(SearchableTextView viewer , float percent , SearchableTextView viewer2) {
		this.viewer = viewer;
		this.percent = percent;
		this.viewer2 = viewer2;
	}

	@Override
	public final void run() {
		// For example, 37.5 becomes "(37.50%)", with grouping separators from the default locale.
		String p = String.format("(%,.2f%%)" , percent);
		viewer2.setText(viewer.messages.getString("processing") + p );
	}
}

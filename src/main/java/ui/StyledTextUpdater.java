/*
 * Sets viewer2's text and then its style ranges on the UI thread; the text goes first because the
 * range offsets refer to the new content. Only the second viewer argument is kept.
 */
package ui;

import org.eclipse.swt.custom.StyleRange;

final class StyledTextUpdater implements Runnable {
	private final SearchableTextView viewer2;
	private final StringBuffer buffer;
	private final StyleRange[] allRanges;

	StyledTextUpdater(SearchableTextView searchableTextView, SearchableTextView viewer, StringBuffer buffer, StyleRange[] allRanges) {
		this.viewer2 = viewer;
		this.buffer = buffer;
		this.allRanges = allRanges;
	}

	@Override
	public final void run() {
		viewer2.setText(buffer.toString());
		viewer2.setStyleRanges(allRanges);
	}
}

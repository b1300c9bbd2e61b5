/*
 * Replaces viewer2's text with the buffer contents when render has no style ranges to apply; only
 * the eventViewer argument is kept.
 */
package ui;

final class TextUpdater implements Runnable {
	private final SearchableTextView viewer2;
	private final StringBuffer buffer;

	TextUpdater(SearchableTextView searchableTextView, final SearchableTextView eventViewer, StringBuffer buffer) {
		this.viewer2 = eventViewer;
		this.buffer = buffer;
	}

	@Override
	public final void run() {
		viewer2.setText(buffer.toString());
	}
}

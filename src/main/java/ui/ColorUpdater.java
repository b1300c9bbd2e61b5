/*
 * Sets the viewer's highlightColor to the system color for an SWT color constant; highlightMatches
 * runs it with syncExec so the new color is in place before the next ranges are built.
 */
package ui;

import org.eclipse.swt.widgets.Display;

final class ColorUpdater implements Runnable {
	private SearchableTextView viewer;
	private final int theColor;

	ColorUpdater(SearchableTextView viewer, int color) {
		this.viewer =viewer;
		this.theColor = color;
	}

	@Override
	public final void run() {
		viewer.highlightColor = Display.getDefault().getSystemColor(theColor);
	}
}

/*
 * Context-menu action that copies the viewer's current selection to the clipboard through
 * StyledText.copy.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CopyListener extends SelectionAdapter  {
	private SearchableTextView viewer;

	CopyListener(SearchableTextView searchableTextView) {
		this.viewer = searchableTextView;
	}

	@Override
	public final void widgetSelected(SelectionEvent e) {
		viewer.copy();
	}
}

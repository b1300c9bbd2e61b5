/*
 * Context-menu action that selects the viewer's entire text through StyledText.selectAll.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SelectAllListener extends SelectionAdapter {
	private SearchableTextView viewer;

	SelectAllListener(SearchableTextView searchableTextView) {
		this.viewer = searchableTextView;
	}

	@Override
	public final void widgetSelected(SelectionEvent e) {
		viewer.selectAll();
	}
}

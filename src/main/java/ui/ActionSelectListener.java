/*
 * Starts a search through MainUI whenever the widget it is attached to is selected.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ActionSelectListener extends SelectionAdapter {
	@Override
	public final void widgetSelected(SelectionEvent ev) {
		MainUI.startSearch();
	}
}

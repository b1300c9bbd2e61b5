/*
 * On each menu Show, enables or disables context-menu items by position, and the layout depends on
 * hasPages. With pages the items are jump, separator, select all and copy; without pages they are
 * select all and copy.
 */
package ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

final class MenuStateUpdater implements Listener{
	private SearchableTextView viewer;
	private final Menu menu;

	MenuStateUpdater(SearchableTextView searchableTextView, Menu menu) {
		this.viewer = searchableTextView;
		this.menu = menu;
	}

	@Override
	public final void handleEvent(Event event) {
		
		// Blank or whitespace-only text disables every item first.
		if (viewer.getText().isEmpty() || viewer.getText().trim().isEmpty()) {
			
			for (MenuItem item : menu.getItems()) {
				item.setEnabled(false);
			}
		}else{
			if(viewer.hasPages){
				menu.getItem(0).setEnabled(true);
				menu.getItem(2).setEnabled(true);
			}else{
				menu.getItem(0).setEnabled(true);
			}
		}
		// The copy item's state is then decided by whether a selection exists.
		if (viewer.getSelectionCount() == 0){
			if(viewer.hasPages){
				menu.getItem(3).setEnabled(false);
			}else{
				menu.getItem(1).setEnabled(false);
			}

		}else{
			if(viewer.hasPages){
				menu.getItem(3).setEnabled(true);
			}else{
				menu.getItem(1).setEnabled(true);
			}
		}
	}
}

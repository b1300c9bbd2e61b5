package ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class SetBusyListener implements Listener {

	SetBusyListener(MainUI parent) {

	}

	public final void handleEvent(Event arg0) {
		// Marks MainUI busy for any event it is attached to; the event itself is ignored.
		MainUI.setSearching(true);
	}
}

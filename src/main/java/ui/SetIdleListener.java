package ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class SetIdleListener implements Listener {

	SetIdleListener(MainUI parent) {

	}

	public final void handleEvent(Event arg0) {
		// Marks MainUI idle for any event it is attached to; the event itself is ignored.
		MainUI.setIdle(true);
	}
}

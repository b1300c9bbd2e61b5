package ui;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;

final class AltCursorMoveListener implements MouseMoveListener {
	private final Cursor cursor;
	
	AltCursorMoveListener(Cursor c)
	{
		this.cursor = c;
	}
	public final void mouseMove(MouseEvent ev) {
		// Reapplies the stored cursor to MainUI.bookNameLabel on every mouse move event.
		MainUI.bookNameLabel.setCursor(this.cursor);
	}
}

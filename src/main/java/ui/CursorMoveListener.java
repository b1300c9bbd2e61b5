package ui;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;

final class CursorMoveListener implements MouseMoveListener {
	private final Cursor cursor;
	
	CursorMoveListener(Cursor c)
	{
		this.cursor = c;
	}
	public final void mouseMove(MouseEvent ev) {
		// Reapplies the stored cursor to MainUI.logoLink on every mouse move event.
		MainUI.logoLink.setCursor(this.cursor);
	}
}

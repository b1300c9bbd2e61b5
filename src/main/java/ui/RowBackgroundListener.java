/*
 * Paints the background of a selected PageTable row in the table's highlight color during SWT's
 * EraseItem phase, in place of the native selection look; unselected rows return early and keep
 * the default drawing.
 */
package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

final class RowBackgroundListener implements Listener {
	private PageTable table;
	
	RowBackgroundListener(PageTable table) {
		this.table = table;
	}
	
	public void handleEvent(Event event) {
		// 기본 그리기 상태 비트 일부를 끈다.
		event.detail &= ~SWT.FOREGROUND;
		event.detail &= ~SWT.HOT;
		// 행이 선택되었을 때에만 배경을 그린다
		if ((event.detail & SWT.SELECTED) == 0)
			return;
		Table table = (Table)event.widget;
		int clientWidth = table.getClientArea().width;
		GC gc = event.gc;
		Color oldBackground = gc.getBackground();
		gc.setBackground(this.table.highlightColor);
		// Fills from x 0 across the whole client width, so the highlight covers the full row
		// rather than only the cell.
		gc.fillRectangle(0, event.y, clientWidth, event.height);
		gc.setBackground(oldBackground);
		event.detail &= ~SWT.SELECTED;
	}
}

/*
 * Sets each PageTable row's size during MeasureItem, with a fixed height of 25 pixels on Windows 7
 * and 17 elsewhere.
 */
package ui;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

final class RowMeasureListener implements Listener {
	RowMeasureListener(PageTable table) {
	}
	/**
	 * 행의 폭과 높이를 지정한다
	 */
	public void handleEvent(Event event) {
		TableItem item = (TableItem) event.item;
		String text = item.getText(event.index);
		// Measures the whole stored text, including any ";EBOOK_PAGE;" part, although
		// RowDrawListener draws only the text before it.
		Point size = event.gc.textExtent(text);
		event.width = size.x + 2;
		if (AppUtil.isWindows7()) {
			event.height = 25;
		} else {
			event.height = 17;
		}
	}
}

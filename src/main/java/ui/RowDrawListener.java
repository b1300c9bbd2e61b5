/*
 * Paints row text itself during SWT's PaintItem phase, in black over a transparent background, for
 * the single column of a PageTable.
 */
package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

final class RowDrawListener implements Listener {
	private PageTable table;
	
	RowDrawListener(PageTable table) {
		this.table = table;
	}
	
	public void handleEvent(Event event) {
		TableItem item = (TableItem) event.item;
		// 첫 번째 열에는 ';EBOOK_PAGE;' 앞의 제목 부분만 그린다
		if (event.index == 0) {
			String text = item.getText(event.index);
			try {
				String[] secs = text.split(";EBOOK_PAGE;");
				FontData[] fd = event.gc.getFont().getFontData();
				// The font copy is disposed right after drawing, so no native font handle is left
				// behind for each painted row.
				Font f = new Font(Display.getDefault(), fd);
				event.gc.setFont(f);
				event.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				// For the text "12;EBOOK_PAGE;3" only "12" is drawn, one pixel right of and below
				// the cell corner.
				event.gc.drawText(secs[0], event.x + 1, event.y + 1, true);
				f.dispose();
			} catch (Exception ex) {
			}
		}
	}
}

/*
 * On a right-click, records the 1-based line under the pointer in the viewer's clickedLine, which
 * JumpPageListener later reads.
 */
package ui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class ClickLineTracker extends MouseAdapter {

	private SearchableTextView viewer;
	ClickLineTracker(SearchableTextView searchableTextView) {
		this.viewer = searchableTextView;
	}

	
	@Override
	public final void mouseDown(MouseEvent e) {
		if(e.button == 3 ){
			final int topIndex = viewer.getTopPixel();
			final int lineHeight = viewer.getLineHeight();
			
			viewer.clickedLine = (topIndex + e.y)  / lineHeight +1;
		}
	}
}

package ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;

final class TableResizeListener extends ControlAdapter {
	private SearchResultPanel owner;
	
	TableResizeListener(SearchResultPanel panel) {
		owner = panel;
	}
	
	/**
	 * The table has no layout of its own. On every container resize, it is sized to the
	 * container's client area.
	 */
	public final void controlResized(ControlEvent ev) {
		// 컨테이너 좌표와 크기를 취득한다
		Rectangle rect = owner.container.getClientArea();
		// 셀 폭을 클라이언트 영역의 폭에 맞춰 출력
		// The single column is 4 pixels narrower than the client area, so a 300-pixel area gives a
		// 296-pixel column.
		owner.table.getColumn(0).setWidth(rect.width - 4);
		owner.table.setSize(rect.width, rect.height);
	}
}

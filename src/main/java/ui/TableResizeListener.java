package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TableColumn;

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
		SearchResultPanel op = owner;
		// 컨테이너 좌표와 크기를 취득한다
		Rectangle rect = op.container.getClientArea();
		Point size = op.table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		int widthOrig = rect.width;
		op.table.getBorderWidth();
		// 전체 높이가 클라이언트 영역 + 헤더 높이보다 높은 경우
		if (size.y > rect.height + op.table.getHeaderHeight()) {
			Point vBarSize;
			// 수직 스크롤바 사이즈를 취득한다
			vBarSize = op.table.getVerticalBar().getSize();
			int wFixed = vBarSize.x;
		}
		Point hBarSize;
		// 테이블 사이즈를 취득한다
		hBarSize = op.table.getSize();
		int hFixed = hBarSize.x - rect.width;
		int clW = rect.width;
		// 셀 폭을 클라이언트 영역의 폭에 맞춰 출력
		TableColumn c;
		c = op.table.getColumn(0);
		// The single column is 4 pixels narrower than the client area, so a 300-pixel area gives a
		// 296-pixel column.
		c.setWidth(rect.width - 4);
		op.table.setSize(rect.width, rect.height);
	}
}

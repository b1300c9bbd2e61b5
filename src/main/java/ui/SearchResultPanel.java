package ui;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableItem;

/**
 * 각 문서 파일 별로 백로그 페이지 일람을 설정하고 표시하는 Composite 클래스.
 */
public final class SearchResultPanel {
	/**
	 * The table is the container's child. Layout data goes on the container, and
	 * TableResizeListener sizes the table to fit it.
	 */
	Composite container;
	PageTable table;
	
	public SearchResultPanel(Composite parent, int style) {
		container = new Composite(parent, SWT.NONE);
		table = new PageTable(container, SWT.BORDER | SWT.FULL_SELECTION);
	}
	public final PageTable getTable() {
		return table;
	}
	public final void setMenu(Menu m) {
		table.setMenu(m);
	}
	public final void setProvider(ItemProvider p) {
		table.setProvider(p);
	}
	public final void showPages(ArrayList held) {
		table.showPages(held);
	}
	public final void showAllPages() {
		table.showAllPages();
	}
	public final void setLayoutData(Object lay) {
		container.setLayoutData(lay);
	}

	/*
	 * 테이블의 그리기 리스너를 설정하고 크기 변경 리스너를 등록한다.
	 */
	public final void initListeners() {
		// Call this only once. Each call adds another set of paint listeners and another resize
		// listener.
		table.setupTable();
		// 테이블 사이즈가 변할 것을 감지한다
		container.addControlListener(new TableResizeListener(this));
	}

	/*
	 * RowItem을 모두 제거한다
	 */
	public final void clearItems() {
		table.removeAll();
	}

	public final TableItem[] getSelectedItems() {
		return table.getSelection();
	}
	
	public final TableItem[] getItems() {
		return table.getItems();
	}
	
}

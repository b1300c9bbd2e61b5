package ui;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * 페이지 별로 백로그 일람을 출력하는 Table 하위 클래스.
 * 한 개의 열을 가지며 행의 크기, 선택 배경, 텍스트를 직접 그린다.
 */
public final class PageTable extends Table {
	private ItemProvider provider;
	/**
	 * Created once per table. RowBackgroundListener uses it to fill selected rows.
	 */
	final Color highlightColor = new Color(Display.getDefault(), 223, 243, 253);

	/**
	 * The empty override lets SWT accept this Table subclass. The default implementation throws
	 * for subclasses.
	 */
	protected final void checkSubclass() {
	}

	public PageTable(Composite parent, int style) {
		super(parent, style);
		setToolTipText("");
		setLinesVisible(true);
		// The only column is index 0, and every row writes its text there.
		new TableColumn(this, SWT.NONE);
	}

	/*
	 * RowItem에 설정할 provider를 설정한다
	 */
	public final void setProvider(ItemProvider p) {
		this.provider = p;
	}

	/*
	 * 행을 추가한다
	 */
	private void addRow(String line) {
		TableItem item = new TableItem(this, SWT.NONE);
		item.setText(0, line);
	}

	/*
	 * 모든 행을 지우고 provider의 전체 목록을 행으로 추가한다
	 */
	public final void showAllPages() {
		removeAll();
		// setProvider must have been called first. Every element must be a String, or the cast
		// fails.
		for (Object o : provider.getAll()) {
			String line = (String)o;
			addRow(line);
		}
	}

	/*
	 * 모든 행을 지우고 지정된 페이지에 해당하는 항목만 표시한다
	 */
	public final void showPages(ArrayList held) {
		removeAll();
		// held is passed as-is to filter, so it must contain page-number strings.
		ArrayList selected = provider.filter(held);
		for (Object o : selected) {
			String line = (String)o;
			addRow(line);
		}
	}

	/*
	 * 행 그리기에 사용되는 리스너를 설정하고 컬럼 폭을 맞춘다
	 */
	public final void setupTable() {
		// 행 크기를 측정한다
		addListener(SWT.MeasureItem, new RowMeasureListener(this));
		// 선택된 행의 배경을 그린다
		addListener(SWT.EraseItem, new RowBackgroundListener(this));
		// 행의 텍스트를 그린다
		addListener(SWT.PaintItem, new RowDrawListener(this));
		// 컬럼 폭을 내용에 맞춘다
		getColumn(0).pack();
	}

}

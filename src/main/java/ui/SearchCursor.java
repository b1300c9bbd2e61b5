package ui;

/**
 * Search cursor of SearchableTextView: the line index, the column within that line, and the
 * offset of that line in the widget text.
 */
final class SearchCursor {
	private int lineIndex;
	private int column;
	private int offset;

	SearchCursor(int lineIndex, int column, int offset) {
		moveTo(lineIndex, column, offset);
	}

	final int getLineIndex() {
		return lineIndex;
	}

	final int getColumn() {
		return column;
	}

	final int getOffset() {
		return offset;
	}

	final void moveTo(int lineIndex, int column, int offset) {
		this.lineIndex = lineIndex;
		this.column = column;
		this.offset = offset;
	}
}

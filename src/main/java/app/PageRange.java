package app;

/*
 * 원본 페이지 번호를 표시용 페이지 라벨로 바꾸는 클래스.
 * 범위 안의 페이지는 지정된 시작 번호부터 다시 번호를 매긴다.
 */
public final class PageRange {
	private int firstPage;
	private int remappedStart;
	private int lastPage;
	/**
	 * 페이지 범위에 해당하는 3값을 취하는 생성자.
	 */
	public PageRange(int start, int remappedStart, int end) {
		this.firstPage = start;
		this.remappedStart = remappedStart;
		this.lastPage = end;
	}
	/**
	 * 페이지 라벨을 반환하는 메소드이다.(범위 안의 페이지만 페이지 번호로 처리하고 그 외는
	 * 모두 개정 페이지로 취급.)
	 * @param pageNumber 원본 페이지 번호
	 */
	public final String pageLabel(int pageNumber) {
		String label = "\u6539\u30da\u30fc\u30b8";
		if (pageNumber >= firstPage && pageNumber <= lastPage) {
			// With firstPage 10 and remappedStart 1, page 12 becomes 3. Pages outside
			// firstPage..lastPage inclusive get the fixed label.
			int newNo = remappedStart + (pageNumber - firstPage);
			label = "\u30da\u30fc\u30b8\u3000" + String.valueOf(newNo);
		}
		return label;
	}
}

package app;

/*
 * 하나의 문서 파일과 그 시작/종료 페이지를 담는 구조.
 * PageRangeList에서 사용한다.
 */
final class PageSpan {
	// 파일 이름
	String fileNo;
	// 시작 페이지와 끝 페이지
	int startPage;
	int endPage;
	/*
	 * "파일명,시작 페이지,끝 페이지" 형식의 한 줄을 읽는다.
	 */
	public PageSpan(String line) {
		// 0:파일명,1:시작 페이지,2:끝 페이지
		String[] secs = line.split(",");
		// Needs at least three comma-separated fields, or an exception is thrown. Non-numeric
		// pages throw NumberFormatException.
		this.fileNo = secs[0];
		this.startPage = Integer.valueOf(secs[1]);
		this.endPage = Integer.valueOf(secs[2]);
		
	}
}

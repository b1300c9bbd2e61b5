package ui;

/*
 * 검색된 백로그의 행 정보를 담는 클래스
 */
public final class LineHolder {
	/**
	 * 백로그의 행 번호를 담는 문자열
	 */
	public String lineNo;
}

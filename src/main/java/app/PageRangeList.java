package app;

import java.util.ArrayList;
import java.util.Collections;

import ui.ItemProvider;

//
// 파일별 페이지 범위 목록을 관리하고 테이블에 표시할 행 문자열을 만든다.
//
// 각 행: 0:filename, 1:시작 페이지, 2:종료 페이지
//
public final class PageRangeList implements ItemProvider {
	/**
	 * Holds PageSpan objects in input order; getAll and filter emit one row per span, in this same
	 * order.
	 */
	private ArrayList pageSpans = new ArrayList();
	
	public PageRangeList(ArrayList<String> spans) {
		for (String line : spans) {
			PageSpan s = new PageSpan(line);
			pageSpans.add(s);
		}
	}
	/*
	 * 각 문서 파일 번호 뒤에 범위 안의 모든 페이지 번호를 이어 붙인 목록을 반환한다.
	 */
	@Override
	public final ArrayList getAll() {
		// Span "a,3,5" gives "a;EBOOK_PAGE;3;EBOOK_PAGE;4;EBOOK_PAGE;5". If start exceeds end, the
		// row is the file number alone.
		ArrayList results = new ArrayList();	
		for (Object o : pageSpans) {
			PageSpan s = (PageSpan)o;
			String fileNo = s.fileNo;
			for (int i = s.startPage; i <= s.endPage; i++) {
				fileNo += ";EBOOK_PAGE;" + i;
			}
			results.add(fileNo);
		}
		return results;
	}

	/* 지정된 페이지 중에서 각 문서 파일의 범위에 속하는 페이지만 선별해서 반환한다.
	 */	
	@Override
	public final ArrayList filter(ArrayList points) {
		ArrayList<Integer> nums = new ArrayList<Integer>();
		ArrayList results = new ArrayList();
		for (Object p : points) {
			// Each point must be a decimal string, or NumberFormatException is thrown. After
			// sorting, pages in a row are ascending, and duplicates stay.
			nums.add(Integer.valueOf((String) p));
		}
		// 페이지 번호순으로 정렬한다.
		Collections.sort(nums);
		for (Object o : pageSpans) {
			PageSpan s = (PageSpan)o;
			// 해당 페이지가 없는 경우 리스트상에 출력하지 않는다.
			boolean exists = false;
			String fileNo = "";
			for (Integer i : nums) {
				if (i.intValue() >= s.startPage && i.intValue() <= s.endPage) {
					if (!exists) {
						exists = true;
						fileNo = s.fileNo + ";EBOOK_PAGE;" + i;
					} else {
						fileNo += ";EBOOK_PAGE;" + i;
					}
				}
			}
			// Spans matching no page produce no row.
			if (!fileNo.isEmpty()) {
				results.add(fileNo);
			}
		}
		return results;
	}
}

package app;

import java.io.File;
import java.util.ArrayList;

import org.apache.lucene.analysis.gosen.GosenAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

import ui.AppUtil;
import ui.LineHolder;
import ui.ResultListener;

/**
 * 검색 인덱스를 활용한 문서 파일 목록과 백로그 검색 결과를 반환하는
 * 메소드를 제공하는 클래스이다.
 */
public final class SearchIndex {
	/**
	 * Set by configure. search, getFileLines and searchLines read below it, so configure must run
	 * first.
	 */
	private static String indexPath;
	private static String dataPath;
	// 검색결과 최대값
	private static int maxResults = 3000;
	// 하위 인덱스 최대값
	private static int maxSubIndexHits = 567860;
	// 검색 결과 콜백 리스너
	private static ResultListener listener;
	private static DataDirectory dataDirectory;
	
	/**
	 * 데이터 경로 아래의 지정된 번호 폴더를 인덱스 경로로 설정한다.
	 * 오류가 발생하면 아무것도 하지 않는다.
	 */
	public static void configure(DataDirectory d, long current, int interval) {
		// On an exception, dataDirectory may already be replaced while both paths keep their
		// previous values.
		try {
			dataDirectory = d;
			dataPath = DataDirectory.findDataPath();
			indexPath = AppUtil.joinPath(dataPath, String.valueOf(current));
		} catch (Exception e) {
			return;
		}
	}
	/**
	 * 쿼리 파서가 반환한 쿼리 문자열을 하이라이트용 패턴으로 변환한다.
	 * 제외 조건과 필드명을 지우고, 공백은 '|'로 바꾼다.
	 * 인용부호 안의 구절은 '|'를 " *"로 바꾼다.
	 */
	private static String normalizeQuery(String query) {
		String result;
		
		// Exclusions are removed before parentheses are unwrapped, or the words of "-(a b)" would
		// survive. "contents:a contents:b" ends as "a|b".
		result = query.replaceAll("-\\(.*?\\)", "");
		result = result.replaceAll("-contents:\\W+", "");
		result = result.replaceAll("-contents:\\w+", "");
		// 괄호를 지운다
		result = result.replaceAll("\\((.*?)\\)", "$1");
		result = result.replaceAll("contents:|\\+contents:", "");
		// 나머지 공백은 '|'로 변환한다
		result = result.replaceAll(" +", "|");
		
		StringBuffer temp = new StringBuffer();
		int pos1 = 0, pos2 = 0;
		// 첫 인용부호의 위치를 찾는다.
		pos2 = result.indexOf('"', pos1);
		// Quote characters themselves are dropped. For x|"a|b"|y the result is x|a *b|y. With no
		// quote, nothing is appended until the tail below.
		if(pos2 != 0 && -1 != pos2) {
			// 첫 인용부호 앞부분은 그대로 붙인다.
			temp.append(result.substring(0, pos2));
		}
		boolean quoteOpen = (-1 != pos2);
		while(-1 != pos2) {
			pos1 = pos2 + 1;
			pos2 = result.indexOf('"', pos1);
			if(-1 == pos2)
				break;
			// 인용부호 안과 밖을 번갈아 처리한다
			quoteOpen = !quoteOpen;
			if(!quoteOpen) {
				// 인용부호 안의 구절
				String str = result.substring(pos1, pos2);
				temp.append(str.replaceAll("\\|", " *"));
			} else {
				// 인용부호 밖은 원본 그대로
				temp.append(result.substring(pos1, pos2));
			}
		}
		// Appends the text after the last quote, or the whole string when it has no quote.
		temp.append(result.substring(pos1));
		
		return temp.toString();
	}
	/**
	 * 키워드로 색인을 검색하고,
	 * 히트한 문서 파일 번호 목록을 리스너에 넘긴다.
	 */
	public static void search(String keyword) throws Exception {
		// setListener must have been called first, because listener is used without a null check.
		listener.setStatus(keyword);
		IndexReader ir;
		Directory idxdir;
		idxdir = FSDirectory.open(new File(indexPath));
		ir = IndexReader.open(idxdir);
		// 검색자를 생성하고,
		IndexSearcher is = new IndexSearcher(ir);
		GosenAnalyzer analyzer = new GosenAnalyzer(Version.LUCENE_35);
		try {
			// 쿼리 구문 분석 도구를 생성하고 디폴트 필드를 설정한다
			QueryParser qp = new QueryParser(Version.LUCENE_35, "contents", analyzer);
			Query q = qp.parse(keyword);
		
			// The highlight pattern comes from the parsed query, so it reflects the analyzer's tokens.
			// It is handed to showResults with the hits.
			String query = normalizeQuery(q.toString());
		
			// At most maxResults hits are kept. false tells the collector not to assume documents
			// arrive in order.
			TopScoreDocCollector collector = TopScoreDocCollector.create(maxResults, false);
			is.search(q, collector);
			ScoreDoc[] scoreDocs = collector.topDocs().scoreDocs;
			// 히트한 문서의 파일 번호를 목록에 넣는다
			ArrayList ary = new ArrayList();
			for (int i = 0; i < scoreDocs.length; i++) {
				Document doc = is.doc(scoreDocs[i].doc);
				String f = doc.get("fileno");
				ary.add(f);
				// 중간에서 취소했는지 여부 확인
				if (listener.isIdle()) {
					break;
				}
			}
			listener.showResults(ary, query);
		} finally {
			analyzer.close();
			ir.close();
			is.close();
			idxdir.close();
		}
	}
	/**
	 * 문서 파일이 가진 전체 백로그의 배열을 반환한다.
	 */
	public static ArrayList getFileLines(String fileNo) throws Exception {
		IndexReader ir;
		Directory idxdir;
		// The line index is the "subIndex" folder under indexPath.
		String subIndex = AppUtil.joinPath(indexPath, "subIndex");
		idxdir = FSDirectory.open(new File(subIndex));
		ir = IndexReader.open(idxdir);
		// 색인 검색자를 생성하고 
		IndexSearcher is = new IndexSearcher(ir);
		GosenAnalyzer analyzer = new GosenAnalyzer(Version.LUCENE_35);
		
		// fileno is matched as one exact, unanalyzed term. Results are in score order, not in
		// lineno order as in searchLines.
		Query query = new TermQuery(new Term("fileno", fileNo));
		TopDocs docs = is.search(query, maxSubIndexHits);
		ScoreDoc[] scoreDocs = docs.scoreDocs;
		
		ArrayList ary = new ArrayList();
		for (int i = 0; i < scoreDocs.length; i++) {
			Document doc = is.doc(scoreDocs[i].doc);
			String cont = doc.get("linecontent");
			ary.add(cont);
		}
		analyzer.close();
		is.close();
		ir.close();
		idxdir.close();
		return ary;
	}
	/*
	 * 문서 파일 안에서 쿼리에 히트한 백로그의 행 번호(Integer)를
	 * 행 번호 순으로 리스트로 반환하는 메소드.
	 */
	public static ArrayList searchLines(String fileNo, String query) throws Exception {
		IndexReader ir;
		Directory idxdir;
		String subIndex = AppUtil.joinPath(indexPath, "subIndex");
		idxdir = FSDirectory.open(new File(subIndex));
		ir = IndexReader.open(idxdir);
		// 색인 검색자를 생성하고 
		IndexSearcher is = new IndexSearcher(ir);
		GosenAnalyzer analyzer = new GosenAnalyzer(Version.LUCENE_35);
		try {
			// 디폴트 필드를 설정해서 쿼리 구문 분석자를 생성한다
			BooleanQuery mquery = new BooleanQuery();
		
			QueryParser parser = new QueryParser(Version.LUCENE_35, "linecontent", analyzer);
			// Both clauses are MUST, so only lines of this file that match the query are returned.
			mquery.add(parser.parse(query), BooleanClause.Occur.MUST);
			mquery.add(new TermQuery(new Term("fileno", fileNo)), BooleanClause.Occur.MUST);

			// 행 번호 순서로 정렬한다
			SortField sort1 = new SortField("lineno", SortField.INT);
			// lineno is sorted ascending as an int field.
			Sort sort = new Sort(sort1);
		
			TopDocs docs = is.search(mquery, maxSubIndexHits, sort);
			ScoreDoc[] scoreDocs = docs.scoreDocs;
			ArrayList ary = new ArrayList();
			for (int i = 0; i < scoreDocs.length; i++) {
				Document doc = is.doc(scoreDocs[i].doc);
				LineHolder holder = new LineHolder();
				doc.get("linecontent");
				holder.lineNo = doc.get("lineno");
				// lineno must parse as an integer, or Integer.valueOf throws.
				ary.add(Integer.valueOf(holder.lineNo));
			}
			return ary;
		} finally {
			analyzer.close();
			is.close();
			ir.close();
			idxdir.close();
		}
	}
	/*
	 * 검색 결과 콜백 리스너를 설정한다
	 */
	public static void setListener(ResultListener l) {
		listener = l;
	}
}

package app;

import java.io.File;

import ui.AppUtil;

/*
 * 색인 데이터 디렉토리 경로명을 다룬다.
 */
public final class DataDirectory {
	/**
	 * 색인 데이터 폴더의 경로명을 반환한다.
	 * 폴더가 없거나 오류가 발생하면 오류 메시지를 표시한다.
	 */
	public static String findDataPath() {
		// A missing folder still returns its path after the error. On an exception, the initial
		// value is returned.
		String indexDir = "";
		try {
			indexDir = AppUtil.indexDataDir();
			File folder = new File(indexDir);
			if (!folder.isDirectory()) {
				AppUtil.showError("\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u30c7\u30fc\u30bf\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" + indexDir);
			}
		} catch (Exception e) {
			AppUtil.showError("\u4e0b\u8a18\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" + e.getMessage());
		}
		return indexDir;
	}
	/*
	 * 현재 로컬 컴퓨터상에 설치된 색인 폴더의 번호로부터 최신 버전을 검출하는 메소드
	 * 
	 */
	public final long latestVersion() {
		// -1 means no folder qualified. Among thirteen-digit directory names, the numerically
		// largest wins.
		long t = -1;
		File root = new File(findDataPath());
		File[] folds = root.listFiles();
		if (null != folds) {
			for (File f : folds) {
				if (null == f || !f.isDirectory() || !AppUtil.isThirteenDigits(f.getName()))
					continue;
				Long tmp = Long.valueOf(f.getName());
				if (tmp > t) {
					t = tmp;
				}
			}
		}
		return t;
	}
}

/*
 * Stand-in for lucene-gosen's GosenAnalyzer, whose Lucene 3.x release is not served. It hands on
 * to the same analyzer that lucene-gosen-ipadic ships as JapaneseAnalyzer, with its ipadic
 * dictionary.
 */
package org.apache.lucene.analysis.gosen;

import org.apache.lucene.analysis.ja.JapaneseAnalyzer;
import org.apache.lucene.util.Version;

public final class GosenAnalyzer extends JapaneseAnalyzer {
	public GosenAnalyzer(Version matchVersion) {
		super(matchVersion);
	}
}

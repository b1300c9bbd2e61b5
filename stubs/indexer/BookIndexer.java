/*
 * Stand-in for the outside tool that builds a book's index. It reads a UTF-8 text whose pages are
 * split by form feeds and writes IndexData/<System.currentTimeMillis()>/ in the working folder:
 * the main index, a document per page (fileno = page number, contents = page text) and the whole
 * book as fileno "0"; and subIndex/, a document per line of each page (fileno, lineno from 1
 * within the page, linecontent) and every line of the book again under fileno "0", numbered
 * through the book.
 */
package indexer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.lucene.analysis.gosen.GosenAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public final class BookIndexer {

	public static void main(String[] args) throws Exception {
		String book = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		File folder = new File("IndexData", String.valueOf(System.currentTimeMillis()));
		IndexWriter pages = open(folder);
		IndexWriter lines = open(new File(folder, "subIndex"));
		pages.addDocument(document(0, "contents", book.replace("\f", ""), Field.Store.NO));
		String[] texts = book.split("\f");
		int bookLine = 0;
		for (int page = 1; page <= texts.length; page++) {
			pages.addDocument(document(page, "contents", texts[page - 1], Field.Store.NO));
			String[] pageLines = texts[page - 1].split("\r?\n");
			for (int i = 0; i < pageLines.length; i++) {
				lines.addDocument(line(page, i + 1, pageLines[i]));
				lines.addDocument(line(0, ++bookLine, pageLines[i]));
			}
		}
		pages.close();
		lines.close();
	}

	private static IndexWriter open(File folder) throws Exception {
		return new IndexWriter(FSDirectory.open(folder),
				new IndexWriterConfig(Version.LUCENE_35, new GosenAnalyzer(Version.LUCENE_35)));
	}

	private static Document line(int page, int lineNo, String text) {
		Document doc = document(page, "linecontent", text, Field.Store.YES);
		doc.add(new Field("lineno", String.valueOf(lineNo), Field.Store.YES, Field.Index.NOT_ANALYZED));
		return doc;
	}

	private static Document document(int page, String field, String text, Field.Store store) {
		Document doc = new Document();
		doc.add(new Field("fileno", String.valueOf(page), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field(field, text, store, Field.Index.ANALYZED));
		return doc;
	}
}

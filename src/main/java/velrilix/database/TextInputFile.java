/*
 * Loads a whole file into memory as ISO-8859-1 text at construction, then hands it out either
 * whole or line by line. readLine tracks its position in myStartIndex and splits only on the
 * platform line separator.
 */
package velrilix.database;

import java.io.FileInputStream;
import java.io.IOException;

public class TextInputFile {
	private static final String
		ENCODING = "ISO-8859-1";
	private static final String
		NEW_LINE = System.getProperty( "line.separator", "\n");

	private String content;
	private int
		myStartIndex = 0,
		myLength;

	public TextInputFile(String filename) throws IOException {
		super();
		FileInputStream input = new FileInputStream(filename);
		try {
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			content = new String(buffer,ENCODING);
		} finally {
			input.close();
		}
		myLength = content.length();
	}

	public String readAll() {
		return content;
	}
	public String readLine() {
		String result = null;
		// Returns null once the text is used up; a trailing separator adds no empty line, so
		// "a\nb\n" gives "a", "b", then null.
		if (myStartIndex < myLength) {
			// Only the full platform separator splits; where it is "\r\n", text using bare "\n"
			// comes back as a single line.
			int newLine = content.indexOf(NEW_LINE,myStartIndex);
			if (newLine >= 0) {
				result = content.substring(myStartIndex,newLine);
				myStartIndex = newLine + NEW_LINE.length();
			} else {
				result = content.substring(myStartIndex);
				myStartIndex=myLength;
			}
		}
		return result;
	}
}

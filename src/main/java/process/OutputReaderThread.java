/*
 * Copies a stream's UTF-8 text into a shared StringBuffer on its own thread, which starts in the
 * constructor.
 */
package process;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OutputReaderThread extends Thread {
	public InputStream stream;
	public StringBuffer buffer;

	public OutputReaderThread(StringBuffer buffer, InputStream stream) {
		this.stream = stream;
		this.buffer = buffer;
		start();
	}

	@Override
	public void run() {
		try {
			InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
			while (true) {
				int c = reader.read();
				// Reading stops at end of stream, and an IOException also ends it quietly, leaving
				// what was read.
				if (c==-1) return;
				buffer.append((char) c);
			}
		} catch (IOException e) {}
	}
}

/*
 * Closeable file being downloaded, with positional reads, writes, a length, a completion check and
 * a finish step.
 */
package app.download;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface DownloadFile extends Closeable {
  int readAt(long position, byte[] buffer) throws IOException;

  File getFile();

  void finish() throws IOException;

  void writeAt(byte[] buffer, int length) throws IOException;

  boolean isComplete();

  long length() throws IOException;
}

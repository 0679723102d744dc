/*
 * Backs a download with a RandomAccessFile. An existing target opens read-only and counts as
 * complete; otherwise data goes to a read-write ".tmp" sibling. Completion is judged only by the
 * name: finish closes the file, renames it without the suffix and reopens it read-only. Methods
 * sharing the file pointer are synchronized.
 */
package app.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import usage.FileCloseListener;

import util.ErrorLog;

public class RandomAccessDownloadFile extends BaseDownloadFile {

  public RandomAccessFile raf;

  public RandomAccessDownloadFile(File file, FileCloseListener callback) {
    super(file, callback);

    try {
      boolean exists = file.exists();

      // Unfinished downloads are written to a ".tmp" sibling file.
      this.file = exists
        ? file
        : new File(file.getParentFile(), file.getName() + ".tmp");

      this.raf = new RandomAccessFile(this.file, exists ? "r" : "rw");
    } catch (IOException e) {
      ErrorLog.log(e);
    }
  }

  @Override
  public synchronized int readAt(long position, byte[] buffer) throws IOException {
    raf.seek(position);
    return raf.read(buffer, 0, buffer.length);
  }

  @Override
  public File getFile() {
    return file;
  }

  @Override
  public synchronized void finish() throws IOException {
    if (isComplete()) {
      return;
    }

    close();
    stripTmpSuffix();
  }

  @Override
  public synchronized void writeAt(byte[] buffer, int length) throws IOException {
    if (isComplete()) {
      return;
    }

    // Writes always append at the current end of the file; length is the byte count taken from
    // buffer, not a position.
    long len = length();
    raf.seek(len);
    raf.write(buffer, 0, length);
  }

  public final void stripTmpSuffix() throws IOException {
    // Drops the last four characters, the ".tmp" suffix, so song.mp3.tmp becomes song.mp3.
    String name = file.getName().substring(0, file.getName().length() - 4);
    File fileNoTMP = new File(file.getParentFile(), name);

    // If the rename fails, an IOException is thrown and the file keeps its .tmp name, with its
    // RandomAccessFile already closed by finish.
    if (!file.renameTo(fileNoTMP)) {
      throw new IOException("Error renaming file " + file + " to " + fileNoTMP);
    }

    this.file = fileNoTMP;
    this.raf = new RandomAccessFile(this.file, "r");
  }

  @Override
    public synchronized void close() throws IOException {
        super.close();
        raf.close();
    }

  @Override
  public boolean isComplete() {
    return !file.getName().endsWith(".tmp");
  }

  @Override
  public synchronized long length() throws IOException {
    return raf.length();
  }
}

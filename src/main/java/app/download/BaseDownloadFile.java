/*
 * Keeps the target file and a close listener, creates the parent directory (only logging a
 * failure), and reports the current file to the listener on close.
 */
package app.download;

import java.io.File;
import java.io.IOException;

import usage.FileCloseListener;

import util.ErrorLog;
import util.FileUtils;

public abstract class BaseDownloadFile implements DownloadFile {

  public File file;

  public FileCloseListener callback;

  public BaseDownloadFile(File file, FileCloseListener callback) {
    this.file = file;
    this.callback = callback;

    try {
      FileUtils.makeDir(file.getParentFile());
    } catch (IOException e) {
      ErrorLog.log(e);
    }
  }

  @Override
    public void close() throws IOException {
        callback.onFileClosed("", file);
    }
}

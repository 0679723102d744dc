/*
 * Static helpers that build the caching reader, the random-access download file and URL source
 * descriptions, so callers get these types without naming the concrete classes. Each call returns
 * a new object and the class keeps no state.
 */
package data.source;

import app.download.DownloadFile;
import app.download.RandomAccessDownloadFile;
import app.mediacache.CacheConfig;
import app.reader.CacheSourceReader;
import app.reader.SourceReader;
import app.source.SourceInfo;
import app.source.UrlSourceInfo;

import java.io.File;

public abstract class DataSourceFactory {

    public static SourceReader wrapSource(CacheConfig cacheConfig) {
        return new CacheSourceReader(cacheConfig);
    }

    public static DownloadFile createFileSource(File file, SourceReader reader) {
        return new RandomAccessDownloadFile(file, reader);
    }

    public static SourceInfo createFromBuilder(UrlSourceInfo builder) {
        return new UrlSourceInfo(builder);
    }

    public static SourceInfo createFromString(String url) {
        return new UrlSourceInfo(url);
    }
}

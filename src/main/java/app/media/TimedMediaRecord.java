/*
 * Adds timing and file data to the base record: duration in milliseconds, modification date, size
 * in bytes, track number and a selection flag. The fields are public and start at zero or false,
 * and each accessor reads or writes its field directly.
 */
package app.media;

public class TimedMediaRecord extends MediaRecord {
    public long durationMs;
    public long dateModified;
    public boolean selected;
    public int trackNumber;
    public long sizeBytes;

    public TimedMediaRecord(long id, String path, String uri) {
        super(id, path, uri);
    }

    public long getDateModified() { return dateModified; }
    public long getSizeBytes() { return sizeBytes; }
    public long getDurationMs() { return durationMs; }
    public int getTrackNumber() { return trackNumber; }
    public boolean isSelected() { return selected; }

    public void setDateModified(long v) { this.dateModified = v; }
    public void setSizeBytes(long v) { this.sizeBytes = v; }
    public void setDurationMs(long v) { this.durationMs = v; }
    public void setSelected(boolean v) { this.selected = v; }
    public void setTrackNumber(int v) { this.trackNumber = v; }
}

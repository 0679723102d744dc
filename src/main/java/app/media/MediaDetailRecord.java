/*
 * Extends the base media record with display and usage data: cover, MIME type, download progress,
 * lyrics, subtitle, source, play order and count, a pinned flag, last-played time, a hidden flag
 * and rating. Every field is public and is also reachable through plain accessors that read or
 * write it directly, with no checks.
 */
package app.media;

public class MediaDetailRecord extends MediaRecord {
    public String coverUrl;
    public String mimeType;
    /**
     * Starts at 0, and the setter enforces no range, so any int can be stored.
     */
    public int downloadProgress = 0;
    public String lyrics;
    public String subtitle;
    public String source;
    public int playOrder;
    public long playCount;
    public boolean pinned = false;
    public long lastPlayed;
    public boolean hidden;
    public int rating;

    /**
     * Only id, path and uri are set, through the base class, and every field declared here keeps
     * its default (null, 0 or false, or the initializers above) until it is assigned.
     */
    public MediaDetailRecord(long id, String path, String uri) {
        super(id, path, uri);
    }

    public boolean isHidden() { return hidden; }
    public String getCoverUrl() { return coverUrl; }
    public String getMimeType() { return mimeType; }
    public int getDownloadProgress() { return downloadProgress; }
    public String getLyrics() { return lyrics; }
    public String getSubtitle() { return subtitle; }
    public String getSource() { return source; }
    public int getPlayOrder() { return playOrder; }
    public long getPlayCount() { return playCount; }
    public long getLastPlayed() { return lastPlayed; }
    public int getRating() { return rating; }

    public void setCoverUrl(String v) { this.coverUrl = v; }
    public void setMimeType(String v) { this.mimeType = v; }
    public void setDownloadProgress(int v) { this.downloadProgress = v; }
    public void setLyrics(String v) { this.lyrics = v; }
    public void setSubtitle(String v) { this.subtitle = v; }
    public void setSource(String v) { this.source = v; }
    public void setPlayOrder(int v) { this.playOrder = v; }
    public void setPlayCount(long v) { this.playCount = v; }
    public void setPinned(boolean v) { this.pinned = v; }
    public void setLastPlayed(long v) { this.lastPlayed = v; }
    public void setHidden(boolean v) { this.hidden = v; }
    public void setRating(int v) { this.rating = v; }
}

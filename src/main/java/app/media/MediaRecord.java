/*
 * Abstract base for media entries that holds identity (id, path, uri) and descriptive tags (title,
 * album, artist, folder, genre, favorite). The constructor fixes identity, and the tags start as
 * null or false until setters or direct field writes fill them.
 */
package app.media;

public abstract class MediaRecord {
    public long id;
    public String path;
    public String uri;
    public String title;
    public String album;
    public String artist;
    public String folder;
    public String genre;
    public boolean favorite;

    /**
     * id and path have no setters, so after construction they change only by writing the public
     * fields; uri can also be replaced through setUri.
     */
    public MediaRecord(long id, String path, String uri) {
        this.id = id;
        this.path = path;
        this.uri = uri;
    }

    public String getTitle() { return title; }
    public String getPath() { return path; }
    public String getUri() { return uri; }
    public String getAlbum() { return album; }
    public long getId() { return id; }
    public String getArtist() { return artist; }
    public String getGenre() { return genre; }
    public String getFolder() { return folder; }
    public boolean isFavorite() { return favorite; }

    public void setTitle(String s) { this.title = s; }
    public void setFavorite(boolean v) { this.favorite = v; }
    public void setUri(String s) { this.uri = s; }
    public void setAlbum(String s) { this.album = s; }
    public void setArtist(String s) { this.artist = s; }
    public void setGenre(String s) { this.genre = s; }
    public void setFolder(String s) { this.folder = s; }
}

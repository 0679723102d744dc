package com.fenvaro.editor.simple.data;

import java.util.Objects;

/**
 * One track of the editor's music list (music_config.json): the file's address and MD5 on the
 * server, its cover's path, and whether the file is already on the device.
 */
public final class MusicModel {
    private final String fileUrl;
    private final String fileMd5;
    private final String iconUrl;
    private boolean downloaded;

    public MusicModel(String fileUrl, String fileMd5, String iconUrl, boolean downloaded) {
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.iconUrl = iconUrl;
        this.downloaded = downloaded;
    }

    public String getFileUrl() { return fileUrl; }
    public String getFileMd5() { return fileMd5; }
    public String getIconUrl() { return iconUrl; }
    public boolean isDownloaded() { return downloaded; }
    public void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }

    /** The download state does not take part, so a track still equals itself once downloaded. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicModel)) return false;
        MusicModel that = (MusicModel) o;
        return Objects.equals(fileUrl, that.fileUrl) && Objects.equals(fileMd5, that.fileMd5)
                && Objects.equals(iconUrl, that.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileUrl, fileMd5, iconUrl);
    }
}

/*
 * Models the music choice for a clip as either a MusicItem, with index, duration, start offset,
 * change flag and volume, or the NoMusic singleton. Both act as values: equality, hashing and
 * toString derive from their fields.
 */
package app.music;

public interface MusicClip {

  public static final class MusicItem implements MusicClip {
    public final int index;
    public final long musicDuration;
    /**
     * The only mutable field, yet it takes part in equals and hashCode, so changing it alters the
     * hash of an item already stored in a hash-based collection.
     */
    public long clipStart;
    public final boolean musicChange;
    public final float volume;

    public MusicItem(int index, long musicDuration, long clipStart, boolean musicChange, float volume) {
      this.index = index;
      this.musicDuration = musicDuration;
      this.clipStart = clipStart;
      this.musicChange = musicChange;
      this.volume = volume;
    }

    public final long getClipStart() {
      return this.clipStart;
    }

    public final boolean isMusicChange() {
      return this.musicChange;
    }

    public final long getMusicDuration() {
      return this.musicDuration;
    }

    public final void setClipStart(long clipStart) {
      this.clipStart = clipStart;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof MusicItem)) {
        return false;
      }
      MusicItem musicItem = (MusicItem) other;
      if (this.index != musicItem.index) {
        return false;
      }
      if (this.musicDuration != musicItem.musicDuration) {
        return false;
      }
      if (this.clipStart != musicItem.clipStart) {
        return false;
      }
      if (this.musicChange != musicItem.musicChange) {
        return false;
      }
      // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
      return Float.compare(this.volume, musicItem.volume) == 0;
    }

    public int hashCode() {
      // Combines every field in declaration order with the usual multiplier of 31, matching the
      // fields compared in equals.
      return (((((((Integer.hashCode(this.index) * 31) + Long.hashCode(this.musicDuration)) * 31) + Long.hashCode(this.clipStart)) * 31) + Boolean.hashCode(this.musicChange)) * 31) + Float.hashCode(this.volume);
    }

    public String toString() {
      int index = this.index;
      long musicDuration = this.musicDuration;
      long clipStart = this.clipStart;
      boolean musicChange = this.musicChange;
      float volume = this.volume;
      return "MusicItem(index=" + index + ", musicDuration=" + musicDuration + ", clipStart=" + clipStart + ", musicChange=" + musicChange + ", volume=" + volume + ")";
    }
  }

  public static final class NoMusic implements MusicClip {
    /**
     * Shared instance. equals also accepts any other NoMusic, and every NoMusic has the same
     * constant hash.
     */
    public static final NoMusic instance = new NoMusic();

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof NoMusic)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return 1310038962;
    }

    public String toString() {
      return "None";
    }
  }
}

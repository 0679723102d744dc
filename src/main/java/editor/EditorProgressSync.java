/*
 * Immutable value carrying a progress count as a long. Two instances are equal exactly when their
 * progress values match.
 */
package editor;

public final class EditorProgressSync {
    public final long progress;

    public EditorProgressSync(long progress) {
        this.progress = progress;
    }

    public final long getProgress() {
        return this.progress;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorProgressSync)) {
            return false;
        }
        return this.progress == ((EditorProgressSync) other).progress;
    }

    public int hashCode() {
        // Hashes the same long that equals compares, so equal instances always share a hash code.
        return Long.hashCode(this.progress);
    }

    public String toString() {
        return "EditorProgressSync(progress=" + this.progress + ")";
    }
}

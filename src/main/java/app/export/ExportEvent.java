/*
 * Defines the events an export reports, each tied to the MusicModel being exported: Start,
 * Progress with an int amount, Success with the save path, and Failed. Every constructor rejects a
 * null model, and Success also rejects a null path, so the equals and hashCode methods can call
 * into those fields without null checks. Equality is by value over all fields, and hashCode
 * combines fields with a factor of 31. Receivers tell the four kinds apart with instanceof on the
 * nested classes.
 */
package app.export;

import com.fenvaro.slideshow.editor.data.MusicModel;

import kotlin.jvm.internal.Intrinsics;

public interface ExportEvent {

    /**
     * Carries only the model; the failure itself has no detail attached here.
     */
    final class Failed implements ExportEvent {
        public final MusicModel musicModel;

        public Failed(MusicModel musicModel) {
            // Throws at construction if the model is null, naming the parameter, which keeps the
            // hashCode below from failing later.
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            this.musicModel = musicModel;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The instanceof test also rejects null, so a Failed never equals a Start or Progress
            // holding the same model.
            if (!(other instanceof Failed)) return false;
            Failed that = (Failed) other;
            return Intrinsics.areEqual(this.musicModel, that.musicModel);
        }

        @Override
        public int hashCode() {
            return this.musicModel.hashCode();
        }

        @Override
        public String toString() {
            return "Failed(musicModel=" + this.musicModel + ')';
        }
    }

    /**
     * The progress value is stored as given, with no range check in this class.
     */
    final class Progress implements ExportEvent {
        public final MusicModel musicModel;
        public final int progress;

        public Progress(MusicModel musicModel, int progress) {
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            this.musicModel = musicModel;
            this.progress = progress;
        }

        public final MusicModel getMusicModel() {
            return this.musicModel;
        }

        public final int getProgress() {
            return this.progress;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Progress)) return false;
            Progress that = (Progress) other;
            // Both fields must match, so updates at 40 and 41 for the same model are unequal
            // events.
            return Intrinsics.areEqual(this.musicModel, that.musicModel)
                    && this.progress == that.progress;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself; for a model hash of 10 and progress 50 this
            // gives 10 * 31 + 50 = 360, and large values wrap around on overflow.
            return this.musicModel.hashCode() * 31 + Integer.hashCode(this.progress);
        }

        @Override
        public String toString() {
            return "Progress(musicModel=" + this.musicModel + ", progress=" + this.progress + ')';
        }
    }

    final class Start implements ExportEvent {
        public final MusicModel musicModel;

        public Start(MusicModel musicModel) {
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            this.musicModel = musicModel;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Start)) return false;
            Start that = (Start) other;
            return Intrinsics.areEqual(this.musicModel, that.musicModel);
        }

        @Override
        public int hashCode() {
            return this.musicModel.hashCode();
        }

        @Override
        public String toString() {
            return "Start(musicModel=" + this.musicModel + ')';
        }
    }

    final class Success implements ExportEvent {
        public final MusicModel musicModel;
        public final String savePath;

        public Success(MusicModel musicModel, String savePath) {
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            // The path is checked as well, so hashCode can call savePath.hashCode safely.
            Intrinsics.checkNotNullParameter(savePath, "savePath");
            this.musicModel = musicModel;
            this.savePath = savePath;
        }

        public final MusicModel getMusicModel() {
            return this.musicModel;
        }

        public final String getSavePath() {
            return this.savePath;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success that = (Success) other;
            return Intrinsics.areEqual(this.musicModel, that.musicModel)
                    && Intrinsics.areEqual(this.savePath, that.savePath);
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based mix as Progress, with the path's String hash as the second
            // term.
            return this.musicModel.hashCode() * 31 + this.savePath.hashCode();
        }

        @Override
        public String toString() {
            return "Success(musicModel=" + this.musicModel + ", savePath=" + this.savePath + ')';
        }
    }
}

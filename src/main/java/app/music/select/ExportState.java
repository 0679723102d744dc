/*
 * Models the stages of one music export job as four immutable value types, Start, Progress,
 * Success and Failed, all under the ExportState interface so a receiver can branch on the concrete
 * type. Every state carries the MusicModel being exported; Progress adds an int and Success adds
 * the save path. Each type defines equals, hashCode and toString over exactly its own fields, so
 * two states compare equal only when they are the same type with equal contents.
 */
package app.music.select;

import com.fenvaro.slideshow.editor.data.MusicModel;

import kotlin.jvm.internal.Intrinsics;

public interface ExportState {

    /**
     * music export job started
     */
    final class Start implements ExportState {
        public final MusicModel musicModel;

        public Start(MusicModel musicModel) {
            // musicModel is handed to Intrinsics.checkNotNullParameter with its parameter name before being stored, and
            // hashCode relies on it being non-null.
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            this.musicModel = musicModel;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // The instanceof test rejects null and every other state type, so a Start never equals
            // a Failed for the same model.
            if (!(other instanceof ExportState.Start)) {
                return false;
            }

            ExportState.Start state = (ExportState.Start)other;
            return Intrinsics.areEqual(this.musicModel, state.musicModel);
        }

        @Override
        public int hashCode() {
            return this.musicModel.hashCode();
        }

        @Override
        public String toString() {
            return "Start(musicModel=" + this.musicModel + ")";
        }
    }

    /**
     * music export job progress
     */
    final class Progress implements ExportState {
        public final MusicModel musicModel;
        /**
         * No range check is made, so any int is stored exactly as given.
         */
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
            if (this == other) {
                return true;
            }

            if (!(other instanceof ExportState.Progress)) {
                return false;
            }

            ExportState.Progress state = (ExportState.Progress)other;
            // Both the model and the progress value must match; the same model at 40 and at 41
            // gives two unequal states.
            return Intrinsics.areEqual(this.musicModel, state.musicModel) && this.progress == state.progress;
        }

        @Override
        public int hashCode() {
            // Combines the two fields with the usual multiplier: a model hash of 7 with progress
            // 50 gives 7 * 31 + 50 = 267.
            return this.musicModel.hashCode() * 31 + Integer.hashCode(this.progress);
        }

        @Override
        public String toString() {
            return "Progress(musicModel=" + this.musicModel + ", progress=" + this.progress + ")";
        }
    }

    /**
     * music export job succeeded
     */
    final class Success implements ExportState {
        public final MusicModel musicModel;
        public final String savePath;

        public Success(MusicModel musicModel, String savePath) {
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            // Both arguments go through Intrinsics.checkNotNullParameter with their names before either field is assigned.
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
            if (this == other) {
                return true;
            }

            if (!(other instanceof ExportState.Success)) {
                return false;
            }

            ExportState.Success state = (ExportState.Success)other;
            return Intrinsics.areEqual(this.musicModel, state.musicModel) && Intrinsics.areEqual(this.savePath, state.savePath);
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as Progress, using the hash of the path string in place of
            // the progress value.
            return this.musicModel.hashCode() * 31 + this.savePath.hashCode();
        }

        @Override
        public String toString() {
            return "Success(musicModel=" + this.musicModel + ", savePath=" + this.savePath + ")";
        }
    }

    /**
     * music export job failed
     */
    final class Failed implements ExportState {
        public final MusicModel musicModel;

        public Failed(MusicModel musicModel) {
            Intrinsics.checkNotNullParameter(musicModel, "musicModel");
            this.musicModel = musicModel;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ExportState.Failed)) {
                return false;
            }

            ExportState.Failed state = (ExportState.Failed)other;
            // Equality rests on the model alone, as in Start, but the type check keeps Failed and
            // Start apart.
            return Intrinsics.areEqual(this.musicModel, state.musicModel);
        }

        @Override
        public int hashCode() {
            return this.musicModel.hashCode();
        }

        @Override
        public String toString() {
            return "Failed(musicModel=" + this.musicModel + ")";
        }
    }
}

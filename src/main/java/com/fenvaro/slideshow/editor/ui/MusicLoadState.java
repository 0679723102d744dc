/*
 * Models the loading states of music. Start and Refresh are data-free singletons, Loading carries
 * an int progress, and Finish carries the loaded MusicModel, which may be null. The data-carrying
 * cases compare and hash by their single field, so a state rebuilt with the same content equals
 * the earlier one.
 */
package com.fenvaro.slideshow.editor.ui;

import com.fenvaro.slideshow.editor.data.MusicModel;

import kotlin.jvm.internal.Intrinsics;

public interface MusicLoadState {

    final class Loading implements MusicLoadState {

        /**
         * Stored as given with no range check, and equality is a plain int comparison.
         */
        public final int progress;

        public Loading(int progress) {
            this.progress = progress;
        }

        public final int getProgress() {
            return this.progress;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof MusicLoadState.Loading) {
                    MusicLoadState.Loading other = (MusicLoadState.Loading)obj;
                    if (this.progress == other.progress) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Integer.hashCode returns the value itself, so Loading(40) hashes to 40.
            return Integer.hashCode(this.progress);
        }

        public String toString() {
            return "Loading(progress=" + this.progress + ")";
        }
    }

    final class Finish implements MusicLoadState {

        /**
         * May be null. hashCode maps null to 0, and the comparison goes through Intrinsics.areEqual.
         */
        public final MusicModel musicModel;

        public Finish(MusicModel musicModel) {
            this.musicModel = musicModel;
        }

        public final MusicModel getMusicModel() {
            return this.musicModel;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof MusicLoadState.Finish) {
                    MusicLoadState.Finish other = (MusicLoadState.Finish)obj;
                    if (Intrinsics.areEqual(this.musicModel, other.musicModel)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.musicModel == null ? 0 : this.musicModel.hashCode();
        }

        public String toString() {
            return "Finish(musicModel=" + this.musicModel + ")";
        }
    }


    final class Start implements MusicLoadState {

        /**
         * Start and Refresh carry nothing, so one shared INSTANCE each is enough. equals still
         * treats any instance of the same class as equal, and the fixed hashCode agrees with that.
         */
        public static final MusicLoadState.Start INSTANCE = new MusicLoadState.Start();

        public boolean equals(final Object obj) {
            return this == obj || obj instanceof MusicLoadState.Start;
        }

        public int hashCode() {
            return -713022945;
        }

        public String toString() {
            return "Start";
        }
    }

    final class Refresh implements MusicLoadState {

        public static final MusicLoadState.Refresh INSTANCE = new MusicLoadState.Refresh();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof MusicLoadState.Refresh;
        }

        public int hashCode() {
            return 667383128;
        }

        public String toString() {
            return "Refresh";
        }
    }
}

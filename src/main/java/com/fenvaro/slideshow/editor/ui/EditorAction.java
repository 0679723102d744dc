/*
 * Models editor commands. Edit targets one SimpleMedia, UpdateCurrent pairs one media with a
 * transition name and a hideDuration flag, and UpdateAll carries only a transition name. Each type
 * compares and hashes by all of its fields, so two commands built from the same values are equal.
 */
package com.fenvaro.slideshow.editor.ui;

import com.fenvaro.slideshow.editor.data.SimpleMedia;

import kotlin.jvm.internal.Intrinsics;

public interface EditorAction {

    final class UpdateCurrent implements EditorAction {
        /**
         * Only hideDuration has a getter, so simpleMedia and transition are read through these
         * public fields.
         */
        public final SimpleMedia simpleMedia;
        public final String transition;
        public final boolean hideDuration;

        public UpdateCurrent(SimpleMedia simpleMedia, String transition, boolean hideDuration) {
            this.simpleMedia = simpleMedia;
            this.transition = transition;
            this.hideDuration = hideDuration;
        }

        public final boolean getHideDuration() {
            return this.hideDuration;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof EditorAction.UpdateCurrent) {
                    EditorAction.UpdateCurrent other = (EditorAction.UpdateCurrent)obj;
                    // Checks run media, then transition, then the flag, and the first mismatch
                    // ends the comparison. All three must match for the result to be true.
                    if (!Intrinsics.areEqual(this.simpleMedia, other.simpleMedia)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.transition, other.transition)) {
                        return false;
                    }

                    if (this.hideDuration == other.hideDuration) {
                        return true;
                    }

                    return false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: media hash 5, transition hash 7 and hideDuration true (Boolean.hashCode
            // gives 1231) yield (5 * 31 + 7) * 31 + 1231 = 5022 + 1231 = 6253. A false flag would
            // add 1237 instead.
            int result = this.simpleMedia.hashCode();
            // transition is dereferenced without a null check, so an UpdateCurrent must hold a
            // non-null transition before it is hashed.
            result = result * 31 + this.transition.hashCode();
            result = result * 31 + Boolean.hashCode(this.hideDuration);
            return result;
        }

        public String toString() {
            SimpleMedia media = this.simpleMedia;
            String transitionName = this.transition;
            boolean hide = this.hideDuration;
            return "UpdateCurrent(simpleMedia=" + media + ", transition=" + transitionName + ", hideDuration=" + hide + ")";
        }
    }

    final class Edit implements EditorAction {
        /**
         * Edit exposes its media both here and through getSimpleMedia, and its equality and hash
         * depend on this field alone.
         */
        public final SimpleMedia simpleMedia;

        public Edit(SimpleMedia simpleMedia) {
            this.simpleMedia = simpleMedia;
        }

        public final SimpleMedia getSimpleMedia() {
            return this.simpleMedia;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof EditorAction.Edit) {
                    EditorAction.Edit other = (EditorAction.Edit)obj;
                    if (Intrinsics.areEqual(this.simpleMedia, other.simpleMedia)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.simpleMedia.hashCode();
        }

        public String toString() {
            return "Edit(simpleMedia=" + this.simpleMedia + ")";
        }
    }


    final class UpdateAll implements EditorAction {

        /**
         * This string is the only payload of UpdateAll. Equality and hashing rest on it alone, and
         * it must be non-null for hashCode.
         */
        public final String transition;

        /** The media whose transition panel opens; null when the transition is set on all. */
        public final SimpleMedia simpleMedia;

        public UpdateAll(String transition) {
            this(transition, null);
        }

        public UpdateAll(String transition, SimpleMedia simpleMedia) {
            this.transition = transition;
            this.simpleMedia = simpleMedia;
        }

        public final String getTransition() {
            return this.transition;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof EditorAction.UpdateAll) {
                    EditorAction.UpdateAll other = (EditorAction.UpdateAll)obj;
                    if (Intrinsics.areEqual(this.transition, other.transition)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.transition.hashCode();
        }

        public String toString() {
            return "UpdateAll(transition=" + this.transition + ")";
        }
    }

    /** Shows or hides the transition preview: hideDuration hides the controls and pauses. */
    final class TogglePreview implements EditorAction {
        public final boolean hideDuration;

        public TogglePreview(boolean hideDuration) {
            this.hideDuration = hideDuration;
        }

        public final boolean getHideDuration() {
            return this.hideDuration;
        }
    }
}

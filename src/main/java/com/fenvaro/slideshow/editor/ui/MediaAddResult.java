/*
 * Models the outcome of adding a media item. Success carries the SimpleMedia and the index it is
 * meant to go to, while Failed holds no data and is shared through one INSTANCE. Both give
 * value-style equals, hashCode and toString, so results compare by content rather than by
 * identity.
 */
package com.fenvaro.slideshow.editor.ui;

import com.fenvaro.slideshow.editor.data.SimpleMedia;

import kotlin.jvm.internal.Intrinsics;

public interface MediaAddResult {

    final class Success implements MediaAddResult {

        public final SimpleMedia simpleMedia;
        /**
         * Stored as given with no bounds check here, so whoever applies it must check it against
         * its own list.
         */
        public final int addToIndex;

        public Success(SimpleMedia simpleMedia, int addToIndex) {
            this.simpleMedia = simpleMedia;
            this.addToIndex = addToIndex;
        }

        public final int getAddToIndex() {
            return this.addToIndex;
        }

        public final SimpleMedia getSimpleMedia() {
            return this.simpleMedia;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof MediaAddResult.Success) {
                    MediaAddResult.Success other = (MediaAddResult.Success)obj;
                    // Both checks must pass: the media through Intrinsics.areEqual and the index by plain int
                    // comparison. A mismatch in either falls through to false.
                    if (Intrinsics.areEqual(this.simpleMedia, other.simpleMedia)) {
                        if (this.addToIndex == other.addToIndex) {
                            return true;
                        }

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
            // Example: a media hashing to 10 with addToIndex 2 gives 10 * 31 + 2 = 312, since
            // Integer.hashCode returns the int itself.
            return this.simpleMedia.hashCode() * 31 + Integer.hashCode(this.addToIndex);
        }

        public String toString() {
            SimpleMedia media = this.simpleMedia;
            int index = this.addToIndex;
            return "Success(simpleMedia=" + media + ", addToIndex=" + index + ")";
        }
    }

    final class Failed implements MediaAddResult {

        /**
         * Any Failed instance equals any other Failed, so a separately constructed one still
         * matches INSTANCE, and the fixed hashCode agrees with that.
         */
        public static final Failed INSTANCE = new Failed();

        public boolean equals(final Object obj) {
            return this == obj || obj instanceof Failed;
        }

        public int hashCode() {
            return 1115121504;
        }

        public String toString() {
            return "Failed";
        }
    }
}

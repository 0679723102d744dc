/*
 * Describes crop requests for one SimpleMedia. Start and ApplyCrop each wrap a single media item
 * and differ only in type, so a receiver tells them apart by class. Equality and hashing follow
 * the wrapped media alone.
 */
package com.fenvaro.slideshow.editor.ui;

import com.fenvaro.slideshow.editor.data.SimpleMedia;

import kotlin.jvm.internal.Intrinsics;

public interface CropAction {

    final class Start implements CropAction {

        public final SimpleMedia simpleMedia;

        public Start(SimpleMedia simpleMedia) {
            this.simpleMedia = simpleMedia;
        }

        public final SimpleMedia getSimpleMedia() {
            return this.simpleMedia;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof CropAction.Start) {
                    Start other = (CropAction.Start)obj;
                    // Equality rests only on the wrapped media, checked through Intrinsics.areEqual. A Start
                    // never equals an ApplyCrop holding the same media, because the instanceof
                    // test fails first.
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
            return "Start(simpleMedia=" + this.simpleMedia + ")";
        }
    }

    final class ApplyCrop implements CropAction {

        /**
         * Unlike Start, ApplyCrop has no getter and exposes the media only through this public
         * field.
         */
        public final SimpleMedia simpleMedia;

        public ApplyCrop(SimpleMedia simpleMedia) {
            this.simpleMedia = simpleMedia;
        }

        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof CropAction.ApplyCrop) {
                    CropAction.ApplyCrop other = (CropAction.ApplyCrop)obj;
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
            // Gives the same hash as a Start wrapping the same media, so a mixed set can hold both
            // and relies on equals to separate them.
            return this.simpleMedia.hashCode();
        }

        public String toString() {
            return "ApplyCrop(simpleMedia=" + this.simpleMedia + ")";
        }
    }
}

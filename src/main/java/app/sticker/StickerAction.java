/*
 * Defines the events a sticker editor can emit: adding a static sticker with its drawable, adding
 * a live BrataNix sticker, updating a sticker's parameters by key in a static or a live form, and
 * deleting a sticker by key. Each event is immutable, and its constructor throws on null
 * arguments. Its equals, hashCode and toString cover all of its fields, so two events that carry
 * equal data compare equal and hash alike.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.fenvaro.editor.simple.data.BrataNixParameter;
import com.fenvaro.editor.simple.data.StickerParameter;

import kotlin.jvm.internal.Intrinsics;

import app.stickerbean.BrataNixBean;
import app.stickerbean.StaticStickerBean;

/**
 * Marker type with no methods; the nested final classes implement it, and callers tell them apart
 * with instanceof.
 */
public interface StickerAction {
    /**
     * Adds a static sticker described by its bean together with the drawable to show for it.
     */
    final class StaticStickerAdd implements StickerAction {
        public final StaticStickerBean stickerBean;
        public final Drawable drawable;

        public StaticStickerAdd(StaticStickerBean stickerBean, Drawable drawable) {
            Intrinsics.checkNotNullParameter(stickerBean, "stickerBean");
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            this.stickerBean = stickerBean;
            this.drawable = drawable;
        }

        public final Drawable getDrawable() {
            return this.drawable;
        }

        public final StaticStickerBean getStickerBean() {
            return this.stickerBean;
        }

        /**
         * Identity short-circuits to true; otherwise both the bean and the drawable must match
         * under Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof StaticStickerAdd)) {
                    return false;
                }
                StaticStickerAdd staticStickerAdd = (StaticStickerAdd) obj;
                if (!Intrinsics.areEqual(this.stickerBean, staticStickerAdd.stickerBean) || !Intrinsics.areEqual(this.drawable, staticStickerAdd.drawable)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Standard 31-based combination of the two field hashes; for example, bean hash 2 and
            // drawable hash 5 give 2*31+5 = 67, and overflow simply wraps.
            return (this.stickerBean.hashCode() * 31) + this.drawable.hashCode();
        }

        public String toString() {
            return "StaticStickerAdd(stickerBean=" + this.stickerBean + ", drawable=" + this.drawable + ")";
        }
    }

    /**
     * Adds a live sticker; the bean alone identifies it, so equality and hash use only that field.
     */
    final class BrataNixAdd implements StickerAction {
        public final BrataNixBean stickerBean;

        /**
         * Throws on a null bean, so getStickerBean and hashCode never see null.
         */
        public BrataNixAdd(BrataNixBean stickerBean) {
            Intrinsics.checkNotNullParameter(stickerBean, "stickerBean");
            this.stickerBean = stickerBean;
        }

        public final BrataNixBean getStickerBean() {
            return this.stickerBean;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof BrataNixAdd) && Intrinsics.areEqual(this.stickerBean, ((BrataNixAdd) obj).stickerBean));
        }

        public int hashCode() {
            return this.stickerBean.hashCode();
        }

        public String toString() {
            return "BrataNixAdd(stickerBean=" + this.stickerBean + ")";
        }
    }

    final class BrataNixUpdate implements StickerAction {
        public final String key;
        public final BrataNixParameter stickerParameter;

        /**
         * key names the sticker being updated; the constructor throws when either argument is
         * null.
         */
        public BrataNixUpdate(String key, BrataNixParameter stickerParameter) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(stickerParameter, "stickerParameter");
            this.key = key;
            this.stickerParameter = stickerParameter;
        }

        public final String getKey() {
            return this.key;
        }

        public final BrataNixParameter getStickerParameter() {
            return this.stickerParameter;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof BrataNixUpdate)) {
                    return false;
                }
                BrataNixUpdate brataNixUpdate = (BrataNixUpdate) obj;
                if (!Intrinsics.areEqual(this.key, brataNixUpdate.key) || !Intrinsics.areEqual(this.stickerParameter, brataNixUpdate.stickerParameter)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Same 31-based combination as StaticStickerAdd, over key first and then parameter.
            return (this.key.hashCode() * 31) + this.stickerParameter.hashCode();
        }

        public String toString() {
            return "BrataNixUpdate(key=" + this.key + ", stickerParameter=" + this.stickerParameter + ")";
        }
    }

    /**
     * Takes StickerParameter, not BrataNixParameter, and is a separate class, so a static
     * update never equals a live update, even with the same key.
     */
    final class StaticStickerUpdate implements StickerAction {
        public final String key;
        public final StickerParameter stickerParameter;

        public StaticStickerUpdate(String key, StickerParameter stickerParameter) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(stickerParameter, "stickerParameter");
            this.key = key;
            this.stickerParameter = stickerParameter;
        }

        public final String getKey() {
            return this.key;
        }

        public final StickerParameter getStickerParameter() {
            return this.stickerParameter;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof StaticStickerUpdate)) {
                    return false;
                }
                StaticStickerUpdate staticStickerUpdate = (StaticStickerUpdate) obj;
                if (!Intrinsics.areEqual(this.key, staticStickerUpdate.key) || !Intrinsics.areEqual(this.stickerParameter, staticStickerUpdate.stickerParameter)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return (this.key.hashCode() * 31) + this.stickerParameter.hashCode();
        }

        public String toString() {
            return "StaticStickerUpdate(key=" + this.key + ", stickerParameter=" + this.stickerParameter + ")";
        }
    }

    /**
     * Carries only the key of the removed sticker, so two deletions of the same key are equal.
     */
    final class StickerDeleted implements StickerAction {
        public final String key;

        public StickerDeleted(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof StickerDeleted) && Intrinsics.areEqual(this.key, ((StickerDeleted) obj).key));
        }

        public int hashCode() {
            return this.key.hashCode();
        }

        public String toString() {
            return "StickerDeleted(key=" + this.key + ")";
        }
    }
}

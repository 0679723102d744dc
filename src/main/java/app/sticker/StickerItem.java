/*
 * Wraps either a live BrataNixGroup or a static MediaDetailRecord in one type. The chosen
 * constructor fixes kind and copies the group id or record id into stickerId.
 */
package app.sticker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.bratanix.model.BrataNixGroup;
import app.media.MediaDetailRecord;

/**
 * Wrapper for sticker items that can be either MediaDetailRecord (static) or BrataNixGroup (live)
 */
public final class StickerItem {

    /**
     * Empty companion: its class declares nothing beyond constructors.
     */
    public static final Companion Companion = new Companion(null);

    public final long stickerId;

    public final StickerKind kind;

    /**
     * Either a BrataNixGroup or a MediaDetailRecord, matching kind; callers cast according to
     * kind.
     */
    public final Object value;

    public StickerItem(BrataNixGroup value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.stickerId = value.getGroupId();
        this.kind = StickerKind.Live;
    }

    public StickerItem(MediaDetailRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.stickerId = value.getId();
        this.kind = StickerKind.Static;
    }

    public final long getStickerId() {
        return this.stickerId;
    }

    public final StickerKind getKind() {
        return this.kind;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Equal only when kind, id and wrapped value all match, so a static item and a live item with
     * the same id stay distinct.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StickerItem)) return false;
        StickerItem item = (StickerItem) obj;
        return this.kind == item.kind && this.stickerId == item.stickerId &&
            Intrinsics.areEqual(this.value, item.value);
    }

    public int hashCode() {
        // Combines the value, id and kind hashes with the multiplier 31, over the same fields that
        // equals compares.
        return (((this.value.hashCode() * 31) + Long.hashCode(this.stickerId)) * 31) +
            this.kind.hashCode();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {}
    }
}

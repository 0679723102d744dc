/*
 * Callback contract for sticker sync steps. Four optional suspend hooks have default bodies that
 * forward to DefaultImpls. Every implementer must supply the other two members: a sync-state Flow,
 * and onSyncCompleted, which resumes with a list of LookGroup.
 */
package app.galroro;

import app.makeup.look.LabelItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlinx.coroutines.flow.Flow;

public interface StickerSyncListener {
    default Object onCacheCleared(LabelItem labelItem, Continuation continuation) { return DefaultImpls.onCacheCleared(this, labelItem, continuation); }

    default Object onCategoriesSynced(LabelItem labelItem, Continuation continuation) { return DefaultImpls.onCategoriesSynced(this, labelItem, continuation); }

    default Object onStickersSynced(LabelItem labelItem, Continuation continuation) { return DefaultImpls.onStickersSynced(this, labelItem, continuation); }

    default Object onStringsSynced(Continuation continuation) { return DefaultImpls.onStringsSynced(this, continuation); }

    Flow observeSyncState();

    Object onSyncCompleted(Continuation<? super java.util.List<app.makeup.look.LookGroup>> continuation);

    // Default bodies for the listener's optional callbacks.
    abstract class DefaultImpls {
        /**
         * The LabelItem and the continuation are ignored; the hook finishes at once without
         * suspending.
         */
        public static Object onStickersSynced(StickerSyncListener stickerSyncListener, LabelItem labelItem, Continuation continuation) {
            return Unit.INSTANCE;
        }

        public static Object onCategoriesSynced(StickerSyncListener stickerSyncListener, LabelItem labelItem, Continuation continuation) {
            return Unit.INSTANCE;
        }

        /**
         * The other defaults return Unit, but this one returns a boxed Integer -1, so a caller
         * reading the result gets a number even when the hook is not overridden.
         */
        public static Object onStringsSynced(StickerSyncListener stickerSyncListener, Continuation continuation) {
            return Boxing.boxInt(-1);
        }

        public static Object onCacheCleared(StickerSyncListener stickerSyncListener, LabelItem labelItem, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}

/*
 * Declares data access for stickers and sticker groups: three queries return Flow lists, and two
 * calls follow the Kotlin suspend convention, taking a Continuation and completing through it.
 */
package app.bratanix;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import app.bratanix.model.BrataNix;
import app.bratanix.model.BrataNixGroup;

public interface BrataNixDao {
    Flow<List<BrataNix>> getStickersByGroupId(long groupId);

    Object updateDownloadState(long brataNixId, int downloadState, Continuation<? super Unit> continuation);

    Flow<List<BrataNix>> getDownloadedStickers();

    Flow<List<BrataNixGroup>> getAllGroups();

    Object getBrataNixById(long brataNixId, Continuation<? super BrataNix> continuation);
}

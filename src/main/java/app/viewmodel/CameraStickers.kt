package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sticker.StickerItem2
import sticker.sync.GetStickerCategoriesUseCase
import sticker.sync.ObserveStickersUseCase

/**
 * The camera's stickers as its sticker panel lists them: every category's stickers in category
 * order, kept up to date as they are downloaded or changed; empty until the first list arrives.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun cameraStickers(
    categories: GetStickerCategoriesUseCase,
    observeStickers: ObserveStickersUseCase,
    scope: CoroutineScope
): StateFlow<List<StickerItem2>> =
    categories()
        .flatMapLatest { list ->
            if (list.isEmpty()) flowOf(emptyList())
            else combine(list.sortedBy { it.order }.map { observeStickers(it.name) }) { lists -> lists.flatMap { it } }
        }
        .map { stickers ->
            stickers.map { StickerItem2(it.id.toString(), it.iconPath, it.downloadState, it.description ?: "") }
        }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

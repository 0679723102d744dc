/*
 * Turns look groups, filter data and sticker fetches into four hot StateFlows that start eagerly
 * in viewModelScope and run their upstream work on Dispatchers.IO. The small Flow/FlowCollector
 * pairs below each wrap a source flow, reshape every list it emits (flattening groups or picking
 * random entries) and hand the result to the downstream collector. The refresh methods write the
 * current time into MutableStateFlows, and any pipeline that combines or collects one of them
 * reruns on each new value. A refresh within the same millisecond writes an equal value, which
 * StateFlow drops, so no rerun happens.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.makeup.look.LabelItem
import app.makeup.look.LookGroup
import app.makeup2.FilterDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import look.repository.ObserveLooksUseCase
import media.DownloadState
import sticker.StickerItem2
import sticker.sync.ExportStickerUseCase as GetStickerWithoutVipByRandomUseCase
import kotlin.random.Random

class StickerViewModel(
    application: Application,
    getLookGroupListUseCase: ObserveLooksUseCase,
    getStickerWithoutVipByRandom: GetStickerWithoutVipByRandomUseCase,
    filterDataUseCase: FilterDataStore
) : AndroidViewModel(application) {

    /**
     * Acts only as a trigger for downloadedLooks; the timestamp value itself is never read.
     */
    private val lookRefreshFlow = MutableStateFlow(System.currentTimeMillis())

    private val listRefreshFlow = MutableStateFlow(System.currentTimeMillis())

    /**
     * Drives StickerSampleFlow: its initial value causes one sticker fetch at startup, and each
     * later distinct value causes another.
     */
    private val stickerRefreshFlow = MutableStateFlow(System.currentTimeMillis())

    /**
     * 从所有妆容中随机选取一个
     */
    val lookGroups: StateFlow<LabelItem?> = LookFlattenFlow(getLookGroupListUseCase())
        .pickRandomOne()
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * 滤镜管理
     */
    @Suppress("UNCHECKED_CAST")
    val filterData = (filterDataUseCase.filterFlow as Flow<List<LabelItem>>)
        .pickRandomOneWithIndex()
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * 已下载的妆容，随机取连续 6 个
     * @see  ObserveLooksUseCase
     */
    val downloadedLooks: StateFlow<List<LabelItem>> =
        combine(
            flow = lookRefreshFlow,
            flow2 = StickerFlattenFlow(getLookGroupListUseCase())
                .map { lookItems ->
                    lookItems.filter {
                        // A null lookMakeup gives a null state, which matches neither download
                        // state, so that item is filtered out.
                        val item = it.lookMakeup
                        item?.state == DownloadState.STATE_LOCAL ||
                                item?.state == DownloadState.STATE_DOWNLOADED
                    }
                }
        ) { timestamp, lookItems ->
            if (lookItems.size >= 6) {
                // A new generator seeded from nanoTime is built on every emission, so each refresh
                // can pick a different window.
                val random = Random(System.nanoTime())
                // 随机生成一个在 [0, lookItems.size-6] 之间的整数
                val randomIndex = random.nextInt(0, lookItems.size - 5)
                // Example: with 10 downloaded items, nextInt(0, 5) yields 0..4, so the window is
                // at most indices 4..9 and never runs past the end.
                lookItems.subList(randomIndex, randomIndex + 6)
            } else {
                // Fewer than six items pass through whole, including an empty list.
                lookItems
            }
        }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList<LabelItem>()
            )

    /**
     * Each tick of stickerRefreshFlow replaces the whole value with a fresh fetch result; the
     * initial emptyList shows only until the first fetch completes.
     */
    val randomSticker = StickerSampleFlow(stickerRefreshFlow, getStickerWithoutVipByRandom)
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList<StickerItem2>()
        )


    /**
     * 刷新数据
     */
    fun refreshLooks() {
        // 更新 refreshFlow 的值，从而触发重新加载
        lookRefreshFlow.update {
            System.currentTimeMillis()
        }
    }

    fun refreshRandomSticker() {
        // 更新 refreshFlow 的值，从而触发重新加载
        stickerRefreshFlow.update {
            System.currentTimeMillis()
        }
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        listRefreshFlow.update {
            System.currentTimeMillis()
        }
    }

    companion object {}

}

/**
 * Cold wrapper: every collect starts a new collection of source, and each list it emits becomes
 * one random item.
 */
class RandomItemFlow(private val source: Flow<List<LabelItem>>) : Flow<LabelItem?> {
    override suspend fun collect(collector: FlowCollector<LabelItem?>) {
        source.collect(RandomItemCollector(collector))
    }
}

class RandomItemCollector(
    private val delegate: FlowCollector<LabelItem?>
) : FlowCollector<List<LabelItem>> {

    override suspend fun emit(value: List<LabelItem>) {
        delegate.emit(
            if (value.isNotEmpty()) {
                // The upper bound of nextInt is exclusive, so a list of 3 gives an index from 0 to
                // 2.
                val random = Random(System.nanoTime())
                value[random.nextInt(0, value.size)]
            } else {
                // An empty list maps to null, the same value lookGroups starts with, so the UI
                // cannot tell "no looks" apart from "not loaded yet".
                null
            }
        )
    }
}

fun Flow<List<LabelItem>>.pickRandomOne(): Flow<LabelItem?> = RandomItemFlow(this)

// 1. 定义一个 Flow 类，继承自 Flow<Pair<LabelItem, Int>?>
class RandomIndexedItemFlow(
    private val source: Flow<List<LabelItem>>
) : Flow<Pair<LabelItem, Int>?> {

    override suspend fun collect(collector: FlowCollector<Pair<LabelItem, Int>?>) {
        // 2. 使用内部的 Collector 自定义转换逻辑
        source.collect(RandomIndexedItemCollector(collector))
    }
}

// 3. 定义自定义的 FlowCollector
class RandomIndexedItemCollector(
    private val delegate: FlowCollector<Pair<LabelItem, Int>?>
) : FlowCollector<List<LabelItem>> {

    override suspend fun emit(value: List<LabelItem>) {
        val result = if (value.isNotEmpty()) {
            val random = Random(System.nanoTime()) // 使用当前时间作为随机种子
            // The index returned is the item's position in the list that was just emitted, so it
            // is only meaningful against that same list.
            val randomIndex = random.nextInt(0, value.size)
            Pair(value[randomIndex], randomIndex) // 包装为 Pair 并返回
        } else {
            null // 空列表情况下返回 null
        }
        delegate.emit(result) // 4. 将结果发射到下游
    }
}

// 5. 提供一个简洁的扩展函数，方便调用
fun Flow<List<LabelItem>>.pickRandomOneWithIndex(): Flow<Pair<LabelItem, Int>?> =
    RandomIndexedItemFlow(this)

// 1. 定义 Flow 类：将多个列表的项目展平
class LookFlattenFlow(
    private val sourceFlow: Flow<List<LookGroup>>
) : Flow<List<LabelItem>> {

    override suspend fun collect(collector: FlowCollector<List<LabelItem>>) {
        // 使用内部的 Collector 来执行展平逻辑
        sourceFlow.collect(LookFlattenCollector(collector))
    }
}

// 2. 定义自定义的 Collector：执行展平逻辑
class LookFlattenCollector(
    private val delegate: FlowCollector<List<LabelItem>>
) : FlowCollector<List<LookGroup>> {

    /**
     * Concatenates each group's items in group order. Example: groups with [a, b] and [c] give [a,
     * b, c]; an empty group list gives an empty list.
     */
    override suspend fun emit(value: List<LookGroup>) {
        // 在内部处理逻辑，然后发射到下游
        val result = mutableListOf<LabelItem>()
        for (lookItem in value) {
            result.addAll(lookItem.items)
        }
        delegate.emit(result)
    }
}

/**
 * Uses the same flattening as LookFlattenFlow. Because the view model calls
 * getLookGroupListUseCase() separately for each pipeline, each flatten wraps its own source flow.
 */
class StickerFlattenFlow(
    private val sourceFlow: Flow<List<LookGroup>>
) : Flow<List<LabelItem>> {

    override suspend fun collect(collector: FlowCollector<List<LabelItem>>) {
        // 使用内部的 Collector 来执行展平逻辑
        sourceFlow.collect(StickerFlattenCollector(collector))
    }
}

class StickerFlattenCollector(
    private val delegate: FlowCollector<List<LabelItem>>
) : FlowCollector<List<LookGroup>> {

    override suspend fun emit(value: List<LookGroup>) {
        // 在内部处理逻辑，然后发射到下游
        val result = mutableListOf<LabelItem>()
        for (lookItem in value) {
            result.addAll(lookItem.items)
        }
        delegate.emit(result)
    }
}

class StickerSampleFlow constructor(
    private val triggerFlow: Flow<Long>,
    private val getStickerWithoutVipByRandom: GetStickerWithoutVipByRandomUseCase,
) : Flow<List<StickerItem2>> {

    override suspend fun collect(collector: FlowCollector<List<StickerItem2>>) {
        triggerFlow.collect(StickerSampleCollector(collector, getStickerWithoutVipByRandom))
    }
}

class StickerSampleCollector constructor(
    private val delegate: FlowCollector<List<StickerItem2>>,
    private val getStickerWithoutVipByRandom: GetStickerWithoutVipByRandomUseCase,
) : FlowCollector<Long> {
    /**
     * The trigger value is ignored: every Long received starts one use-case call with the argument
     * 5, and its result is passed downstream as is.
     */
    override suspend fun emit(value: Long) {
        // 在内部处理逻辑，然后发射到下游
        delegate.emit(
            getStickerWithoutVipByRandom(5).map {
                StickerItem2(it.id.toString(), it.iconPath, it.downloadState, it.description ?: "")
            }
        )
    }
}

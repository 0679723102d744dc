package app.galroro

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class MakeupRepository(
    private val makeupDataSource: SuspendDataLoader
) : StickerRepository {

    private val channel = MutableSharedFlow<Long>()
    private val sharedFlow = channel.asSharedFlow()

    /**
     * Emits a fresh snapshot from the data source each time the Flow is collected.
     */
    override fun observeStickers() = flow {
        emit(makeupDataSource.load())
    }.flowOn(Dispatchers.IO)

    /**
     * Signals updates through the SharedFlow channel.
     */
    override suspend fun fetchStickers() {
        // With no replay or buffer, emit waits until every current collector takes the signal.
        // With none collecting, the signal is dropped.
        channel.emit(System.currentTimeMillis())
    }

    /**
     * A new signal cancels a load still running and starts another.
     */
    override fun observeCategories() = sharedFlow.transformLatest {
        emit(makeupDataSource.load())
    }
}

package appscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * The process-wide coroutine scope for work that must outlive any one screen. A failing child
 * does not cancel the others.
 */
fun applicationScope(): CoroutineScope = scope

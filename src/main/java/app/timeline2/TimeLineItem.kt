package app.timeline2

import java.util.UUID

/**
 * 时间轴项
 *
 * @property id 唯一标识
 * @property path 媒体路径
 * @property mimeType 媒体 MIME 类型
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property clipDuration 裁剪的时长
 * @property state 时间轴状态
 * @property keyframes 关键帧列表
 *
 */
class TimeLineItem(
    val id: String = UUID.randomUUID().toString(),
    val path: String,
    val mimeType: String,
    val startTime: Long,
    val endTime: Long,
    var clipStart: Long,
    var clipEnd: Long,
    var speed: Float
) {
    /**
     * 裁剪的时长
     */
    val clipDuration: Long
        get() = clipEnd - clipStart
    /**
     * 时间轴时长
     */
    val duration: Long
        get() = endTime - startTime

    /**
     * 布局状态
     */
    val state = TimeLineState(this, null, 0L, null)

    /**
     * 关键帧列表
     */
    val keyframes = mutableListOf<Any>()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeLineItem

        if (id != other.id) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}

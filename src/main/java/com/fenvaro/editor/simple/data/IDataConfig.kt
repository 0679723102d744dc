/*
 * Declares the settings an app must supply to the editor: a base URL, the brand name, local save
 * directories, and remote config URLs. The remote URLs cover BrataNix groups, backgrounds, audio
 * effects, video endings and video effects, plus the video ending title and its on/off flag. Only
 * getBaseUrl defaults isCdn to true, so the other remote getters need it passed. The companion
 * holds fixed version numbers, duration limits and the database name.
 */
package com.fenvaro.editor.simple.data

import app.bratanix.model.BrataNixGroupType

interface IDataConfig {
    /**
     * 获取 Base URL
     */
    fun getBaseUrl(isCdn: Boolean = true): String

    /**
     * 获取 App 品牌名
     */
    val appBrandName: String

    /**
     * 获取本地缓存文件夹
     */
    val getDataDir: String

    val localBackgroundSaveDir: String

    val localDraftSaveDir: String

    /**
     * 构建草稿保存路径
     */
    fun buildDraftSavePath(dateTaken: Long): String

    /**
     * The BrataNix getters below also take a BrataNixGroupType, giving separate URLs per group
     * type.
     */
    val localBrataNixSaveDir: String

    /**
     * 获取在线直播贴纸url
     */
    fun getRemoteBrataNixDirUrl(isCdn: Boolean, type: BrataNixGroupType): String

    /**
     * 获取直播贴纸配置url
     */
    fun getRemoteBrataNixConfigUrl(isCdn: Boolean, type: BrataNixGroupType): String

    /**
     * 获取直播贴纸版本查询url
     */
    fun getRemoteBrataNixConfigVersionUrl(
        isCdn: Boolean,
        type: BrataNixGroupType
    ): String

    /**
     * 获取在线背景查询url
     */
    fun getRemoteBackgroundConfigUrl(isCdn: Boolean): String

    val localVideoEndingSaveDir: String
    val remoteAudioEffectDir: String

    /**
     * 获取在线音效查询url
     */
    fun getRemoteAudioEffectConfigUrl(isCdn: Boolean): String

    val localAudioEffectSaveDir: String

    /**
     * 获取在线片尾地址
     */
    fun getRemoteVideoEndingConfigUrl(isCdn: Boolean): String

    fun getRemoteVideoEffectConfigUrl(isCdn: Boolean): String

    val localEffectSaveDir: String

    val videoEndingTitle: String
    val isVideoEndingEnable: Boolean

    companion object {
        const val VERSION_CO_BASE_VIDEO_ENDING = 0
        const val VERSION_CO_VIDEO_EFFECT = 0
        const val VERSION_CO_VIDEO_BACKGROUND = 0
        /**
         * 1000 ms is one second, and the fit-time minimum below is half that.
         */
        const val MIN_MEDIA_DURATION_MS = 1000
        const val MIN_MEDIA_DURATION_FIT_TIME_MS = 500
        /**
         * 60000L ms is 60 seconds; unlike the Int constants it is a Long.
         */
        const val GIF_MAX_SELECTED_MS = 60000L
        const val DRAFT_VERSION = 0
        /**
         * Room opens the database under this name in AppDatabase.buildDatabase.
         */
        const val DATABASE_NAME = "co-editor-db"
    }
}

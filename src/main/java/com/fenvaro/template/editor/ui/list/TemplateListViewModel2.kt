/*
 * Loads template lists from a repository, joins them with the stored likes, and exposes the
 * results to the UI as StateFlows for all, liked, hot, latest and per-group lists. It also exposes
 * SharedFlows for one-time download and navigation events. Each load combines the repository's
 * template flow with the likes flow. The combine block changes the shared TemplateModel objects in
 * place (like flag and counts) and writes the derived lists into the state flows as it goes. A
 * later map step raises the counts by a screen scale. A Mutex makes the grouped load, the liked
 * refresh and the scroll lookup run one at a time. Like changes go to LikeRepository, followed by
 * a LikeChangedEvent on the default EventBus.
 */
package com.fenvaro.template.editor.ui.list

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenvaro.template.editor.data.LikeData
import com.fenvaro.template.editor.data.TemplateModel
import com.fenvaro.template.editor.ui.list.ListStatus.Idle
import com.fenvaro.template.editor.ui.list.ListStatus.Loading
import com.fenvaro.template.editor.ui.list.ListStatus.Success
import event.LikeChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ScrollPosition
import org.greenrobot.eventbus.EventBus
import app.editor.data.LikeRepository
import app.editor.data.LocalTemplateDataSource
import app.editor.data.RemoteTemplateDataSource
import app.editor.data.TemplateListRepository
import util.MediaUtil

class TemplateListViewModel2(app: Application) : AndroidViewModel(app) {

    // data repo / source
    private val templateRepository =
        TemplateListRepository(
            app.applicationContext,
            LocalTemplateDataSource(),
            RemoteTemplateDataSource()
        )
    private val likeStore = LikeRepository(app.applicationContext)

    // loading / liked list
    private val mutableLoadingState = MutableStateFlow<ListStatus>(Loading)
    val loadingState: StateFlow<ListStatus> = mutableLoadingState

    /**
     * The liked list is written by loadTemplateList, loadGroupedTemplates and
     * refreshLikedTemplates, so the most recent combine run wins.
     */
    private val mutableLikedState = MutableStateFlow<ListStatus>(Loading)
    val likedState: StateFlow<ListStatus> = mutableLikedState

    // event
    private val downloadChannel = MutableSharedFlow<DownloadEvent>()
    val downloadEvents: SharedFlow<DownloadEvent> = downloadChannel

    /**
     * (-1, -1, -1) means no scroll target. scrollToTemplate replaces it only when it finds the
     * group, the position and the group id.
     */
    private val mutableLikeState = MutableStateFlow<ScrollPosition>(
        ScrollPosition(-1, -1, -1)
    )
    val likeState: StateFlow<ScrollPosition> = mutableLikeState

    private val mutableHotState = MutableStateFlow<ListStatus>(Loading)
    val hotState: StateFlow<ListStatus> = mutableHotState

    private val mutableLatestState= MutableStateFlow<ListStatus>(Loading)
    val latestState: StateFlow<ListStatus> =mutableLatestState

    private val navigationChannel = MutableSharedFlow<TemplateListEvent>()
    val navigationEvents: SharedFlow<TemplateListEvent> = navigationChannel

    // group id -> list state
    private val likeMap = mutableMapOf<Long, MutableStateFlow<ListStatus>>()
    val likeMapView: Map<Long, MutableStateFlow<ListStatus>> = likeMap

    // serializes the loads that read the template list
    private val mutex = Mutex()

    /**
     * Loads the local template list and marks the liked templates
     */
    fun loadTemplateList() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableLoadingState.value = Loading
            val  templates = templateRepository.loadLocalTemplateData()
            val likes=likeStore.getAllLikes()

            // The block runs again on each emission from either flow. Every run sets like to true
            // and adds one to likeCount for each matched template, so likeCount 5 becomes 6 on the
            // first run.
            combine(templates, likes){ templateList, likeList ->
                val likeList2=ArrayList<TemplateModel>()

                // The outer loop is over likes, so the liked list follows like order, not template
                // order. Likes that match no template are skipped, and the break stops at the
                // first matching id.
                likeList.forEach { likeData ->
                    for (data in templateList) {
                        if (likeData.id == data.id){
                            data.like=true
                            data.likeCount++
                            likeList2.add(data)
                            break
                        }
                    }
                }
                mutableLikedState.value = Success(likeList2)
                return@combine templateList
            }
            .map { list ->
                val scale= MediaUtil.scale(getApplication<Application>().applicationContext)
                list.forEach {data ->
                    data.likeCount+=100 * scale
                    data.makeCount+=50 * scale
                }
                return@map list
            }
                .onEmpty {
                    mutableLoadingState.value = Idle
                    mutableLikedState.value = Idle
                }.catch {
                    it.printStackTrace()
                    mutableLoadingState.value = Idle
                    mutableLikedState.value = Idle
                }.collect {list ->
                    mutableLoadingState.value = Success(list)
                }

            // Reached only after collect returns, which happens once both source flows complete or
            // an error has been caught.
            templateRepository.getRemoteTemplates()
        }

    }

    /**
     * Loads the liked, hot, latest and per-group template lists
     */
    fun loadGroupedTemplates() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableHotState.value = Loading
            // The lock is held until the combined flow completes, so scrollToTemplate and
            // refreshLikedTemplates wait for this whole load.
            mutex.withLock {
                // Emits from a separate coroutine so the locked load does not wait for navigation
                // collectors to receive the event.
                viewModelScope.launch {
                    navigationChannel.emit(TemplateListEvent.GroupsLoading)
                }
                templateRepository.getTemplates().combine(likeStore.getAllLikes()){
                    model,likeList ->
                    val hotList=model.hotData
                    val latestList=model.latestData
                    val groupList=model.groupData
                    val templates =model.templateData
                    val likeList2=ArrayList<TemplateModel>()
                    //like_groups
                    likeList.forEach { likeData ->
                        for (data in templates) {
                            if (likeData.id == data.id){
                                data.like=true
                                data.likeCount++
                                likeList2.add(data)
                                break
                            }
                        }
                    }
                    mutableLikedState.value = Success(likeList2)

                    //hot_groups
                    val hotList2=ArrayList<TemplateModel>()
                    // The hot list keeps hotData order but stores the matching TemplateModel from
                    // templateData. It therefore carries the like flags set just above.
                    hotList.forEach { hotData ->
                        for (data in templates) {
                            if (hotData.id == data.id){
                                hotList2.add(data)
                                break
                            }
                        }
                    }
                    mutableHotState.value = Success(hotList2)

                    //latest_group
                    val latestList2=ArrayList<TemplateModel>()
                    // A null latestData still produces Success, with an empty list.
                    latestList?.let {
                        latestList.forEach {latestData ->
                            for (template in templates) {
                                if (latestData.id==template.id){
                                    latestList2.add(template)
                                    break
                                }
                            }
                        }
                        mutableLatestState.value = Success(latestList2)
                    }?:let {
                        mutableLatestState.value=Success(latestList2)
                    }

                    //group_groups
                    groupList.forEach { group ->
                        val list = ArrayList<TemplateModel>()
                        // Each group list keeps templateData order. Templates whose groupId
                        // matches no group appear in no group list.
                        templates.forEach { template ->
                            if (template.groupId == group.id) {
                                list.add(template)
                            }
                        }
                        // Creates the flow only once, so a UI already collecting a group's flow
                        // receives later updates.
                        if (likeMap[group.id] == null) {
                            likeMap[group.id] = MutableStateFlow(Loading)
                        }
                        likeMap[group.id]!!.value = Success(list)
                    }

                    // Emitted once per combine run, so every repeated emission of either source
                    // sends another GroupsLoaded.
                    viewModelScope.launch {
                        navigationChannel.emit(
                            TemplateListEvent.GroupsLoaded(groupList)
                        )
                    }
                    return@combine model
                }.map { model ->
                    val scale= MediaUtil.scale(getApplication<Application>().applicationContext)
                    model.templateData.forEach { data ->
                        data.likeCount+=100 * scale
                        data.makeCount+=50 * scale
                    }
                }.collect()
            }
        }
    }

     //Download template
    fun downloadTemplate(templateModel: TemplateModel){
        viewModelScope.launch(Dispatchers.Main){
            // true emits ListConfirmed and false emits ListSelected. No other result is reported.
            val success=templateRepository.downloadTemplateFiles(templateModel)
            Log.i("TemplateListViewModel","downloadTemplatePacket: $success")
            if (success){
                downloadChannel.emit(DownloadEvent.ListConfirmed)
            }else{
                downloadChannel.emit(DownloadEvent.ListSelected)
            }
        }
    }

    /**
     * Add liked templates to liked list
     */
    fun addLike(templateId: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            likeStore.addLike(
                LikeData(
                    id = templateId,
                    timestamp = System.currentTimeMillis()
                )
            )

            // Posted only after addLike has returned, from a separate IO coroutine.
            viewModelScope.launch(Dispatchers.IO) {
                EventBus.getDefault().post(LikeChangedEvent())
            }
        }
    }

    /**
     * Remove liked templates from liked list
     */
    fun removeLike(templateId: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            likeStore.removeLike(templateId)

            viewModelScope.launch(Dispatchers.IO) {
                // Posted only after removeLike has returned, in the same way as addLike.
                EventBus.getDefault().post(LikeChangedEvent())
            }
        }
    }

    fun refresh() {
            // Only clears the repository cache. No list is reloaded here.
            templateRepository.clearCache()
    }


    /**
     * Recomputes the liked template list
     */
    fun refreshLikedTemplates() {
        // Updates only the liked state. Hot, latest and group lists are left as they are, but
        // likeCount is incremented again for every matched template.
        viewModelScope.launch(Dispatchers.Main) {
            mutex.withLock {
                templateRepository.getTemplates().combine(likeStore.getAllLikes()){
                    model,likeList ->
                    val templates=model.templateData
                    val likeList2 =ArrayList<TemplateModel>()

                    likeList.forEach { likeData ->
                        for (data in templates) {
                            if (likeData.id == data.id){
                                data.like=true
                                data.likeCount++
                                likeList2.add(data)
                                break
                            }
                        }
                    }
                    mutableLikedState.value = Success(likeList2)
                }.collect()
            }
        }
    }

    /**
     * Example: templates 1 and 2 are in group 10, template 3 in group 20, template 4 in group 10,
     * and the groups are [10, 20]. For id 4, the group is 10 at position 0. The in-group list is
     * 1, 2, 4, so the position is 2 and the result is ScrollPosition(0, 2, 10).
     */
    fun scrollToTemplate(templateId: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            mutex.withLock {
                templateRepository.getTemplates().map { model ->
                    var targetGroupId : Long = -1
                    val targetGroups = model.groupData
                    val targetTemplates = model.templateData

                    for (template in targetTemplates) {
                        if (template.id == templateId){
                            targetGroupId = template.groupId
                            break
                        }
                    }

                    if (targetGroupId != -1L){
                        var groupPosition = -1
                        // There is no break, so if group ids repeat, the last matching index is
                        // used.
                        for (position in targetGroups.indices) {
                            if (targetGroups[position].id == targetGroupId){
                                groupPosition = position
                            }
                        }

                        val templates = ArrayList<TemplateModel>()
                        var itemPosition = -1
                        // The item position counts only earlier templates of the same group in
                        // templateData order. The loop stops as soon as the target id is reached.
                        for (template in targetTemplates) {
                            if (template.groupId == targetGroupId){
                                templates.add(template)
                            }
                            if (template.id == templateId){
                                itemPosition = templates.indexOf(template)
                                break
                            }
                        }

                        // If any lookup fails, likeState keeps its previous value and no scroll is
                        // signalled.
                        if (targetGroupId != -1L && groupPosition !=-1 && itemPosition!= -1){
                            mutableLikeState.value = ScrollPosition(
                                targetGroup = groupPosition,
                                targetPosition = itemPosition,
                                targetGroupID = targetGroupId
                            )
                        }
                    }
                    return@map Unit
                }.collect()
            }
        }
    }

    /**
     * Has no body, so calling it has no effect.
     */
    fun onStart(){

    }
}

/*
 * Reads a template list from a JSON file on disk with Gson and emits it once as a flow. A missing
 * file or a parse failure yields an empty model instead of an error.
 */
package app.editor.data

import com.fenvaro.template.editor.data.TemplateListModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class LocalTemplateDataSource {
    private val gson = Gson()

    fun loadLocalTemplates(directory: String, name: String)= flow {
        val file =File(directory, name)
        // A directory or an absent path ends the flow after emitting the empty model.
        if (!file.exists() || !file.isFile) {
            emit(TemplateListModel(hotData = mutableListOf(), groupData = mutableListOf(), templateData = mutableListOf()))
            return@flow
        }
        try {
            val jsonReader = BufferedReader(FileReader(file))
            val templateListModel = gson.fromJson(jsonReader, TemplateListModel::class.java)
            emit(templateListModel)
        } catch (ex:Exception) {
            emit(TemplateListModel(hotData = mutableListOf(), groupData = mutableListOf(), templateData = mutableListOf()))
        }
    }

}

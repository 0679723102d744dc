package com.fenvaro.template.editor.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.editor.data.LocalTemplateDataSource
import app.editor.data.RemoteTemplateDataSource
import app.editor.data.TemplateListRepository
import com.fenvaro.template.editor.data.TemplateModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the files of one template (its PAG pages, opening PAG, music and fonts). The input is
 * the template as Gson JSON under [KEY_TEMPLATE_MODEL_JSON]; on success the output holds the same
 * template with its local file paths filled in, under the same key.
 */
class DownloadTemplatePacketWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val json = inputData.getString(KEY_TEMPLATE_MODEL_JSON) ?: return@withContext Result.failure()
        val gson = Gson()
        val model = runCatching { gson.fromJson(json, TemplateModel::class.java) }.getOrNull()
            ?: return@withContext Result.failure()
        val repository = TemplateListRepository(
            applicationContext,
            LocalTemplateDataSource(),
            RemoteTemplateDataSource()
        )
        if (repository.downloadTemplateFiles(model)) {
            Result.success(Data.Builder().putString(KEY_TEMPLATE_MODEL_JSON, gson.toJson(model)).build())
        } else {
            Result.failure()
        }
    }

    companion object {
        const val KEY_TEMPLATE_MODEL_JSON = "KEY_TEMPLATE_MODEL_JSON"
    }
}

/*
 * Opens a Room database and keeps its export DAO, offering insert, find and delete for export
 * tasks. The methods take a Continuation in suspend-function form, yet each calls the DAO directly
 * on the calling thread and returns its result, or Unit, at once.
 */
package app.transformer;

import app.entity.ExportTask;

import app.dao.ExportDao;

import android.content.Context;

import androidx.room.Room;

import com.fenvaro.transformer.db.TransformerDB;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class TransformerRepository {
    public final TransformerDB transformerDb;
    public final ExportDao exportDao;

    public TransformerRepository(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // Each repository builds its own database instance against the same database name.
        this.transformerDb = (TransformerDB) Room.databaseBuilder(appContext, TransformerDB.class, "co-transformer-db").build();
        // The DAO is fetched once here and reused by every method below.
        this.exportDao = transformerDb.exportDao();
    }

    public final Object insertTask(ExportTask task, Continuation<? super Unit> continuation) {
        this.exportDao.insert(task);
        return Unit.INSTANCE;
    }

    public final Object findTask(String str, Continuation<? super ExportTask> continuation) {
        return this.exportDao.find(str);
    }

    public final Object deleteTask(ExportTask task, Continuation<? super Unit> continuation) {
        this.exportDao.delete(task);
        return Unit.INSTANCE;
    }
}

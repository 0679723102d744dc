/*
 * Holds one process-wide Room AppDatabase named "template-music-db", created on the first
 * getInstance(Context) call under double-checked locking. The Context constructor builds the
 * database with the 1→2 and 3→4 migrations registered. The no-argument constructor leaves db
 * unset, so getDb and getDatabase throw until db is assigned.
 */
package music.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvaro.music.selector.dao.AppDatabase;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DatabaseHolder {
    /**
     * The shared holder. Companion.getInstance writes it through setInstance, and both getInstance
     * overloads read it.
     */
    public static DatabaseHolder instance;
    public static final Companion Companion = new Companion(null);
    public final Migration1To2 migration1To2;
    public final EffectMigration3To4 migration3To4;
    /**
     * Stays null when the holder comes from the no-argument constructor.
     */
    public AppDatabase db;

    public DatabaseHolder(Context context) {
        this.migration1To2 = new Migration1To2();
        this.migration3To4 = new EffectMigration3To4();
        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context, AppDatabase.class, "template-music-db");
        Migration1To2 migration1To2 = this.migration1To2;
        RoomDatabase.Builder addMigrations = databaseBuilder.addMigrations(migration1To2);
        EffectMigration3To4 effectMigration3To4 = this.migration3To4;
        this.db = (AppDatabase) addMigrations.addMigrations(effectMigration3To4).build();
    }

    /**
     * Delegates to the Context constructor and ignores the marker, which callers pass as null.
     */
    public DatabaseHolder(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    public DatabaseHolder() {
        this.migration1To2 = new Migration1To2();
        this.migration3To4 = new EffectMigration3To4();
    }

    /**
     * Returns the current holder without creating one, so it is null before the first
     * getInstance(Context).
     */
    public static final DatabaseHolder getInstance() {
        return instance;
    }

    public static final DatabaseHolder getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final AppDatabase getDatabase() {
        return getDb();
    }

    public static final void setInstance(DatabaseHolder databaseHolder) {
        instance = databaseHolder;
    }

    public final AppDatabase getDb() {
        AppDatabase appDatabase = this.db;
        if (appDatabase != null) {
            return appDatabase;
        }
        // Throws UninitializedPropertyAccessException naming db, so the return below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public final DatabaseHolder getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The unlocked check skips the lock once a holder exists. The second check inside the
            // lock keeps two racing threads from each building a database.
            if (DatabaseHolder.getInstance() == null) {
                synchronized (Reflection.getOrCreateKotlinClass(DatabaseHolder.class)) {
                    if (DatabaseHolder.getInstance() == null) {
                        DatabaseHolder.setInstance(new DatabaseHolder(context, null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            DatabaseHolder instance = DatabaseHolder.getInstance();
            // Once past the lock the holder has been set, so this check passes.
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

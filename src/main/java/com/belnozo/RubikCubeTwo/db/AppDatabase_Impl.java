/*
 * Supplies the concrete AppDatabase. Its open helper creates table entity at version 1, drops and
 * recreates the table on a version change, and hands the opened database to RoomDatabase. demoDao
 * makes one DemoDao_Impl per database instance on first call and returns it after that.
 */
package com.belnozo.RubikCubeTwo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belnozo.RubikCubeTwo.db.dao.DemoDao;
import com.belnozo.RubikCubeTwo.db.dao.DemoDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * AppDatabase 的实现（Room 注解处理器未运行，按其生成类的样子手写）：建表 entity，交出 DemoDao_Impl。
 */
public final class AppDatabase_Impl extends AppDatabase {

    /** 列与 DemoDao_Impl 的 INSERT 语句一一对应 */
    static final String CREATE_ENTITY = "CREATE TABLE IF NOT EXISTS `entity` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`videoId` INTEGER, `userId` TEXT, `title` TEXT, `keywords` TEXT, `description` TEXT, `coverImage` TEXT, "
            + "`link` TEXT, `sourceLink` TEXT, `tags` TEXT, `upVote` INTEGER, `shareNum` INTEGER, `hit` INTEGER, "
            + "`replyNum` INTEGER, `favourite` INTEGER, `useNum` INTEGER, `shareFlag` INTEGER, `freeFlag` INTEGER, "
            + "`userName` TEXT, `avatar` TEXT, `collectionFlag` INTEGER, `adId` TEXT, `adFlag` INTEGER, `adType` TEXT, "
            + "`categoryId` TEXT, `categoryName` TEXT, `duration` TEXT, `sort` INTEGER, `author` TEXT, `status` TEXT, "
            + "`priceTags` TEXT, `priceCode` TEXT, `extFlag` TEXT, `params1` TEXT, `params2` TEXT, `params3` TEXT, "
            + "`params4` TEXT, `params5` TEXT)";

    private DemoDao demoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_ENTITY);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade discards every stored row, because the table is dropped and created
                // again rather than migrated.
                db.execSQL("DROP TABLE IF EXISTS `entity`");
                onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Hands the open database to RoomDatabase and starts change tracking on it for
                // table entity.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only table entity; the two empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "entity");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread, so clearAllTables must run on a
        // background thread even though AppDatabase allows main-thread queries.
        assertNotMainThread();
        beginTransaction();
        try {
            // Runs inside a transaction. If the delete throws, setTransactionSuccessful is skipped
            // and endTransaction in finally rolls the change back.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `entity`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized DemoDao demoDao() {
        if (demoDao == null) {
            demoDao = new DemoDao_Impl(this);
        }
        return demoDao;
    }
}

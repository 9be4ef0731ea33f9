/*
 * Room database for the single table entity, kept in video.db and opened once per process through
 * getInstance.
 */
package com.belnozo.RubikCubeTwo.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belnozo.RubikCubeTwo.bean.VideoOneTypeResponse;
import com.belnozo.RubikCubeTwo.db.dao.DemoDao;

/**
 * 本地数据库，只有一张视频表 entity。Room.databaseBuilder 按名字找到 AppDatabase_Impl。
 */
@Database(entities = {VideoOneTypeResponse.RowsDTO.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    public abstract DemoDao demoDao();

    // synchronized stops two first callers from building two instances. The application context
    // keeps the instance from holding an activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // allowMainThreadQueries lets the DAO run on the UI thread; without it, Room throws
            // there.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "video.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}

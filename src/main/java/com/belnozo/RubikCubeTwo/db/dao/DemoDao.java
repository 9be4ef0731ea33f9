/*
 * Declares the operations on table entity: insert, delete and update of one RowsDTO, and reads of
 * every row or of one row by dbId.
 */
package com.belnozo.RubikCubeTwo.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.belnozo.RubikCubeTwo.bean.VideoOneTypeResponse;

import java.util.List;

/**
 * 本地视频表 entity 的增删改查，实现见 DemoDao_Impl
 */
@Dao
public interface DemoDao {

    @Insert
    void insertStudent(VideoOneTypeResponse.RowsDTO entity);

    @Delete
    void deleteStudent(VideoOneTypeResponse.RowsDTO entity);

    @Update
    void upDateStudent(VideoOneTypeResponse.RowsDTO entity);

    @Query("SELECT * FROM entity")
    List<VideoOneTypeResponse.RowsDTO> getStudentList();

    /**
     * Matches the local dbId, not videoId. Returns null when no row has that id.
     */
    @Query("SELECT * FROM entity WHERE dbId  = :id")
    VideoOneTypeResponse.RowsDTO getStudentById(int id);
}

/*
 * Stores and reads VideoOneTypeResponse.RowsDTO objects in the SQLite table `entity` through the
 * Room library, implementing DemoDao with one insert, one delete, one update and two queries. The
 * constructor builds three statement adapters against the shared RoomDatabase, each pairing an SQL
 * string with a bind method that copies an object's fields into numbered placeholders. The three
 * write methods run those adapters inside a transaction. The two read methods run a SELECT, look
 * up each column index by name, then rebuild every row through a seven-argument constructor
 * followed by setters. Binding is purely positional, so the column lists in the INSERT and UPDATE
 * strings and the indexes in each bind method must stay in the same order.
 */
package com.belnozo.RubikCubeTwo.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belnozo.RubikCubeTwo.bean.VideoOneTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one database handle and three reusable write adapters built at construction; the read
 * queries build a fresh statement on every call instead.
 */
@SuppressWarnings("unchecked")
public final class DemoDao_Impl implements DemoDao {
  /**
   * Shared database handle; every adapter is created against it, and each method uses it for
   * thread checks, transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for inserts, built once in the constructor and reused by every insertStudent call.
   */
  private final EntityInsertionAdapter<VideoOneTypeResponse.RowsDTO> __insertionAdapterOfRowsDTO;

  /**
   * Adapter for deletes; its statement matches rows by dbId alone.
   */
  private final EntityDeletionOrUpdateAdapter<VideoOneTypeResponse.RowsDTO> __deletionAdapterOfRowsDTO;

  /**
   * Adapter for updates; its statement rewrites all 38 columns of the row whose dbId matches.
   */
  private final EntityDeletionOrUpdateAdapter<VideoOneTypeResponse.RowsDTO> __updateAdapterOfRowsDTO;

  /**
   * Only builds the three adapters; none of their SQL runs until a write method is called.
   */
  public DemoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRowsDTO = new EntityInsertionAdapter<VideoOneTypeResponse.RowsDTO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and surface as an exception.
        // nullif(?, 0) turns a bound dbId of 0 into NULL, which lets SQLite choose the key when
        // dbId is the table's integer primary key; for example dbId 0 is stored under a new key,
        // while dbId 7 is written as 7 and conflicts if 7 already exists. There are 38
        // placeholders, one per column in the listed order.
        return "INSERT OR ABORT INTO `entity` (`dbId`,`videoId`,`userId`,`title`,`keywords`,`description`,`coverImage`,`link`,`sourceLink`,`tags`,`upVote`,`shareNum`,`hit`,`replyNum`,`favourite`,`useNum`,`shareFlag`,`freeFlag`,`userName`,`avatar`,`collectionFlag`,`adId`,`adFlag`,`adType`,`categoryId`,`categoryName`,`duration`,`sort`,`author`,`status`,`priceTags`,`priceCode`,`extFlag`,`params1`,`params2`,`params3`,`params4`,`params5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 38 INSERT placeholders from the object's fields; index N here must be the Nth
      // column in the INSERT column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoOneTypeResponse.RowsDTO value) {
        // dbId is read from the field itself rather than a getter and bound without a null check;
        // the nullif in the SQL handles the 0 case.
        stmt.bindLong(1, value.dbId);
        // Integer values need this null check because bindLong takes a primitive long, and
        // unboxing a null Integer would throw NullPointerException; a null becomes SQL NULL
        // instead.
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVideoId());
        }
        // String values also go through bindNull when null, since bindString does not accept a
        // null argument; this keeps empty fields as SQL NULL rather than failing the insert.
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKeywords());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverImage());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getSourceLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSourceLink());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        // The Integer counters from here through index 18 are widened to long for binding and come
        // back through getInt when read, so values outside the int range cannot round-trip.
        if (value.getUpVote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpVote());
        }
        if (value.getShareNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getShareNum());
        }
        if (value.getHit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getHit());
        }
        if (value.getReplyNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReplyNum());
        }
        if (value.getFavourite() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFavourite());
        }
        if (value.getUseNum() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUseNum());
        }
        if (value.getShareFlag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getShareFlag());
        }
        if (value.getFreeFlag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getFreeFlag());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAvatar());
        }
        if (value.getCollectionFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCollectionFlag());
        }
        // adId is stored as text, unlike adFlag just below, which is stored as a number; a query
        // comparing it must use the matching type.
        if (value.getAdId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAdId());
        }
        if (value.getAdFlag() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getAdFlag());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAdType());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCategoryName());
        }
        // duration is kept as text, so sorting or comparing it in SQL follows string rules, not
        // numeric ones.
        if (value.getDuration() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDuration());
        }
        if (value.getSort() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSort());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAuthor());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getStatus());
        }
        if (value.getPriceTags() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPriceTags());
        }
        if (value.getPriceCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPriceCode());
        }
        if (value.getExtFlag() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getExtFlag());
        }
        // params1 to params5 fill the last five placeholders, 34 to 38; adding a column means
        // extending both the SQL list and this sequence.
        if (value.getParams1() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getParams1());
        }
        if (value.getParams2() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getParams2());
        }
        if (value.getParams3() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getParams3());
        }
        if (value.getParams4() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getParams4());
        }
        if (value.getParams5() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getParams5());
        }
      }
    };
    // Delete adapter: only the key of the passed object matters, so any other field values on it
    // are ignored.
    this.__deletionAdapterOfRowsDTO = new EntityDeletionOrUpdateAdapter<VideoOneTypeResponse.RowsDTO>(__db) {
      @Override
      public String createQuery() {
        // A dbId that matches no row deletes nothing and raises no error.
        return "DELETE FROM `entity` WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoOneTypeResponse.RowsDTO value) {
        // The single placeholder takes dbId, widened to long.
        stmt.bindLong(1, value.dbId);
      }
    };
    // Update adapter: writes every column of the passed object over the stored row with the same
    // dbId.
    this.__updateAdapterOfRowsDTO = new EntityDeletionOrUpdateAdapter<VideoOneTypeResponse.RowsDTO>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 38 columns, including dbId itself, and the WHERE clause adds a 39th
        // placeholder for the key. OR ABORT makes a constraint conflict abort the statement with
        // an exception. If no row has that dbId, zero rows change.
        return "UPDATE OR ABORT `entity` SET `dbId` = ?,`videoId` = ?,`userId` = ?,`title` = ?,`keywords` = ?,`description` = ?,`coverImage` = ?,`link` = ?,`sourceLink` = ?,`tags` = ?,`upVote` = ?,`shareNum` = ?,`hit` = ?,`replyNum` = ?,`favourite` = ?,`useNum` = ?,`shareFlag` = ?,`freeFlag` = ?,`userName` = ?,`avatar` = ?,`collectionFlag` = ?,`adId` = ?,`adFlag` = ?,`adType` = ?,`categoryId` = ?,`categoryName` = ?,`duration` = ?,`sort` = ?,`author` = ?,`status` = ?,`priceTags` = ?,`priceCode` = ?,`extFlag` = ?,`params1` = ?,`params2` = ?,`params3` = ?,`params4` = ?,`params5` = ? WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoOneTypeResponse.RowsDTO value) {
        // Index 1 is the new dbId in the SET list; index 39 below binds the same value for WHERE,
        // so the key never changes through this statement.
        stmt.bindLong(1, value.dbId);
        // Indexes 2 to 38 use the same null handling as the insert binding and must follow the SET
        // list order.
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVideoId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKeywords());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverImage());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getSourceLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSourceLink());
        }
        if (value.getTags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTags());
        }
        if (value.getUpVote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpVote());
        }
        if (value.getShareNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getShareNum());
        }
        if (value.getHit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getHit());
        }
        if (value.getReplyNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReplyNum());
        }
        if (value.getFavourite() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFavourite());
        }
        if (value.getUseNum() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUseNum());
        }
        if (value.getShareFlag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getShareFlag());
        }
        if (value.getFreeFlag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getFreeFlag());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAvatar());
        }
        if (value.getCollectionFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCollectionFlag());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAdId());
        }
        if (value.getAdFlag() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getAdFlag());
        }
        if (value.getAdType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAdType());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCategoryName());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDuration());
        }
        if (value.getSort() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSort());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAuthor());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getStatus());
        }
        if (value.getPriceTags() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPriceTags());
        }
        if (value.getPriceCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPriceCode());
        }
        if (value.getExtFlag() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getExtFlag());
        }
        if (value.getParams1() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getParams1());
        }
        if (value.getParams2() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getParams2());
        }
        if (value.getParams3() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getParams3());
        }
        if (value.getParams4() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getParams4());
        }
        if (value.getParams5() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getParams5());
        }
        // The WHERE placeholder; with dbId 5 the statement becomes SET dbId = 5, ... WHERE dbId =
        // 5, so only row 5 is rewritten.
        stmt.bindLong(39, value.dbId);
      }
    };
  }

  /**
   * Runs the insert inside its own transaction: begin, insert, mark as successful, then end. If
   * the insert throws, the success mark is skipped and ending the transaction rolls it back.
   */
  @Override
  public void insertStudent(final VideoOneTypeResponse.RowsDTO entity) {
    // Room check that throws if this blocking call is made from inside a Room suspending
    // transaction; it must come before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This insert returns no key, so entity.dbId keeps whatever value it had, which is still 0
      // for a newly created row; read the row back to learn its stored key.
      __insertionAdapterOfRowsDTO.insert(entity);
      // Without this mark, endTransaction below would roll the insert back even though it ran
      // without error.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing when marked successful and
      // rolling back otherwise, including when an exception is propagating.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertStudent, using the delete adapter keyed by dbId.
   */
  @Override
  public void deleteStudent(final VideoOneTypeResponse.RowsDTO entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded here, so the caller cannot
      // tell whether any row matched.
      __deletionAdapterOfRowsDTO.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, using the update adapter, which rewrites every column of the row
   * whose dbId equals entity.dbId.
   */
  @Override
  public void upDateStudent(final VideoOneTypeResponse.RowsDTO entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; an object whose dbId is not in the table leaves the
      // database unchanged without any signal.
      __updateAdapterOfRowsDTO.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of the table as new objects; the query has no ORDER BY, so the order is
   * whatever SQLite yields, and an empty table gives an empty list, never null.
   */
  @Override
  public List<VideoOneTypeResponse.RowsDTO> getStudentList() {
    final String _sql = "SELECT * FROM entity";
    // The 0 is the number of arguments; the statement comes from a shared pool and is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs as a single query with no explicit transaction, but still checks the thread's coroutine
    // context first.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without an extra copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so renaming a column in the table breaks
      // this method at this point rather than silently reading wrong data.
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfUpVote = CursorUtil.getColumnIndexOrThrow(_cursor, "upVote");
      final int _cursorIndexOfShareNum = CursorUtil.getColumnIndexOrThrow(_cursor, "shareNum");
      final int _cursorIndexOfHit = CursorUtil.getColumnIndexOrThrow(_cursor, "hit");
      final int _cursorIndexOfReplyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "replyNum");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfUseNum = CursorUtil.getColumnIndexOrThrow(_cursor, "useNum");
      final int _cursorIndexOfShareFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareFlag");
      final int _cursorIndexOfFreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFlag");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCollectionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionFlag");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "adFlag");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPriceTags = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTags");
      final int _cursorIndexOfPriceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCode");
      final int _cursorIndexOfExtFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extFlag");
      final int _cursorIndexOfParams1 = CursorUtil.getColumnIndexOrThrow(_cursor, "params1");
      final int _cursorIndexOfParams2 = CursorUtil.getColumnIndexOrThrow(_cursor, "params2");
      final int _cursorIndexOfParams3 = CursorUtil.getColumnIndexOrThrow(_cursor, "params3");
      final int _cursorIndexOfParams4 = CursorUtil.getColumnIndexOrThrow(_cursor, "params4");
      final int _cursorIndexOfParams5 = CursorUtil.getColumnIndexOrThrow(_cursor, "params5");
      // Sized from the row count so adding rows does not grow the list; with zero rows the loop
      // below never runs.
      final List<VideoOneTypeResponse.RowsDTO> _result = new ArrayList<VideoOneTypeResponse.RowsDTO>(_cursor.getCount());
      // moveToNext advances before each read, so the first call moves to row one and the loop ends
      // once the cursor is past the last row.
      while(_cursor.moveToNext()) {
        // Integer columns are tested with isNull first because getInt returns 0 for SQL NULL; this
        // keeps a stored NULL as null instead of turning it into 0.
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        // String columns need no check because getString returns null for a SQL NULL.
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpSourceLink;
        _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        // The constructor takes exactly these seven values, in this order: videoId, title,
        // coverImage, link, sourceLink, duration and author. Swapping two of these String
        // arguments would still compile but would fill the wrong fields.
        final VideoOneTypeResponse.RowsDTO _item = new VideoOneTypeResponse.RowsDTO(_tmpVideoId,_tmpTitle,_tmpCoverImage,_tmpLink,_tmpSourceLink,_tmpDuration,_tmpAuthor);
        // dbId is assigned to the field directly and read with getInt, with no null check.
        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
        // All remaining columns are copied through setters after construction; their order here
        // does not matter, unlike the constructor arguments.
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        _item.setKeywords(_tmpKeywords);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(_tmpTags);
        final Integer _tmpUpVote;
        if (_cursor.isNull(_cursorIndexOfUpVote)) {
          _tmpUpVote = null;
        } else {
          _tmpUpVote = _cursor.getInt(_cursorIndexOfUpVote);
        }
        _item.setUpVote(_tmpUpVote);
        final Integer _tmpShareNum;
        if (_cursor.isNull(_cursorIndexOfShareNum)) {
          _tmpShareNum = null;
        } else {
          _tmpShareNum = _cursor.getInt(_cursorIndexOfShareNum);
        }
        _item.setShareNum(_tmpShareNum);
        final Integer _tmpHit;
        if (_cursor.isNull(_cursorIndexOfHit)) {
          _tmpHit = null;
        } else {
          _tmpHit = _cursor.getInt(_cursorIndexOfHit);
        }
        _item.setHit(_tmpHit);
        final Integer _tmpReplyNum;
        if (_cursor.isNull(_cursorIndexOfReplyNum)) {
          _tmpReplyNum = null;
        } else {
          _tmpReplyNum = _cursor.getInt(_cursorIndexOfReplyNum);
        }
        _item.setReplyNum(_tmpReplyNum);
        final Integer _tmpFavourite;
        if (_cursor.isNull(_cursorIndexOfFavourite)) {
          _tmpFavourite = null;
        } else {
          _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
        }
        _item.setFavourite(_tmpFavourite);
        final Integer _tmpUseNum;
        if (_cursor.isNull(_cursorIndexOfUseNum)) {
          _tmpUseNum = null;
        } else {
          _tmpUseNum = _cursor.getInt(_cursorIndexOfUseNum);
        }
        _item.setUseNum(_tmpUseNum);
        final Integer _tmpShareFlag;
        if (_cursor.isNull(_cursorIndexOfShareFlag)) {
          _tmpShareFlag = null;
        } else {
          _tmpShareFlag = _cursor.getInt(_cursorIndexOfShareFlag);
        }
        _item.setShareFlag(_tmpShareFlag);
        final Integer _tmpFreeFlag;
        if (_cursor.isNull(_cursorIndexOfFreeFlag)) {
          _tmpFreeFlag = null;
        } else {
          _tmpFreeFlag = _cursor.getInt(_cursorIndexOfFreeFlag);
        }
        _item.setFreeFlag(_tmpFreeFlag);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpCollectionFlag;
        if (_cursor.isNull(_cursorIndexOfCollectionFlag)) {
          _tmpCollectionFlag = null;
        } else {
          _tmpCollectionFlag = _cursor.getInt(_cursorIndexOfCollectionFlag);
        }
        _item.setCollectionFlag(_tmpCollectionFlag);
        final String _tmpAdId;
        _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        _item.setAdId(_tmpAdId);
        final Integer _tmpAdFlag;
        if (_cursor.isNull(_cursorIndexOfAdFlag)) {
          _tmpAdFlag = null;
        } else {
          _tmpAdFlag = _cursor.getInt(_cursorIndexOfAdFlag);
        }
        _item.setAdFlag(_tmpAdFlag);
        final String _tmpAdType;
        _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
        _item.setAdType(_tmpAdType);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _item.setSort(_tmpSort);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpPriceTags;
        _tmpPriceTags = _cursor.getString(_cursorIndexOfPriceTags);
        _item.setPriceTags(_tmpPriceTags);
        final String _tmpPriceCode;
        _tmpPriceCode = _cursor.getString(_cursorIndexOfPriceCode);
        _item.setPriceCode(_tmpPriceCode);
        final String _tmpExtFlag;
        _tmpExtFlag = _cursor.getString(_cursorIndexOfExtFlag);
        _item.setExtFlag(_tmpExtFlag);
        final String _tmpParams1;
        _tmpParams1 = _cursor.getString(_cursorIndexOfParams1);
        _item.setParams1(_tmpParams1);
        final String _tmpParams2;
        _tmpParams2 = _cursor.getString(_cursorIndexOfParams2);
        _item.setParams2(_tmpParams2);
        final String _tmpParams3;
        _tmpParams3 = _cursor.getString(_cursorIndexOfParams3);
        _item.setParams3(_tmpParams3);
        final String _tmpParams4;
        _tmpParams4 = _cursor.getString(_cursorIndexOfParams4);
        _item.setParams4(_tmpParams4);
        final String _tmpParams5;
        _tmpParams5 = _cursor.getString(_cursorIndexOfParams5);
        _item.setParams5(_tmpParams5);
        // Only fully populated objects are added; each row produces a separate object.
        _result.add(_item);
      }
      // The finally block still runs after this return, closing the cursor once the list is
      // complete.
      return _result;
    } finally {
      // Closes the cursor and then returns the statement to its pool; both run even if a column
      // lookup throws above.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by dbId and returns it, or null when no row has that key.
   */
  @Override
  public VideoOneTypeResponse.RowsDTO getStudentById(final int id) {
    // The id arrives as a bound argument, not text joined into the SQL.
    final String _sql = "SELECT * FROM entity WHERE dbId  = ?";
    // The 1 reserves one argument slot, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1; the int id is widened to long.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfUpVote = CursorUtil.getColumnIndexOrThrow(_cursor, "upVote");
      final int _cursorIndexOfShareNum = CursorUtil.getColumnIndexOrThrow(_cursor, "shareNum");
      final int _cursorIndexOfHit = CursorUtil.getColumnIndexOrThrow(_cursor, "hit");
      final int _cursorIndexOfReplyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "replyNum");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfUseNum = CursorUtil.getColumnIndexOrThrow(_cursor, "useNum");
      final int _cursorIndexOfShareFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareFlag");
      final int _cursorIndexOfFreeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "freeFlag");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCollectionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionFlag");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "adFlag");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPriceTags = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTags");
      final int _cursorIndexOfPriceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCode");
      final int _cursorIndexOfExtFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extFlag");
      final int _cursorIndexOfParams1 = CursorUtil.getColumnIndexOrThrow(_cursor, "params1");
      final int _cursorIndexOfParams2 = CursorUtil.getColumnIndexOrThrow(_cursor, "params2");
      final int _cursorIndexOfParams3 = CursorUtil.getColumnIndexOrThrow(_cursor, "params3");
      final int _cursorIndexOfParams4 = CursorUtil.getColumnIndexOrThrow(_cursor, "params4");
      final int _cursorIndexOfParams5 = CursorUtil.getColumnIndexOrThrow(_cursor, "params5");
      final VideoOneTypeResponse.RowsDTO _result;
      // moveToFirst is false on an empty result, which leads to the null branch; when it is true
      // only this first row is read, and any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpSourceLink;
        _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        // Same seven-argument constructor as in getStudentList, with the same required argument
        // order.
        _result = new VideoOneTypeResponse.RowsDTO(_tmpVideoId,_tmpTitle,_tmpCoverImage,_tmpLink,_tmpSourceLink,_tmpDuration,_tmpAuthor);
        _result.dbId = _cursor.getInt(_cursorIndexOfDbId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        _result.setKeywords(_tmpKeywords);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _result.setTags(_tmpTags);
        final Integer _tmpUpVote;
        if (_cursor.isNull(_cursorIndexOfUpVote)) {
          _tmpUpVote = null;
        } else {
          _tmpUpVote = _cursor.getInt(_cursorIndexOfUpVote);
        }
        _result.setUpVote(_tmpUpVote);
        final Integer _tmpShareNum;
        if (_cursor.isNull(_cursorIndexOfShareNum)) {
          _tmpShareNum = null;
        } else {
          _tmpShareNum = _cursor.getInt(_cursorIndexOfShareNum);
        }
        _result.setShareNum(_tmpShareNum);
        final Integer _tmpHit;
        if (_cursor.isNull(_cursorIndexOfHit)) {
          _tmpHit = null;
        } else {
          _tmpHit = _cursor.getInt(_cursorIndexOfHit);
        }
        _result.setHit(_tmpHit);
        final Integer _tmpReplyNum;
        if (_cursor.isNull(_cursorIndexOfReplyNum)) {
          _tmpReplyNum = null;
        } else {
          _tmpReplyNum = _cursor.getInt(_cursorIndexOfReplyNum);
        }
        _result.setReplyNum(_tmpReplyNum);
        final Integer _tmpFavourite;
        if (_cursor.isNull(_cursorIndexOfFavourite)) {
          _tmpFavourite = null;
        } else {
          _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
        }
        _result.setFavourite(_tmpFavourite);
        final Integer _tmpUseNum;
        if (_cursor.isNull(_cursorIndexOfUseNum)) {
          _tmpUseNum = null;
        } else {
          _tmpUseNum = _cursor.getInt(_cursorIndexOfUseNum);
        }
        _result.setUseNum(_tmpUseNum);
        final Integer _tmpShareFlag;
        if (_cursor.isNull(_cursorIndexOfShareFlag)) {
          _tmpShareFlag = null;
        } else {
          _tmpShareFlag = _cursor.getInt(_cursorIndexOfShareFlag);
        }
        _result.setShareFlag(_tmpShareFlag);
        final Integer _tmpFreeFlag;
        if (_cursor.isNull(_cursorIndexOfFreeFlag)) {
          _tmpFreeFlag = null;
        } else {
          _tmpFreeFlag = _cursor.getInt(_cursorIndexOfFreeFlag);
        }
        _result.setFreeFlag(_tmpFreeFlag);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final Integer _tmpCollectionFlag;
        if (_cursor.isNull(_cursorIndexOfCollectionFlag)) {
          _tmpCollectionFlag = null;
        } else {
          _tmpCollectionFlag = _cursor.getInt(_cursorIndexOfCollectionFlag);
        }
        _result.setCollectionFlag(_tmpCollectionFlag);
        final String _tmpAdId;
        _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        _result.setAdId(_tmpAdId);
        final Integer _tmpAdFlag;
        if (_cursor.isNull(_cursorIndexOfAdFlag)) {
          _tmpAdFlag = null;
        } else {
          _tmpAdFlag = _cursor.getInt(_cursorIndexOfAdFlag);
        }
        _result.setAdFlag(_tmpAdFlag);
        final String _tmpAdType;
        _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
        _result.setAdType(_tmpAdType);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final Integer _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPriceTags;
        _tmpPriceTags = _cursor.getString(_cursorIndexOfPriceTags);
        _result.setPriceTags(_tmpPriceTags);
        final String _tmpPriceCode;
        _tmpPriceCode = _cursor.getString(_cursorIndexOfPriceCode);
        _result.setPriceCode(_tmpPriceCode);
        final String _tmpExtFlag;
        _tmpExtFlag = _cursor.getString(_cursorIndexOfExtFlag);
        _result.setExtFlag(_tmpExtFlag);
        final String _tmpParams1;
        _tmpParams1 = _cursor.getString(_cursorIndexOfParams1);
        _result.setParams1(_tmpParams1);
        final String _tmpParams2;
        _tmpParams2 = _cursor.getString(_cursorIndexOfParams2);
        _result.setParams2(_tmpParams2);
        final String _tmpParams3;
        _tmpParams3 = _cursor.getString(_cursorIndexOfParams3);
        _result.setParams3(_tmpParams3);
        final String _tmpParams4;
        _tmpParams4 = _cursor.getString(_cursorIndexOfParams4);
        _result.setParams4(_tmpParams4);
        final String _tmpParams5;
        _tmpParams5 = _cursor.getString(_cursorIndexOfParams5);
        _result.setParams5(_tmpParams5);
      } else {
        // No row with this dbId: callers must handle a null result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement, whether a row was found, no row was
      // found, or a lookup threw.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Caches video metadata rows in video_info_table through Room and looks them up by origin URL.
 * insert writes a row, replacing any row it clashes with, and stores the format list as JSON text;
 * reads turn that text back into a list through videoFormatConverter. clearAll trims the table to
 * the rows holding the 50 newest add timestamps. findByOriginUrl returns one row or null, and
 * observeAll emits the whole table newest first each time it changes. Writes run in a Room
 * transaction off the caller's thread, using statement objects built once in the constructor.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import cc.elrotia.app.vo.VideoFormat;
import cc.elrotia.app.vo.VideoInfo;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.SerializersKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All members work on one RoomDatabase. The JSON that insertionAdapter writes for videoFormats and
 * the parsing in videoFormatConverter must keep the same format, or stored rows will not read
 * back.
 */
@SuppressWarnings("unchecked")
public final class VideoInfoDaoImpl implements VideoInfoDao {
    // 视频格式转换器
    public final VideoFormatConverter videoFormatConverter = new VideoFormatConverter();
    // 数据库
    public final RoomDatabase db;
    // 插入适配器(<视频信息表>)
    public final EntityInsertionAdapter<VideoInfo> insertionAdapter;
    // 只保留最新 50 条记录的删除语句
    public final SharedSQLiteStatement clearStatement;

    /**
     * Creates the insert adapter and the trim statement once; later calls reuse their compiled
     * SQL.
     */
    public VideoInfoDaoImpl(RoomDatabase database) {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, VideoInfo entity) {
                // 原始URL
                if (entity.getOriginUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOriginUrl());
                }
                // 标题
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // 简述
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                // 时长
                statement.bindLong(4, entity.getDuration());
                // 分辨率
                if (entity.getResolution() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getResolution());
                }
                // 文件扩展名
                if (entity.getFileExtension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getFileExtension());
                }
                // 缩略图
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnail());
                }
                // 视频格式列表
                final VideoFormatConverter converter = videoFormatConverter;
                // The list is encoded inline with kotlinx.serialization here, while reads go
                // through videoFormatConverter. requireNonNull only checks the converter field,
                // which is set when the object is constructed.
                final List<VideoFormat> videoFormats = entity.getVideoFormats();
                Objects.requireNonNull(converter);
                final Json json = Json.Default;
                final SerializersModule module = json.getSerializersModule();
                // The serializer is looked up at runtime for the type List<VideoFormat>? built
                // through reflection, so VideoFormat must be serializable or every insert throws
                // here.
                final KTypeProjection formatType = KTypeProjection.Companion.invariant(Reflection.typeOf(VideoFormat.class));
                // Because the type is nullable, a null list is written as the JSON text null and
                // an empty list as [], not as SQL NULL.
                final String _tmp = json.encodeToString(
                        SerializersKt.serializer(module, Reflection.nullableTypeOf(List.class, formatType)),
                        videoFormats);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                // 添加时间戳
                statement.bindLong(9, entity.getAddTimestamp());
                // 过期时间
                if (entity.getExpireTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExpireTime());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that clashes on a unique or primary key and inserts
                // the new one. Re-inserting the same video therefore overwrites it, along with its
                // addTimestamp. The ten placeholders follow bind order 1 to 10.
                return "INSERT OR REPLACE INTO `video_info_table` (`originUrl`,`title`,`description`,`duration`,`resolution`,`fileExtension`,`thumbnail`,`videoFormats`,`addTimestamp`,`expireTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks the 50 largest addTimestamp values, and the outer DELETE
                // removes each row whose timestamp is not among them. Matching is by timestamp
                // value, not by row, so every row sharing a kept value survives. For example, with
                // 60 rows where the 50th and 51st share a timestamp, 51 remain. With 50 rows or
                // fewer nothing is deleted.
                return "DELETE FROM video_info_table WHERE addTimestamp NOT IN (SELECT addTimestamp FROM video_info_table ORDER BY addTimestamp DESC LIMIT 50)";
            }
        };
        // 创建后未被使用
        new AtomicBoolean(false);
    }

    // 插入
    @Override
    public Object insert(final VideoInfo info, Continuation<? super Unit> $completion) {
        // The write runs in Room's transaction context, and the caller suspends until it commits
        // or throws.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
                             @Override
                             public Unit call() throws Exception {
                                 db.assertNotMainThread();
                                 db.beginTransaction();
                                 try {
                                     insertionAdapter.insert(info);
                                     // This is skipped when insert throws, so endTransaction rolls
                                     // back and no partial row is kept.
                                     db.setTransactionSuccessful();
                                     return Unit.INSTANCE;
                                 } finally {
                                     db.endTransaction();
                                 }
                             }
                         },
                        $completion);
    }

    // 删除最新 50 条以外的记录
    @Override
    public Object clearAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
                             @Override
                             public Unit call() throws Exception {
                                 // Acquired before the transaction and released after
                                 // endTransaction in finally, so the shared statement goes back
                                 // even if the delete fails.
                                 final SupportSQLiteStatement statement = clearStatement.acquire();
                                 db.assertNotMainThread();
                                 db.beginTransaction();
                                 try {
                                     // The delete may remove any number of rows, zero included;
                                     // the returned count is not used.
                                     statement.executeUpdateDelete();
                                     db.setTransactionSuccessful();
                                     return Unit.INSTANCE;
                                 } finally {
                                     db.endTransaction();
                                     clearStatement.release(statement);
                                 }
                             }
                         },
                        $completion);
    }

    // 根据原始URL查询
    @Override
    public Object findByOriginUrl(String url, Continuation<? super VideoInfo> $completion) {
        // A null url is bound as NULL. In SQL, originUrl = NULL is never true, so such a call
        // resolves to null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video_info_table WHERE originUrl = ?", 1);
        // 原始URL
        if (url == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, url);
        }
        // Passing the signal lets a cancelled coroutine stop the query early.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom
                .execute(db, false, _cancellationSignal, new Callable<VideoInfo>() {
                                       @Override
                                       public VideoInfo call() throws Exception {
                                           final Cursor cursor = DBUtil.query(db, statement, false, null);
                                           try {
                                               // 原始URL
                                               final int columnOriginUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originUrl");
                                               final int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                               final int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                               final int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                                               final int columnResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
                                               final int columnFileExtension = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                                               final int columnThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                                               final int columnVideoFormats = CursorUtil.getColumnIndexOrThrow(cursor, "videoFormats");
                                               final int columnAddTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "addTimestamp");
                                               final int columnExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                                               final VideoInfo result;
                                               // Only the first row is read. If several rows share
                                               // the url the rest are ignored, and no match gives a
                                               // null result.
                                               if (cursor.moveToFirst()) {
                                                   final String originUrl;
                                                   if (cursor.isNull(columnOriginUrl)) {
                                                       originUrl = null;
                                                   } else {
                                                       originUrl = cursor.getString(columnOriginUrl);
                                                   }
                                                   final String title;
                                                   if (cursor.isNull(columnTitle)) {
                                                       title = null;
                                                   } else {
                                                       title = cursor.getString(columnTitle);
                                                   }
                                                   final String description;
                                                   if (cursor.isNull(columnDescription)) {
                                                       description = null;
                                                   } else {
                                                       description = cursor.getString(columnDescription);
                                                   }
                                                   final int duration;
                                                   // duration is read as an int and addTimestamp as a
                                                   // long, matching the bindLong calls in insert.
                                                   duration = cursor.getInt(columnDuration);
                                                   final String resolution;
                                                   if (cursor.isNull(columnResolution)) {
                                                       resolution = null;
                                                   } else {
                                                       resolution = cursor.getString(columnResolution);
                                                   }
                                                   final String fileExtension;
                                                   if (cursor.isNull(columnFileExtension)) {
                                                       fileExtension = null;
                                                   } else {
                                                       fileExtension = cursor.getString(columnFileExtension);
                                                   }
                                                   final String thumbnail;
                                                   if (cursor.isNull(columnThumbnail)) {
                                                       thumbnail = null;
                                                   } else {
                                                       thumbnail = cursor.getString(columnThumbnail);
                                                   }
                                                   final List<VideoFormat> videoFormats;
                                                   final String tmp;
                                                   if (cursor.isNull(columnVideoFormats)) {
                                                       tmp = null;
                                                   } else {
                                                       tmp = cursor.getString(columnVideoFormats);
                                                   }
                                                   // The converter gets the raw text, or null when the
                                                   // column is NULL. Its result for null or malformed
                                                   // JSON decides the list placed in the returned
                                                   // object.
                                                   videoFormats = videoFormatConverter.toVideoFormats(tmp);
                                                   final long addTimestamp;
                                                   addTimestamp = cursor.getLong(columnAddTimestamp);
                                                   final String expireTime;
                                                   if (cursor.isNull(columnExpireTime)) {
                                                       expireTime = null;
                                                   } else {
                                                       expireTime = cursor.getString(columnExpireTime);
                                                   }
                                                   result = new VideoInfo(originUrl, title, description, duration, resolution, fileExtension, thumbnail, videoFormats, addTimestamp, expireTime);
                                               } else {
                                                   result = null;
                                               }
                                               return result;
                                           } finally {
                                               cursor.close();
                                               // Released here because this query object serves
                                               // only this one call, unlike the one in observeAll.
                                               statement.release();
                                           }
                                       }
                                   },
                        $completion);
    }

    // 观察所有(按添加时间倒序)
    @Override
    public Flow<List<VideoInfo>> observeAll() {
        // Created once per Flow and reused on each re-run. It is therefore released in finalize,
        // when the callable is garbage collected, not after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video_info_table ORDER BY addTimestamp DESC", 0);
        // No transaction wraps the read. Room re-runs call and emits a fresh list whenever
        // video_info_table is written, for example after insert or clearAll.
        return CoroutinesRoom.createFlow(db, false, new String[]{"video_info_table"}, new Callable<List<VideoInfo>>() {
            @Override
            public List<VideoInfo> call() throws Exception {
                final Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // 原始URL
                    final int columnOriginUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originUrl");
                    final int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int columnResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
                    final int columnFileExtension = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                    final int columnThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    final int columnVideoFormats = CursorUtil.getColumnIndexOrThrow(cursor, "videoFormats");
                    final int columnAddTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "addTimestamp");
                    final int columnExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                    // An empty table gives an empty list. Rows come newest addTimestamp first,
                    // e.g. timestamps 300, 200, 100.
                    final List<VideoInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String originUrl;
                        if (cursor.isNull(columnOriginUrl)) {
                            originUrl = null;
                        } else {
                            originUrl = cursor.getString(columnOriginUrl);
                        }
                        final String title;
                        if (cursor.isNull(columnTitle)) {
                            title = null;
                        } else {
                            title = cursor.getString(columnTitle);
                        }
                        final String description;
                        if (cursor.isNull(columnDescription)) {
                            description = null;
                        } else {
                            description = cursor.getString(columnDescription);
                        }
                        final int duration;
                        duration = cursor.getInt(columnDuration);
                        final String resolution;
                        if (cursor.isNull(columnResolution)) {
                            resolution = null;
                        } else {
                            resolution = cursor.getString(columnResolution);
                        }
                        final String fileExtension;
                        if (cursor.isNull(columnFileExtension)) {
                            fileExtension = null;
                        } else {
                            fileExtension = cursor.getString(columnFileExtension);
                        }
                        final String thumbnail;
                        if (cursor.isNull(columnThumbnail)) {
                            thumbnail = null;
                        } else {
                            thumbnail = cursor.getString(columnThumbnail);
                        }
                        final List<VideoFormat> videoFormats;
                        final String tmp;
                        if (cursor.isNull(columnVideoFormats)) {
                            tmp = null;
                        } else {
                            tmp = cursor.getString(columnVideoFormats);
                        }
                        // Each row decodes its own format JSON, so every emission costs one decode
                        // per row in the table.
                        videoFormats = videoFormatConverter.toVideoFormats(tmp);
                        final long addTimestamp;
                        addTimestamp = cursor.getLong(columnAddTimestamp);
                        final String expireTime;
                        if (cursor.isNull(columnExpireTime)) {
                            expireTime = null;
                        } else {
                            expireTime = cursor.getString(columnExpireTime);
                        }
                        final VideoInfo item = new VideoInfo(originUrl, title, description, duration,
                                resolution, fileExtension, thumbnail, videoFormats, addTimestamp, expireTime);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for the next
                    // emission of the Flow.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }
}

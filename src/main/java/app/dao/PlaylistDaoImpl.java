/*
 * Stores playlists and their songs in two SQLite tables through Room, where a song row belongs to
 * a playlist when its playlist_creator_id equals that playlist's playlist_id. Writes either go
 * through entity adapters or through shared prepared statements, and each one runs inside a
 * transaction from a suspend function that hands the callable to CoroutinesRoom.execute. Reads
 * come in three forms: blocking getters that run on the calling thread, suspend getters, and Flows
 * that run their query again when a watched table changes. Reads of playlists with their songs
 * take two passes. The first pass collects the playlist ids into a LongSparseArray, then
 * __fetchRelationshipSongEntity fills one song list per id, and then a second pass over the same
 * cursor pairs each playlist with its list.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import cc.elrotia.app.vo.PlaylistEntity;
import cc.elrotia.app.vo.PlaylistWithSongs;
import cc.elrotia.app.vo.SongEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds no mutable state of its own. Every field is final and is set once in the constructor, so
 * all calls on one instance share the same database handle, the same adapters and the same shared
 * statements.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * Every query, transaction and thread check in this class goes through this handle, so all the
     * methods here see the same database and the same transaction state.
     */
    public final RoomDatabase __db;
    /**
     * Turns a PlaylistEntity into one INSERT. A duplicate key aborts the statement instead of
     * replacing the row, so insertPlaylist throws on a conflict.
     */
    public final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;
    /**
     * Turns a SongEntity into one INSERT. A conflicting row is replaced, so inserting the same
     * song key again overwrites the stored columns instead of failing.
     */
    public final EntityInsertionAdapter<SongEntity> __insertionAdapterOfSongEntity;
    /**
     * Deletes a PlaylistEntity by playlist_id alone. None of the other fields on the passed entity
     * affect which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<PlaylistEntity> __deletionAdapterOfPlaylistEntity;
    /**
     * Each SharedSQLiteStatement below keeps one compiled statement that is taken with acquire and
     * handed back with release. Every method that uses one must release it on both the success
     * path and the failure path.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdatePlaylistName;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSongsByPlaylist;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSongFromPlaylist;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSongById;
    public PlaylistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a playlist id of 0 into NULL, so a new entity whose id is
                // still 0 is inserted without an explicit key. For example, an id of 0 binds NULL,
                // while an id of 7 is inserted as 7.
                final String _sql = "INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`,`create_time`) VALUES (nullif(?, 0),?,?)";
                return _sql;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
                // The bind indexes 1 to 3 must match the order of the columns in the INSERT above:
                // id, then name, then create time. The id is always bound as a long, so 0 reaches
                // nullif and becomes NULL.
                stmt.bindLong(1, value.getPlaylistId());
                String _tmpPlaylistName = value.getPlaylistName();
                // A null name is bound as SQL NULL, because a null Java string cannot be bound
                // with bindString.
                if (_tmpPlaylistName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpPlaylistName);
                }
                stmt.bindLong(3, value.getCreateTime());
            }
        };
        this.__insertionAdapterOfSongEntity = new EntityInsertionAdapter<SongEntity>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns are listed and matched by fourteen placeholders, and bind()
                // must fill indexes 1 to 14 in this same order. nullif on songKey lets a key of 0
                // be inserted as NULL, in the same way as for playlists.
                final String _sql = "INSERT OR REPLACE INTO `SongEntity` (`songKey`,`playlist_creator_id`,`id`,`title`,`albumName`,`coverPath`,`contentUri`,`dateModified`,`duration`,`filePath`,`url`,`abr`,`fileExtension`,`dataSource`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return _sql;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongEntity value) {
                // songKey goes through nullif, so 0 is stored without an explicit key.
                // playlist_creator_id is bound as given and is not checked against PlaylistEntity
                // here.
                stmt.bindLong(1, value.getSongKey());
                stmt.bindLong(2, value.getPlaylistCreatorId());
                // Each nullable string column is bound as NULL when its getter returns null and as
                // text otherwise. The same pattern repeats for indexes 4 to 7, 10, 11 and 13.
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getAlbumName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAlbumName());
                }
                if (value.getCoverPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCoverPath());
                }
                if (value.getContentUri() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContentUri());
                }
                // dateModified, duration, abr and dataSource are primitive values and are bound
                // directly, so they can never be NULL in a row written by this adapter.
                stmt.bindLong(8, value.getDateModified());
                stmt.bindLong(9, value.getDuration());
                if (value.getFilePath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFilePath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUrl());
                }
                stmt.bindLong(12, value.getAbr());
                if (value.getFileExtension() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileExtension());
                }
                stmt.bindLong(14, value.getDataSource());
            }
        };
        this.__deletionAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(__db) {
            @Override
            public String createQuery() {
                // Only playlist_id is matched, so an entity whose name or time differ from the
                // stored row still deletes that row. A missing id deletes nothing and does not
                // throw.
                final String _sql = "DELETE FROM `PlaylistEntity` WHERE `playlist_id` = ?";
                return _sql;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
                // Binds the one placeholder of the DELETE. No other field of the entity is read.
                stmt.bindLong(1, value.getPlaylistId());
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdatePlaylistName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new name and the second is the playlist id, which
                // is the order that updatePlaylistName binds them in.
                final String _query = "UPDATE PlaylistEntity SET playlist_name = ? WHERE playlist_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongsByPlaylist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every song whose playlist_creator_id equals the bound id. This statement
                // alone removes no PlaylistEntity row.
                final String _query = "DELETE FROM SongEntity WHERE playlist_creator_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongFromPlaylist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes only the songs that match both the playlist and the song id, so the same
                // song id in another playlist is left in place.
                final String _query = "DELETE FROM SongEntity WHERE playlist_creator_id = ? AND id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on the song id across all playlists, so one call removes that song from
                // every playlist that holds it.
                final String _query = "DELETE FROM SongEntity WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertPlaylist(final PlaylistEntity playlist,
                                 Continuation<? super Long> p1) {
        // The true flag tells CoroutinesRoom.execute to run the callable inside a database
        // transaction. The suspend result is the row id returned for the inserted playlist.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Blocks use from the main thread before the transaction opens. A call made there
                // throws before anything is written.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // __db.setTransactionSuccessful() is reached only if the insert returns without throwing, and
                    // __db.endTransaction() runs either way.
                    long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(playlist);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insertSongs(final List<SongEntity> songs,
                              Continuation<? super Unit> p1) {
        // All songs are written in one transaction. If any insert throws, the rows already written
        // in this call are rolled back together with it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // The whole list goes through a single f call, so __db.setTransactionSuccessful() is reached only if
                    // no insert in it throws. An empty list still runs the same sequence.
                    __insertionAdapterOfSongEntity.insert(songs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deletePlaylist(final PlaylistEntity playlist,
                                 Continuation<? super Unit> p1) {
        // Runs the delete-by-id adapter in a transaction. A playlist that does not exist leaves
        // the table unchanged, and the call still returns Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // handle() binds playlist_id through the deletion adapter and executes the
                    // DELETE once for this single entity.
                    __deletionAdapterOfPlaylistEntity.handle(playlist);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object updatePlaylistName(final long playlistId, final String name,
                                     Continuation<? super Unit> p2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is bound before the transaction begins. The finally block
                // hands it back, so a thrown update does not leave it held.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaylistName.acquire();
                int _argIndex = 1;
                // A null name is bound as NULL, so the update writes NULL into playlist_name and
                // does not skip the row.
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, name);
                }
                _argIndex = 2;
                // The id goes to index 2 because the WHERE clause comes after SET in the SQL.
                _stmt.bindLong(_argIndex, playlistId);
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // The affected-row count is ignored, so an id with no matching row completes
                    // normally and changes nothing.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released after endTransaction, so it stays held until the
                    // transaction has been committed or rolled back.
                    __preparedStmtOfUpdatePlaylistName.release(_stmt);
                }
            }
        }, p2);
    }

    @Override
    public Object deleteSongById(final String id, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A null id binds NULL. Because `id = NULL` is never true in SQL, that call
                // deletes no rows.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongById.acquire();
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                // _result is assigned inside the try block, so the code after the catch runs only
                // when the delete and setTransactionSuccessful both returned.
                final Unit _result;
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } catch (Throwable e) {
                    __db.endTransaction();
                    __preparedStmtOfDeleteSongById.release(_stmt);
                    throw e;
                }
                // On the normal path the same two clean-up steps run in the same order, ending the
                // transaction and then releasing the statement, before returning.
                __db.endTransaction();
                __preparedStmtOfDeleteSongById.release(_stmt);
                return _result;
            }
        }, p1);
    }

    @Override
    public Object deleteSongsByPlaylistId(final long playlistId,
                                          Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binds the playlist id to the only placeholder. If the playlist has no songs, the
                // delete affects zero rows and returns Unit.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongsByPlaylist.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, playlistId);
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteSongsByPlaylist.release(_stmt);
                }
            }
        }, p1);
    }

    /**
     * Emits the full list of playlists with their songs, and emits it again whenever Room reports
     * a change to either table, so adding a song to any playlist produces a new list.
     */
    @Override
    public Flow<List<PlaylistWithSongs>> observePlaylistsWithSongs() {
        final String _sql = "SELECT * FROM PlaylistEntity";
        // The query has no arguments and is acquired once for the life of the Flow. It is not
        // released after a single emission, because every emission runs the same statement again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both table names are watched because the result combines rows from both. Watching only
        // PlaylistEntity would miss song inserts and deletes.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"SongEntity","PlaylistEntity"}, new Callable<List<PlaylistWithSongs>>() {
            // The statement is handed back when the Callable object is finalized. That only
            // happens after the Flow, and the callable it holds, are no longer referenced.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<PlaylistWithSongs> call() throws Exception {
                // The two queries, playlists first and then songs, run inside one transaction, so
                // both read the same state of the database.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
                        final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
                        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                        // Maps each playlist id to a list that will receive its songs. The 10 is
                        // only the starting capacity, and the array grows if there are more
                        // playlists.
                        final LongSparseArray<ArrayList<SongEntity>> _collectionSongs = new LongSparseArray<ArrayList<SongEntity>>(10);
                        {
                            while (_cursor.moveToNext()) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfPlaylistId);
                                // Adds a list only for an id that has not been seen, so a repeated
                                // id shares one list and is queried once.
                                if (_collectionSongs.get(_tmpKey) == null) {
                                    _collectionSongs.put(_tmpKey, new ArrayList<SongEntity>());
                                }
                            }
                            // Rewinds the cursor to before the first row, so the second while loop
                            // reads every playlist again from the start.
                            _cursor.moveToPosition(-1);
                            // Fills the lists in _collectionSongs in place. After this call, each
                            // list holds the songs whose playlist_creator_id matches its key.
                            __fetchRelationshipSongEntity(_collectionSongs);
                        }
                        // getCount is used only as the starting capacity. The list ends up with
                        // one entry per playlist row.
                        final List<PlaylistWithSongs> _result = new ArrayList<PlaylistWithSongs>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PlaylistEntity _tmpPlaylist;
                            // A playlist object is built unless all three columns are NULL at
                            // once. In that case the pair holds a null playlist together with its
                            // song list.
                            if (!(_cursor.isNull(_cursorIndexOfPlaylistId) && _cursor.isNull(_cursorIndexOfPlaylistName) && _cursor.isNull(_cursorIndexOfCreateTime))) {
                                final long _tmpPlaylistId;
                                _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                                final String _tmpPlaylistName;
                                if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
                                    _tmpPlaylistName = null;
                                } else {
                                    _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
                                }
                                final long _tmpCreateTime;
                                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                                _tmpPlaylist = new PlaylistEntity(_tmpPlaylistId,_tmpPlaylistName,_tmpCreateTime);
                            }  else  {
                                _tmpPlaylist = null;
                            }
                            ArrayList<SongEntity> _tmpSongsList;
                            final long _tmpKey_1;
                            // The id is read again for the lookup. A key that is missing from the
                            // map falls back to a fresh empty list, so every item gets a non-null
                            // song list.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPlaylistId);
                            _tmpSongsList = _collectionSongs.get(_tmpKey_1);
                            if (_tmpSongsList == null) {
                                _tmpSongsList = new ArrayList<SongEntity>();
                            }
                            final PlaylistWithSongs _item = new PlaylistWithSongs(_tmpPlaylist,_tmpSongsList);
                            _result.add(_item);
                        }
                        // Reached only when every row was read without throwing. The outer finally
                        // runs __db.endTransaction() on both paths.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flow<List<SongEntity>> observeSongsByPlaylistId(final long playlistId) {
        // Rows come back with the largest songKey first. For example, keys 3, 9 and 5 are returned
        // in the order 9, 5, 3.
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id= ? ORDER BY songKey desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // The false flag means no transaction is opened, which is enough because only SongEntity
        // is read. A change to PlaylistEntity alone does not trigger a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"SongEntity"}, new Callable<List<SongEntity>>() {
            @Override
            public void finalize() {
                // As in observePlaylistsWithSongs, the bound statement lives as long as the
                // callable, because each change re-runs it with the same playlist id.
                _statement.release();
            }

            @Override
            public List<SongEntity> call() throws Exception {
                // Each emission opens a fresh cursor over the current rows, and the finally block
                // closes it even when reading a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow looks each column up by name once, before the loop. A
                    // missing column throws here instead of inside the loop.
                    final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
                    final int _cursorIndexOfPlaylistCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_creator_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
                    final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
                    final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfAbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abr");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
                    final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
                    // The size of the list matches the row count. An id with no songs yields an
                    // empty list, not null.
                    final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SongEntity _item;
                        final long _tmpSongKey;
                        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                        final long _tmpPlaylistCreatorId;
                        _tmpPlaylistCreatorId = _cursor.getLong(_cursorIndexOfPlaylistCreatorId);
                        final String _tmpId;
                        // A nullable text column becomes null when the stored value is NULL and a
                        // String otherwise. The same check repeats for each string field.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpAlbumName;
                        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                            _tmpAlbumName = null;
                        } else {
                            _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                        }
                        final String _tmpCoverPath;
                        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                            _tmpCoverPath = null;
                        } else {
                            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                        }
                        final String _tmpContentUri;
                        if (_cursor.isNull(_cursorIndexOfContentUri)) {
                            _tmpContentUri = null;
                        } else {
                            _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                        }
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpAbr;
                        // abr and dataSource are read as int while the other numeric columns are
                        // read as long, which matches the parameter types that SongEntity's
                        // constructor takes here.
                        _tmpAbr = _cursor.getInt(_cursorIndexOfAbr);
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final int _tmpDataSource;
                        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
                        // The fourteen values are passed in the same order as the column list used
                        // by the insertion adapter, so a new column must be added to both places
                        // in step.
                        _item = new SongEntity(_tmpSongKey,_tmpPlaylistCreatorId,_tmpId,_tmpTitle,_tmpAlbumName,_tmpCoverPath,_tmpContentUri,_tmpDateModified,_tmpDuration,_tmpFilePath,_tmpUrl,_tmpAbr,_tmpFileExtension,_tmpDataSource);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<SongEntity> getSongsByPlaylistId(final long playlistId) {
        // Returns the same rows as observeSongsByPlaylistId, in the same order, but once and on
        // the calling thread, with no Flow.
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id= ? ORDER BY songKey desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // Throws if it is called from inside a transaction that a coroutine has opened, because
        // this blocking read would run outside that transaction's context.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
            final int _cursorIndexOfPlaylistCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_creator_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abr");
            final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
            final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
            final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SongEntity _item;
                final long _tmpSongKey;
                _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                final long _tmpPlaylistCreatorId;
                _tmpPlaylistCreatorId = _cursor.getLong(_cursorIndexOfPlaylistCreatorId);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpAlbumName;
                if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                    _tmpAlbumName = null;
                } else {
                    _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                }
                final String _tmpCoverPath;
                if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                    _tmpCoverPath = null;
                } else {
                    _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                }
                final String _tmpContentUri;
                if (_cursor.isNull(_cursorIndexOfContentUri)) {
                    _tmpContentUri = null;
                } else {
                    _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                }
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final int _tmpAbr;
                _tmpAbr = _cursor.getInt(_cursorIndexOfAbr);
                final String _tmpFileExtension;
                if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                    _tmpFileExtension = null;
                } else {
                    _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                }
                final int _tmpDataSource;
                _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
                _item = new SongEntity(_tmpSongKey,_tmpPlaylistCreatorId,_tmpId,_tmpTitle,_tmpAlbumName,_tmpCoverPath,_tmpContentUri,_tmpDateModified,_tmpDuration,_tmpFilePath,_tmpUrl,_tmpAbr,_tmpFileExtension,_tmpDataSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement is used only once, so it is released together with the cursor right
            // after the single read.
            _statement.release();
        }
    }

    @Override
    public Object getSongsByPlaylistAndId(final long playlistId, final String id,
                                          Continuation<? super List<SongEntity>> p2) {
        // Returns every song that matches both the playlist and the song id. More than one
        // matching row gives a list with more than one entry.
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id = ? AND id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        _argIndex = 2;
        // A null id binds NULL. Since `id = NULL` never matches in SQL, that call returns an empty
        // list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs the read without a transaction. _cancellationSignal is handed to
        // execute so that it is tied to the calling coroutine.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongEntity>>() {
            @Override
            public List<SongEntity> call() throws Exception {
                // Each call of this callable opens one cursor. The finally block closes that
                // cursor and releases the statement together.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
                    final int _cursorIndexOfPlaylistCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_creator_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
                    final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
                    final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfAbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abr");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
                    final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
                    final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SongEntity _item;
                        final long _tmpSongKey;
                        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                        final long _tmpPlaylistCreatorId;
                        _tmpPlaylistCreatorId = _cursor.getLong(_cursorIndexOfPlaylistCreatorId);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpAlbumName;
                        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                            _tmpAlbumName = null;
                        } else {
                            _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                        }
                        final String _tmpCoverPath;
                        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                            _tmpCoverPath = null;
                        } else {
                            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                        }
                        final String _tmpContentUri;
                        if (_cursor.isNull(_cursorIndexOfContentUri)) {
                            _tmpContentUri = null;
                        } else {
                            _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                        }
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpAbr;
                        _tmpAbr = _cursor.getInt(_cursorIndexOfAbr);
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final int _tmpDataSource;
                        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
                        _item = new SongEntity(_tmpSongKey,_tmpPlaylistCreatorId,_tmpId,_tmpTitle,_tmpAlbumName,_tmpCoverPath,_tmpContentUri,_tmpDateModified,_tmpDuration,_tmpFilePath,_tmpUrl,_tmpAbr,_tmpFileExtension,_tmpDataSource);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The release sits inside the callable, so the statement stays bound until the
                    // query has actually run on the executor.
                    _statement.release();
                }
            }
        }, p2);
    }

    @Override
    public PlaylistEntity getPlaylistById(final long playlistId) {
        // Returns one playlist or null. The lookup is by playlist_id, so at most one row is
        // expected.
        final String _sql = "SELECT * FROM PlaylistEntity WHERE playlist_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // Like getSongsByPlaylistId, this blocking call refuses to run inside a transaction that a
        // coroutine has opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
            final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final PlaylistEntity _result;
            // moveToFirst returns false for an empty cursor. An unknown id therefore yields null,
            // not an exception.
            if(_cursor.moveToFirst()) {
                final long _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                final String _tmpPlaylistName;
                if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
                    _tmpPlaylistName = null;
                } else {
                    _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result = new PlaylistEntity(_tmpPlaylistId,_tmpPlaylistName,_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PlaylistEntity getPlaylistByName(final String name) {
        // playlist_name is matched by equality, and only the first row is used. If two playlists
        // share a name, the one the cursor returns first is taken.
        final String _sql = "SELECT * FROM PlaylistEntity WHERE playlist_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
            final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final PlaylistEntity _result;
            // When no playlist has that name the result is null. Callers can use this to test
            // whether a name is free before inserting.
            if(_cursor.moveToFirst()) {
                final long _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                final String _tmpPlaylistName;
                if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
                    _tmpPlaylistName = null;
                } else {
                    _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result = new PlaylistEntity(_tmpPlaylistId,_tmpPlaylistName,_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getPlaylistsWithSongs(Continuation<? super List<PlaylistWithSongs>> p1) {
        // This is the suspend, one-shot form of observePlaylistsWithSongs. It runs the same
        // two-pass read once and returns the list instead of emitting it.
        final String _sql = "SELECT * FROM PlaylistEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The true flag runs the callable inside a transaction, so the playlist read and the song
        // read see one consistent state.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PlaylistWithSongs>>() {
            @Override
            public List<PlaylistWithSongs> call() throws Exception {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
                        final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
                        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                        // Has the same role as in observePlaylistsWithSongs: one list per distinct
                        // playlist id, filled in place by __fetchRelationshipSongEntity.
                        final LongSparseArray<ArrayList<SongEntity>> _collectionSongs = new LongSparseArray<ArrayList<SongEntity>>(10);
                        {
                            while (_cursor.moveToNext()) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfPlaylistId);
                                if (_collectionSongs.get(_tmpKey) == null) {
                                    _collectionSongs.put(_tmpKey, new ArrayList<SongEntity>());
                                }
                            }
                            // The rewind is needed because the loop above left the cursor after
                            // its last row.
                            _cursor.moveToPosition(-1);
                            __fetchRelationshipSongEntity(_collectionSongs);
                        }
                        final List<PlaylistWithSongs> _result = new ArrayList<PlaylistWithSongs>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PlaylistEntity _tmpPlaylist;
                            // Uses the same all-NULL rule as observePlaylistsWithSongs to decide
                            // between a PlaylistEntity and null.
                            if (!(_cursor.isNull(_cursorIndexOfPlaylistId) && _cursor.isNull(_cursorIndexOfPlaylistName) && _cursor.isNull(_cursorIndexOfCreateTime))) {
                                final long _tmpPlaylistId;
                                _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
                                final String _tmpPlaylistName;
                                if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
                                    _tmpPlaylistName = null;
                                } else {
                                    _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
                                }
                                final long _tmpCreateTime;
                                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                                _tmpPlaylist = new PlaylistEntity(_tmpPlaylistId,_tmpPlaylistName,_tmpCreateTime);
                            }  else  {
                                _tmpPlaylist = null;
                            }
                            ArrayList<SongEntity> _tmpSongsList;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPlaylistId);
                            _tmpSongsList = _collectionSongs.get(_tmpKey_1);
                            if (_tmpSongsList == null) {
                                _tmpSongsList = new ArrayList<SongEntity>();
                            }
                            final PlaylistWithSongs _item = new PlaylistWithSongs(_tmpPlaylist,_tmpSongsList);
                            _result.add(_item);
                        }
                        // The transaction is marked successful only after every PlaylistWithSongs
                        // has been built. The inner finally block closes the cursor and releases
                        // the statement before the outer finally block ends the transaction.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteSongFromPlaylist(final long playlistId, final String songId,
                                         Continuation<? super Unit> p2) {
        // Removes one song from one playlist inside a transaction. Copies of the same song id in
        // other playlists are not touched.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongFromPlaylist.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, playlistId);
                _argIndex = 2;
                // A null songId binds NULL, so the id = NULL condition matches no row and nothing
                // is deleted.
                if (songId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, songId);
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // The number of deleted rows is not returned, so callers cannot tell from the
                    // result whether any row matched.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The release sits in the finally block, so the shared statement is returned
                    // whether or not the delete threw.
                    __preparedStmtOfDeleteSongFromPlaylist.release(_stmt);
                }
            }
        }, p2);
    }

    /**
     * Fills each list in _map with the SongEntity rows whose playlist_creator_id equals that
     * list's key. The lists are changed in place, so the caller sees the results through the map
     * it passed in, and nothing is returned.
     */
    public final void __fetchRelationshipSongEntity(
            final LongSparseArray<ArrayList<SongEntity>> _map) {
        // With no keys there would be an empty IN () list, so the method returns with no query.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide
        if(_map.size() > 999) {
            // Each batch map holds the same list objects as _map, so filling a batch fills the
            // caller's lists directly.
            LongSparseArray<ArrayList<SongEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<SongEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A batch is flushed every 999 keys. For example, 2500 keys produce calls with
                // 999, 999 and then 502 keys, and the last of these is sent by the check after the
                // loop.
                if (_tmpIndex == 999) {
                    __fetchRelationshipSongEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<SongEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial batch. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no empty batch is sent.
            if (_tmpIndex > 0) {
                __fetchRelationshipSongEntity(_tmpInnerMap);
            }
            // Returns after the batches so that the single-query code below never runs with more
            // than 999 keys.
            return;
        }
        // Builds one SELECT with an IN list of _inputSize placeholders. For example, 3 keys give
        // `IN (?,?,?)`.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `songKey`,`playlist_creator_id`,`id`,`title`,`albumName`,`coverPath`,`contentUri`,`dateModified`,`duration`,`filePath`,`url`,`abr`,`fileExtension`,`dataSource` FROM `SongEntity` WHERE `playlist_creator_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bound argument for each key and no others, so the count equals the map
        // size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the order of the map's indexes, starting at placeholder 1. The values
        // themselves do not matter to the SQL because they are only matched by IN.
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Looks up the key column without throwing. If the column is absent, every list is
            // left as it came in.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "playlist_creator_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
            final int _cursorIndexOfPlaylistCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_creator_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abr");
            final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
            final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
            // The query has no ORDER BY, so the order of songs within each list is whatever order
            // SQLite returns the rows in.
            while (_cursor.moveToNext()) {
                final ArrayList<SongEntity> _tmpRelation;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Finds the target list by the row's playlist_creator_id. A row whose key has no
                // list is skipped without building an entity.
                _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final long _tmpSongKey;
                    _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                    final long _tmpPlaylistCreatorId;
                    _tmpPlaylistCreatorId = _cursor.getLong(_cursorIndexOfPlaylistCreatorId);
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpAlbumName;
                    if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                        _tmpAlbumName = null;
                    } else {
                        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                    }
                    final String _tmpCoverPath;
                    if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                        _tmpCoverPath = null;
                    } else {
                        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                    }
                    final String _tmpContentUri;
                    if (_cursor.isNull(_cursorIndexOfContentUri)) {
                        _tmpContentUri = null;
                    } else {
                        _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                    }
                    final long _tmpDateModified;
                    _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final int _tmpAbr;
                    _tmpAbr = _cursor.getInt(_cursorIndexOfAbr);
                    final String _tmpFileExtension;
                    if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                        _tmpFileExtension = null;
                    } else {
                        _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                    }
                    final int _tmpDataSource;
                    _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
                    // Builds the song in the same fourteen-column order that the insertion adapter
                    // and the other readers use.
                    final SongEntity _item = new SongEntity(_tmpSongKey,_tmpPlaylistCreatorId,_tmpId,_tmpTitle,_tmpAlbumName,_tmpCoverPath,_tmpContentUri,_tmpDateModified,_tmpDuration,_tmpFilePath,_tmpUrl,_tmpAbr,_tmpFileExtension,_tmpDataSource);
                    // Appends to the shared list, so the song shows up in the PlaylistWithSongs
                    // that the caller builds for this key.
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            // Closes the cursor on every path, including the early return when the key column is
            // missing.
            _cursor.close();
        }
    }
}

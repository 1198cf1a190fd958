package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import cc.elrotia.app.vo.PlaylistEntity;
import cc.elrotia.app.vo.PlaylistWithSongs;
import cc.elrotia.app.vo.SongEntity;

import app.dispatch.k0_2;
import app.dispatch.m0_2;
import app.dispatch.p0_2;
import app.dispatch.t_2;
import app.dispatch.w_2;
import app.dispatch.x_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import re.r_2;

/**
 * Reads and writes the PlaylistEntity and SongEntity tables. A song belongs to a playlist through
 * its playlist_creator_id column.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    public final k0_2 __db;
    public final x_2<PlaylistEntity> __insertionAdapterOfPlaylistEntity;
    public final x_2<SongEntity> __insertionAdapterOfSongEntity;
    public final w_2<PlaylistEntity> __deletionAdapterOfPlaylistEntity;
    public final p0_2 __preparedStmtOfUpdatePlaylistName;
    public final p0_2 __preparedStmtOfDeleteSongsByPlaylist;
    public final p0_2 __preparedStmtOfDeleteSongFromPlaylist;
    public final p0_2 __preparedStmtOfDeleteSongById;
    /**
     * The adapters and statement holders built below carry only SQL text and bind logic. Nothing
     * runs against the database in this constructor.
     */
    public PlaylistDaoImpl(k0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistEntity = new x_2<PlaylistEntity>(__db) {
            @Override
            public String c() {
                // nullif turns a playlistId of 0 into NULL, and any other id is stored as given.
                // If playlist_id is the table's INTEGER PRIMARY KEY, SQLite then assigns the next
                // rowid. INSERT OR ABORT makes a conflicting row fail the statement instead of
                // replacing the existing playlist.
                final String _sql = "INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`,`create_time`) VALUES (nullif(?, 0),?,?)";
                return _sql;
            }

            @Override
            public void e(l1.f_2 stmt, PlaylistEntity value) {
                // Bind indexes are 1-based and follow the column list in the SQL: 1 is
                // playlist_id, 2 is playlist_name and 3 is create_time.
                stmt.L(1, value.playlistId);
                String _tmpPlaylistName = value.playlistName;
                // A null name goes to g0 and only non-null names reach s. Primitive fields need no
                // such branch.
                if (_tmpPlaylistName == null) {
                    stmt.g0(2);
                } else {
                    stmt.s(2, _tmpPlaylistName);
                }
                stmt.L(3, value.createTime);
            }
        };
        this.__insertionAdapterOfSongEntity = new x_2<SongEntity>(__db) {
            @Override
            public String c() {
                // INSERT OR REPLACE deletes any existing row that conflicts on a key or unique
                // column and writes this one in its place, so re-inserting a song with the same
                // songKey overwrites it. A songKey of 0 goes in as NULL through nullif.
                final String _sql = "INSERT OR REPLACE INTO `SongEntity` (`songKey`,`playlist_creator_id`,`id`,`title`,`albumName`,`coverPath`,`contentUri`,`dateModified`,`duration`,`filePath`,`url`,`abr`,`fileExtension`,`dataSource`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return _sql;
            }

            @Override
            public void e(l1.f_2 stmt, SongEntity value) {
                // There are fourteen placeholders, indexes 1 to 14 in column order; for example, 3
                // is id and 14 is dataSource. Reordering the SQL columns means renumbering every
                // bind here.
                stmt.L(1, value.getSongKey());
                stmt.L(2, value.getPlaylistCreatorId());
                if (value.getId() == null) {
                    stmt.g0(3);
                } else {
                    stmt.s(3, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.g0(4);
                } else {
                    stmt.s(4, value.getTitle());
                }
                if (value.getAlbumName() == null) {
                    stmt.g0(5);
                } else {
                    stmt.s(5, value.getAlbumName());
                }
                if (value.getCoverPath() == null) {
                    stmt.g0(6);
                } else {
                    stmt.s(6, value.getCoverPath());
                }
                if (value.getContentUri() == null) {
                    stmt.g0(7);
                } else {
                    stmt.s(7, value.getContentUri());
                }
                stmt.L(8, value.getDateModified());
                stmt.L(9, value.getDuration());
                if (value.getFilePath() == null) {
                    stmt.g0(10);
                } else {
                    stmt.s(10, value.getFilePath());
                }
                if (value.getUrl() == null) {
                    stmt.g0(11);
                } else {
                    stmt.s(11, value.getUrl());
                }
                stmt.L(12, value.getAbr());
                if (value.getFileExtension() == null) {
                    stmt.g0(13);
                } else {
                    stmt.s(13, value.getFileExtension());
                }
                stmt.L(14, value.getDataSource());
            }
        };
        this.__deletionAdapterOfPlaylistEntity = new w_2<PlaylistEntity>(__db) {
            @Override
            public String c() {
                // Only playlist_id is matched, and the entity's name and create time are not read.
                // This statement touches PlaylistEntity alone; songs pointing at the playlist are
                // removed by deleteSongsByPlaylistId.
                final String _sql = "DELETE FROM `PlaylistEntity` WHERE `playlist_id` = ?";
                return _sql;
            }

            @Override
            public void e(l1.f_2 stmt, PlaylistEntity value) {
                stmt.L(1, value.playlistId);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdatePlaylistName = new p0_2(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE PlaylistEntity SET playlist_name = ? WHERE playlist_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongsByPlaylist = new p0_2(__db) {
            @Override
            public String c() {
                // Removes every song whose playlist_creator_id matches, that is, the whole
                // contents of one playlist.
                final String _query = "DELETE FROM SongEntity WHERE playlist_creator_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongFromPlaylist = new p0_2(__db) {
            @Override
            public String c() {
                // Matches on both columns, so the same song id stays in any other playlist.
                final String _query = "DELETE FROM SongEntity WHERE playlist_creator_id = ? AND id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSongById = new p0_2(__db) {
            @Override
            public String c() {
                // There is no playlist condition, so this song id is removed from every playlist
                // that holds it.
                final String _query = "DELETE FROM SongEntity WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertPlaylist(final PlaylistEntity playlist,
                                 ve.d_2<? super Long> p1) {
        return t_2.c(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.a();
                __db.g();
                try {
                    // __db.l() is reached only if the insert returns without throwing, and
                    // __db.h() runs either way.
                    long _result = __insertionAdapterOfPlaylistEntity.h(playlist);
                    __db.l();
                    return _result;
                } finally {
                    __db.h();
                }
            }
        }, p1);
    }

    @Override
    public Object insertSongs(final List<SongEntity> songs,
                              ve.d_2<? super r_2> p1) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                __db.a();
                __db.g();
                try {
                    // The whole list goes through a single f call, so __db.l() is reached only if
                    // no insert in it throws. An empty list still runs the same sequence.
                    __insertionAdapterOfSongEntity.f(songs);
                    __db.l();
                    return r_2.a;
                } finally {
                    __db.h();
                }
            }
        }, p1);
    }

    @Override
    public Object deletePlaylist(final PlaylistEntity playlist,
                                 ve.d_2<? super r_2> p1) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                __db.a();
                __db.g();
                try {
                    __deletionAdapterOfPlaylistEntity.f(playlist);
                    __db.l();
                    return r_2.a;
                } finally {
                    __db.h();
                }
            }
        }, p1);
    }

    @Override
    public Object updatePlaylistName(final long playlistId, final String name,
                                     ve.d_2<? super r_2> p2) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                // All arguments are bound before the write starts: name at index 1 and playlistId
                // at index 2, in the order of the ? marks in the UPDATE.
                final l1.f_2 _stmt = __preparedStmtOfUpdatePlaylistName.a();
                int _argIndex = 1;
                if (name == null) {
                    _stmt.g0(_argIndex);
                } else {
                    _stmt.s(_argIndex, name);
                }
                _argIndex = 2;
                _stmt.L(_argIndex, playlistId);
                __db.a();
                __db.g();
                try {
                    _stmt.v();
                    __db.l();
                    return r_2.a;
                } finally {
                    // Placed in finally so this cleanup runs whether the UPDATE succeeds or
                    // throws.
                    __db.h();
                    if (_stmt == __preparedStmtOfUpdatePlaylistName.c) {
                        __preparedStmtOfUpdatePlaylistName.a.set(false);
                    }
                }
            }
        }, p2);
    }

    @Override
    public Object deleteSongById(final String id, ve.d_2<? super r_2> p1) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                final l1.f_2 _stmt = __preparedStmtOfDeleteSongById.a();
                if (id == null) {
                    _stmt.g0(1);
                } else {
                    _stmt.s(1, id);
                }
                __db.a();
                __db.g();
                final r_2 _result;
                try {
                    _stmt.v();
                    __db.l();
                    _result = r_2.a;
                } catch (Throwable e) {
                    __db.h();
                    __preparedStmtOfDeleteSongById.d(_stmt);
                    throw e;
                }
                __db.h();
                if (_stmt == __preparedStmtOfDeleteSongById.c) {
                    __preparedStmtOfDeleteSongById.a.set(false);
                }
                return _result;
            }
        }, p1);
    }

    @Override
    public Object deleteSongsByPlaylistId(final long playlistId,
                                          ve.d_2<? super r_2> p1) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                final l1.f_2 _stmt = __preparedStmtOfDeleteSongsByPlaylist.a();
                int _argIndex = 1;
                _stmt.L(_argIndex, playlistId);
                __db.a();
                __db.g();
                try {
                    _stmt.v();
                    __db.l();
                    return r_2.a;
                } finally {
                    __db.h();
                    if (_stmt == __preparedStmtOfDeleteSongsByPlaylist.c) {
                        __preparedStmtOfDeleteSongsByPlaylist.a.set(false);
                    }
                }
            }
        }, p1);
    }

    @Override
    public vh.b_2<List<PlaylistWithSongs>> observePlaylistsWithSongs() {
        final String _sql = "SELECT * FROM PlaylistEntity";
        final m0_2 _statement = m0_2.d(_sql, 0);
        // The table array names both tables the result is read from, because each item combines a
        // PlaylistEntity row with SongEntity rows.
        return t_2.a(__db, true, new String[]{"SongEntity","PlaylistEntity"}, new Callable<List<PlaylistWithSongs>>() {
            @Override
            public void finalize() {
                _statement.j();
            }

            @Override
            public List<PlaylistWithSongs> call() throws Exception {
                __db.a();
                __db.g();
                try {
                    final Cursor _cursor = k1.c_2.b(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfPlaylistId = k1.b_2.b(_cursor, "playlist_id");
                        final int _cursorIndexOfPlaylistName = k1.b_2.b(_cursor, "playlist_name");
                        final int _cursorIndexOfCreateTime = k1.b_2.b(_cursor, "create_time");
                        final u.e_2<ArrayList<SongEntity>> _collectionSongs = new u.e_2<ArrayList<SongEntity>>(10);
                        {
                            // First pass collects every playlist id, so all their songs can be
                            // loaded with one IN query per chunk instead of one query per
                            // playlist.
                            while (_cursor.moveToNext()) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfPlaylistId);
                                if (_collectionSongs.e(_tmpKey) == null) {
                                    _collectionSongs.i(_tmpKey, new ArrayList<SongEntity>());
                                }
                            }
                            // Rewinds to before the first row. The first pass left the cursor past
                            // the last row, and without this the second loop would read nothing
                            // and return an empty list.
                            _cursor.moveToPosition(-1);
                            // Every collected id has its songs filled in before any
                            // PlaylistWithSongs is built, so each item below gets its songs
                            // already attached.
                            __fetchRelationshipSongEntity(_collectionSongs);
                        }
                        final List<PlaylistWithSongs> _result = new ArrayList<PlaylistWithSongs>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PlaylistEntity _tmpPlaylist;
                            // A playlist is built unless all three columns are NULL. A row whose
                            // name alone is NULL still yields a PlaylistEntity with a null name.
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
                            _tmpSongsList = _collectionSongs.e(_tmpKey_1);
                            // Every item gets a non-null list, and a playlist with no songs gets
                            // an empty one.
                            if (_tmpSongsList == null) {
                                _tmpSongsList = new ArrayList<SongEntity>();
                            }
                            final PlaylistWithSongs _item = new PlaylistWithSongs(_tmpPlaylist,_tmpSongsList);
                            _result.add(_item);
                        }
                        // Reached only when every row was read without throwing. The outer finally
                        // runs __db.h() on both paths.
                        __db.l();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.h();
                }
            }
        });
    }

    @Override
    public vh.b_2<List<SongEntity>> observeSongsByPlaylistId(final long playlistId) {
        // ORDER BY songKey desc puts the song with the highest songKey first.
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id= ? ORDER BY songKey desc";
        final m0_2 _statement = m0_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.L(_argIndex, playlistId);
        // Only SongEntity is named because this query reads no other table.
        return t_2.a(__db, false, new String[]{"SongEntity"}, new Callable<List<SongEntity>>() {
            @Override
            public void finalize() {
                _statement.j();
            }

            @Override
            public List<SongEntity> call() throws Exception {
                final Cursor _cursor = k1.c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSongKey = k1.b_2.b(_cursor, "songKey");
                    final int _cursorIndexOfPlaylistCreatorId = k1.b_2.b(_cursor, "playlist_creator_id");
                    final int _cursorIndexOfId = k1.b_2.b(_cursor, "id");
                    final int _cursorIndexOfTitle = k1.b_2.b(_cursor, "title");
                    final int _cursorIndexOfAlbumName = k1.b_2.b(_cursor, "albumName");
                    final int _cursorIndexOfCoverPath = k1.b_2.b(_cursor, "coverPath");
                    final int _cursorIndexOfContentUri = k1.b_2.b(_cursor, "contentUri");
                    final int _cursorIndexOfDateModified = k1.b_2.b(_cursor, "dateModified");
                    final int _cursorIndexOfDuration = k1.b_2.b(_cursor, "duration");
                    final int _cursorIndexOfFilePath = k1.b_2.b(_cursor, "filePath");
                    final int _cursorIndexOfUrl = k1.b_2.b(_cursor, "url");
                    final int _cursorIndexOfAbr = k1.b_2.b(_cursor, "abr");
                    final int _cursorIndexOfFileExtension = k1.b_2.b(_cursor, "fileExtension");
                    final int _cursorIndexOfDataSource = k1.b_2.b(_cursor, "dataSource");
                    // Sized to the row count. The list stays empty, not null, when nothing
                    // matches.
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
                }
            }
        });
    }

    /**
     * Runs on the calling thread and returns the list directly. The list is empty, never null,
     * when the playlist has no songs. The statement serves this one read, so it goes to j in
     * finally after the cursor closes.
     */
    @Override
    public List<SongEntity> getSongsByPlaylistId(final long playlistId) {
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id= ? ORDER BY songKey desc";
        final m0_2 _statement = m0_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.L(_argIndex, playlistId);
        __db.b();
        final Cursor _cursor = k1.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSongKey = k1.b_2.b(_cursor, "songKey");
            final int _cursorIndexOfPlaylistCreatorId = k1.b_2.b(_cursor, "playlist_creator_id");
            final int _cursorIndexOfId = k1.b_2.b(_cursor, "id");
            final int _cursorIndexOfTitle = k1.b_2.b(_cursor, "title");
            final int _cursorIndexOfAlbumName = k1.b_2.b(_cursor, "albumName");
            final int _cursorIndexOfCoverPath = k1.b_2.b(_cursor, "coverPath");
            final int _cursorIndexOfContentUri = k1.b_2.b(_cursor, "contentUri");
            final int _cursorIndexOfDateModified = k1.b_2.b(_cursor, "dateModified");
            final int _cursorIndexOfDuration = k1.b_2.b(_cursor, "duration");
            final int _cursorIndexOfFilePath = k1.b_2.b(_cursor, "filePath");
            final int _cursorIndexOfUrl = k1.b_2.b(_cursor, "url");
            final int _cursorIndexOfAbr = k1.b_2.b(_cursor, "abr");
            final int _cursorIndexOfFileExtension = k1.b_2.b(_cursor, "fileExtension");
            final int _cursorIndexOfDataSource = k1.b_2.b(_cursor, "dataSource");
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
            _statement.j();
        }
    }

    /**
     * The statement serves a single read, so j runs in call()'s own finally rather than in
     * finalize. A row must match both the playlist and the song id, and any number of rows may
     * come back.
     */
    @Override
    public Object getSongsByPlaylistAndId(final long playlistId, final String id,
                                          ve.d_2<? super List<SongEntity>> p2) {
        final String _sql = "SELECT * FROM SongEntity WHERE playlist_creator_id = ? AND id = ?";
        final m0_2 _statement = m0_2.d(_sql, 2);
        int _argIndex = 1;
        _statement.L(_argIndex, playlistId);
        _argIndex = 2;
        if (id == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.s(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t_2.b(__db, false, _cancellationSignal, new Callable<List<SongEntity>>() {
            @Override
            public List<SongEntity> call() throws Exception {
                final Cursor _cursor = k1.c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSongKey = k1.b_2.b(_cursor, "songKey");
                    final int _cursorIndexOfPlaylistCreatorId = k1.b_2.b(_cursor, "playlist_creator_id");
                    final int _cursorIndexOfId = k1.b_2.b(_cursor, "id");
                    final int _cursorIndexOfTitle = k1.b_2.b(_cursor, "title");
                    final int _cursorIndexOfAlbumName = k1.b_2.b(_cursor, "albumName");
                    final int _cursorIndexOfCoverPath = k1.b_2.b(_cursor, "coverPath");
                    final int _cursorIndexOfContentUri = k1.b_2.b(_cursor, "contentUri");
                    final int _cursorIndexOfDateModified = k1.b_2.b(_cursor, "dateModified");
                    final int _cursorIndexOfDuration = k1.b_2.b(_cursor, "duration");
                    final int _cursorIndexOfFilePath = k1.b_2.b(_cursor, "filePath");
                    final int _cursorIndexOfUrl = k1.b_2.b(_cursor, "url");
                    final int _cursorIndexOfAbr = k1.b_2.b(_cursor, "abr");
                    final int _cursorIndexOfFileExtension = k1.b_2.b(_cursor, "fileExtension");
                    final int _cursorIndexOfDataSource = k1.b_2.b(_cursor, "dataSource");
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
                    _statement.j();
                }
            }
        }, p2);
    }

    /**
     * Only the first row is read. Returns null when no playlist has this id.
     */
    @Override
    public PlaylistEntity getPlaylistById(final long playlistId) {
        final String _sql = "SELECT * FROM PlaylistEntity WHERE playlist_id = ?";
        final m0_2 _statement = m0_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.L(_argIndex, playlistId);
        __db.b();
        final Cursor _cursor = k1.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = k1.b_2.b(_cursor, "playlist_id");
            final int _cursorIndexOfPlaylistName = k1.b_2.b(_cursor, "playlist_name");
            final int _cursorIndexOfCreateTime = k1.b_2.b(_cursor, "create_time");
            final PlaylistEntity _result;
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
            _statement.j();
        }
    }

    /**
     * If several playlists share a name, only the first row is used, and with no ORDER BY which
     * one that is isn't fixed. Returns null when none match.
     */
    @Override
    public PlaylistEntity getPlaylistByName(final String name) {
        final String _sql = "SELECT * FROM PlaylistEntity WHERE playlist_name = ?";
        final m0_2 _statement = m0_2.d(_sql, 1);
        int _argIndex = 1;
        // Unlike the other string binds in this class there is no null branch here, so name goes
        // straight to s.
        _statement.s(_argIndex, name);
        __db.b();
        final Cursor _cursor = k1.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = k1.b_2.b(_cursor, "playlist_id");
            final int _cursorIndexOfPlaylistName = k1.b_2.b(_cursor, "playlist_name");
            final int _cursorIndexOfCreateTime = k1.b_2.b(_cursor, "create_time");
            final PlaylistEntity _result;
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
            _statement.j();
        }
    }

    /**
     * Same two-pass read as observePlaylistsWithSongs, but for a single result: the statement goes
     * to j as soon as the cursor is closed.
     */
    @Override
    public Object getPlaylistsWithSongs(ve.d_2<? super List<PlaylistWithSongs>> p1) {
        final String _sql = "SELECT * FROM PlaylistEntity";
        final m0_2 _statement = m0_2.d(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return t_2.b(__db, true, _cancellationSignal, new Callable<List<PlaylistWithSongs>>() {
            @Override
            public List<PlaylistWithSongs> call() throws Exception {
                __db.a();
                __db.g();
                try {
                    final Cursor _cursor = k1.c_2.b(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfPlaylistId = k1.b_2.b(_cursor, "playlist_id");
                        final int _cursorIndexOfPlaylistName = k1.b_2.b(_cursor, "playlist_name");
                        final int _cursorIndexOfCreateTime = k1.b_2.b(_cursor, "create_time");
                        final u.e_2<ArrayList<SongEntity>> _collectionSongs = new u.e_2<ArrayList<SongEntity>>(10);
                        {
                            while (_cursor.moveToNext()) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfPlaylistId);
                                if (_collectionSongs.e(_tmpKey) == null) {
                                    _collectionSongs.i(_tmpKey, new ArrayList<SongEntity>());
                                }
                            }
                            // Same rewind as in observePlaylistsWithSongs. Without it the loop
                            // below would see no rows.
                            _cursor.moveToPosition(-1);
                            __fetchRelationshipSongEntity(_collectionSongs);
                        }
                        final List<PlaylistWithSongs> _result = new ArrayList<PlaylistWithSongs>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PlaylistEntity _tmpPlaylist;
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
                            _tmpSongsList = _collectionSongs.e(_tmpKey_1);
                            if (_tmpSongsList == null) {
                                _tmpSongsList = new ArrayList<SongEntity>();
                            }
                            final PlaylistWithSongs _item = new PlaylistWithSongs(_tmpPlaylist,_tmpSongsList);
                            _result.add(_item);
                        }
                        __db.l();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.j();
                    }
                } finally {
                    __db.h();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteSongFromPlaylist(final long playlistId, final String songId,
                                         ve.d_2<? super r_2> p2) {
        return t_2.c(__db, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                final l1.f_2 _stmt = __preparedStmtOfDeleteSongFromPlaylist.a();
                int _argIndex = 1;
                _stmt.L(_argIndex, playlistId);
                _argIndex = 2;
                if (songId == null) {
                    _stmt.g0(_argIndex);
                } else {
                    _stmt.s(_argIndex, songId);
                }
                __db.a();
                __db.g();
                try {
                    _stmt.v();
                    __db.l();
                    return r_2.a;
                } finally {
                    __db.h();
                    if (_stmt == __preparedStmtOfDeleteSongFromPlaylist.c) {
                        __preparedStmtOfDeleteSongFromPlaylist.a.set(false);
                    }
                }
            }
        }, p2);
    }

    /**
     * Fills each list in _map with the songs whose playlist_creator_id equals its key. Songs are
     * appended, so a list that already held entries keeps them.
     */
    public final void __fetchRelationshipSongEntity(
            final u.e_2<ArrayList<SongEntity>> _map) {
        if (_map.g()) {
            return;
        }
        // check if the size is too big, if so divide
        if(_map.k() > 999) {
            u.e_2<ArrayList<SongEntity>> _tmpInnerMap = new u.e_2<ArrayList<SongEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.k();
            while (_mapIndex < _limit) {
                _tmpInnerMap.i(_map.h(_mapIndex), _map.l(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is queried and then replaced by a fresh map, and the counter
                // restarts, so no chunk ever exceeds 999 ids.
                if (_tmpIndex == 999) {
                    // Each chunk holds at most 999 entries, so this call goes straight to the
                    // query below and the recursion never goes more than one level deep.
                    __fetchRelationshipSongEntity(_tmpInnerMap);
                    _tmpInnerMap = new u.e_2<ArrayList<SongEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk. When the size is an exact multiple of 999 the
            // counter is already 0 and no extra query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipSongEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The column order here matches the SongEntity constructor arguments built from each row
        // below.
        _stringBuilder.append("SELECT `songKey`,`playlist_creator_id`,`id`,`title`,`albumName`,`coverPath`,`contentUri`,`dateModified`,`duration`,`filePath`,`url`,`abr`,`fileExtension`,`dataSource` FROM `SongEntity` WHERE `playlist_creator_id` IN (");
        final int _inputSize = _map.k();
        k1.d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one parameter per playlist id and no others. With 3 playlists the statement
        // takes arguments 1 to 3, in the order of the loop below.
        final int _argCount = 0 + _inputSize;
        final m0_2 _stmt = m0_2.d(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the order of the map's entries, starting at argument index 1.
        for (int i = 0; i < _map.k(); i++) {
            _stmt.L(_argIndex, _map.h(i));
            _argIndex++;
        }
        final Cursor _cursor = k1.c_2.b(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = k1.b_2.a(_cursor, "playlist_creator_id");
            // Without a playlist_creator_id column there is nothing to match songs to playlists
            // on, so every list is left as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSongKey = k1.b_2.b(_cursor, "songKey");
            final int _cursorIndexOfPlaylistCreatorId = k1.b_2.b(_cursor, "playlist_creator_id");
            final int _cursorIndexOfId = k1.b_2.b(_cursor, "id");
            final int _cursorIndexOfTitle = k1.b_2.b(_cursor, "title");
            final int _cursorIndexOfAlbumName = k1.b_2.b(_cursor, "albumName");
            final int _cursorIndexOfCoverPath = k1.b_2.b(_cursor, "coverPath");
            final int _cursorIndexOfContentUri = k1.b_2.b(_cursor, "contentUri");
            final int _cursorIndexOfDateModified = k1.b_2.b(_cursor, "dateModified");
            final int _cursorIndexOfDuration = k1.b_2.b(_cursor, "duration");
            final int _cursorIndexOfFilePath = k1.b_2.b(_cursor, "filePath");
            final int _cursorIndexOfUrl = k1.b_2.b(_cursor, "url");
            final int _cursorIndexOfAbr = k1.b_2.b(_cursor, "abr");
            final int _cursorIndexOfFileExtension = k1.b_2.b(_cursor, "fileExtension");
            final int _cursorIndexOfDataSource = k1.b_2.b(_cursor, "dataSource");
            while (_cursor.moveToNext()) {
                final ArrayList<SongEntity> _tmpRelation;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                _tmpRelation = _map.e(_tmpKey);
                // Rows whose playlist id is not a key of this map are skipped, not given a new
                // list.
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
                    final SongEntity _item = new SongEntity(_tmpSongKey,_tmpPlaylistCreatorId,_tmpId,_tmpTitle,_tmpAlbumName,_tmpCoverPath,_tmpContentUri,_tmpDateModified,_tmpDuration,_tmpFilePath,_tmpUrl,_tmpAbr,_tmpFileExtension,_tmpDataSource);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}

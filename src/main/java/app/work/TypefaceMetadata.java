/*
 * Serves several roles through four untyped fields, each method casting them to what it needs.
 * Built from a typeface and a flatbuffer metadata reader, it indexes every emoji glyph into a trie
 * and a codepoint char array. Through getInstance it becomes a shared snackbar manager: handler
 * posts timeouts on the main looper, pending is the current record, queued the next one, and
 * database a lock object. Other methods read and write SystemIdInfo rows through Room or assemble
 * a QueryInfoHelper from four providers.
 */
package app.work;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.emoji2.text.EmojiTrieNode;
import androidx.emoji2.text.EmojiGlyph;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import ads.mediation.bridge.AdapterWrapper;
import ads.mediation.bridge.QueryInfoHelper;
import androidx.room.util.CursorUtil;
import factory.Listener;
import app.feedback.ConnectionTimeoutHandler;
import app.feedback.SnackbarBase;
import feedback.SnackbarCallback;
import app.feedback.SnackbarRecord;
import flatbuffer.Table;
import inject.Provider;
import metadata.MetadataReader;
import persistence.EventStore;
import shared.Utils;
import sync.SyncGuard;
import check.Checks;

public final class TypefaceMetadata implements Listener {
    public static TypefaceMetadata instance;
	public Object queued;
    public Object database;
    public Object pending;
    public Object handler;

    public TypefaceMetadata() {}

	public TypefaceMetadata(final Typeface typeface, final MetadataReader metadataReader) {
		queued = typeface;
		database = metadataReader;
		pending = new EmojiTrieNode(1024);
        // The field at vtable slot 6 holds a relative offset to a vector whose first int is its
        // element count. An absent field (offset 0) means zero glyphs.
        final int listOffset = metadataReader.offset(6);
		int count;
		if (listOffset != 0) {
            final int position = listOffset + metadataReader.position;
            final int vectorStart = ((ByteBuffer)metadataReader.buffer).getInt(position) + position;
            count = ((ByteBuffer)metadataReader.buffer).getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars per glyph, so each glyph's codepoint fits even as a surrogate pair;
        // Character.toChars writes it at index*2.
        handler = new char[count * 2];
        // The same count is read again as the loop bound, so the loop and the array size agree.
        final int listOffset2 = metadataReader.offset(6);
		int length;
		if (listOffset2 != 0) {
			final int position = listOffset2 + metadataReader.position;
			final int vectorStart = ((ByteBuffer)metadataReader.buffer).getInt(position) + position;
			length = ((ByteBuffer)metadataReader.buffer).getInt(vectorStart);
		} else {
			length = 0;
		}
		for (int index = 0; index < length; index++) {
			final EmojiGlyph metadata = new EmojiGlyph(this, index);
            Table table = metadata.table();
            final int codepointOffset = table.offset(4);
            // A codepoint of 0 is used when the slot 4 field is absent.
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer)table.buffer).getInt(codepointOffset + table.position) : 0,
                    (char[]) handler, index * 2);
            table = metadata.table();
            final int codepointsOffset = table.offset(16);
            int codepointCount;
            if (codepointsOffset != 0) {
                final int position = codepointsOffset + table.position;
                final int vectorStart = ((ByteBuffer)table.buffer).getInt(position) + position;
                codepointCount = ((ByteBuffer)table.buffer).getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            // Every glyph needs at least one entry in its slot 16 codepoint vector, or
            // construction fails here.
            Utils.checkArgument("invalid metadata codepoint length", codepointCount > 0);
            final EmojiTrieNode root = (EmojiTrieNode) this.pending;
            table = metadata.table();
            final int codepointsOffset2 = table.offset(16);
            int codepointCount2;
            if (codepointsOffset2 != 0) {
                final int position = codepointsOffset2 + table.position;
                final int vectorStart = ((ByteBuffer)table.buffer).getInt(position) + position;
                codepointCount2 = ((ByteBuffer)table.buffer).getInt(vectorStart);
            } else {
                codepointCount2 = 0;
            }
            // Inserts the glyph into the trie over codepoint positions 0 to count-1; for example,
            // a three-codepoint sequence spans 0..2.
            root.put(metadata, 0, codepointCount2 - 1);
		}
	}

	/**
	 * Creates the manager once, with a plain Object as the lock for cancel and resume and a
	 * main-looper Handler whose messages go to ConnectionTimeoutHandler. Later calls return the
	 * same instance.
	 */
	public static TypefaceMetadata getInstance() {
		if (TypefaceMetadata.instance == null) {
			final TypefaceMetadata manager = new TypefaceMetadata();
			manager.database = new Object();
			manager.handler = new Handler(Looper.getMainLooper(), new ConnectionTimeoutHandler(0, manager));
			TypefaceMetadata.instance = manager;
		}
		return TypefaceMetadata.instance;
	}

	/**
	 * Sends nothing when the record's callback reference has been cleared, and returns false in
	 * that case. Otherwise it drops the record's pending timeout messages and posts message 1,
	 * with the event as arg1, to SnackbarBase's handler.
	 */
	public boolean sendMessage(final SnackbarRecord snackbarRecord, final int event) {
		final SnackbarCallback callback = (SnackbarCallback)snackbarRecord.viewRef.get();
		if (callback != null) {
			((Handler)handler).removeCallbacksAndMessages((Object)snackbarRecord);
			final Handler mainHandler = SnackbarBase.handler;
			mainHandler.sendMessage(mainHandler.obtainMessage(1, event, 0, callback.target));
			return true;
		}
		return false;
	}

    /**
     * Fetches one row by work spec id and generation. Columns are found by name, so the column
     * order of SELECT * does not matter. Returns the first row, or null when none match.
     */
    public SystemIdInfo getSystemIdInfo(final WorkGenerationalId workGenerationalId) {
        Checks.checkNotNull("id", workGenerationalId);
        final String workSpecId = workGenerationalId.workSpecId;
        final int generation = workGenerationalId.generation;
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        sql.bindString(1, workSpecId);
        sql.bindLong(2, generation);
        final RoomDatabase db = (WorkDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(db, sql, false);
        try {
            final int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            final int generationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            final int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdInfo systemIdInfo;
            if (cursor.moveToFirst()) {
                final String id = cursor.getString(workSpecIdIndex);
                final int storedGeneration = cursor.getInt(generationIndex);
                final int systemId = cursor.getInt(systemIdIndex);
                // The constructor takes generation, system id, then id.
                systemIdInfo = new SystemIdInfo(storedGeneration, systemId, id);
            }
            else {
                systemIdInfo = null;
            }
            return systemIdInfo;
        }
        finally {
            cursor.close();
            sql.release();
        }
    }

    /**
     * handler must hold an InsertAdapter here. A failing insert skips setTransactionSuccessful, so
     * endTransaction rolls it back.
     */
    public void insertSystemIdInfo(final SystemIdInfo systemIdInfo) {
        final RoomDatabase db = (WorkDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((InsertAdapter) handler).insert(systemIdInfo);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Identity test: true only when a current record exists and its weak reference still points at
     * this exact callback.
     */
    public boolean isCurrent(final SnackbarCallback callback) {
		final SnackbarRecord nextSnackBarRecord = (SnackbarRecord)this.pending;
		return nextSnackBarRecord != null && callback != null && nextSnackBarRecord.viewRef.get() == callback;
	}

	/**
	 * Pauses the current record by marking it paused and removing its timeout messages. A callback
	 * that is already paused or not current is left alone. The lock is the object getInstance
	 * placed in database.
	 */
	public void cancel(final SnackbarCallback callback) {
		synchronized (database) {
			if (isCurrent(callback) && !((SnackbarRecord)pending).paused) {
                ((SnackbarRecord)this.pending).paused = true;
                ((Handler) this.handler).removeCallbacksAndMessages(this.pending);
			}
		}
	}

	/**
	 * Unpausing schedules a fresh full timeout, not the time that remained.
	 */
	public void resume(final SnackbarCallback callback) {
		synchronized (database) {
			if (isCurrent(callback) && ((SnackbarRecord)pending).paused) {
                ((SnackbarRecord)this.pending).paused = false;
				scheduleTimeout((SnackbarRecord)this.pending);
			}
		}
	}

    /**
     * Each call builds a new QueryInfoHelper: database supplies the executor, handler the event
     * store, pending the adapter wrapper, and queued the sync guard.
     */
    @Override
	public Object get() {
        return new QueryInfoHelper((Executor)((Provider) this.database).get(),
                ((EventStore)((Provider) this.handler).get()),
                ((AdapterWrapper)((AdapterWrapper) this.pending).get()),
                ((SyncGuard)((Provider) this.queued).get()));
    }

    /**
     * A duration of -2 schedules nothing; a positive duration is used as milliseconds; -1 maps to
     * 1500 ms; 0 or any other negative value maps to 2750 ms. Example: a duration of 4000 posts
     * after 4000 ms.
     */
    public void scheduleTimeout(final SnackbarRecord snackbarRecord) {
		final Handler handler = (Handler)this.handler;
		final int duration = snackbarRecord.duration;
		if (duration == -2) {
			return;
		}
		int n = 2750;
		if (duration <= 0) {
			if (duration == -1) {
				n = 1500;
			}
			else {
				n = 2750;
			}
		}
		else {
			n = duration;
		}
		// Earlier messages for this record are removed first, so only one timeout is ever pending
		// for it.
		handler.removeCallbacksAndMessages((Object)snackbarRecord);
		handler.sendMessageDelayed(Message.obtain(handler, 0, (Object)snackbarRecord), (long)n);
	}

	/**
	 * Promotes the queued record to current and posts message 0 for its callback. If that
	 * callback's reference is gone, current is cleared again. Does nothing when no record is
	 * queued.
	 */
	public void dispatchQueued() {
		final SnackbarRecord snackbarRecord = (SnackbarRecord)this.queued;
		if (snackbarRecord != null) {
            pending = snackbarRecord;
			queued = null;
			final SnackbarCallback callback = (SnackbarCallback)snackbarRecord.viewRef.get();
			if (callback != null) {
				final Handler mainHandler = SnackbarBase.handler;
				mainHandler.sendMessage(mainHandler.obtainMessage(0, callback.target));
			} else {
                pending = null;
			}
		}
	}
}

/*
 * Bundles several unrelated callbacks into one class, each served by the methods that match the
 * objects its constructor stored. The behaviours are an emoji span walker, Room preference queries
 * and inserts, geometry helpers over a zxing BitMatrix, appcompat action mode bridging, card inset
 * padding, and mediation ad load callbacks. The untyped delegate and owner fields are cast to
 * whatever each method expects, so calling a method on an instance built for another purpose fails
 * with a ClassCastException. Of the methods shown, only the two onFailure overloads and onSuccess
 * switch on kind: 10 selects the native ad listener path and every other value the interscroller
 * binder path.
 */
package app.work;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.emoji2.text.CopyOnWriteSpannable;
import androidx.emoji2.text.EmojiWalkCallback;
import androidx.emoji2.text.EmojiGlyph;
import androidx.emoji2.text.EmojiGlyphSpan;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import actionmode.ActionModeWrapper;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import bridge.AdCallbackWrapper;
import bridge.AdListenerProxy;
import bridge.AdapterHolder;
import ads.mediation.bridge.BinderProxy;
import bridge.InterscrollerAdBinder;
import bridge.InterscrollerCallbackProxy;
import ads.mediation.bridge.ParcelHelper;
import ads.mediation.bridge.QueryInfoHelper;
import cardview.RoundedCard;
import androidx.collection.SimpleArrayMap;
import core.AnimatorListener;
import app.core.ViewHolder;
import detect.RectangleDetector;
import editing.EditTextWatcher;
import editing.EditableFactory;
import emojispan.SpanFactory;
import com.google.zxing.common.BitMatrix;
import mediation.LoadedAdHandle;
import androidx.core.internal.view.SupportMenu;
import shared.Utils;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;
import view.Views;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements EmojiWalkCallback, MediationAdLoadCallback {

	// Selects which of the merged behaviours this instance serves.
	public final int kind;
	/**
	 * Primary collaborator, cast per method: the result spannable, a RoomDatabase, a BitMatrix, a
	 * QueryInfoHelper, an ad proxy, a fragment, an EditText or a rental period string, depending
	 * on the constructor.
	 */
	public Object delegate;
	/**
	 * Secondary collaborator, also cast per method, such as the SpanFactory, InsertAdapter,
	 * ViewHolder, RoundedCard, AdapterHolder, EditTextWatcher or an optional expiration period.
	 */
	public Object owner;

	/**
	 * kind 8; delegate and owner both start null.
	 */
	public CallbackAdapter() {
		kind = 8;
	}

	/**
	 * Handles one matched emoji range from start to end. If the glyph's c field has the bit with
	 * value 4 set, the range gets no span. Otherwise the first match lazily creates the result,
	 * wrapping the input directly when it is already Spannable and copying it into a
	 * SpannableString when it is not. Text with no marked match therefore leaves delegate null.
	 * Before any span is set, the cast and getClass call on owner throw if owner is null or not a
	 * SpanFactory. Returns true in every case.
	 */
	@Override
	public boolean a(CharSequence charSequence, int start, int end, EmojiGlyph metadata) {
		if ((metadata.c & 4) > 0) {
			return true;
		}
		if (((CopyOnWriteSpannable) delegate) == null) {
			delegate = new CopyOnWriteSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
		}
		((SpanFactory) owner).getClass();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // taken into the emoji span.
        EmojiGlyphSpan emo = new EmojiGlyphSpan(metadata);
        ((CopyOnWriteSpannable) delegate).setSpan(emo, start, end, 33);
		return true;
	}

	/**
	 * Moves each coordinate one unit away from the reference (minX, minY): a coordinate below the
	 * reference drops by one, and one equal to or above it rises by one. Example: (5, 12) with
	 * reference (10, 10) becomes (4, 13).
	 */
	public static ResultPoint nudgePoint(ResultPoint resultPoint, float minX, float minY) {
		float x = resultPoint.getX() < minX ? resultPoint.getX() - 1.0f : resultPoint.getX() + 1.0f;
		float y = resultPoint.getY() < minY ? resultPoint.getY() - 1.0f : resultPoint.getY() + 1.0f;
		return new ResultPoint(x, y);
	}

	/**
	 * Steps from the first point toward the second by 1/(distance + 1) of the gap on each axis.
	 * Example: from (0, 0) toward (10, 20) with distance 4 gives (2, 4); distance 0 lands on the
	 * second point.
	 */
	public static ResultPoint lerpPoint(ResultPoint resultPoint, ResultPoint resultPoint2, int distance) {
		return new ResultPoint(
				resultPoint.getX() + (resultPoint2.getX() - resultPoint.getX()) / (distance + 1),
				resultPoint.getY() + (resultPoint2.getY() - resultPoint.getY()) / (distance + 1));
	}

	/**
	 * Reads long_value from the Preference row whose key equals the argument, using only the first
	 * row. Returns null when no row matches or the column is SQL NULL. Requires delegate to be a
	 * RoomDatabase.
	 */
	public Long queryLongValue(final String uuid) {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
		statement.bindString(1, uuid);
		final RoomDatabase db = (RoomDatabase)delegate;
		db.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(db, statement, false);
		try {
			final Long l;
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				l = cursor.getLong(0);
			} else {
				l = null;
			}
			return l;
		} finally {
			// Both the cursor and the pooled query are released in finally, so they are freed on
			// the return path and on exceptions.
			cursor.close();
			statement.release();
		}
	}

	/**
	 * Writes the given Preference through owner's InsertAdapter inside one transaction. If the
	 * insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
	 * write back.
	 */
	public void deleteInTransaction(final Preference runnable) {
		final RoomDatabase db = (RoomDatabase) delegate;
		db.assertNotSuspendingTransaction();
		db.beginTransaction();
		try {
			((InsertAdapter) owner).insert(runnable);
			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}
	}

	/**
	 * Returns true only for x in [0, width) and y in (0, height) of the delegate BitMatrix; any
	 * other point gives false.
	 */
	public boolean isInsideBounds(final ResultPoint resultPoint) {
		final float x = resultPoint.getX();
		if (x >= 0.0f) {
			final BitMatrix matrix = (BitMatrix) delegate;
			if (x < matrix.getWidth()) {
				final float y = resultPoint.getY();
				if (y > 0.0f && y < matrix.getHeight()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tears down an appcompat action mode in a fixed order. The wrapped framework callback's
	 * onDestroyActionMode runs first with this mode's wrapper. Then any scheduled popup show is
	 * cancelled and the action mode view fades to alpha 0. The owner's actionMode is cleared
	 * before insets are re-requested and the back callback state is refreshed.
	 */
	public void finishActionMode(final androidx.appcompat.view.ActionMode actionMode) {
		final QueryInfoHelper wrapper = (QueryInfoHelper)delegate;
		((ActionMode.Callback)wrapper.adFormat).onDestroyActionMode(wrapper.getActionModeWrapper(actionMode));
		// Removing the scheduled show runnable stops the popup from appearing after the mode has
		// ended.
		if (((ViewHolder) owner).actionModePopup != null) {
			((ViewHolder) owner).window.getDecorView().removeCallbacks(((ViewHolder) owner).showActionModePopup);
		}
		if (((ViewHolder) owner).actionModeView != null) {
			final ViewPropertyAnimatorCompat fadeAnim = ((ViewHolder) owner).fadeAnim;
			// Cancelling a running fade first keeps two animations from driving the same view's
			// alpha.
			if (fadeAnim != null) {
				fadeAnim.cancel();
			}
			final ViewPropertyAnimatorCompat newFadeAnim = Views.animate(((ViewHolder) owner).actionModeView);
			newFadeAnim.alpha(0.0f);
			((ViewHolder) owner).fadeAnim = newFadeAnim;
			newFadeAnim.setListener(new AnimatorListener(2, this));
		}
		((ViewHolder) owner).actionMode = null;
		final ViewGroup subDecor = ((ViewHolder) owner).subDecor;
		WeakHashMap animatorMap = Views.animatorMap;
		ViewCompat.requestApplyInsets(subDecor);
		((ViewHolder) owner).updateBackCallbackState();
	}

	/**
	 * Re-requests insets, then forwards the prepare call to the wrapped framework callback with
	 * the wrapped mode and menu, and returns that callback's answer unchanged.
	 */
	public boolean prepareActionMode(final androidx.appcompat.view.ActionMode actionMode, final Menu menu) {
		final ViewGroup subDecor = ((ViewHolder) owner).subDecor;
		WeakHashMap animatorMap = Views.animatorMap;
		ViewCompat.requestApplyInsets(subDecor);
		final QueryInfoHelper wrapper = (QueryInfoHelper)delegate;
		final ActionMode.Callback callback = (ActionMode.Callback)wrapper.adFormat;
		final ActionModeWrapper wrappedMode = wrapper.getActionModeWrapper(actionMode);
		final SimpleArrayMap menus = (SimpleArrayMap) wrapper.extra;
		// Menu wrappers are cached in wrapper.extra, keyed by the support menu, so repeated
		// prepares of the same menu reuse one MenuWrapperICS instead of building a new one each
		// time.
		Menu hWrapper = (Menu) menus.get(menu);
		if (hWrapper == null) {
			hWrapper = new MenuWrapperICS((Context) wrapper.context, (SupportMenu) menu);
			menus.put(menu, hWrapper);
		}
		return callback.onPrepareActionMode(wrappedMode, hWrapper);
	}

	/**
	 * Null when the walk added no span, because the spannable is only created on the first marked
	 * match.
	 */
	@Override
	public Object getResult() {
		return (CopyOnWriteSpannable)delegate;
	}

	/**
	 * Stores the shadow insets and pads the card by inset plus content padding on each side.
	 * Example: a left inset of 4 with content padding 8 gives a left padding of 12.
	 */
	public void setInsets(final int left, final int top, final int right, final int bottom) {
		final RoundedCard card = (RoundedCard) owner;
		card.shadowBounds.set(left, top, right, bottom);
		RoundedCard.setSuperPadding(card, left + card.contentPadding.left, top + card.contentPadding.top,
				right + card.contentPadding.right, bottom + card.contentPadding.bottom);
	}

	/**
	 * Walks the line between the two points and counts how often the grid colour changes along it.
	 */
	public int countTransitions(final ResultPoint resultPoint, final ResultPoint resultPoint2) {
        final BitMatrix matrix = (BitMatrix)delegate;
		int x = (int)resultPoint.getX();
		int y = (int)resultPoint.getY();
		int x2 = (int)resultPoint2.getX();
		int y2 = (int)resultPoint2.getY();
		// For lines steeper than 45 degrees the axes are swapped, so x is always the major axis
		// and advances one pixel per step. Matrix reads swap the coordinates back.
		final boolean steep = Math.abs(y2 - y) > Math.abs(x2 - x);
		if (steep) {
			final int i = x;
			x = y;
			y = i;
			final int j = x2;
			x2 = y2;
			y2 = j;
		}
		final int dx = Math.abs(x2 - x);
		final int dy = Math.abs(y2 - y);
		// Bresenham error term: it starts at -dx/2 and each step adds dy; once positive, y moves
		// one step and dx is subtracted. Example: (0,0) to (4,1) samples (0,0), (1,0), (2,0),
		// (3,1).
		int error = -dx / 2;
		final int yStep = y < y2 ? 1 : -1;
		int xStep = 1;
		if (x >= x2) {
			xStep = -1;
		}
		int transitions = 0;
		// Seeded from the start pixel so that pixel never counts as a change. The end pixel itself
		// is never sampled, because the loop stops when x reaches x2.
		boolean inBlack = matrix.get(steep ? y : x, steep ? x : y);
		for (; x != x2; x += xStep) {
			final boolean isBlack = matrix.get(steep ? y : x, steep ? x : y);
			if (isBlack != inBlack) {
				transitions++;
				inBlack = isBlack;
			}
			error += dy;
			if (error > 0) {
				// Stops early instead of stepping y past its end value.
				if (y == y2) {
					return transitions;
				}
				y += yStep;
				error -= dx;
			}
		}
		return transitions;
	}

    @Override
    public void onFailure(AdError error) {
        // kind 10 reports to an AdListenerProxy; every other kind parcels the error for the
        // interscroller proxy. In both branches a RemoteException is logged and swallowed, so it
        // does not reach the caller.
        switch (kind) {
            default: {
                try {
                    final BinderProxy delegate = (InterscrollerCallbackProxy) this.delegate;
                    final zze errorInfo = error.zza();
                    final Parcel parcel = delegate.obtainData();
                    ParcelHelper.writeParcelable(parcel, errorInfo);
                    // Transaction code 3 carries the parceled error info.
                    delegate.transact(parcel, 3);
                } catch (RemoteException remoteException) {
                    zzo.zzh("", remoteException);
                }
                break;
            }
            case 10: {
                final AdListenerProxy delegate = (AdListenerProxy)this.delegate;
                try {
                    final AdapterHolder holder = (AdapterHolder) (this.owner);
                    // Logs the adapter class with the error's code, message and domain. The
                    // listener is then told three ways, in order: with the error object, with the
                    // message and code, and with the code alone.
                    zzo.zze(holder.adapter.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + error.getCode() + ". ErrorMessage = " + error.getMessage() + ". ErrorDomain = " + error.getDomain());
                    delegate.onAdFailedToLoadWithError(error.zza());
                    final int code = error.getCode();
                    delegate.onAdFailedToLoadWithMessage(error.getMessage(), code);
                    delegate.onAdFailedToLoad(error.getCode());
                } catch (RemoteException ex) {
                    zzo.zzh("", ex);
                }
                break;
            }
        }
    }

    @Override
    public Object onSuccess(Object adInterface) {
        // kind 10 stores a native ad mapper and returns a LoadedAdHandle; other kinds pass an
        // interscroller ad across the binder.
        switch (kind) {
            default: {
                final BinderProxy delegate = (InterscrollerCallbackProxy)this.delegate;
                final MediationInterscrollerAd mediationInterscrollerAd = (MediationInterscrollerAd) adInterface;
                AdCallbackWrapper object;
                // A null ad is reported with transaction code 2 and a fixed message, and null is
                // returned instead of a callback.
                if (mediationInterscrollerAd == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    object = null;
                    try {
                        final Parcel parcel = delegate.obtainData();
                        parcel.writeString("Adapter returned null.");
                        delegate.transact(parcel, 2);
                    } catch (RemoteException ex2) {
                        zzo.zzh("", ex2);
                    }
                } else {
                    try {
                        // The ad is wrapped in a binder and written as a strong interface with
                        // code 4. Even when transact fails, a callback wrapper around owner is
                        // still returned.
                        final InterscrollerAdBinder binder = new InterscrollerAdBinder(mediationInterscrollerAd);
                        final Parcel parcel = delegate.obtainData();
                        ParcelHelper.writeStrongInterface(parcel, binder);
                        delegate.transact(parcel, 4);
                    } catch (RemoteException ex) {
                        zzo.zzh("", ex);
                    }
                    object = new AdCallbackWrapper((AdListenerProxy) this.owner, 0);
                }
                return object;
            }
            case 10: {
                final AdListenerProxy listener = (AdListenerProxy)this.delegate;
                final UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper)adInterface;
                // The mapper is stored in the holder before onAdLoaded, so it is already set when
                // the listener is notified.
                try {
                    ((AdapterHolder)owner).nativeAdMapper = unifiedNativeAdMapper;
                    ((AdListenerProxy)this.delegate).onAdLoaded();
                } catch (RemoteException ex3) {
                    zzo.zzh("", ex3);
                }
                return new LoadedAdHandle(8, listener);
            }
        }
    }

	/**
	 * delegate stays null.
	 */
	public CallbackAdapter(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	public CallbackAdapter(Object delegate, int kind, Object owner) {
		this.kind = kind;
		this.delegate = delegate;
		this.owner = owner;
	}

	/**
	 * Same fields as the three-argument form, taken in the order owner, delegate.
	 */
	public CallbackAdapter(Object owner, Object delegate, int kind, boolean flag) {
		this.kind = kind;
		this.owner = owner;
		this.delegate = delegate;
	}

	/**
	 * kind 7. rentalPeriod is required, and getString throws JSONException when it is missing.
	 * rentalExpirationPeriod is optional: a missing or empty value leaves owner null.
	 */
	public CallbackAdapter(JSONObject object) throws JSONException {
		kind = 7;
		delegate = object.getString("rentalPeriod");
		final String expirationPeriod = object.optString("rentalExpirationPeriod");
		owner = expirationPeriod.isEmpty() ? null : expirationPeriod;
	}

	/**
	 * kind 0: delegate is the database used by queryLongValue and deleteInTransaction, and owner
	 * is an InsertAdapter over the same database.
	 */
	public CallbackAdapter(WorkDatabase database) {
		kind = 0;
		delegate = database;
		owner = new InsertAdapter(database);
	}

	/**
	 * kind 4: the matrix backs isInsideBounds and countTransitions. Building the RectangleDetector
	 * may throw NotFoundException, which aborts construction.
	 */
	public CallbackAdapter(BitMatrix matrix) throws NotFoundException {
		kind = 4;
		delegate = matrix;
		owner = new RectangleDetector(matrix);
	}

	/**
	 * kind 13: attaches a text watcher, then installs one shared EditableFactory. The factory is
	 * created on first use under EditableFactory.lock, with a second null check so that concurrent
	 * constructors build only one.
	 */
	public CallbackAdapter(EditText editText) {
		kind = 13;
		delegate = editText;
		final EditTextWatcher watcher = new EditTextWatcher(editText);
		owner = watcher;
		editText.addTextChangedListener(watcher);
		if (EditableFactory.instance == null) {
			synchronized (EditableFactory.lock) {
				if (EditableFactory.instance == null) {
					final EditableFactory factory = new EditableFactory();
					try {
						// Loads the class without running its static initialisers.
						EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
								EditableFactory.class.getClassLoader());
					} catch (Throwable ignored) {
						// the watcher class is optional
					}
					EditableFactory.instance = factory;
				}
			}
		}
		editText.setEditableFactory(EditableFactory.instance);
	}

	/**
	 * Wraps the message in an AdError with code 0 and domain "undefined" and hands it to
	 * onFailure(AdError), where kind picks the route.
	 */
	@Override
	public void onFailure(String message) {
		switch (kind) {
			case 10:
				onFailure(new AdError(0, message, "undefined"));
				return;
			default:
				onFailure(new AdError(0, message, "undefined"));
				return;
		}
	}

	/**
	 * kind 2: delegate is the fragment and owner its container.
	 */
	public CallbackAdapter(FragmentStateAdapter adapter, Fragment fragment, FrameLayout container) {
		kind = 2;
		delegate = fragment;
		owner = container;
	}
}

/*
 * Handles messages in one of six ways chosen by kind. Except in kind 5, the target is kept behind
 * a WeakReference, so a pending message does not keep a dialog, loader request or view alive.
 * Kinds 0 and 4 route dialog button clicks and dismissals, kind 1 delivers loader progress and
 * results, kinds 2 and 3 put images or text into a view, and kind 5 forwards search text to
 * filterable lists. Within each kind, message.what selects the action and message.obj carries its
 * payload.
 */
package app.core;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import recycler.BaseRecyclerView;
import app.loader.ExportResult;
import app.loader.LoaderRequest;
import app.support.pages.HelpFragment;
import app.support.pages.ThemesFragment;
import app.support.pages.SearchTextWatcher;

public final class WeakHandler extends Handler {
    public final int kind;
    /**
     * target is a WeakReference for every kind except 5, which stores the SearchTextWatcher
     * itself. Kinds 0 and 4 leave it null in the constructor, so a WeakReference to the dialog
     * must be stored before a button message arrives.
     */
    public Object target;

    /**
     * Binds to the calling thread's looper, as Handler's no-argument constructor does.
     */
    public WeakHandler(int kind) {
        this.kind = kind;
    }

    public WeakHandler(Looper looper, LoaderRequest loaderRequest) {
        super(looper);
        kind = 1;
        target = new WeakReference(loaderRequest);
    }

    public WeakHandler(SearchTextWatcher searchTextWatcher, Looper looper) {
        super(looper);
        kind = 5;
        target = searchTextWatcher;
    }

    /**
     * The view handlers always use the main looper, so their updates run on the UI thread.
     */
    public WeakHandler(TextView textView) {
        super(Looper.getMainLooper());
        kind = 3;
        target = new WeakReference(textView);
    }

    public WeakHandler(ImageView imageView) {
        super(Looper.getMainLooper());
        kind = 2;
        target = new WeakReference(imageView);
    }

    /**
     * Returns null when no reference is stored or the view has been collected. Case 2 reads it
     * again on every use.
     */
    public ImageView getImageView() {
        WeakReference weakReference = (WeakReference) target;
        if (weakReference == null) {
            return null;
        }
        return (ImageView) weakReference.get();
    }

    public TextView getTextView() {
        WeakReference weakReference = (WeakReference) target;
        if (weakReference == null) {
            return null;
        }
        return (TextView) weakReference.get();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                // what values -1, -2 and -3 are the positive, negative and neutral button ids, and
                // their obj is the listener to call. what 1 carries the dialog to dismiss, and any
                // other value is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) target).get(), message.what);
                return;
            case 1:
                super.handleMessage(message);
                WeakReference weakReference = (WeakReference) target;
                LoaderRequest loaderRequest = weakReference == null ? null : (LoaderRequest) weakReference.get();
                // Messages for a request that has been collected are dropped.
                if (loaderRequest != null) {
                    int requestWhat = message.what;
                    // what 1 ends the request. A cancelled request gets onCancelled instead of the
                    // result, and either way status becomes 3.
                    if (requestWhat == 1) {
                        WeakReference weakReference2 = (WeakReference) target;
                        if (weakReference2 == null) {
                            loaderRequest = null;
                        } else {
                            loaderRequest = (LoaderRequest) weakReference2.get();
                        }
                        ExportResult result = (ExportResult) message.obj;
                        if (loaderRequest.cancelled.get()) {
                            loaderRequest.onCancelled();
                        } else {
                            loaderRequest.onFinished(result);
                        }
                        loaderRequest.status = 3;
                    } else if (requestWhat == 2) {
                        WeakReference weakReference3 = (WeakReference) target;
                        if (weakReference3 == null) {
                            loaderRequest = null;
                        } else {
                            loaderRequest = (LoaderRequest) weakReference3.get();
                        }
                        loaderRequest.onUpdate((ExportResult) message.obj);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                super.handleMessage(message);
                if (getImageView() != null) {
                    Object obj = message.obj;
                    if (obj instanceof Drawable) {
                        getImageView().setImageDrawable((Drawable) message.obj);
                        return;
                    } else if (obj instanceof Bitmap) {
                        getImageView().setImageBitmap((Bitmap) message.obj);
                        return;
                    } else {
                        // A payload that is neither a Drawable nor a Bitmap clears the image when
                        // what is 3, and otherwise sets the current drawable again.
                        getImageView().setImageDrawable(message.what == 3 ? null : getImageView().getDrawable());
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                super.handleMessage(message);
                if (getTextView() != null) {
                    Object payload = message.obj;
                    // StringBuilder is tested before CharSequence because it is one too. This
                    // order makes builders get set as spannable text.
                    if (payload instanceof StringBuilder) {
                        getTextView().setText((StringBuilder) message.obj, TextView.BufferType.SPANNABLE);
                        return;
                    } else if (payload instanceof CharSequence) {
                        getTextView().setText((CharSequence) message.obj);
                        return;
                    } else {
                        CharSequence newText;
                        if (message.what == 3) {
                            newText = null;
                        } else {
                            newText = getTextView().getText();
                        }
                        getTextView().setText(newText);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                int dialogWhat = message.what;
                // Same routing as kind 0.
                if (dialogWhat != -3 && dialogWhat != -2 && dialogWhat != -1) {
                    if (dialogWhat == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) target).get(), message.what);
                return;
            default:
                super.handleMessage(message);
                // Only what 1 filters. The watcher's own kind picks the help list for 0, or both
                // preset lists for any other value.
                if (message.what == 1) {
                    SearchTextWatcher watcher = (SearchTextWatcher) target;
                    Editable text = (Editable) message.obj;
                    switch (watcher.kind) {
                        case 0:
                            BaseRecyclerView list = ((HelpFragment) watcher.owner).helpView;
                            // A missing list, null text or an adapter that is not Filterable skips
                            // that list without error.
                            if (list != null && text != null) {
                                String query = text.toString();
                                if (list.getAdapter() instanceof Filterable) {
                                    ((Filterable) list.getAdapter()).getFilter().filter(query);
                                }
                            }
                            break;
                        default:
                            ThemesFragment fragment = (ThemesFragment) watcher.owner;
                            BaseRecyclerView primaryList = fragment.presetsView;
                            if (primaryList != null && text != null) {
                                String query = text.toString();
                                if (primaryList.getAdapter() instanceof Filterable) {
                                    ((Filterable) primaryList.getAdapter()).getFilter().filter(query);
                                }
                            }
                            BaseRecyclerView secondaryList = fragment.presetsBottomView;
                            if (secondaryList != null && text != null) {
                                String query = text.toString();
                                if (secondaryList.getAdapter() instanceof Filterable) {
                                    ((Filterable) secondaryList.getAdapter()).getFilter().filter(query);
                                }
                            }
                            break;
                    }
                }
                return;
        }
    }
}

/*
 * Adapts Android's shared element transition callbacks to one of two delegates, chosen by the
 * constructor and recorded in `mode`. With a CallbackAdapter (mode 0) it draws shared elements
 * into bitmap snapshots, rebuilds ImageViews from them, hides the host's action button at the
 * start and tells the host when the transition ends. With a TransitionActivity (mode 1) it records
 * shared element view ids on the first mapping, fills in missing views on later mappings and calls
 * `onSharedElementsUpdated`, otherwise deferring to the superclass. Each method casts `delegate`
 * by mode, so the two fields must always be set as a pair by a constructor.
 */
package app.dispatch;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.calranix.android.dynamic.support.tutorial.DynamicTutorial;

import activity.TransitionActivity;
import app.work.CallbackAdapter;
import motion.MotionConfig;
import item.FragmentItem;
import pager.FragmentHost;
import app.message.MessageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared element callback that either captures and restores snapshots for a
 * {@link CallbackAdapter} (mode 0) or maps shared elements for a
 * {@link TransitionActivity} (mode 1).
 */
public final class SharedElementBridge extends SharedElementCallback {

    /**
     * 0 is set by the CallbackAdapter constructor and 1 by the TransitionActivity one; each switch
     * handles 0 and treats every other value as the TransitionActivity case.
     */
    public final int mode;
    /**
     * Cast to CallbackAdapter when mode is 0 and to TransitionActivity otherwise, so a mismatched
     * pair would throw ClassCastException on the first callback.
     */
    public final Object delegate;

    /**
     * Selects mode 1, routing the mapping and end callbacks to the given activity.
     */
    public SharedElementBridge(TransitionActivity activity) {
        super();
        mode = 1;
        delegate = activity;
    }

    // ---- onCaptureSharedElementSnapshot: (View, Matrix, RectF) -> Parcelable ----
    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        switch (mode) {
            case 0: {
                CallbackAdapter linker = (CallbackAdapter) delegate;
                Parcelable snapshot;
                // An ImageView with a drawable and no background can be captured from the drawable
                // alone; any other view, or a drawable that yields no bitmap, falls through to
                // drawing the whole view below.
                if (sharedElement instanceof ImageView) {
                    ImageView imageView = (ImageView) sharedElement;
                    Drawable drawable = imageView.getDrawable();
                    Drawable background = imageView.getBackground();
                    if (drawable != null && background == null) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        Bitmap bitmap;
                        // Drawables that report no intrinsic size (zero or negative) leave bitmap
                        // null and so use the view-drawing fallback.
                        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                            // Limit the snapshot to about one megapixel.
                            float scale = Math.min(1.0f, 1048576.0f / (intrinsicWidth * intrinsicHeight));
                            // An unscaled BitmapDrawable is put in the snapshot as is, without
                            // copying its pixels.
                            if (drawable instanceof BitmapDrawable && scale == 1.0f) {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else {
                                // For a 2048x1024 drawable, 1048576 / 2097152 gives scale 0.5, so
                                // the bitmap is 1024x512; images at or below one megapixel keep
                                // scale 1.
                                int width = (int) (intrinsicWidth * scale);
                                int height = (int) (intrinsicHeight * scale);
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                Rect bounds = drawable.getBounds();
                                int left = bounds.left;
                                int top = bounds.top;
                                int right = bounds.right;
                                int bottom = bounds.bottom;
                                // The drawable is drawn to fit the new bitmap, then its old bounds
                                // are restored so the on-screen ImageView is left unchanged.
                                drawable.setBounds(0, 0, width, height);
                                drawable.draw(canvas);
                                drawable.setBounds(left, top, right, bottom);
                            }
                        } else {
                            bitmap = null;
                        }
                        if (bitmap != null) {
                            Bundle bundle = new Bundle();
                            snapshot = bundle;
                            // These keys must match the ones read back in onCreateSnapshotView.
                            bundle.putParcelable("sharedElement:snapshot:bitmap", bitmap);
                            bundle.putString("sharedElement:snapshot:imageScaleType",
                                    imageView.getScaleType().toString());
                            // Only MATRIX scale type needs the image matrix stored, because the
                            // other scale types compute their matrix from the view and image
                            // sizes.
                            if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                                Matrix imageMatrix = imageView.getImageMatrix();
                                float[] values = new float[9];
                                imageMatrix.getValues(values);
                                bundle.putFloatArray("sharedElement:snapshot:imageMatrix", values);
                            }
                            return snapshot;
                        }
                    }
                }
                // Fallback capture: renders the view itself at its rounded on-screen size, capped
                // by the same one-megapixel scale.
                int boundsWidth = Math.round(screenBounds.width());
                int boundsHeight = Math.round(screenBounds.height());
                if (boundsWidth > 0 && boundsHeight > 0) {
                    // Limit the snapshot to about one megapixel.
                    float scale = Math.min(1.0f, 1048576.0f / (boundsWidth * boundsHeight));
                    int width = (int) (boundsWidth * scale);
                    int height = (int) (boundsHeight * scale);
                    // The adapter's `delegate` field serves as a reusable scratch Matrix, created
                    // on first use and overwritten on each capture.
                    if ((Matrix) linker.delegate == null) {
                        linker.delegate = new Matrix();
                    }
                    ((Matrix) linker.delegate).set(viewToGlobalMatrix);
                    ((Matrix) linker.delegate).postTranslate(-screenBounds.left, -screenBounds.top);
                    ((Matrix) linker.delegate).postScale(scale, scale);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    snapshot = bitmap;
                    Canvas canvas = new Canvas(bitmap);
                    canvas.concat((Matrix) linker.delegate);
                    sharedElement.draw(canvas);
                } else {
                    // Empty or zero-sized bounds produce no snapshot.
                    snapshot = null;
                }
                return snapshot;
            }
            // Mode 1 keeps the framework's default snapshot behavior.
            default: return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }
    }

    // ---- onCreateSnapshotView: (Context, Parcelable) -> View ----
    @Override
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        switch (mode) {
            case 0: {
                ImageView view;
                // A Bundle comes from the ImageView capture path and a bare Bitmap from the
                // view-drawing path.
                if (snapshot instanceof Bundle) {
                    Bundle bundle = (Bundle) snapshot;
                    Bitmap bitmap = (Bitmap) bundle.getParcelable("sharedElement:snapshot:bitmap");
                    if (bitmap != null) {
                        view = new ImageView(context);
                        view.setImageBitmap(bitmap);
                        // The scale type was stored with `toString`, which for this enum equals
                        // its name, so `valueOf` restores the same constant.
                        view.setScaleType(ImageView.ScaleType.valueOf(bundle.getString("sharedElement:snapshot:imageScaleType")));
                        if (view.getScaleType() == ImageView.ScaleType.MATRIX) {
                            float[] values = bundle.getFloatArray("sharedElement:snapshot:imageMatrix");
                            Matrix matrix = new Matrix();
                            matrix.setValues(values);
                            view.setImageMatrix(matrix);
                        }
                        return view;
                    }
                } else if (snapshot instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) snapshot;
                    view = new ImageView(context);
                    view.setImageBitmap(bitmap);
                    return view;
                }
                // Any other snapshot type, or a Bundle with no bitmap, yields no view.
                return null;
            }
            default: return super.onCreateSnapshotView(context, snapshot);
        }
    }

    // ---- onMapSharedElements: (List, Map) -> void ----
    @Override
    public final void onMapSharedElements(List names, Map sharedElements) {
        switch (mode) {
            // Mode 0 leaves the mapping as the framework built it.
            case 0: return;
            default: { TransitionActivity fragment = (TransitionActivity) delegate;

            Map<String, Integer> savedIds = fragment.sharedElementIds;
            // On the first mapping, each name is recorded with its view's id, and no update
            // callback is made.
            if (savedIds == null) {
                fragment.sharedElementIds = new HashMap<>();
                for (Map.Entry<String, View> entry : ((Map<String, View>) sharedElements).entrySet()) {
                    fragment.sharedElementIds.put(entry.getKey(), entry.getValue().getId());
                }
            } else if (!fragment.exiting) {
                // On later non-exiting mappings with a target set, every saved name is put back
                // into `names` and any missing or null view is looked up again.
                if (fragment.transitionTarget != null) {
                    for (Map.Entry<String, Integer> entry : savedIds.entrySet()) {
                        // Null keys are skipped because they cannot be matched or looked up.
                        if (entry.getKey() == null) continue;
                        if (!names.contains(entry.getKey())) {
                            names.add(entry.getKey());
                        }
                        // Names already mapped to a non-null view keep that view.
                        if (sharedElements.containsKey(entry.getKey()) && sharedElements.get(entry.getKey()) != null) continue;
                        // The view is searched for under the stored root and container by both its
                        // transition name and the id saved on the first mapping.
                        View view = fragment.findSharedElement(fragment.transitionRoot, fragment.transitionContainer, entry.getKey(), entry.getValue());
                        ((Map<String, View>) sharedElements).put(entry.getKey(), view);
                    }
                }
                // Called whether or not a transition target exists, so the activity sees every
                // non-first mapping.
                fragment.onSharedElementsUpdated();
            } else {
                fragment.onSharedElementsUpdated();
            }

            // The superclass runs after the map has been filled, so it sees the final names and
            // views.
            super.onMapSharedElements(names, sharedElements); return; }
        }
    }

    // ---- onRejectSharedElements: (List) -> void ----
    @Override
    public void onRejectSharedElements(List snapshots) {
        switch (mode) {
            // Rejected snapshots are ignored in mode 0.
            case 0: return;
            default: super.onRejectSharedElements(snapshots); return;
        }
    }

    // ---- onSharedElementEnd: (List, List, List) -> void ----
    @Override
    public final void onSharedElementEnd(List names, List sharedElements, List sharedElementSnapshots) {
        switch (mode) {
            // Mode 0 only notifies the hosting FragmentHost that the transition finished.
            case 0: ((FragmentHost) ((CallbackAdapter) delegate).owner).onSharedElementTransitionEnd(); return;
            // Falls through to the activity notification after the superclass handles the end.
            default: super.onSharedElementEnd(names, sharedElements, sharedElementSnapshots);

            TransitionActivity fragment = (TransitionActivity) delegate;
            fragment.onSharedElementsUpdated(); return;
        }
    }

    // ---- onSharedElementStart: (List, List, List) -> void ----
    @Override
    public void onSharedElementStart(
            List names, List sharedElements, List snapshots) {
        switch (mode) {
            case 0: {
                // The adapter's owner is cast to FragmentHost, so mode 0 requires that owner type.
                FragmentHost host = (FragmentHost) ((CallbackAdapter) delegate).owner;
                // The host's action view is changed only when names are non-empty, animations are
                // enabled, page 0 is a DynamicTutorial with sharedElement set, and no page is pending.
                if (names != null && !names.isEmpty() && MotionConfig.getInstance().isAnimationEnabled()) {
                    FragmentItem item = host.getPage(0);
                    if (item instanceof DynamicTutorial && ((DynamicTutorial) item).sharedElement && host.pendingPage == null) {
                        // 4 is the value of View.INVISIBLE, so the button keeps its layout space
                        // while hidden.
                        MessageUtils.setVisibility(4, host.actionButton);
                    }
                }
                return;
            }
            // Mode 1 has no start handling of its own.
            default: super.onSharedElementStart(names, sharedElements, snapshots); return;
        }
    }

    // ---- onSharedElementsArrived: (List, List, OnSharedElementsReadyListener) -> void ----
    @Override
    public void onSharedElementsArrived(
            List names, List sharedElements, final SharedElementCallback.OnSharedElementsReadyListener listener) {
        switch (mode) {
            // Mode 0 hands the listener straight to ReadyNotifier instead of using the superclass
            // default.
            case 0: ReadyNotifier.signal(listener); return;
            default: super.onSharedElementsArrived(names, sharedElements, listener); return;
        }
    }

    /**
     * Selects mode 0; the adapter's owner and its `delegate` Matrix field are both used by the
     * mode 0 callbacks above.
     */
    public SharedElementBridge(CallbackAdapter linker) {
        super();
        mode = 0;
        delegate = linker;
    }
}

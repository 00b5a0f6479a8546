/*
 * Routes many unrelated callbacks through one class: each instance carries an integer id and an
 * untyped payload in data, and whichever interface method is called casts data to the type that
 * method expects. Constructors either take an id and payload from the caller or fix the id and
 * build the payload themselves, for example a list of work constraint rules, a content provider
 * client or a ContentInfo builder. Callers must pair each method with an instance built for it,
 * because a payload of any other type makes the cast fail with a ClassCastException. Methods that
 * switch on id fall through to their else branch for any id they do not name. The instance shares
 * no state apart from data, which setProductList is the only method to replace after construction.
 */
package app.dispatch

import accessibility.ViewCommand
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.appcompat.widget.FitSystemWindowsApi29
import androidx.appcompat.widget.FitSystemWindowsLookup
import androidx.appcompat.widget.FitSystemWindowsListener
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import appcompat.DecorDelegate
import billing.ProductEntry
import collections.ArrayOps
import collections.IterableOps
import collections.ListOps
import colors.ColorListener
import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.internal.play_billing.v1_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference
import com.calranix.android.dynamic.support.theme.view.DynamicPresetsView
import com.calranix.android.dynamic.support.widget.DynamicAppBarLayout
import com.calranix.theme.R
import constraints.CombinedStream
import constraints.ConstraintsLog
import constraints.ControllerNameTransform
import constraints.NetworkRequestRule
import content.ContentInfoBuilders
import theme.ThemeProviderContract
import exec.ExecutorCloser
import factory.InstanceFactory
import flow.Streams
import flow.ValueStream
import fonts.FontQuery
import layout.InsetAwareLayout
import loader.DataLoader
import loader.QueryLoader
import org.json.JSONObject
import colorpicker.ColorPickerPopup
import provider.InstanceProvider
import query.BoundQuery
import rules.ConstraintRule
import rules.NetworkStateRule
import rules.NetworkTypeRule
import rules.TrackedRule
import screen.ResultAwareScreen
import source.ValueSource
import sqlite.SqlProgram
import sqlite.SqlQuery
import androidx.core.content.ContextCompat
import androidx.work.Logger
import app.core2.MultiHolder
import tracking.LevelTracker
import tracking.StateTracker
import tracking.TrackerSet
import viewcompat.ContentInfoBuilder
import viewcompat.ContentPayload
import viewcompat.InsetsControl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.work.impl.model.WorkSpec
import wrapper.CompatWrapper
import wrapper.EventDatabaseHelper
import java.util.Objects
import java.util.concurrent.ExecutorService

/**
 * Multi-purpose callback whose behaviour is selected by [id] and which works on [data].
 */
class TaggedDispatcher : InstanceFactory, ColorListener, ViewCommand, CornerSizeUnaryOperator, OnApplyWindowInsetsListener, FitSystemWindowsListener, FontQuery,
    androidx.activity.result.ActivityResultCallback<Any?>, SqlQuery, InstanceProvider, ContentInfoBuilder {

    /**
     * Selects the behaviour. The fixed-id constructors set 28 for JSON, 20 for a work database, 25
     * for insets control, 12 for constraint rules, 14 for a provider client and 23 for a
     * ContentInfo builder. The two generic constructors take any id from the caller.
     */
    @JvmField
    val id: Int

    /**
     * Its runtime type depends on the constructor or id. Every method casts it unchecked, so only
     * the methods meant for that payload may be called.
     */
    @JvmField
    var data: Any? = null

    constructor(id: Int) {
        this.id = id
    }

    constructor(id: Int, data: Any?) {
        this.id = id
        this.data = data
    }

    /**
     * Only the end time is kept in data, as a Long. When the key is absent, data stays null.
     */
    constructor(jsonObject: JSONObject) {
        this.id = 28
        if (jsonObject.has("startTimeMillis")) {
            jsonObject.optLong("startTimeMillis")
        }
        this.data = if (jsonObject.has("endTimeMillis")) jsonObject.optLong("endTimeMillis") else null
    }

    /**
     * The database becomes data without being used by any method shown here.
     */
    constructor(workDatabase: WorkDatabase) {
        this.id = 20
        this.data = workDatabase
    }

    /**
     * On API 30 and later the payload is an InsetsControl that keeps the view. Below API 30 a
     * CompatWrapper holds the view instead, so the payload type for id 25 depends on the platform
     * version.
     */
    constructor(view: View) {
        this.id = 25
        if (Build.VERSION.SDK_INT >= 30) {
            val control = InsetsControl(29, view)
            control.view = view
            this.data = control
        } else {
            this.data = CompatWrapper(29, view)
        }
    }

    /**
     * Shares id 25 with the View constructor. Here no view is stored, only the controller, so the
     * payload always carries the controller.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        this.id = 25
        val control = InsetsControl(29, null)
        control.controller = windowInsetsController
        this.data = control
    }

    /**
     * Builds the rule set that areAllConstraintsMet and track later scan in the order given. The
     * same network tracker feeds four rules, with kinds 2 and 3, network state and network type.
     * Charging and storage rules use kinds 0 and 4.
     */
    constructor(trackers: TrackerSet) {
        this.id = 12
        val chargingRule = TrackedRule(trackers.chargingTracker as StateTracker, 0)
        val batteryRule = TrackedRule(trackers.batteryTracker as LevelTracker)
        val storageRule = TrackedRule(trackers.storageTracker as StateTracker, 4)
        val networkTracker = trackers.networkTracker as StateTracker
        val networkRule = TrackedRule(networkTracker, 2)
        val otherNetworkRule = TrackedRule(networkTracker, 3)
        val networkStateRule = NetworkStateRule(networkTracker)
        val networkTypeRule = NetworkTypeRule(networkTracker)
        val requestRule: NetworkRequestRule?
        if (Build.VERSION.SDK_INT >= 28) {
            val context = trackers.context as Context
            ConstraintsLog.TAG
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            requestRule = NetworkRequestRule(manager)
        } else {
            requestRule = null
        }
        this.data = ArrayOps.nonNullList(
            arrayOf<ConstraintRule?>(
                chargingRule, batteryRule, storageRule, networkRule, otherNetworkRule,
                networkStateRule, networkTypeRule, requestRule
            )
        )
    }

    constructor(context: Context, uri: Uri) {
        this.id = 14
        // The platform returns null when no provider matches the URI. The close and query methods
        // both accept that null payload.
        this.data = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(clipData: ClipData, flags: Int) {
        this.id = 23
        // The platform's ContentInfo.Builder type, which the builder methods below cast to, exists
        // only on API 31 and later.
        this.data = ContentInfoBuilders.create(clipData, flags)
    }

    /**
     * The pending flag is cleared before anything else, so it is reset even when the screen has no
     * root view. The refresh then runs 300 ms later on that view's handler.
     */
    override fun onActivityResult(o: Any?) {
        val screen = data as ResultAwareScreen
        screen.pendingResult = false
        val rootView = screen.rootView ?: return
        rootView.postDelayed(screen.refreshRunnable, 300L)
    }

    /**
     * A relative corner size is returned unchanged. Any other size is moved inward by half the
     * stroke width of the shape drawable held in [data].
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        // A stroke width of 4, for example, adjusts the corner size by -2, which keeps the corner
        // on the centre line of the stroke.
        return AdjustedCornerSize(-(data as MaterialShapeDrawable).strokeWidth / 2f, cornerSize)
    }

    override fun build(): ContentPayload {
        // Finishes the builder set up by the ClipData constructor and its setters. The result is
        // wrapped twice before it is returned.
        return ContentPayload(CompatWrapper((data as ContentInfo.Builder).build()))
    }

    /**
     * Id 5 steps the pager back one item (for example, from item 3 to 2) with smooth scrolling,
     * but only when user input is enabled on the pager. It reports the action as handled either way.
     */
    override fun perform(view: View): Boolean {
        when (id) {
            5 -> {
                val pager = view as ViewPager2
                val accessibility = data as PagerAccessibility
                val item = pager.currentItem - 1
                val viewPager = accessibility.viewPager
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItem(item, true)
                }
                return true
            }
            else -> {
                // In every other case the swipe-dismiss behaviour is in data. When the view cannot
                // be dismissed, nothing moves and false is returned.
                @Suppress("UNCHECKED_CAST")
                val behavior = data as behavior.DirectedSwipeDismissBehavior<View>
                val canDismiss = behavior.canSwipeDismissView(view)
                var result = false
                if (canDismiss) {
                    // A layout direction of 1 is right-to-left. Here result temporarily records
                    // RTL before it becomes the return value.
                    if (view.layoutDirection == 1) {
                        result = true
                    }
                    val direction = behavior.swipeDirection
                    ViewCompat.offsetLeftAndRight(
                        view,
                        if (direction == 0 && result || direction == 1 && !result) -view.width else view.width
                    )
                    // The view is hidden and the listener told before returning true. The listener
                    // is skipped when none is set.
                    view.alpha = 0.0f
                    val listener = behavior.listener
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                    result = true
                }
                return result
            }
        }
    }

    /**
     * A null payload, which means no provider was found, is ignored. Otherwise the first matching
     * shutdown path is taken and the method returns, so the client is shut down only once.
     */
    override fun close() {
        val client = data as ContentProviderClient?
        if (client != null) {
            if (client is AutoCloseable) {
                client.close()
                return
            }
            if (client is ExecutorService) {
                ExecutorCloser.close(client)
                return
            }
            // Reached only when the client is neither AutoCloseable nor an ExecutorService.
            client.release()
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(data as ContentInfo.Builder, uri)
    }

    /**
     * The selection is fixed as "query = ?", so selectionArgs fill its single placeholder. A null
     * client, or a RemoteException from the provider, gives a null cursor instead of an exception.
     */
    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = data as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(data as ContentInfo.Builder, flags)
    }

    /**
     * Each rule in the id 12 list is asked whether it currently blocks the work. For example, if
     * the battery and network rules both block it, both names are logged and false is returned. It
     * returns true only when no rule matched, including when the list is empty.
     */
    fun areAllConstraintsMet(spec: WorkSpec): Boolean {
        val rules = data as ArrayList<*>
        val matched = ArrayList<Any?>()
        val size = rules.size
        var index = 0
        while (index < size) {
            val rule = rules[index]
            index++
            if ((rule as ConstraintRule).isConstrained(spec)) {
                matched.add(rule)
            }
        }
        if (matched.isNotEmpty()) {
            // Logging happens only when at least one rule blocks, so an unconstrained spec writes
            // nothing.
            Logger.get().debug(
                ConstraintsLog.TAG,
                "Work " + spec.id + " constrained by " +
                    ListOps.joinToText(matched, null, null, null, ControllerNameTransform.INSTANCE, 31)
            )
        }
        return matched.isEmpty()
    }

    /**
     * Each call builds a new helper. The context is fetched lazily from the ValueSource at that
     * time, not at construction.
     */
    override fun get(): Any {
        val context = (data as ValueSource).get() as Context
        val schemaVersion = EventDatabaseHelper.SCHEMA_VERSION
        return EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events")
    }

    /**
     * The presets view is hidden and a query loader over the presets URI is returned only when the
     * theme read permissions are granted. A denied permission, or any exception while hiding the
     * view or building the loader, falls back to a plain DataLoader on the same application
     * context.
     */
    fun createLoader(): DataLoader {
        val presetsView = data as DynamicPresetsView
        DynamicPresetsView.LOADER_ID
        if (MultiHolder.getInstance().requestPermissions(false, ThemeProviderContract.READ_PERMISSIONS)) {
            try {
                DynamicPresetsView.setShown(presetsView, false)
                return QueryLoader(
                    presetsView.context.applicationContext,
                    ThemeProviderContract.PRESETS_URI,
                    arrayOf("theme")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return DataLoader(presetsView.context.applicationContext)
    }

    /**
     * Rejects an empty list. It also rejects a list mixing product types, where "play_pass_subs"
     * entries are ignored in the comparison. For example, ["subs", "play_pass_subs"] passes, while
     * ["subs", "inapp"] throws.
     */
    fun setProductList(list: ArrayList<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        val size = list.size
        var index = 0
        while (index < size) {
            val product = list[index] as ProductEntry
            index++
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // Replaces data only after both checks pass, so a rejected list leaves the previous
        // payload in place.
        this.data = u_2.j(list)
    }

    /**
     * Only rules that have a constraint for this spec contribute a stream, each tracking the
     * spec's constraints. The streams are combined into one, and Streams.distinct wraps the
     * result.
     */
    fun track(spec: WorkSpec): ValueStream {
        val rules = data as ArrayList<*>
        val matched = ArrayList<Any?>()
        val size = rules.size
        var index = 0
        while (index < size) {
            val rule = rules[index]
            index++
            if ((rule as ConstraintRule).hasConstraint(spec)) {
                matched.add(rule)
            }
        }
        val streams = ArrayList<Any?>(IterableOps.sizeOrDefault(matched))
        val matchedSize = matched.size
        var matchedIndex = 0
        while (matchedIndex < matchedSize) {
            val rule = matched[matchedIndex]
            matchedIndex++
            streams.add((rule as ConstraintRule).track(spec.constraints))
        }
        @Suppress("UNCHECKED_CAST")
        val streamArray = (ListOps.toListCopy(streams) as Collection<ValueStream>).toTypedArray()
        return Streams.distinct(CombinedStream(0, streamArray))
    }

    /**
     * Used together with bindTo: the SQL text and its bindings both come from the same BoundQuery
     * payload.
     */
    override fun sql(): String {
        return (data as BoundQuery).sql
    }

    override fun onColorChanged(position: Int, color: Int) {
        // Id 2 stores the colour on the preference and then forwards it to the preference's own
        // listener, when one is set. Any other id treats data as a picker popup.
        when (id) {
            2 -> {
                val preference = data as DynamicColorPreference
                preference.setColor(color)
                if (preference.dynamicColorListener != null) {
                    preference.dynamicColorListener.onColorChanged(position, color)
                }
                return
            }
            else -> {
                // For the popup, the listener is notified before the popup is dismissed. This way
                // the value reaches the listener while the popup still exists.
                v1_2.Q(color)
                val panel = data as ColorPickerPopup
                val listener = panel.listener
                if (listener != null) {
                    listener.onValueChanged(position, color)
                }
                panel.dismiss()
                return
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var current: WindowInsetsCompat? = insets
        // Flag starts at 1 and is reused: it first records whether a status guard exists, then
        // whether the mode view's margins changed and need reapplying.
        var flag = 1
        when (id) {
            8 -> {
                val originalTop = insets.systemWindowInsetTop
                val delegate = data as DecorDelegate
                val context = delegate.context
                var newTop = insets.systemWindowInsetTop
                val modeView = delegate.modeView
                val showGuard: Int
                val guardVisibility: Int
                // When the mode view is missing or lacks margin parameters, no margins change and
                // the guard is hidden.
                if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = modeView.layoutParams as ViewGroup.MarginLayoutParams
                    if (modeView.isShown) {
                        // Both scratch rects are created together on first use and reused on later
                        // inset passes.
                        if (delegate.tempInsets == null) {
                            delegate.tempInsets = Rect()
                            delegate.tempLocalInsets = Rect()
                        }
                        val rect = delegate.tempInsets
                        val localRect = delegate.tempLocalInsets
                        // The rect starts as the raw system window insets. The container's
                        // computeFitSystemWindows then rewrites it into the insets that apply to
                        // the mode view.
                        rect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                        val container = delegate.subDecor
                        if (Build.VERSION.SDK_INT >= 29) {
                            FitSystemWindowsLookup.lookedUp
                            FitSystemWindowsApi29.computeFitSystemWindows(container, rect, localRect)
                        } else {
                            // Below API 29 the hidden method is looked up by reflection only once
                            // per process, as the shared lookedUp flag records. If it is not
                            // found, method stays null and later passes skip the call. A failed
                            // invoke is logged and the rect keeps the raw insets.
                            if (!FitSystemWindowsLookup.lookedUp) {
                                FitSystemWindowsLookup.lookedUp = true
                                try {
                                    val declared = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows", Rect::class.java, Rect::class.java
                                    )
                                    FitSystemWindowsLookup.method = declared
                                    if (!declared.isAccessible) {
                                        declared.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = FitSystemWindowsLookup.method
                            if (method != null) {
                                try {
                                    method.invoke(container, rect, localRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = rect.top
                        val left = rect.left
                        val right = rect.right
                        val rootInsets = ViewCompat.getRootWindowInsets(delegate.subDecor)
                        val insetLeft = rootInsets?.systemWindowInsetLeft ?: 0
                        val insetRight = rootInsets?.systemWindowInsetRight ?: 0
                        val marginsChanged: Int
                        // The mode view's top, left and right margins follow the fitted rect.
                        // marginsChanged records whether anything differed, so layout params are
                        // only reassigned when needed.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                            layoutParams.rightMargin == right
                        ) {
                            marginsChanged = 0
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = 1
                        }
                        // The first pass with a positive top inset creates the guard GONE. It gets
                        // full width, height equal to the top margin, top-left gravity (51) and
                        // side margins from the root insets. Later passes only resync those values
                        // when they differ.
                        if (top > 0 && delegate.statusGuard == null) {
                            val newGuard = View(context)
                            delegate.statusGuard = newGuard
                            newGuard.visibility = 8
                            val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            params.leftMargin = insetLeft
                            params.rightMargin = insetRight
                            delegate.subDecor.addView(delegate.statusGuard, -1, params)
                        } else {
                            val existingGuard = delegate.statusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != insetLeft ||
                                    guardParams.rightMargin != insetRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = insetLeft
                                    guardParams.rightMargin = insetRight
                                    delegate.statusGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val guard = delegate.statusGuard
                        if (guard == null) {
                            flag = 0
                        }
                        // The colour is chosen only while the guard is not VISIBLE, for example
                        // right after it was created GONE. It is shown further down.
                        if (flag != 0 && guard.visibility != 0) {
                            val guardView = delegate.statusGuard
                            // A light status bar gets the light guard colour.
                            guardView.setBackgroundColor(
                                if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                                    ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                                else
                                    ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                            )
                        }
                        // Outside overlay mode the guard already covers the status bar area, so
                        // the top inset passed on is cut to 0. For example, a top inset of 63
                        // becomes 0.
                        if (!delegate.overlayMode && flag != 0) {
                            newTop = 0
                        }
                        showGuard = flag
                        flag = marginsChanged
                        guardVisibility = 0
                    } else {
                        // When the mode view is hidden, its top margin is cleared and the guard
                        // hidden. Layout params are reassigned only if the margin was not already
                        // 0.
                        val topMargin = layoutParams.topMargin
                        guardVisibility = 0
                        if (topMargin != 0) {
                            layoutParams.topMargin = 0
                            showGuard = 0
                        } else {
                            showGuard = 0
                            flag = 0
                        }
                    }
                    if (flag != 0) {
                        modeView.layoutParams = layoutParams
                    }
                } else {
                    guardVisibility = 0
                    showGuard = 0
                }
                val guardView = delegate.statusGuard
                if (guardView != null) {
                    // The guard is shown (visibility 0) only when the mode view was shown and a
                    // guard existed. Otherwise it becomes GONE (8).
                    guardView.visibility = if (showGuard == 0) 8 else guardVisibility
                }
                // The insets are copied with the new top only when the top changed. The view's
                // default handling then sees the adjusted value.
                return ViewCompat.onApplyWindowInsets(
                    view,
                    if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                    else insets
                )
            }
            11 -> {
                val appBar = data as DynamicAppBarLayout
                // An app bar that does not fit system windows stores null. Because equality is
                // checked first, repeated identical insets cause no redraw setup or relayout.
                if (!appBar.fitsSystemWindows) {
                    current = null
                }
                if (!Objects.equals(appBar.lastInsets, current)) {
                    appBar.lastInsets = current
                    // The bar draws only when it has a status bar foreground and a positive top
                    // inset.
                    appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                // In both id 11 and the default branch, the insets are returned unconsumed for
                // other listeners.
                return insets
            }
            else -> {
                // Only bottom, left and right insets are recorded, and the top inset is ignored.
                // applyInsets runs after all three are set.
                val layout = data as InsetAwareLayout
                layout.insetBottom = insets.systemWindowInsetBottom
                layout.insetLeft = insets.systemWindowInsetLeft
                layout.insetRight = insets.systemWindowInsetRight
                layout.applyInsets()
                return insets
            }
        }
    }

    override fun bindTo(program: SqlProgram) {
        val query = data as BoundQuery
        // Each type code picks the binder: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other
        // code leaves that index unbound. The blob and string arrays must hold a non-null value at
        // every index typed 4 or 3.
        val length = query.bindingTypes.size
        // Binding indices start at 1.
        for (index in 1 until length) {
            val type = query.bindingTypes[index]
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                program.bindNull(index)
                            }
                        } else {
                            program.bindBlob(index, query.blobBindings[index]!!)
                        }
                    } else {
                        program.bindString(query.stringBindings[index]!!, index)
                    }
                } else {
                    program.bindDouble(index, query.doubleBindings[index])
                }
            } else {
                program.bindLong(index, query.longBindings[index])
            }
        }
    }

    /**
     * Like setFlags and setLinkUri, this only updates the builder, and the change appears in the
     * next build result.
     */
    override fun setExtras(bundle: Bundle?) {
        ContentInfoBuilders.setExtras(data as ContentInfo.Builder, bundle)
    }
}

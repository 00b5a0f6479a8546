/*
 * Gathers many unrelated helpers in one class. Its three untyped slots, mAdapter, mCallback and
 * mAdapterWrapper, hold different objects depending on which constructor built the instance, and
 * mType keeps that constructor's numeric tag. Methods cast the slots back to the types their own
 * constructor stored, so a method works only on an instance from the matching constructor, and a
 * mismatched instance typically fails at a cast. The helpers cover theme, night-mode and wallpaper
 * control, barcode module sampling, bit-level text decoding, emoji sequence scanning with a glyph
 * check, widget measuring, ViewModel lookup, work request and transport event building, and
 * forwarding of mediation ad callbacks to a remote AdapterEventListener. Several groups share
 * mutable state across calls: decodeAlphanumeric, decodeSegment and isModeLatch share one
 * BitArray, decoding state and text buffer; isModuleDark marks each module it reads in a second
 * matrix; measureChild reuses one MeasureRequest.
 */
package app.adapter

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.app.WallpaperManager
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent

import androidx.appcompat.widget.b0_2
import androidx.appcompat.widget.d4_2
import androidx.emoji2.text.EventUploadTask
import androidx.emoji2.text.CodepointMatcher
import androidx.emoji2.text.EmojiGlyphSpan
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SingleEventDispatch
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

import app.util.WorkRequestInfo

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.h5.OnH5AdsEventListener
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.internal.play_billing.n_2
import com.google.android.gms.internal.play_billing.v1_2
import com.calranix.android.dynamic.support.model.DynamicAppTheme
import com.calranix.android.dynamic.theme.DynamicColors
import com.calranix.theme.activity.ActionActivity
import com.calranix.theme.room.ThemeDatabase
import com.calranix.theme.service.PalettesWallpaperService

import g2.TileServiceApi24

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import n0.MenuLifecycleContainer

import t2.EncodedPayload

import ads.mediation.bridge.VideoLifecycleListener
import ads.mediation.bridge.InterscrollerAdHolder
import ads.mediation.bridge.k3_2
import ads.mediation.bridge.InterstitialAdHolder
import ads.mediation.bridge.LoadedAdCallback
import ads.mediation.bridge.H5AdsFlags
import ads.mediation.bridge.v0_2
import ads.mediation.bridge.WorkScheduler
import ads.mediation.bridge.AdapterEventListener

@Suppress("FieldCanBeLocal", "UNCHECKED_CAST", "SENSELESS_COMPARISON")
class DispatchAdapter : provider.InstanceProvider, CustomEventInterstitialListener, p0.InputContent, v2.b_2,
    MediationAdLoadCallback<Any?, Any?>,
    MediationBannerListener, MediationInterstitialListener, MediationNativeListener {

    /**
     * First untyped slot. Depending on the constructor it holds a Context, a ViewModelStore, a
     * LifecycleRegistry, a sampled BitMatrix, a BitArray, a UUID, a String or an
     * AdapterEventListener, and most methods cast it again on every access.
     */
    @JvmField
    var mAdapter: Any? = null
    /**
     * Second untyped slot, for example a UiModeManager, a Handler, a ViewModelProvider.Factory, a
     * DecodingState, the read-mask BitMatrix, the work spec or the MediationInterstitialListener
     * of a custom event.
     */
    @JvmField
    var mCallback: Any? = null
    /**
     * Third untyped slot, for example a TaskHandler, the pending SingleEventDispatch,
     * CreationExtras, the matched symbol size, the decoding text buffer or a stored template or
     * interstitial ad holder.
     */
    @JvmField
    var mAdapterWrapper: Any? = null
    /**
     * Tag of the constructor that built this instance. onFailure and onSuccess branch on 27 and
     * toString on 6; every other method trusts the caller to use an instance whose slots match its
     * casts.
     */
    @JvmField
    var mType: Int = 0

    /**
     * Every other constructor chains here first, so mType is set before any slot is filled, and
     * slots a constructor does not assign stay null.
     */
    constructor(type: Int) : super() {
        this.mType = type
    }

    /**
     * Generic form where the caller picks the tag. With tag 27, onSuccess and onFailure use the
     * AdapterEventListener in mAdapter, the Adapter in mCallback and the InterscrollerAdHolder in
     * mAdapterWrapper.
     */
    constructor(wrapper: Any?, adapter: Any?, callback: Any?, type: Int) : this(type) {
        mAdapterWrapper = wrapper
        mAdapter = adapter
        mCallback = callback
    }

    /**
     * Tag 25 keeps the adapter in mAdapter and the callback in mCallback, leaving mAdapterWrapper
     * null.
     */
    constructor(mediationAdapter: zzg, callback: zzf) : this(25) {
        mAdapter = mediationAdapter
        mCallback = callback
    }

    /**
     * Unlike the four-argument form, this one puts ownerAd in mCallback and listener in
     * mAdapterWrapper, which matches the slots the custom event callbacks and onSuccess read.
     */
    constructor(
        adapter: Any?,
        ownerAd: Any?,
        listener: Any?,
        type: Int,
        isMediationAdapter: Boolean
    ) : this(type) {
        mAdapter = adapter
        mCallback = ownerAd
        mAdapterWrapper = listener
    }

    /**
     * Tag 28 stores the listener that the banner, interstitial and native callbacks below forward
     * to.
     */
    constructor(zzm: AdapterEventListener) : this(28) {
        mAdapter = zzm
    }

    /**
     * Preconditions rejects either null argument before anything is stored. H5AdsFlags.loadFlags
     * then runs with the same context.
     */
    constructor(context: Context, zzn: OnH5AdsEventListener) : this(26) {
        m3.Preconditions.checkNotNull(context)
        m3.Preconditions.checkNotNull(zzn)
        mAdapter = context
        mCallback = zzn
        H5AdsFlags.loadFlags(context)
    }

    /**
     * mCallback and mAdapterWrapper point at the same fresh n_2 object, and the string in mAdapter
     * becomes the prefix that toString prints for tag 6.
     */
    constructor(cookieUrl: String?) : this(6) {
        this.mCallback = n_2()
        this.mAdapterWrapper = mCallback
        this.mAdapter = cookieUrl
    }

    /**
     * A null set becomes the empty set. The value finally kept in mAdapter is an unmodifiable view
     * over a new HashSet filled from the argument, so later changes to the caller's set are not
     * seen through it.
     */
    constructor(deviceId: Set<*>?, strDefault: String?, defaultMsg: String?) : this(12) {
        val deviceIds: Set<*> = if (deviceId == null) Collections.EMPTY_SET else Collections.unmodifiableSet(deviceId)
        val bodyMap: Map<*, *> = Collections.EMPTY_MAP
        this.mCallback = defaultMsg
        this.mAdapterWrapper = b4.SignInOptions.DEFAULT
        val newPrefs = HashSet<Any?>(deviceIds)

        val iterator = bodyMap.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }

        this.mAdapter = Collections.unmodifiableSet(newPrefs)
    }

    /**
     * Handler() binds to the calling thread's Looper, so this constructor has to run on a thread
     * that has one. postFrameCallback later posts to that thread.
     */
    constructor(context: LifecycleOwner) : this(2) {
        this.mAdapter = LifecycleRegistry(context)
        this.mCallback = Handler()
    }

    /**
     * Accepts only an even row count i from 8 to 144 and an even column count h that match one of
     * the first 48 entries in g6.SymbolSize.SIZES. Anything else throws FormatException.
     */
    @Throws(com.google.zxing.FormatException::class)
    constructor(bitMatrix: com.google.zxing.common.BitMatrix) : this(9) {
        // The height includes one extra row around every data region, and those rows are dropped
        // when sampling below.
        val dimension = bitMatrix.height
        if (dimension >= 8 && dimension <= 144) {
            // An odd height skips straight to the FormatException at the end, and an odd width
            // throws right away.
            if (dimension and 0x01 == 0) {
                val columns = bitMatrix.width
                if (columns and 0x01 != 0) {
                    throw com.google.zxing.FormatException.getFormatInstance()
                }
                // Only the first 48 size entries are searched. A height and width pair not found
                // among them falls out of the loop and throws.
                val versions = g6.SymbolSize.SIZES
                for (index in 0 until 48) {
                    val ver = versions[index]
                    val rows = ver.rows
                    if (rows == dimension) {
                        val cols = ver.columns
                        if (cols == columns) {
                            mAdapterWrapper = ver
                            if (bitMatrix.height != rows) {
                                throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                            }
                            // The outer size splits into rows / dataRegionSize blocks vertically
                            // (numColumnBlocks) and cols / interleavedBlockCount blocks
                            // horizontally (numRowBlocks). For example, 20 rows with regionRows 8
                            // give 20 / 8 = 2 blocks, each spanning 8 + 2 input rows.
                            val dataRegionSize: Int = ver.regionRows
                            val interleavedBlockCount: Int = ver.regionColumns
                            val numColumnBlocks: Int = rows / dataRegionSize
                            val numRowBlocks: Int = cols / interleavedBlockCount
                            // The sampled matrix keeps only data modules. Its width is
                            // numRowBlocks * interleavedBlockCount and its height numColumnBlocks
                            // * dataRegionSize, because BitMatrix takes width first.
                            val sampledBits = com.google.zxing.common.BitMatrix(numRowBlocks * interleavedBlockCount, numColumnBlocks * dataRegionSize)
                            for (rowBlock in 0 until numColumnBlocks) {
                                val rowIndexAdjustment = rowBlock * dataRegionSize
                                for (columnBlock in 0 until numRowBlocks) {
                                    val columnIndexAdjustment = columnBlock * interleavedBlockCount
                                    for (rowIndex in 0 until dataRegionSize) {
                                        // Each block skips its first and last input line. With
                                        // dataRegionSize 8, rowBlock 1 and rowIndex 0, the read
                                        // row is 10 * 1 + 1 + 0 = 11 and the write row is 8, so
                                        // input rows 0, 9, 10 and 19 are never copied.
                                        val readRowIndex = (dataRegionSize + 2) * rowBlock + 1 + rowIndex
                                        val writeRowIndex = rowIndexAdjustment + rowIndex
                                        for (columnIndex in 0 until interleavedBlockCount) {
                                            val readColumnIndex = (interleavedBlockCount + 2) * columnBlock + 1 + columnIndex
                                            // BitMatrix.get and set take the column first and the
                                            // row second, which is why the column index comes
                                            // before the row index here.
                                            if (bitMatrix.get(readColumnIndex, readRowIndex)) {
                                                val writeColumnIndex = columnIndexAdjustment + columnIndex
                                                sampledBits.set(writeColumnIndex, writeRowIndex)
                                            }
                                        }
                                    }
                                }
                            }
                            // The compact matrix becomes mAdapter. mCallback gets a blank matrix
                            // of the same size, and isModuleDark sets a bit in it for each module
                            // it reads.
                            this.mAdapter = sampledBits
                            mCallback = com.google.zxing.common.BitMatrix(sampledBits.width, sampledBits.height)
                            return
                        }
                    }
                }
                throw com.google.zxing.FormatException.getFormatInstance()
            }
        }
        throw com.google.zxing.FormatException.getFormatInstance()
    }

    /**
     * Tag 21 serves queryBillingProducts, which casts the three slots back. config is taken but
     * not kept in any slot.
     */
    constructor(
        transportContext: transport.UploadContext,
        encoding: q2.Encoding,
        config: j3.e_2,
        transportRuntime: t2.TransportRuntime
    ) : this(21) {
        this.mAdapter = transportContext
        this.mCallback = encoding
        this.mAdapterWrapper = transportRuntime
    }

    /**
     * Decoding starts at bit 0 in numeric mode (encoding 1). mAdapterWrapper is the text buffer
     * that decodeSegment clears and refills on each call.
     */
    constructor(information: com.google.zxing.common.BitArray) : this(14) {
        val state = b6.DecodingState()
        state.position = 0
        state.encoding = 1
        mCallback = state
        mAdapterWrapper = StringBuilder()
        mAdapter = information
    }

    constructor(ver: ViewModelStore, obcb: ViewModelProvider.Factory) : this(ver, obcb, CreationExtras.Empty)

    /**
     * Tag 3 serves getViewModelByKey: store in mAdapter, factory in mCallback and base creation
     * extras in mAdapterWrapper.
     */
    constructor(ver: ViewModelStore, obcb: ViewModelProvider.Factory, dcb: CreationExtras) : this(3) {
        mAdapter = ver
        mCallback = obcb
        mAdapterWrapper = dcb
    }

    /**
     * A random UUID is kept as the id in mAdapter and also passed as text to the spec, so both
     * name the same request until buildWorkRequest replaces them.
     */
    constructor(demoClass: Class<*>) : this(4) {
        mAdapter = UUID.randomUUID()
        val id = (mAdapter as UUID).toString()
        val name = demoClass.name
        mCallback = l2.WorkRequestSpec(
            id, 0, name, null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0,
            null, 16777210
        )
        // mutableSetOf yields a LinkedHashSet, which is the type buildWorkRequest casts the tag
        // set to. The worker class name is its first tag.
        mAdapterWrapper = mutableSetOf(demoClass.name)
    }

    /**
     * The TaskHandler on the main looper is the target of sendThemeMessage. The context stays in
     * mAdapter for the theme, wallpaper and restart helpers.
     */
    constructor(context: Context?) : this(0) {
        mAdapterWrapper = app.async.TaskHandler(Looper.getMainLooper(), 3, false)
        mAdapter = context

        // On a fresh instance mCallback is still null, so the UI mode service is fetched and the
        // stored system theme preference is applied during construction.
        val manager = mCallback as UiModeManager?
        if (manager == null) {
            // Needs to be initialized before applying the system theme.
            mCallback = context?.getSystemService(Context.UI_MODE_SERVICE)
            applySystemTheme()
        }
    }

    /**
     * Keeps menu providers in a CopyOnWriteArrayList, maps each provider to its lifecycle
     * container, and keeps a Runnable that removeListener calls after every removal.
     */
    constructor(activity: Runnable?) : this(13) {
        this.mCallback = CopyOnWriteArrayList<Any?>()
        this.mAdapterWrapper = HashMap<Any?, Any?>()
        this.mAdapter = activity
    }

    constructor(context: Context?, locationManager: LocationManager?) : this(7) {
        this.mAdapterWrapper = TwilightState.create()
        this.mAdapter = context
        this.mCallback = locationManager
    }

    /**
     * Two separate DynamicColors objects: getDynamicColors returns mCallback as the compat set and
     * mAdapterWrapper as the dynamic set.
     */
    constructor(themeManager: theme.ThemeManager?) : this(8) {
        this.mAdapter = themeManager
        this.mCallback = DynamicColors()
        this.mAdapterWrapper = DynamicColors()
    }

    /**
     * Tag 23 serves three layout helpers. collectFlexibleChildren fills the list in mAdapter,
     * measureChild reuses the MeasureRequest in mCallback, and measureRoot lays out the root in
     * mAdapterWrapper.
     */
    constructor(layout: t.LayoutRoot?) : this(23) {
        this.mAdapter = ArrayList<t.LayoutWidget>()
        this.mCallback = u.MeasureRequest()
        this.mAdapterWrapper = layout
    }

    /**
     * An owner with a default factory supplies its own factory and extras. Other owners use the
     * shared NewInstanceFactory with empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            ViewModelProvider.NewInstanceFactory.instance
        },
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * The metadata has to be in mCallback before the loop, because processEmojiSpans reads it from
     * there.
     */
    constructor(
        metadataRepo: app.work.TypefaceMetadata,
        config: j3.e_2,
        glyphChecker: androidx.emoji2.text.GlyphCheckPaint,
        exclusions: Set<*>
    ) : this(1) {
        mAdapter = config
        mCallback = metadataRepo
        mAdapterWrapper = glyphChecker
        if (exclusions.isNotEmpty()) {
            for (codepoints in exclusions) {
                // Each exclusion is an IntArray of code points. It is scanned with a limit of one
                // match and selectionEnd true, so hasGlyph is never consulted for it, and any
                // other element type throws ClassCastException here.
                codepoints as IntArray
                val sequence = String(codepoints, 0, codepoints.size)
                val processor: androidx.emoji2.text.EmojiWalkCallback = androidx.emoji2.text.p_2(sequence)
                processEmojiSpans(sequence, 0, sequence.length, 1, true, processor)
            }
        }
    }

    /**
     * Tag 5 points both slots at the same immutable empty list.
     */
    constructor() : this(5) {
        this.mAdapter = Collections.EMPTY_LIST
        this.mCallback = mAdapter
    }

    override fun a(): Any? {
        return null
    }

    /**
     * b and d return whatever Uri, or null, the constructor placed in mAdapter and
     * mAdapterWrapper. An instance holding another type there throws ClassCastException.
     */
    override fun b(): Uri? {
        return mAdapter as Uri?
    }

    override fun c() {}

    override fun d(): Uri? {
        return mAdapterWrapper as Uri?
    }

    fun measureChild(
        widthSpec: Int,
        parent: t.LayoutWidget,
        measurer: w.WidgetMeasurer
    ): Boolean {
        // The single u.MeasureRequest in mCallback is reused for every child, so a nested call
        // would overwrite it. measureStrategy is reset to 0 before returning.
        val measure = mCallback as u.MeasureRequest
        measure.horizontalBehaviour = parent.dimensionBehaviours[0]
        measure.verticalBehaviour = parent.dimensionBehaviours[1]
        measure.horizontalDimension = parent.getWidth()
        measure.verticalDimension = parent.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = widthSpec

        // Worked case: behaviours [3, 3], dimensionRatio 1.5 and matchConstraintDefaults [4, 0]
        // change only the horizontal behaviour to 1 before measuring. The vertical one stays 3
        // because its default is not 4.
        val isWidthWrapContent = measure.horizontalBehaviour == 3
        val isHeightWrapContent = measure.verticalBehaviour == 3
        val hasDimensionRatio = parent.dimensionRatio > 0f
        val isWidthMatchConstraint = parent.matchConstraintDefaults[0] == 4
        val isHeightMatchConstraint = parent.matchConstraintDefaults[1] == 4

        // With behaviour 3 on a side, a positive dimensionRatio, and matchConstraintDefaults value 4
        // on that side, the measurer gets behaviour 1 for that side instead.
        if (isWidthWrapContent && hasDimensionRatio && isWidthMatchConstraint) {
            measure.horizontalBehaviour = 1
        }

        if (isHeightWrapContent && hasDimensionRatio && isHeightMatchConstraint) {
            measure.verticalBehaviour = 1
        }

        // The measurer fills the measured width, height and baseline fields and may set
        // measuredNeedsSolverPass. widthSpec reaches it only through measureStrategy.
        measurer.measure(parent, measure)

        // Results are copied back: the measured width, height, has-baseline and baseline.
        parent.setWidth(measure.measuredWidth)
        parent.setHeight(measure.measuredHeight)
        parent.hasBaseline = measure.measuredHasBaseline
        parent.setBaselineDistance(measure.measuredBaseline)

        measure.measureStrategy = 0
        // measuredNeedsSolverPass starts false and is whatever the measurer set.
        return measure.measuredNeedsSolverPass
    }

    /**
     * Needs an instance from the LifecycleOwner constructor (tag 2). Each call keeps at most one
     * pending dispatch in mAdapterWrapper, bound to the LifecycleRegistry in mAdapter.
     */
    fun postFrameCallback(callback: Lifecycle.Event?) {
        val pendingCallback = (mAdapterWrapper as SingleEventDispatch?)
        // A still-pending SingleEventDispatch is run now, before it is replaced, so no earlier callback is
        // dropped. The new one is posted at the front of the handler queue.
        pendingCallback?.run()
        val newCallback =
            SingleEventDispatch(mAdapter as LifecycleRegistry?, callback)
        mAdapterWrapper = newCallback
        (mCallback as Handler).postAtFrontOfQueue(newCallback)
    }

    /**
     * Walks code points from selectionStart up to end through a trie matcher over the metadata in
     * mCallback. Each completed emoji sequence is reported to spanInfos.a until maxEmojiCount
     * spans are added or spanInfos.a returns false, and the final value is whatever
     * spanInfos.getResult() gives.
     */
    fun processEmojiSpans(
        charSequence: CharSequence,
        selectionStart: Int,
        end: Int,
        maxEmojiCount: Int,
        selectionEnd: Boolean,
        spanInfos: androidx.emoji2.text.EmojiWalkCallback
    ): Any? {
        val emojiMetadataNode = CodepointMatcher((mCallback as app.work.TypefaceMetadata).pending as androidx.emoji2.text.EmojiTrieNode)
        // The first code point is read before the loop checks the range, so selectionStart has to
        // be a valid index even when it equals end.
        var currentCodepoint = Character.codePointAt(charSequence, selectionStart)
        var addedCount = 0
        var doAddSpans = true
        // emojiCheckStartIndex marks where the current candidate sequence began and
        // usingEmojiStartIndex is the scan position, so a match covers the range from the first up
        // to the second.
        var emojiCheckStartIndex = selectionStart
        var usingEmojiStartIndex = selectionStart
        while (usingEmojiStartIndex < end && addedCount < maxEmojiCount && doAddSpans) {
            val nodes = emojiMetadataNode.current.children
            // A node with no children map cannot extend the sequence and is handled like a missing
            // child.
            val cacheEntry: androidx.emoji2.text.EmojiTrieNode? =
                if (nodes == null) null else nodes.get(currentCodepoint) as androidx.emoji2.text.EmojiTrieNode?
            var reprocessMode: Int
            // State 2 means the matcher is inside a sequence. reprocessMode 1 resets and retries,
            // 2 consumes the code point and goes on, and 3 ends the sequence with its match in
            // lastMatch.
            if (emojiMetadataNode.state != 2) {
                if (cacheEntry == null) {
                    emojiMetadataNode.reset()
                    reprocessMode = 1
                } else {
                    emojiMetadataNode.state = 2
                    emojiMetadataNode.current = cacheEntry
                    emojiMetadataNode.length = 1
                    reprocessMode = 2
                }
            } else if (cacheEntry != null) {
                emojiMetadataNode.current = cacheEntry
                emojiMetadataNode.length++
                reprocessMode = 2
            } else if (currentCodepoint == 0xFE0E) { // FE0E: TEXT VARIATION SELECTOR
                emojiMetadataNode.reset()
                reprocessMode = 1
            } else if (currentCodepoint != 0xFE0F) { // FE0F: EMOJI VARIATION SELECTOR
                // A code point that does not extend the sequence ends it. The sequence counts only
                // if its node has metadata, and a single code point counts only when showsAsEmoji()
                // holds.
                val node = emojiMetadataNode.current
                if (node.glyph != null) {
                    if (emojiMetadataNode.length == 1) {
                        if (!emojiMetadataNode.showsAsEmoji()) {
                            emojiMetadataNode.reset()
                            reprocessMode = 1
                        } else {
                            emojiMetadataNode.lastMatch = emojiMetadataNode.current
                            emojiMetadataNode.reset()
                            reprocessMode = 3
                        }
                    } else {
                        emojiMetadataNode.lastMatch = node
                        emojiMetadataNode.reset()
                        reprocessMode = 3
                    }
                } else {
                    emojiMetadataNode.reset()
                    reprocessMode = 1
                }
            } else {
                // An FE0F inside an open sequence is stepped over without moving in the trie, so
                // the sequence stays open and its length unchanged.
                reprocessMode = 2
            }
            emojiMetadataNode.lastCodepoint = currentCodepoint
            when (reprocessMode) {
                1 -> {
                    // Mode 1 restarts one code point after where the failed candidate began, not
                    // after the current position. For example, a candidate that began with a
                    // surrogate pair at index 4 resumes scanning at 6, so a partial sequence is
                    // rescanned from its second code point.
                    usingEmojiStartIndex = Character.charCount(
                        Character.codePointAt(charSequence, emojiCheckStartIndex)
                    ) + emojiCheckStartIndex

                    // Never give a sequence start on surrogate pair
                    if (usingEmojiStartIndex < end) {
                        currentCodepoint = Character.codePointAt(charSequence, usingEmojiStartIndex)
                    }
                }
                2 -> {
                    // Mode 2 moves past the current code point. The continue skips the update of
                    // emojiCheckStartIndex at the loop end, so the candidate start stays fixed
                    // while the sequence grows.
                    usingEmojiStartIndex += Character.charCount(currentCodepoint)

                    // Never give a sequence start on surrogate pair
                    if (usingEmojiStartIndex < end) {
                        currentCodepoint = Character.codePointAt(charSequence, usingEmojiStartIndex)
                    }
                    continue
                }
                3 -> {
                    // Mode 3 does not advance: the code point that closed the sequence is looked
                    // up again as the start of the next candidate. With selectionEnd false, a span
                    // is added only when hasGlyph reports that the font cannot draw the sequence,
                    // and addedCount counts only the spans added.
                    if (selectionEnd || !hasGlyph(
                            charSequence,
                            emojiCheckStartIndex, usingEmojiStartIndex, emojiMetadataNode.lastMatch.glyph
                        )
                    ) {
                        doAddSpans = spanInfos.a(
                            charSequence, emojiCheckStartIndex, usingEmojiStartIndex,
                            emojiMetadataNode.lastMatch.glyph
                        )
                        ++addedCount
                    }
                }
            }
            emojiCheckStartIndex = usingEmojiStartIndex
        }

        // A sequence still open when the scan reaches end gets the same metadata, length, limit
        // and glyph checks as mode 3. For example, text ending in a two-code-point emoji is
        // reported here, and the return value of this last spanInfos.a call is not used.
        if (emojiMetadataNode.state == 2 && emojiMetadataNode.current.glyph != null &&
            (emojiMetadataNode.length > 1 || emojiMetadataNode.showsAsEmoji()) && addedCount < maxEmojiCount && doAddSpans &&
            (selectionEnd || !hasGlyph(
                charSequence,
                emojiCheckStartIndex, usingEmojiStartIndex, emojiMetadataNode.current.glyph
            ))
        ) {
            spanInfos.a(charSequence, emojiCheckStartIndex, usingEmojiStartIndex, emojiMetadataNode.current.glyph)
        }
        return spanInfos.getResult()
    }

    /**
     * x is used as the row and y as the column of the compact matrix. The grid wraps, and a
     * wrapped coordinate also shifts the other one: x = -1 with logicalWidth 12 becomes 11, and y
     * moves by 4 - ((12 + 4) and 7) = 4.
     */
    fun isModuleDark(x: Int, y: Int, logicalWidth: Int, logicalHeight: Int): Boolean {
        var x2 = x
        var y2 = y
        // Ensure that all values are within the boundaries of the input grid.
        if (x2 < 0) {
            x2 += logicalWidth
            y2 += 4 - (logicalWidth + 4 and 7)
        }
        if (y2 < 0) {
            y2 += logicalHeight
            x2 += 4 - (logicalHeight + 4 and 7)
        }
        if (x2 >= logicalWidth) {
            x2 -= logicalWidth
        }

        // Mark the module as read.
        (mCallback as com.google.zxing.common.BitMatrix).set(y2, x2)

        // Marking happens even when the module is light, so the mask in mCallback records every
        // position consulted, not only the dark ones.
        return (mAdapter as com.google.zxing.common.BitMatrix).get(y2, x2)
    }

    fun readModuleNeighbours(cx: Int, cy: Int, logicalWidth: Int, logicalHeight: Int): Int {
        // Packs the eight modules into one bit each, first read in the highest bit.
        var index = 0

        // Negative coordinates such as cx - 2 rely on the wrapping in isModuleDark. If only the
        // first and last modules are dark, the result is binary 10000001 = 129.
        if (isModuleDark(cx - 2, cy - 2, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx - 2, cy - 1, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx - 1, cy - 2, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx - 1, cy - 1, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx - 1, cy, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx, cy - 2, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx, cy - 1, logicalWidth, logicalHeight)) {
            index = index or 1
        }
        index = index shl 1

        if (isModuleDark(cx, cy, logicalWidth, logicalHeight)) {
            index = index or 1
        }

        return index
    }

    /**
     * An absent listener is ignored, but mAdapter still runs. A stored pair is detached with
     * lifecycle.removeObserver(observer), and its observer is cleared.
     */
    fun removeListener(listener: androidx.core.view.MenuProvider) {
        (mCallback as CopyOnWriteArrayList<Any?>).remove(listener)
        // The list removal and the map removal are independent. A provider present in only one of
        // them is still taken out of that one, and the Runnable runs either way.
        val pair: MenuLifecycleContainer? = (mAdapterWrapper as HashMap<Any?, MenuLifecycleContainer?>).remove(listener)
        if (pair != null) {
            pair.lifecycle.removeObserver(pair.observer)
            pair.observer = null
        }
        (mAdapter as Runnable).run()
    }

    /**
     * Steps in order: clear the wallpaper only if this app's PalettesWallpaperService is set,
     * force a ThemeManager update, clear the preferences, reset the theme database, then restart
     * if asked. The wallpaper and preference steps swallow their own exceptions, while a failure
     * in the update or the database reset silently skips every later step.
     */
    fun resetTheme(reset: Boolean) {
        try {
            val context = mAdapter as Context?
            var byPalettesWallpaper = false
            if (context != null) {
                val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
                if (wallpaperInfo != null) {
                    // ComponentName equality compares package and class, so only this package's
                    // own wallpaper service matches.
                    byPalettesWallpaper = wallpaperInfo.component == ComponentName(
                        context, PalettesWallpaperService::class.java
                    )
                }
            }
            if (byPalettesWallpaper) {
                val wallpaperContext = mAdapter as Context?
                if (wallpaperContext != null) {
                    try {
                        WallpaperManager
                            .getInstance(wallpaperContext).clear()
                    } catch (e: Exception) {
                    }
                }
            }

            theme.ThemeManager.getInstance().update(true)

            // Remove shared preferences.
            val preferences = app.preferences.AppPreferences.getInstance()
            // apply() writes asynchronously, so the cleared values may still be on disk for a
            // short time after this returns.
            try {
                preferences.getSharedPreferences(null).edit()
                    .clear().apply()
            } catch (ignored: Exception) {
            }

            ThemeDatabase
                .resetDatabase(mAdapter as Context?)
            if (reset) {
                // Passing a null intent makes restartApp fall back to the package's launch intent.
                restartApp(null, "com.example.theme.intent.action.RESET_TO_DEFAULT")
            }
        } catch (ignored: Exception) {
        }
    }

    fun isDarkThemeMode(
        baseTheme: Int,
        autoTheme: Int,
        dynamicTheme: Boolean
    ): Boolean {
        // With baseTheme -3, autoTheme decides: 1 follows the night UI mode, 2 the manager's p
        // flag, -3 the time of day, and any other value gives false. Otherwise -4 or -2 with
        // dynamicTheme follow the dynamic theme, 3 is dark, and anything else is light. A null
        // manager falls back to ThemeManager.getInstance().
        val themeManager = mAdapter as theme.ThemeManager?
        if (baseTheme == -3) {
            if (autoTheme != -3) {
                if (autoTheme != 1) {
                    if (autoTheme != 2) {
                        return false
                    }
                    return (themeManager ?: theme.ThemeManager.getInstance()).powerSaveMode
                }
                return isNightUiMode()
            }
            // autoTheme is -3 at this point, since every other value returned above, so the test
            // reduces to isNightTime(). The result is dark from 19:00 until just before 06:00 and
            // light otherwise.
            if (autoTheme != 3 && (autoTheme != -3 || !isNightTime())) {
                return false
            }
        } else {
            // Example: baseTheme -4 with dynamicTheme false skips the dynamic check, fails the
            // equals-3 test and returns false.
            if (dynamicTheme && (baseTheme == -4 || baseTheme == -2)) {
                return (themeManager ?: theme.ThemeManager.getInstance()).getTheme(
                    true
                ).isDarkTheme()
            }
            if (baseTheme != 3) {
                return false
            }
        }
        return true
    }

    /**
     * Disabled while a backup is restored: the theme database is closed so that its file can be
     * replaced; it opens again on the next access.
     */
    fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            ThemeDatabase.getInstance()?.openHelper?.close()
        }
    }

    fun restartApp(intent: Intent?, intentAction: String?) {
        try {
            var newIntent: Intent? = intent
            // Without a given intent, the package's launch intent is used.
            // getLaunchIntentForPackage returns null when there is none, and then nothing is
            // started.
            if (newIntent == null) {
                newIntent = (mAdapter as Context).packageManager
                    .getLaunchIntentForPackage(
                        (mAdapter as Context).packageName
                    )
            }
            if (newIntent != null) {
                if (intentAction != null) {
                    // A non-null action overwrites any action already on a passed intent.
                    newIntent.action = intentAction
                }

                theme.ThemeManager.getInstance().update(true)
                // The refresh is asked before the activity starts. NEW_TASK with CLEAR_TASK replaces
                // the whole task. Exceptions are dropped.
                theme.ThemeManager
                    .getInstance().refresh(true, false)
                (mAdapter as Context).startActivity(
                    newIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requires a tag-21 instance from the transport constructor. It builds a transport context
     * from the stored context's backend name and extras at default priority, wraps the listener's
     * payload with the stored encoding into a PLAY_BILLING_LIBRARY event, and hands both to the
     * scheduler.
     */
    fun queryBillingProducts(listener: q2.a_2) {
        val terminatableCloseable = a3.TransportScheduleCallback(10)
        val transportRuntime = mAdapterWrapper as t2.TransportRuntime
        val backendResponse = mAdapter as transport.UploadContext
        val priority = mCallback as q2.Encoding?
        val synchronizationGuard = transportRuntime.scheduler
        // A temporary tag-21 instance works as a builder here. setBackendName fills its mAdapter,
        // mAdapterWrapper gets Priority.DEFAULT and mCallback the extras, and build() then checks
        // them and creates the context.
        val globalInternalEncodingContext = DispatchAdapter(21)
        globalInternalEncodingContext.setBackendName(backendResponse.backendName)
        globalInternalEncodingContext.mAdapterWrapper = q2.Priority.DEFAULT
        globalInternalEncodingContext.mCallback = backendResponse.extras
        val transportContext = globalInternalEncodingContext.build()
        val eventInternal_builder = b0_2(1)
        eventInternal_builder.n = HashMap()
        // Event times are read from the runtime's eventClock and uptimeClock at call time. Sending
        // runs on the scheduler's executor, not on the calling thread.
        eventInternal_builder.l = transportRuntime.eventClock.b()
        eventInternal_builder.m = transportRuntime.uptimeClock.getTime()
        eventInternal_builder.i = "PLAY_BILLING_LIBRARY"
        eventInternal_builder.k = EncodedPayload(
            priority,
            listener.a.a()
        )

        eventInternal_builder.j = null
        val eventInternal = eventInternal_builder.c()
        val scheduler = synchronizationGuard as y2.DefaultScheduler
        // The upload task is queued on the scheduler's executor, so this method returns before
        // anything is sent, and a scheduler that is not a y2.DefaultScheduler fails the cast
        // above.
        scheduler.executor.execute(
            EventUploadTask(
                scheduler,
                transportContext,
                terminatableCloseable,
                eventInternal
            )
        )
    }

    /**
     * Rejecting null here means build() reports a missing backendName only when this setter was
     * never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        mAdapter = backendName
    }

    /**
     * Acts only while pref_settings_system_theme_supported is true, which is also its default. The
     * wanted mode is written only when it differs from the current one, for example night
     * requested while the manager reports MODE_NIGHT_NO.
     */
    fun setNightMode(nightModeEnabled: Boolean) {
        val manager = mCallback as UiModeManager?

        if (app.preferences.AppPreferences.getInstance().getBoolean(
                null, "pref_settings_system_theme_supported", true
            )
        ) {
            if (nightModeEnabled && manager!!.nightMode != UiModeManager.MODE_NIGHT_YES) {
                manager.nightMode =
                    UiModeManager.MODE_NIGHT_YES
            } else if (!nightModeEnabled && manager!!.nightMode != UiModeManager.MODE_NIGHT_NO) {
                manager.nightMode =
                    UiModeManager.MODE_NIGHT_NO
            }

            // The mode is read back to see whether the system kept it. If not, support is stored
            // as false, after which setNightMode and the auto branch of applySystemTheme do
            // nothing.
            if (nightModeEnabled && manager!!.nightMode != UiModeManager.MODE_NIGHT_YES
                || !nightModeEnabled && manager!!.nightMode != UiModeManager.MODE_NIGHT_NO
            ) {
                setSystemThemeSupported(false)
            }
        }
    }

    /**
     * Resizes the root with its minimum size cleared, restores that size and lays it out
     * with the given optimization level.
     */
    fun measureRoot(
        root: t.LayoutRoot,
        optimizationLevel: Int,
        widthMode: Int,
        heightMode: Int
    ) {
        val paddingLeft = root.minWidth
        val paddingTop = root.minHeight
        // minWidth and minHeight are cleared so that setWidth and setHeight run without them, and
        // are restored afterwards.
        root.minWidth = 0
        root.minHeight = 0

        root.setWidth(widthMode)
        root.setHeight(heightMode)
        // Negative saved minimums are restored as 0. For example, a saved minWidth of -5 comes
        // back as 0, and 30 stays 30.
        root.minWidth = if (paddingLeft < 0) 0 else paddingLeft
        root.minHeight = if (paddingTop < 0) 0 else paddingTop

        // The layout pass runs on the root stored in mAdapterWrapper, which need not be the same
        // object as the root that was just resized.
        val layout = mAdapterWrapper as t.LayoutRoot
        layout.optimizationLevel = optimizationLevel
        layout.layout()
    }

    /**
     * Rebuilds the list in mAdapter from scratch with every child whose width or height behaviour
     * is 3, then flags the root's graph so the next layout pass runs. The child count is read
     * once, so the loop assumes the children do not change meanwhile.
     */
    fun collectFlexibleChildren(layout: t.LayoutRoot) {
        val children = mAdapter as ArrayList<t.LayoutWidget>
        children.clear()
        val childrenSize = layout.children.size
        for (i in 0 until childrenSize) {
            val child = layout.children[i] as t.LayoutWidget
            val widthType = child.dimensionBehaviours[0]
            val heightType = child.dimensionBehaviours[1]
            if (widthType == 3 || heightType == 3) {
                children.add(child)
            }
        }
        layout.graph.needsLayout = true
    }

    /**
     * && binds tighter than ||. The result is true when either MIME check passes, or when context
     * and intent are non-null, the URI ends in .palettes and the zip check passes. For ACTION_SEND
     * the URI comes from EXTRA_STREAM, otherwise from intent.data.
     */
    fun isThemeIntent(intent: Intent?): Boolean {
        return app.util2.AppUtils.isPalettesIntent(
            mAdapter as Context?, intent, "application/vnd.theme.backup"
        ) || app.util2.AppUtils.isPalettesIntent(
            mAdapter as Context?, intent, "application/octet-stream"
        ) || mAdapter as Context? != null && intent != null && app.util2.AppUtils.hasFileExtension(
            mAdapter as Context?,
            if (Intent.ACTION_SEND == intent.action) intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri? else intent.data,
            ".palettes"
        ) && app.util2.AppUtils.isPalettesIntent(
            mAdapter as Context?,
            intent,
            "application/zip"
        )
    }

    fun applySystemTheme() {
        var autoTheme = app.preferences.AppPreferences.getInstance()
            .getString("pref_settings_system_theme", "0")
        // "-2" resolves to "3" when the day/night mode is 3, otherwise to "2". The default "0" and any
        // unlisted value change nothing.
        if ("-2" == autoTheme) {
            autoTheme = if (app.util.AppUtils.dayNightMode == 3) "3" else "2"
        }
        when (autoTheme) {
            "2" -> setNightMode(false)
            "3" -> setNightMode(true)
            "-3" -> {
                // Auto mode uses the same write-then-read-back check as setNightMode, but against
                // MODE_NIGHT_AUTO. It also returns early once support has been stored as false.
                val manager = mCallback as UiModeManager?

                if (!app.preferences.AppPreferences.getInstance().getBoolean(
                        null, "pref_settings_system_theme_supported", true
                    )
                ) {
                    return
                }
                if (manager!!.nightMode != UiModeManager.MODE_NIGHT_AUTO) {
                    manager.nightMode =
                        UiModeManager.MODE_NIGHT_AUTO
                }
                if (manager.nightMode != UiModeManager.MODE_NIGHT_AUTO) {
                    setSystemThemeSupported(false)
                }
            }
        }
    }

    /**
     * Does nothing when no TaskHandler is stored or pref_settings_apps_theme is off (default on).
     * Otherwise the path, key and theme travel in the message Bundle under fixed keys, and the
     * state flag is always false.
     */
    fun sendThemeMessage(
        filePath: String?,
        key: String?,
        dynamicAppTheme: DynamicAppTheme?
    ) {
        val taskHandler =
            mAdapterWrapper as app.async.TaskHandler?
        if (taskHandler == null || !app.preferences.AppPreferences.getInstance()
                .getBoolean(null, "pref_settings_apps_theme", true)
        ) {
            return
        }
        val data = Bundle()
        data.putString("data_string_key", filePath)
        data.putString("data_string_value", key)
        data.putParcelable("data_theme", dynamicAppTheme)
        data.putBoolean(
            "data_boolean_state",
            false
        )

        // sendToTarget only queues message 34, so the handler processes it later on the main
        // looper, not within this call.
        val msg = taskHandler.obtainMessage(34)
        msg.setData(data)
        msg.sendToTarget()
    }

    /**
     * Builds the request from the current id, spec and tags, checks the expedited limits, and
     * fills a missing trace tag. The builder then gets a fresh id and a new spec built from the
     * old one, so a second build does not reuse the id, and the returned request keeps the spec
     * validated here.
     */
    fun buildWorkRequest(): WorkRequestInfo {
        val workSpec = mCallback as l2.WorkRequestSpec
        val wr =
            WorkRequestInfo(
                mAdapter as UUID?, workSpec,
                mAdapterWrapper as LinkedHashSet<String>?
            )
        val c = (mCallback as l2.WorkRequestSpec).constraints
        val sdk = Build.VERSION.SDK_INT
        // Precedence groups this as (N or later and content triggers) or battery or charging or
        // (M or later and idle).
        val hasConflictingConstraints = sdk >= Build.VERSION_CODES.N && c.hasContentUriTriggers() || c.requiresBatteryNotLow || c.requiresCharging ||
                sdk >= Build.VERSION_CODES.M && c.requiresDeviceIdle
        val spec = mCallback as l2.WorkRequestSpec
        // Expedited work may carry none of those constraints and no positive initialDelay. These
        // checks throw even though the request is already built.
        if (spec.expedited) {
            if (hasConflictingConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }

        // Derive a trace tag from the last part of the worker class name, at most 127 characters long.
        if (spec.traceTag == null) {
            // split on a literal dot keeps the last part. For example, a worker class name with
            // two dots in it yields the part after the last dot, and a name without dots is used
            // whole.
            val parts = spec.workerClassName.split(".")
            var label = if (parts.size == 1) parts[0] else parts.last()
            if (label.length > 127) {
                label = label.take(127)
            }
            spec.traceTag = label
        }
        // The new UUID replaces both mAdapter and the spec id, so the next buildWorkRequest
        // produces a request with a different id.
        val uuid = UUID.randomUUID()
        mAdapter = uuid
        val id = uuid.toString()
        val other = mCallback as l2.WorkRequestSpec
        mCallback = l2.WorkRequestSpec(
            id,
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            c2.WorkData(other.input),
            c2.WorkData(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            c2.WorkConstraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelayDuration,
            other.lastEnqueueTime,
            other.minimumRetentionDuration,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            other.u_3,
            other.v,
            other.w,
            other.traceTag,
            524288
        )
        return wr
    }

    /**
     * Needs an instance whose slots hold the scheduler, event store and work scheduler providers.
     * Each provider's get() runs on every call, and a provider of another type fails its cast.
     */
    override fun get(): Any? {
        val clock =
            com.google.android.material.shape.f()
        val batteryDispatcher =
            m3.UptimeClock()
        // A new t2.TransportRuntime is built from the three providers on every call; nothing is
        // cached.
        val backendRegistry = (mAdapter as j2.SchedulerProvider).get() as y2.Scheduler
        val eventStoreConfig = (mCallback as d4_2).get() as x3.EventStoreConfig
        val int_ = (mAdapterWrapper as l2.WorkSchedulerProvider).get() as WorkScheduler

        return t2.TransportRuntime(clock, batteryDispatcher, backendRegistry, eventStoreConfig, int_)
    }

    override fun getDescription(): ClipDescription? {
        return mCallback as ClipDescription?
    }

    /**
     * Missing names accumulate. With neither set, the message reads "Missing required properties:
     * backendName priority". The extras in mCallback may stay null.
     */
    fun build(): transport.UploadContext {
        var missingFields = ""
        if (mAdapter as String? == null) {
            missingFields = " backendName"
        }
        if (mAdapterWrapper as q2.Priority? == null) {
            missingFields += " priority"
        }
        if (!missingFields.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missingFields")
        }
        return transport.UploadContext(
            mAdapter as String?,
            mCallback as ByteArray?,
            mAdapterWrapper as q2.Priority?
        )
    }

    /**
     * Decodes segment after segment from the given position until a segment ends where it began.
     *
     * @param start        index into the bits to start from
     * @param result       [StringBuilder] to receive result
     * @return the decoded text
     */
    @Throws(
        com.google.zxing.FormatException::class,
        com.google.zxing.NotFoundException::class
    )
    fun decodeAlphanumeric(
        start: Int,
        result: StringBuilder
    ): String {
        var position = start
        var prevDecoded: String? = null
        while (true) {
            val decodedSegment: n6.DecodedInformation =
                decodeSegment(prevDecoded, position)
            // Each segment's raw text goes through FieldParser.parseFields, and a null result
            // appends nothing for that segment.
            val decoded: String? =
                n6.FieldParser.parseFields(
                    decodedSegment.newString
                )
            if (decoded != null) {
                result.append(decoded)
            }
            // A segment that ended with a pending digit passes it on as prevDecoded, and
            // decodeSegment puts it at the front of its buffer before decoding the next segment.
            prevDecoded = if (decodedSegment.remaining) decodedSegment.remainingValue.toString() else null
            val next = decodedSegment.newPosition
            // The loop ends only when a segment consumes no bits, which also happens once the
            // position reaches the end of the data.
            if (position == next) {
                return result.toString()
            }
            position = next
        }
    }

    /**
     * Decodes blocks from the given position, switching between the numeric, alphanumeric and
     * ISO/IEC 646 modes, until a block finishes or no further progress is made.
     *
     * @param prevDecoded trailing part of previous data segments
     * @param segmentStart  index into the bits to start from
     * @return the decoded segment
     * @throws com.google.zxing.FormatException if an invalid symbol is found
     */
    @Throws(
        com.google.zxing.FormatException::class
    )
    fun decodeSegment(prevDecoded: String?, segmentStart: Int): n6.DecodedInformation {

        val segment = mAdapter as com.google.zxing.common.BitArray
        val currentData = mCallback as b6.DecodingState
        val pupData = mAdapterWrapper as StringBuilder

        // The shared buffer is emptied on every call, so text from an earlier segment survives
        // only through prevDecoded or the caller's result builder.
        pupData.setLength(0)

        if (prevDecoded != null) {
            pupData.append(prevDecoded)
        }

        // currentData.position is the bit position and currentData.encoding the mode: 2 is
        // alphanumeric, 3 is ISO/IEC 646, and any other value is numeric.
        currentData.position = segmentStart

        var initialPosition = segmentStart
        var position = segmentStart
        var finished = false
        lateinit var blockResult: l0.BlockParseResult
        // Each pass decodes one block in the current mode. The loop stops when a block reports
        // finished or leaves the position unchanged, for example when no character and no latch
        // fits at the end of the data.
        do {
            initialPosition = currentData.position
            when (currentData.encoding) {
                2 -> {
                    // Alphanumeric mode.
                    alpha@ while (true) {
                        val start = currentData.position
                        // Decodable means a five-bit value from 5 to 15 or a six-bit value from 16
                        // to 62. Too few bits or any other value drops to the latch checks below.
                        val canDecode = if (start + 5 <= segment.size) {
                            val fiveBits = readBits(start, 5, segment)
                            if (fiveBits in 5 until 16) {
                                true
                            } else {
                                start + 6 <= segment.size && readBits(start, 6, segment) in 16 until 63
                            }
                        } else {
                            false
                        }
                        if (canDecode) {
                            val decoded: n6.DecodedChar
                            val fiveBits = readBits(start, 5, segment)
                            if (fiveBits == 15) {
                                decoded = n6.DecodedChar(start + 5, '$')
                            } else if (fiveBits in 5 until 15) {
                                // Five-bit values 5 to 14 add 43, so 10 yields character code 53,
                                // while 15 is kept for '$'.
                                decoded = n6.DecodedChar(start + 5, (fiveBits + 43).toChar())
                            } else {
                                val sixBits = readBits(start, 6, segment)
                                if (sixBits in 32 until 58) {
                                    // Six-bit values 32 to 57 add 33, so 32 yields code 65 and 57
                                    // yields 90.
                                    decoded = n6.DecodedChar(start + 6, (sixBits + 33).toChar())
                                } else {
                                    val value = when (sixBits) {
                                        58 -> 42
                                        59 -> 44
                                        60 -> 45
                                        61 -> 46
                                        62 -> 47
                                        else -> throw IllegalStateException(
                                            androidx.activity.g_2.k("Decoding invalid alphanumeric value: ", sixBits)
                                        )
                                    }
                                    decoded = n6.DecodedChar(start + 6, value.toChar())
                                }
                            }
                            currentData.position = decoded.newPosition
                            val character = decoded.value
                            // '$' finishes the block with the text so far and is not appended
                            // itself.
                            if (character == '$') {
                                blockResult = l0.BlockParseResult(n6.DecodedInformation(pupData.toString(), currentData.position), true)
                                break@alpha
                            }
                            pupData.append(character)
                            continue@alpha
                        }

                        // When no character fits, three zero bits switch to numeric mode and skip
                        // those bits. Failing that, the isModeLatch pattern switches to ISO/IEC
                        // 646 and skips five bits. If neither fits, the position does not move and
                        // the outer loop stops.
                        var latched = false
                        val latchEnd = currentData.position + 3
                        if (latchEnd <= segment.size) {
                            var index = currentData.position
                            while (true) {
                                if (index >= latchEnd) {
                                    currentData.position += 3
                                    currentData.encoding = 1
                                    latched = true
                                    break
                                }
                                if (segment.get(index)) {
                                    break
                                }
                                index++
                            }
                        }
                        if (!latched && isModeLatch(currentData.position)) {
                            val size = segment.size
                            // The five-bit skip is clamped to the data size. For example, at
                            // position 98 of 100 bits the position becomes 100, not 103.
                            if (currentData.position + 5 < size) {
                                currentData.position += 5
                            } else {
                                currentData.position = size
                            }
                            currentData.encoding = 3
                        }
                        // An unfinished empty result lets the outer loop go on in the new mode,
                        // but only if the position moved.
                        blockResult = l0.BlockParseResult()
                        break@alpha
                    }
                }
                3 -> {
                    // ISO/IEC 646 mode.
                    iso@ while (true) {
                        val start = currentData.position
                        // ISO/IEC 646 mode accepts a five-bit value from 5 to 15, a seven-bit
                        // value from 64 to 115, or an eight-bit value from 232 to 252, each
                        // checked only when enough bits remain.
                        val canDecode = if (start + 5 <= segment.size) {
                            val fiveBits = readBits(start, 5, segment)
                            if (fiveBits in 5 until 16) {
                                true
                            } else if (start + 7 > segment.size) {
                                false
                            } else if (readBits(start, 7, segment) in 64 until 116) {
                                true
                            } else {
                                start + 8 <= segment.size && readBits(start, 8, segment) in 232 until 253
                            }
                        } else {
                            false
                        }
                        if (canDecode) {
                            val decoded: n6.DecodedChar
                            val fiveBits = readBits(start, 5, segment)
                            if (fiveBits == 15) {
                                decoded = n6.DecodedChar(start + 5, '$')
                            } else if (fiveBits in 5 until 15) {
                                decoded = n6.DecodedChar(start + 5, (fiveBits + 43).toChar())
                            } else {
                                val sevenBits = readBits(start, 7, segment)
                                if (sevenBits in 64 until 90) {
                                    // Seven-bit values 64 to 89 add 1, giving codes 65 to 90, and
                                    // 90 to 115 add 7, giving codes 97 to 122. For example, 90
                                    // yields 97.
                                    decoded = n6.DecodedChar(start + 7, (sevenBits + 1).toChar())
                                } else if (sevenBits in 90 until 116) {
                                    decoded = n6.DecodedChar(start + 7, (sevenBits + 7).toChar())
                                } else {
                                    // Eight-bit values 232 to 252 map one by one. Any other value
                                    // throws FormatException.
                                    val value = when (readBits(start, 8, segment)) {
                                        232 -> 33
                                        233 -> 34
                                        234 -> 37
                                        235 -> 38
                                        236 -> 39
                                        237 -> 40
                                        238 -> 41
                                        239 -> 42
                                        240 -> 43
                                        241 -> 44
                                        242 -> 45
                                        243 -> 46
                                        244 -> 47
                                        245 -> 58
                                        246 -> 59
                                        247 -> 60
                                        248 -> 61
                                        249 -> 62
                                        250 -> 63
                                        251 -> 95
                                        252 -> 32
                                        else -> throw com.google.zxing.FormatException.getFormatInstance()
                                    }
                                    decoded = n6.DecodedChar(start + 8, value.toChar())
                                }
                            }
                            currentData.position = decoded.newPosition
                            val character = decoded.value
                            if (character == '$') {
                                blockResult = l0.BlockParseResult(n6.DecodedInformation(pupData.toString(), currentData.position), true)
                                break@iso
                            }
                            pupData.append(character)
                            continue@iso
                        }

                        var latched = false
                        val latchEnd = currentData.position + 3
                        if (latchEnd <= segment.size) {
                            var index = currentData.position
                            while (true) {
                                if (index >= latchEnd) {
                                    currentData.position += 3
                                    currentData.encoding = 1
                                    latched = true
                                    break
                                }
                                if (segment.get(index)) {
                                    break
                                }
                                index++
                            }
                        }
                        // The latch from ISO/IEC 646 leads back to alphanumeric (encoding 2),
                        // mirroring the alphanumeric block above.
                        if (!latched && isModeLatch(currentData.position)) {
                            val size = segment.size
                            if (currentData.position + 5 < size) {
                                currentData.position += 5
                            } else {
                                currentData.position = size
                            }
                            currentData.encoding = 2
                        }
                        blockResult = l0.BlockParseResult()
                        break@iso
                    }
                }
                else -> {
                    // Numeric mode.
                    numeric@ while (true) {
                        val start = currentData.position
                        // With at least 7 bits left, a digit pair needs one of its first four bits
                        // set, which makes its value at least 8. With only 4 to 6 bits left, the
                        // tail is read as a four-bit value instead.
                        val isNumeric = if (start + 7 <= segment.size) {
                            var found = false
                            var index = start
                            while (index < start + 3) {
                                if (segment.get(index)) {
                                    found = true
                                    break
                                }
                                index++
                            }
                            found || segment.get(start + 3)
                        } else {
                            start + 4 <= segment.size
                        }
                        if (isNumeric) {
                            val end = start + 7
                            val digits: n6.DecodedNumeric
                            if (end > segment.size) {
                                // Short tail: a four-bit 0 means no digits (10, 10), and any other
                                // value minus 1 is a single first digit, so 4 gives 3. Either way
                                // the position jumps to the end of the data.
                                val fourBits = readBits(start, 4, segment)
                                digits = if (fourBits == 0) {
                                    n6.DecodedNumeric(segment.size, 10, 10)
                                } else {
                                    n6.DecodedNumeric(segment.size, fourBits - 1, 10)
                                }
                            } else {
                                // The seven-bit value minus 8 holds two base-11 digits, where 10
                                // means none. For example, 50 gives 42, so digits 42 / 11 = 3 and
                                // 42 % 11 = 9.
                                val value = readBits(start, 7, segment) - 8
                                digits = n6.DecodedNumeric(end, value / 11, value % 11)
                            }
                            currentData.position = digits.newPosition
                            val first = digits.firstDigit
                            val second = digits.secondDigit
                            // A first digit of 10 ends the block. If the second is 10 as well, no
                            // digit is left over; otherwise the second digit becomes the remaining
                            // value carried to the next segment.
                            if (first == 10) {
                                val decoded = if (second == 10) {
                                    n6.DecodedInformation(pupData.toString(), digits.newPosition)
                                } else {
                                    n6.DecodedInformation(digits.newPosition, second, pupData.toString())
                                }
                                blockResult = l0.BlockParseResult(decoded, true)
                            } else {
                                pupData.append(first)
                                // A real first digit followed by 10 keeps only the first digit and
                                // finishes the block.
                                if (second != 10) {
                                    pupData.append(second)
                                    continue@numeric
                                }
                                blockResult = l0.BlockParseResult(n6.DecodedInformation(pupData.toString(), currentData.position), true)
                            }
                        } else {
                            // When no digit pair fits and at least one bit remains, zeros in the
                            // next bits (up to four, or up to the end) switch to alphanumeric mode
                            // and skip four bits. Any set bit among them leaves mode and position
                            // unchanged.
                            var isAlphaLatch = false
                            if (start + 1 <= segment.size) {
                                isAlphaLatch = true
                                var offset = 0
                                while (offset < 4 && offset + start < segment.size) {
                                    if (segment.get(offset + start)) {
                                        isAlphaLatch = false
                                        break
                                    }
                                    offset++
                                }
                            }
                            if (isAlphaLatch) {
                                currentData.encoding = 2
                                currentData.position += 4
                            }
                            blockResult = l0.BlockParseResult()
                        }
                        break@numeric
                    }
                }
            }
            finished = blockResult.finished
            position = currentData.position
        } while (initialPosition != position && !finished)

        // Only the last block's result matters here. If it carries a remaining digit, the returned
        // information carries it too, together with the text gathered over all blocks.
        val lastDecoded = blockResult.decoded as n6.DecodedInformation?
        if (lastDecoded != null && lastDecoded.remaining) {
            return n6.DecodedInformation(position, lastDecoded.remainingValue, pupData.toString())
        }
        return n6.DecodedInformation(pupData.toString(), position)
    }

    fun hasGlyph(
        charSequence: CharSequence,
        selectionStart: Int,
        selectionEnd: Int,
        metadata: androidx.emoji2.text.EmojiGlyph
    ): Boolean {
        // The two low bits cache the result: 1 means no glyph, 2 means the font has a glyph.
        if ((metadata.c and 3) == 0) {
            val glyphChecker = mAdapterWrapper as androidx.emoji2.text.GlyphCheckPaint
            val rasterizer = metadata.table()
            // sdkThreshold is read as a short from the metadata table only when offset(8) is
            // non-zero, and is 0 otherwise.
            val offset = rasterizer.offset(8)
            val sdkThreshold: Short =
                if (offset != 0) (rasterizer.buffer as ByteBuffer).getShort(offset + rasterizer.position) else 0
            val sdk = Build.VERSION.SDK_INT
            val advance: Boolean
            // On SDK 23 and up the font check always runs. Below that it runs only when the device
            // SDK is at least the threshold, and otherwise the sequence counts as having no glyph.
            if (sdk >= 23 || sdkThreshold <= sdk) {
                // A StringBuilder kept in a shared holder is reused and reset on each call, so no
                // builder is allocated after the first one.
                val builderHolder = androidx.emoji2.text.GlyphCheckPaint.textBuffer
                if (builderHolder.get() == null) {
                    builderHolder.set(StringBuilder())
                }
                val builder = builderHolder.get() as StringBuilder
                builder.setLength(0)
                var index = selectionStart
                while (index < selectionEnd) {
                    builder.append(charSequence[index])
                    index++
                }
                val paint = glyphChecker.paint
                val text = builder.toString()
                if (Build.VERSION.SDK_INT >= 23) {
                    advance = androidx.core.graphics.PaintCompat.hasGlyph(paint, text)
                } else {
                    // A single whitespace character counts as drawable right away. Otherwise, zero
                    // width means no glyph, and a multi-code-point text that is too wide or not
                    // narrower than its parts counts as unsupported. A width equal to the probe
                    // string's also needs a bounds comparison.
                    val length = text.length
                    if (length != 1 || !Character.isWhitespace(text[0])) {
                        val missingGlyphWidth = paint.measureText("\udb3f\udffd")
                        val mWidth = paint.measureText("m")
                        val textWidth = paint.measureText(text)
                        if (textWidth == 0f) {
                            advance = false
                        } else {
                            var rejected = false
                            if (text.codePointCount(0, text.length) > 1) {
                                // Example with 'm' 10 px wide: a two-code-point text measuring 25
                                // px is rejected for exceeding 20 px, and one measuring 12 px
                                // whose parts also sum to 12 px is rejected because it is not
                                // narrower than the parts.
                                if (textWidth > mWidth * 2f) {
                                    rejected = true
                                } else {
                                    var sum = 0f
                                    var start = 0
                                    while (start < length) {
                                        val next = Character.charCount(text.codePointAt(start)) + start
                                        sum += paint.measureText(text, start, next)
                                        start = next
                                    }
                                    if (textWidth >= sum) {
                                        rejected = true
                                    }
                                }
                            }
                            if (rejected) {
                                advance = false
                            } else if (textWidth == missingGlyphWidth) {
                                // A Rect pair kept in a shared holder is reused and emptied before
                                // each comparison, so no Rects are allocated after the first call.
                                val boundsHolder = e0.GlyphCheckBounds.bounds
                                var bounds = boundsHolder.get() as m0.BoundsPair?
                                if (bounds == null) {
                                    bounds = m0.BoundsPair(Rect(), Rect())
                                    boundsHolder.set(bounds)
                                } else {
                                    bounds.first.setEmpty()
                                    bounds.second.setEmpty()
                                }
                                val textBounds = bounds.second
                                val missingGlyphBounds = bounds.first
                                paint.getTextBounds("\udb3f\udffd", 0, 2, missingGlyphBounds)
                                paint.getTextBounds(text, 0, length, textBounds)
                                // Equal width alone does not decide the case. Bounds that differ
                                // from the probe string's mean a real glyph.
                                advance = missingGlyphBounds != textBounds
                            } else {
                                advance = true
                            }
                        }
                    } else {
                        advance = true
                    }
                }
            } else {
                advance = false
            }
            // Bit 4 is kept, and the two low bits are replaced, so the next call for the same
            // metadata returns the cached answer without measuring.
            val kept = metadata.c and 4
            metadata.c = if (advance) kept or 2 else kept or 1
        }
        return (metadata.c and 3) == 2
    }

    /**
     * Local and anonymous classes have no canonical name and are rejected. Any other class maps to
     * a key built from the default prefix and its canonical name, so one class always maps to the
     * same store entry.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel {
        val canonicalName =
            modelClass.canonicalName
                ?: throw IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels"
                )
        return getViewModelByKey("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    fun getViewModelByKey(key: String, modelClass: Class<*>): ViewModel {
        val factory = mCallback as ViewModelProvider.Factory
        val store = mAdapter as ViewModelStore
        // A stored instance of the class is returned, after onRequery when the factory is an
        // OnRequeryFactory. A null entry or one of another class falls through to creation.
        val viewModel = store.get(key)
        if (modelClass.isInstance(viewModel)) {
            val savedStateFactory = if (factory is ViewModelProvider.OnRequeryFactory) factory else null
            if (savedStateFactory != null) {
                savedStateFactory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }

        // The key is added to a new MutableCreationExtras built from the stored extras, not to the
        // stored extras themselves.
        val extras = MutableCreationExtras(mAdapterWrapper as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        @Suppress("UNCHECKED_CAST")
        val created: ViewModel = try {
            factory.create(modelClass as Class<ViewModel>, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass as Class<ViewModel>)
        }
        // put stores the new instance under the key, replacing an old entry of another class found
        // above.
        store.put(key, created)
        return created
    }

    /**
     * The custom event callbacks here forward to the MediationInterstitialListener in mCallback,
     * passing the CustomEventAdapter from mAdapter, after a log line.
     */
    override fun onAdClicked() {
        zzo.zze("Custom event adapter called onAdClicked.")
        (mCallback as MediationInterstitialListener).onAdClicked(mAdapter as CustomEventAdapter)
    }

    override fun onAdClosed() {
        zzo.zze("Custom event adapter called onAdClosed.")
        (mCallback as MediationInterstitialListener).onAdClosed(mAdapter as CustomEventAdapter)
    }

    override fun onAdFailedToLoad(i: Int) {
        zzo.zze("Custom event adapter called onFailedToReceiveAd.")
        (mCallback as MediationInterstitialListener).onAdFailedToLoad(
            mAdapter as CustomEventAdapter,
            i
        )
    }

    /**
     * For a native ad with no template ad stored by zzd, the impression is forwarded only when a
     * mapper exists and overrides impression recording. With a template ad stored, those checks
     * are skipped.
     */
    override fun onAdImpression(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        val unifiedNativeAdMapper = mCallback as UnifiedNativeAdMapper?
        if (mAdapterWrapper as u3.CustomTemplateAd? == null) {
            if (unifiedNativeAdMapper == null) {
                zzo.zzl("#007 Could not call remote method.", null)
                return
            }
            if (!unifiedNativeAdMapper.overrideImpressionRecording) {
                zzo.zze("Could not call onAdImpression since setOverrideImpressionRecording is not set to true")
                return
            }
        }
        zzo.zze("Adapter called onAdImpression.")

        try {
            (mAdapter as AdapterEventListener).onAdImpression()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdLeftApplication() {
        zzo.zze("Custom event adapter called onAdLeftApplication.")
        (mCallback as
                MediationInterstitialListener).onAdLeftApplication(
            mAdapter as CustomEventAdapter
        )
    }

    /**
     * Only onAdLoaded passes the adapter from mAdapterWrapper; the other custom event callbacks
     * take it from mAdapter.
     */
    override fun onAdLoaded() {
        zzo.zze("Custom event adapter called onReceivedAd.")
        (mCallback as
                MediationInterstitialListener).onAdLoaded(
            mAdapterWrapper as CustomEventAdapter
        )
    }

    override fun onAdOpened() {
        zzo.zze("Custom event adapter called onAdOpened.")
        (mCallback as
                MediationInterstitialListener).onAdOpened(
            mAdapter as CustomEventAdapter
        )
    }

    /**
     * Type 27 reports to the AdapterEventListener in mAdapter through onAdFailedToLoadWithError,
     * onAdFailedToLoadWithMessage and onAdFailedToLoad. Other types send the error through
     * the k3_2 parcel with code 4. A RemoteException is only logged.
     */
    override fun onFailure(adError: AdError) {
        when (mType) {
            27 -> {
                val onInitializationSucceededListener = mAdapter as AdapterEventListener?
                try {
                    zzo.zze(
                        ((mCallback as Adapter).javaClass.canonicalName +
                                "failed to load mediation ad: ErrorCode = " + adError.code +
                                ". ErrorMessage = " + adError.message + ". ErrorDomain = " +
                                adError.domain)
                    )
                    // The three listener calls run in this order. A RemoteException from any of
                    // them skips the rest and is only logged.
                    onInitializationSucceededListener!!.onAdFailedToLoadWithError(adError.zza())
                    onInitializationSucceededListener.onAdFailedToLoadWithMessage(
                        adError.message,
                        adError.code
                    )
                    onInitializationSucceededListener.onAdFailedToLoad(adError.code)
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
                return
            }
        }
        try {
            val event = mAdapter as k3_2
            val error: zze = adError.zza()
            val parcel: Parcel = event.i()
            ads.mediation.bridge.ParcelHelper.writeParcelable(parcel, error)
            event.u(parcel, 4)
        } catch (e: RemoteException) {
            zzo.zzh("", e)
        }
    }

    /**
     * Type 27 stores the ad in InterscrollerAdHolder and returns a LoadedAdCallback of kind 8.
     * Otherwise a null ad is reported with code 3 and returns null, while a real ad is reported
     * with code 2 and returns a LoadedAdCallback over mCallback.
     */
    override fun onSuccess(o: Any?): Any? {
        when (mType) {
            27 -> {
                val onInitializationSucceededListener = mAdapter as AdapterEventListener
                val interscrollerAd = o as MediationInterscrollerAd?
                try {
                    val screenAdMapper = mAdapterWrapper as InterscrollerAdHolder
                    screenAdMapper.ad = interscrollerAd
                    onInitializationSucceededListener.onAdLoaded()
                } catch (e: RemoteException) {
                    zzo.zzh("", e)
                }
                // The callback is returned even when storing the ad or onAdLoaded threw, because
                // the exception is caught and logged above.
                return LoadedAdCallback(onInitializationSucceededListener, 8)
            }
        }
        val event = mAdapter as k3_2
        val ad = o as MediationInterstitialAd?
        var onInitializationSucceededListener: LoadedAdCallback? = null
        if (ad == null) {
            zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                val parcel = event.i()
                parcel.writeString("Adapter returned null.")
                event.u(parcel, 3)
            } catch (e: RemoteException) {
                zzo.zzh("", e)
            }
        } else {
            try {
                // The ad goes into the holder before the success code is sent, so a listener
                // reacting to code 2 finds the holder filled.
                val zzb = mAdapterWrapper as InterstitialAdHolder
                zzb.ad = ad
                event.u(event.i(), 2)
            } catch (e: RemoteException) {
                zzo.zzh("", e)
            }
            onInitializationSucceededListener = LoadedAdCallback(mCallback as AdapterEventListener, 0)
        }

        return onInitializationSucceededListener
    }

    override fun onVideoEnd(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onVideoEnd.")
        try {
            (mAdapter as AdapterEventListener).onVideoEnd()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    fun getDynamicColors(dynamic: Boolean): DynamicColors {
        val compatColors = mCallback as DynamicColors
        val finalColors = mAdapterWrapper as DynamicColors

        // Dynamic colors are returned only when requested and originalColors is not empty;
        // otherwise the compat set is returned.
        return if (dynamic && !finalColors.originalColors.isEmpty()) finalColors
        else compatColors
    }

    /**
     * Today at 06:00:00 in the default time zone. Milliseconds are not cleared, so the boundary
     * carries the current millisecond value.
     */
    val dayStartTime: Date
        get() {
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 6
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            return calendar.time
        }

    /**
     * Today at 19:00:00, with the current milliseconds kept as in dayStartTime.
     */
    val nightStartTime: Date
        get() {
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 19
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            return calendar.time
        }

    /**
     * For tag 6 the output is the prefix from mAdapter followed by the linked values from
     * mCallback in braces, for example name{x, y}. Every other tag uses the default toString.
     */
    override fun toString(): String {
        when (mType) {
            6 -> {
                val builder = StringBuilder(32)
                builder.append(mAdapter as String?)
                builder.append('{')
                var valueHolder: n_2? = (mCallback as n_2).b
                var separator = ""
                while (valueHolder != null) {
                    val value = valueHolder.a
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in an extra array lets deepToString print primitive
                        // arrays too, and the outer brackets are then cut off. An IntArray of 1
                        // and 2 prints as [1, 2].
                        val arrayString = Arrays.deepToString(arrayOf(value))
                        builder.append(arrayString, 1, arrayString.length - 1)
                    } else {
                        builder.append(value)
                    }
                    valueHolder = valueHolder.b
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns true if the bits at the position switch from the current text mode to the other one.
     */
    fun isModeLatch(position: Int): Boolean {
        val segment = mAdapter as com.google.zxing.common.BitArray
        if (position + 1 > segment.size) {
            return false
        }
        // The pattern is 0 0 1 0 0, so 00100 gives true and 00110 false. Bits past the end are not
        // checked, which means a truncated 0 0 1 or even 0 0 at the very end also counts.
        for (offset in 0 until 5) {
            val index = offset + position
            if (index >= segment.size) {
                break
            }
            if (offset == 2) {
                if (!segment.get(position + 2)) {
                    return false
                }
            } else if (segment.get(index)) {
                return false
            }
        }
        return true
    }

    /**
     * True only with OpenGL ES 2.0 support, a wallpaper media whose MIME type starts with video/,
     * and pref_settings_wallpaper_media on (default off). An exception while resolving the type,
     * including a null type, leaves isVideo false.
     */
    fun isVideoWallpaperActive(): Boolean {
        var isVideoWallpaperActive = false
        if (supportsGlEs()) {
            var isVideo = false
            try {
                // When getWallpaperMediaAlt returns the text "null", that text is used as the type
                // itself and fails the video/ check.
                val type =
                    if ("null" != app.util.AppUtils.getWallpaperMediaAlt()) (mAdapter as Context).contentResolver.getType(
                        Uri.parse(
                            app.util.AppUtils.getWallpaperMediaAlt()
                        )
                    ) else app.util.AppUtils.getWallpaperMediaAlt()
                isVideo = type!!.startsWith("video/")
            } catch (ignored: Exception) {
            }
            if (isVideo && app.preferences.AppPreferences.getInstance().getBoolean(
                    null, "pref_settings_wallpaper_media", false
                )
            ) {
                isVideoWallpaperActive = true
            }
        }
        return isVideoWallpaperActive
    }

    /**
     * reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 means OpenGL ES 2.0.
     * A null context or a missing ActivityManager gives false.
     */
    fun supportsGlEs(): Boolean {
        val context = mAdapter as Context?
        val activityManager =
            (if (context == null) null else app.util.AppUtils.getSystemServiceCompat(context, ActivityManager::class.java)) as ActivityManager?
        return activityManager != null && activityManager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
    }

    companion object {
        /**
         * Singleton read by getInstance and closeNotification. getInstance throws
         * IllegalStateException while it is null.
         */
        @JvmField
        var instance: DispatchAdapter? = null

        @JvmField
        var fallbackInstance: DispatchAdapter? = null

        /**
         * Deletes the emoji span at a collapsed cursor when the key is pressed without modifiers.
         *
         * @param text              Input text
         * @param keyEvent          Input keyEvent
         * @param isBackKey         selects whether a span starting or ending at the cursor is deleted
         * @return true, if a span was deleted, otherwise, return false
         */
        @JvmStatic
        fun deleteSpanOnKey(
            text: Editable,
            keyEvent: KeyEvent,
            isBackKey: Boolean
        ): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                val selectionStart: Int = Selection.getSelectionStart(text)
                val selectionEnd: Int = Selection.getSelectionEnd(text)

                // Only a collapsed cursor qualifies. A range selection, or no selection (-1),
                // returns false without touching the text.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans: Array<EmojiGlyphSpan>? =
                        text.getSpans(selectionStart, selectionEnd, EmojiGlyphSpan::class.java)

                    if (spans != null && spans.size > 0) {
                        for (span: EmojiGlyphSpan in spans) {
                            val start: Int = text.getSpanStart(span)
                            val end: Int = text.getSpanEnd(span)

                            // A cursor strictly inside a span deletes it with either key. At an
                            // edge, isBackKey deletes a span starting at the cursor and otherwise
                            // one ending there. For span 3..5, a cursor at 4 always deletes it,
                            // and one at 5 only when isBackKey is false.
                            if (isBackKey && start == selectionStart || !isBackKey && end == selectionStart
                                || selectionStart > start && selectionStart < end
                            ) {
                                text.delete(start, end)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Reads count bits with the first bit as the highest. Bits 1, 0, 1 give 4 + 1 = 5, and
         * callers check that enough bits remain before calling.
         */
        @JvmStatic
        fun readBits(position: Int, count: Int, bits: com.google.zxing.common.BitArray): Int {
            var result = 0
            for (offset in 0 until count) {
                if (bits.get(position + offset)) {
                    result = result or (1 shl count - offset - 1)
                }
            }
            return result
        }

        /**
         * setNightMode and applySystemTheme store false once the system refuses a mode, which
         * disables both from then on.
         */
        @JvmStatic
        fun setSystemThemeSupported(supported: Boolean) {
            app.preferences.AppPreferences.getInstance().save(
                null, "pref_settings_system_theme_supported", supported
            )
        }

        /**
         * Checks whether the url is an H5 ads gmsg within the allowed length.
         *
         * @param url the url to be inspected.
         * @return true if the url is an H5 ads gmsg.
         */
        @JvmStatic
        fun isH5GmsgUrl(url: String): Boolean {
            // With the H5AdsFlags.gmsgEnabled flag off this always returns false. A url longer than
            // H5AdsFlags.gmsgMaxLength is logged
            // and rejected before parsing. Scheme, host and path must match exactly.
            if (zzbe.zzc().a(H5AdsFlags.gmsgEnabled) as Boolean) {
                m3.Preconditions.checkNotNull(url)
                if (url.length > (zzbe.zzc().a(H5AdsFlags.gmsgMaxLength) as Int)
                ) {
                    zzo.zze("H5 GMSG exceeds max length")
                    return false
                }
                val gmsgUri = Uri.parse(url)
                if ("gmsg" == gmsgUri.scheme && "mobileads.google.com" == gmsgUri.host && "/h5ads" == gmsgUri.path) {
                    return true
                }
            }
            return false
        }

        /**
         * Nothing happens below API 25. On API 34 and up the PendingIntent goes to
         * TileServiceApi34, and from 25 to 33 the plain intent goes to TileServiceApi24.
         */
        @JvmStatic
        fun startActionActivity(context: tile.BaseTileService) {
            val sdk = Build.VERSION.SDK_INT

            if (sdk >= Build.VERSION_CODES.N_MR1) {
                val actionActivityIntent =
                    a.a_2.C(
                        context, ActionActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )

                val actionActivityPi =
                    PendingIntent.getActivity(
                        context, 0, actionActivityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                if (sdk >= Build.VERSION_CODES.M
                                ) PendingIntent.FLAG_IMMUTABLE else 0
                    )

                if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    k0.TileServiceApi34.startActivityAndCollapse(
                        context,
                        actionActivityPi
                    )
                    return
                }
                if (sdk >= Build.VERSION_CODES.N) {
                    TileServiceApi24.startActivityAndCollapse(
                        context,
                        actionActivityIntent
                    )
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): DispatchAdapter {
            return instance
                ?: throw IllegalStateException(
                    DispatchAdapter::class.java.simpleName +
                            " is not initialized, call initializeInstance(...) method first."
                )
        }

        @JvmStatic
        fun isSupported(): Boolean {
            return !a.a_2.f() && v1_2.H()
        }

        /** Set once a backup has been restored over the settings. */
        @JvmField
        var restored = false

        @JvmStatic
        fun setRestored(restored: Boolean) {
            this.restored = restored
        }

        /** Themes are restricted until a feature is bought or the key is installed. */
        @JvmStatic
        fun isRestricted(): Boolean {
            return !a.a_2.f()
        }

        /**
         * Closes the notification drawer: a tile collapses it by starting the action activity
         * (API 25 and up), other contexts through the handler (message 81).
         */
        @JvmStatic
        fun closeNotification(context: Context?) {
            // A null context does nothing. Any other non-tile context, or a tile below API 25,
            // needs the singleton to be set, or getInstance throws.
            if (context is tile.BaseTileService && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                startActionActivity(context)
            } else if (context != null) {
                (getInstance().mAdapterWrapper as Handler).sendEmptyMessage(81)
            }
        }
    }

    /**
     * Both bounds use today's date. For example, 23:30 and 04:10 count as night and 12:00 does
     * not.
     */
    fun isNightTime(): Boolean = Date().let { date ->
        date.time >= nightStartTime.time || date.time < dayStartTime.time
    }

    /**
     * Reads the night bits of uiMode from the context configuration of the ThemeManager in
     * mAdapter, or of the global one when mAdapter is null. Only UI_MODE_NIGHT_YES counts.
     */
    fun isNightUiMode(): Boolean = (((mAdapter as theme.ThemeManager?) ?: theme.ThemeManager.getInstance()).contextSource.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Banner app events forward both strings unchanged to onAppEvent, after the main-thread check.
     */
    override fun zzb(
        adapter: MediationBannerAdapter?, s: String?, s1: String?
    ) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAppEvent.")
        try {
            (mAdapter as AdapterEventListener).onAppEvent(s, s1)
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * The template id is read from the reply Parcel of a call on the remote ad and is logged as
     * null if that call fails. Storing the template ad in mAdapterWrapper makes later
     * onAdImpression and onAdClicked skip their mapper checks.
     */
    override fun zzd(adapter: MediationNativeAdapter?, templateAd: u3.CustomTemplateAd) {
        m3.Preconditions.checkMainThread()
        var templateId: String?
        try {
            val result = templateAd.remoteAd as v0_2
            val r = result.m(result.i(), 4)
            templateId = r.readString()
            // The reply Parcel is recycled right after reading, so it is not used again.
            r.recycle()
        } catch (e: RemoteException) {
            zzo.zzh("", e)
            templateId = null
        }

        zzo.zze("Adapter called onAdLoaded with template id $templateId")
        mAdapterWrapper = templateAd
        try {
            (mAdapter as AdapterEventListener).onAdLoaded()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * Custom clicks forward the remote ad object and the string to onCustomClick, with no
     * main-thread check or log line first.
     */
    override fun zze(adapter: MediationNativeAdapter?, templateAd: u3.CustomTemplateAd, s1: String?) {
        try {
            (mAdapter as AdapterEventListener).onCustomClick(templateAd.remoteAd, s1)
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * The banner, interstitial and native callbacks below share one shape: check the main thread,
     * log, forward to the AdapterEventListener in mAdapter, and log a RemoteException instead of
     * throwing it.
     */
    override fun onAdClicked(adapter: MediationBannerAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdClicked.")
        try {
            (mAdapter as AdapterEventListener).onAdClicked()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdClosed(adapter: MediationBannerAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdClosed.")
        try {
            (mAdapter as AdapterEventListener).onAdClosed()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdFailedToLoad(adapter: MediationBannerAdapter?, i: Int) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdFailedToLoad with error. $i")
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoad(i)
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdLeftApplication(adapter: MediationBannerAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLeftApplication.")
        try {
            (mAdapter as AdapterEventListener).onAdLeftApplication()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdLoaded(adapter: MediationBannerAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLoaded.")
        try {
            (mAdapter as AdapterEventListener).onAdLoaded()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdOpened(adapter: MediationBannerAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdOpened.")
        try {
            (mAdapter as AdapterEventListener).onAdOpened()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdClicked(adapter: MediationInterstitialAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdClicked.")
        try {
            (mAdapter as AdapterEventListener).onAdClicked()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdClosed(adapter: MediationInterstitialAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdClosed.")
        try {
            (mAdapter as AdapterEventListener).onAdClosed()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * The custom event error path passes the AdError to the MediationInterstitialListener in
     * mCallback, unlike the adapter overloads, which report to mAdapter.
     */
    override fun onAdFailedToLoad(error: AdError) {
        zzo.zze("Custom event adapter called onFailedToReceiveAd.")
        (mCallback as MediationInterstitialListener).onAdFailedToLoad(
            mAdapter as CustomEventAdapter,
            error
        )
    }

    override fun onAdLeftApplication(adapter: MediationInterstitialAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLeftApplication.")
        try {
            (mAdapter as AdapterEventListener).onAdLeftApplication()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdLoaded(adapter: MediationInterstitialAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLoaded.")
        try {
            (mAdapter as AdapterEventListener).onAdLoaded()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdOpened(adapter: MediationInterstitialAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdOpened.")
        try {
            (mAdapter as AdapterEventListener).onAdOpened()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * The AdError overloads pass error.zza() to onAdFailedToLoadWithError, while the int overloads
     * call onAdFailedToLoad with the raw code.
     */
    override fun onAdFailedToLoad(adapter: MediationBannerAdapter?, error: AdError) {
        m3.Preconditions.checkMainThread()
        zzo.zze(
            "Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " + error.message + ". ErrorDomain: " + error.domain
        )
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoadWithError(error.zza())
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * The mapper is kept in mCallback for the override checks in onAdImpression and onAdClicked.
     * For adapters other than AdMobAdapter, a VideoController with a VideoLifecycleListener is
     * attached when the mapper has video content.
     */
    override fun onAdLoaded(adapter: MediationNativeAdapter?, mapper: UnifiedNativeAdMapper?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLoaded.")
        mCallback = mapper
        if (adapter !is AdMobAdapter) {
            val videoController = VideoController()
            videoController.zzb(VideoLifecycleListener())
            if (mapper != null && mapper.hasVideoContent()) {
                mapper.zze(videoController)
            }
        }
        try {
            (mAdapter as AdapterEventListener).onAdLoaded()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdOpened(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdOpened.")
        try {
            (mAdapter as AdapterEventListener).onAdOpened()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdFailedToLoad(adapter: MediationInterstitialAdapter?, i: Int) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdFailedToLoad with error $i.")
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoad(i)
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * A string failure becomes an AdError with code 0 and domain "undefined" and then takes the
     * same tag-based path as onFailure(AdError).
     */
    override fun onFailure(error: String?) {
        onFailure(AdError(0, error, "undefined"))
    }

    override fun onAdFailedToLoad(
        adapter: MediationInterstitialAdapter?,
        error: AdError
    ) {
        m3.Preconditions.checkMainThread()
        zzo.zze(
            ("Adapter called onAdFailedToLoad with error. ErrorCode: "
                    + error.code
                    ) + ". ErrorMessage: " + error.message + ". ErrorDomain: " + error.domain
        )
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoadWithError(error.zza())
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdFailedToLoad(adapter: MediationNativeAdapter?, i: Int) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdFailedToLoad with error $i.")
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoad(i)
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdFailedToLoad(adapter: MediationNativeAdapter?, error: AdError) {
        m3.Preconditions.checkMainThread()
        zzo.zze(
            ("Adapter called onAdFailedToLoad with error. ErrorCode: "
                    + error.code
                    ) + ". ErrorMessage: " + error.message + ". ErrorDomain: " + error.domain
        )
        try {
            (mAdapter as AdapterEventListener).onAdFailedToLoadWithError(error.zza())
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    /**
     * Applies the same gate as onAdImpression, but checks overrideClickHandling instead of
     * impression recording.
     */
    override fun onAdClicked(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        val unifiedNativeAdMapper = mCallback as UnifiedNativeAdMapper?
        if (mAdapterWrapper as u3.CustomTemplateAd? == null) {
            if (unifiedNativeAdMapper == null) {
                zzo.zzl("#007 Could not call remote method.", null)
                return
            }
            if (!unifiedNativeAdMapper.overrideClickHandling) {
                zzo.zze("Could not call onAdClicked since setOverrideClickHandling is not set to true")
                return
            }
        }
        zzo.zze("Adapter called onAdClicked.")
        try {
            (mAdapter as AdapterEventListener).onAdClicked()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdClosed(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdClosed.")
        try {
            (mAdapter as AdapterEventListener).onAdClosed()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }

    override fun onAdLeftApplication(adapter: MediationNativeAdapter?) {
        m3.Preconditions.checkMainThread()
        zzo.zze("Adapter called onAdLeftApplication.")
        try {
            (mAdapter as AdapterEventListener).onAdLeftApplication()
        } catch (e: RemoteException) {
            zzo.zzl("#007 Could not call remote method.", e)
        }
    }
}

/*
 * Gathers static helpers for an Android app in the companion of an abstract class whose own
 * members are abstract or overridable hooks left to subclasses. The helpers fall into loose
 * groups: theme choice that reads and writes string preferences through AppPreferences and turns
 * them into DynamicAppTheme values or style resources, color and drawable utilities, package and
 * permission queries, length-prefixed Parcel field readers, vector path parsing, Room table
 * introspection and migration path search, and assembly of a WorkManagerImpl. The theme helpers
 * share state only through stored preferences, so dayNightMode is recomputed on each read and the
 * setters take effect on the next read. Each Parcel reader takes a header int the caller has
 * already read; readHeader returns the end position that checkEnd later compares with the parcel
 * position.
 */
package app.util

import androidx.work.impl.background.systemalarm.SystemAlarmScheduler
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.SQLException
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.fonts.FontStyle
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.StyleRes
import androidx.appcompat.widget.ContextApi23
import androidx.fragment.app.BadParcelException
import androidx.room.MigrationSettings
import java.util.concurrent.Executor
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.background.systemjob.SystemJobService
import blocking.BlockingRunner
import colors.ColorHelper
import com.google.android.gms.internal.play_billing.n0_2
import com.google.android.gms.internal.play_billing.o0_2
import com.google.android.gms.internal.play_billing.v1_2
import com.google.android.gms.internal.play_billing.z0_2
import com.calranix.android.dynamic.support.model.DynamicAppTheme
import com.calranix.android.dynamic.support.model.DynamicWidgetTheme
import com.calranix.theme.R
import app.util2.AppUtils as CommonUtils
import androidx.work.impl.utils.PackageManagerHelper
import concurrent.FutureResult
import kotlin.coroutines.CoroutineContext
import contexts.ContextFolder
import kotlin.coroutines.EmptyCoroutineContext
import dbschema.BlockingTask
import androidx.room.util.TableInfo
import drawables.DrawableCompatApi23
import emoji.EmojiMetadata
import futures.ExecutorFutureTask
import androidx.core.graphics.ColorUtils
import graphicscompat.PathNode
import inprocess.InProcessScheduler
import jobs.JobServiceScheduler
import lambdas.NoArgFunction
import lambdas.OneArgFunction
import lambdas.TwoArgFunction
import notifications.NotificationApi24
import notifications.NotificationHelper
import app.preferences.AppPreferences
import rescompat.CachedColorStateList
import rescompat.ColorStateListApi23
import androidx.core.content.res.ColorStateListInflaterCompat
import rescompat.ResourceKey
import rescompat.ResourcesCompatCache
import services.SystemServiceNames
import shape.FixedSizeDrawable
import shape.OutlineApi29
import shape.OutlineApi30
import androidx.sqlite.SQLiteConnection
import app.adapter.DispatchAdapter
import app.adapter.ThemeDefaults
import theme.ThemeManager
import themes.ThemeVersion
import app.theme.export.ThemeUtils
import tracing.TraceCompatApi29
import androidx.work.impl.constraints.trackers.Trackers
import app.common.SupportUtils
import workruntime.ContextMigration
import workruntime.DatabaseHelperFactory
import androidx.work.Logger
import androidx.work.impl.WorkContinuationImpl
import workruntime.WorkMigrations
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.Scheduler
import androidx.work.WorkRequest
import app.work.DrawableUtils
import androidx.work.impl.model.WorkGenerationalId
import workutils.ProcessorLauncher
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.ExecutorService

abstract class AppUtils {

    /**
     * Defaults to false; subclasses may override it.
     */
    open val isEnabled: Boolean
        get() = false

    abstract fun resetTail()

    /**
     * Empty by default, so subclasses override it only when they need a reset hook.
     */
    open fun onReset() {}

    /**
     * Each compareAndSet method returns a Boolean result to the caller; how the swap is done is
     * left to the subclass.
     */
    abstract fun compareAndSetHead(
        owner: z0_2,
        expect: com.google.android.gms.internal.play_billing.i0_2?,
        update: com.google.android.gms.internal.play_billing.i0_2?
    ): Boolean

    abstract fun compareAndSetNext(
        owner: o0_2, expect: n0_2?, update: n0_2?
    ): Boolean

    abstract fun setNextWaiter(waiter: n0_2, next: n0_2?)

    abstract fun compareAndSetValue(
        owner: o0_2, expect: Any?, update: Any?
    ): Boolean

    abstract fun resetHead()

    abstract fun getHead(owner: z0_2): com.google.android.gms.internal.play_billing.i0_2?

    abstract fun getTail(owner: z0_2): n0_2?

    abstract fun setWaiterThread(waiter: n0_2, thread: Thread?)

    /**
     * Casts this to WorkManagerImpl, so calling it on any other subclass throws ClassCastException. An
     * empty request list throws IllegalArgumentException.
     */
    open fun enqueue(request: WorkRequest) {
        val requests = DrawableUtils.toWorkRequestList(request)
        // The list is built from the request before the cast, so a receiver that is not a
        // WorkManagerImpl fails only after that conversion.
        val runtime = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        // Starts a continuation with no name and the KEEP policy over the whole request list and
        // enqueues it at once.
        WorkContinuationImpl(runtime, null, androidx.work.ExistingWorkPolicy.KEEP, requests).enqueue()
    }

    companion object {
        /**
         * Holds the TRACE_TAG_APP value read by reflection in isTraceEnabled; it stays 0 until the
         * first call below API 29.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle for Trace.isTagEnabled; null means the lookup has not run yet,
         * so isTraceEnabled loads it and traceTagApp together on first use.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var asyncTraceBeginMethod: Method? = null

        @JvmField
        var asyncTraceEndMethod: Method? = null

        /**
         * Allow list for restorePreferences: its ObjectInputStream refuses any class name outside
         * this set. java.lang.Number is listed because deserializing an Integer, Long or Float
         * also resolves the descriptor of its superclass.
         */
        private val preferenceBackupClassNames = setOf(
            "java.util.HashMap",
            "java.util.LinkedHashMap",
            "java.util.HashSet",
            "java.util.LinkedHashSet",
            "java.lang.Number",
            "java.lang.Boolean",
            "java.lang.Float",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.String"
        )

        /**
         * Returns null for a null context, a null package name or any exception from the package
         * manager, such as a package that cannot be found.
         */
        @JvmStatic
        fun getAppIcon(context: Context?): Drawable? {
            if (context == null) {
                return null
            }

            val packageName = context.packageName

            return if (packageName != null) {
                try {
                    context.packageManager.getApplicationIcon(packageName)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        /**
         * Loads the label through the package's ApplicationInfo; a missing ApplicationInfo or any
         * exception gives null.
         */
        @JvmStatic
        fun getAppLabel(context: Context?): CharSequence? {
            if (context == null) {
                return null
            }

            val packageName = context.packageName

            return if (packageName != null) {
                try {
                    val packageManager = context.packageManager
                    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                        .applicationInfo
                        ?.loadLabel(packageManager)
                } catch (e: Exception) {
                    null
                }
            } else null

        }

        /**
         * With dayNight set, the preference key follows dayNightMode: 2 reads the day theme, 3 the
         * night theme, any other value the general theme. Without dayNight only the general key is
         * read.
         */
        @JvmStatic
        fun getAppTheme(dayNight: Boolean): DynamicAppTheme? {
            val themeManager = ThemeManager.getInstance()
            var theme: String?
            if (dayNight) {
                theme = when (dayNightMode) {
                    2 -> AppPreferences.getInstance().getString(
                        "pref_settings_app_theme_day",
                        ThemeDefaults.lightAppTheme
                    )
                    3 -> AppPreferences.getInstance().getString(
                        "pref_settings_app_theme_night",
                        ThemeDefaults.darkAppTheme
                    )
                    else -> AppPreferences.getInstance()
                        .getString("pref_settings_app_theme", ThemeDefaults.defaultAppTheme)
                }
            } else {
                theme = AppPreferences.getInstance()
                    .getString("pref_settings_app_theme", ThemeDefaults.defaultAppTheme)
            }

            // A missing preference falls back to ThemeDefaults.fallbackAppTheme, so parseAppTheme
            // never receives a null string from here.
            if (theme == null) {
                theme = ThemeDefaults.fallbackAppTheme
            }

            return themeManager.parseAppTheme(theme)
        }

        /**
         * Compares the signed byte, so values from -64 to 127 give true and -128 to -65 give
         * false; for example 0x41 is 65 and gives true, while 0x80 is -128 and gives false.
         */
        @JvmStatic
        fun isUtf8Start(b: Byte): Boolean {
            return b > -65
        }

        /**
         * Falls back to "-3" when the key is missing or getString yields null; dayNightMode parses
         * this with Integer.parseInt, so it must hold an integer string.
         */
        @JvmStatic
        val appThemeAlt: String
            get() = AppPreferences.getInstance().getString(
                "pref_settings_app_theme_alt",
                "-3"
            ) ?: "-3"

        /**
         * Unlike appThemeAlt this may be null, and dayNightMode parses it as an integer.
         */
        @JvmStatic
        val appThemeNightAlt: String?
            get() = AppPreferences.getInstance().getString(
                "pref_settings_app_theme_night_alt",
                ThemeDefaults.themeSetting
            )

        /**
         * Scans left to right and stops at the first entry that is state_checked or 0. A found
         * state_checked returns the same array; a 0 is replaced in a clone, so [a, 0, b] becomes
         * [a, state_checked, b] and the input is left untouched.
         */
        @JvmStatic
        fun withCheckedState(paramArrayOfInts: IntArray): IntArray {
            for (i in paramArrayOfInts.indices) {
                if (paramArrayOfInts[i] == android.R.attr.state_checked) {
                    return paramArrayOfInts
                }
                if (paramArrayOfInts[i] == 0) {
                    val arrayOfInt: IntArray = paramArrayOfInts.clone()
                    arrayOfInt[i] = android.R.attr.state_checked
                    return arrayOfInt
                }
            }
            // No zero slot and no state_checked: appends it, so [a, b] becomes [a, b,
            // state_checked].
            val arrayOfInt = Arrays.copyOf(paramArrayOfInts, paramArrayOfInts.size + 1)
            arrayOfInt[paramArrayOfInts.size] = android.R.attr.state_checked
            return arrayOfInt
        }

        /**
         * On API 23 and above the themed lookup in ContextApi23 is used; older releases use the
         * deprecated Resources.getColor without a theme.
         */
        @JvmStatic
        @ColorInt
        fun getColorCompat(context: Context, @ColorRes id: Int): Int {
            return if (Build.VERSION.SDK_INT >= 23) {
                ContextApi23.getColor(context, id)
            } else {
                context.resources.getColor(id)
            }
        }


        /**
         * Returns defaultColor when the attribute does not resolve; otherwise resolveTypedValue
         * either loads the referenced color resource or uses the raw data int.
         */
        @JvmStatic
        @ColorInt
        fun getThemeColor(context: Context, attr: Int, @ColorInt defaultColor: Int): Int {
            val typedValue = ThemeUtils.getThemeAttribute(context, attr)
            val color = if (typedValue != null) resolveTypedValue(context, typedValue) else null
            return color ?: defaultColor
        }

        /**
         * Looks up a per-(Resources, Theme) cache first, then inflates the resource from XML, then
         * falls back to the framework. Only lists inflated here from XML are added to the cache,
         * so plain color values and framework results are resolved again on every call.
         */
        @JvmStatic
        fun getColorStateListCompat(context: Context, @ColorRes id: Int): ColorStateList? {
            val resources: Resources = context.resources
            val theme: Resources.Theme? = context.theme
            val key = ResourceKey(resources, theme)

            var cached: ColorStateList? = null
            // The lock guards the shared cache map, and a stale entry is removed while the lock is
            // held so no other thread reads it between the check and the removal.
            val fromCache: ColorStateList? = synchronized(ResourcesCompatCache.lock) {
                val caches = ResourcesCompatCache.colorStateCaches.get(key) as SparseArray<*>?
                var found: ColorStateList? = null
                if (caches != null && caches.size() > 0) {
                    val entry = caches.get(id) as CachedColorStateList?
                    if (entry != null) {
                        // An entry is valid only if it was stored under an equal Configuration and
                        // the same theme hash, where a null theme is stored as hash 0. Any
                        // mismatch evicts it and the lookup continues as a miss.
                        if (entry.configuration == resources.configuration
                            && ((theme == null && entry.themeHash == 0)
                                    || (theme != null && entry.themeHash == theme.hashCode()))
                        ) {
                            found = entry.colorStateList
                        } else {
                            caches.remove(id)
                        }
                    }
                }
                found
            }
            if (fromCache != null) {
                return fromCache
            }

            // One TypedValue per thread is kept in ResourcesCompatCache.typedValues and reused, so
            // repeated lookups do not allocate and threads do not share it.
            val typedValue = (ResourcesCompatCache.typedValues.get() as TypedValue?)
                ?: TypedValue().also {
                    ResourcesCompatCache.typedValues.set(it)
                }

            // The final true resolves references, so the type seen below is that of the resource
            // the reference chain ends at.
            resources.getValue(id, typedValue, true)

            // Only non-color values can be inflated from XML.
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT
                || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT
            ) {
                // Inflation failures are logged and swallowed; cached stays null and the framework
                // path below gets a try.
                val file: XmlResourceParser = resources.getXml(id)
                try {
                    cached = ColorStateListInflaterCompat.createFromXml(resources, file, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }

            // Caching under key ties the list to this Resources and Theme pair, matching the
            // validity check at the top.
            if (cached != null) {
                ResourcesCompatCache.addToCache(key, id, cached, theme)
            } else if (Build.VERSION.SDK_INT >= 23) {
                cached = ColorStateListApi23.getColorStateList(resources, id, theme)
            } else {
                @Suppress("DEPRECATION")
                cached = resources.getColorStateList(id)
            }
            return cached
        }

        /**
         * A ColorDrawable becomes a single-color list; a ColorStateListDrawable is only recognised
         * on API 29 and above. Any other drawable, or null, gives null.
         */
        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            when {
                drawable is ColorDrawable -> {
                    return ColorStateList.valueOf(drawable.color)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    if (drawable is ColorStateListDrawable) {
                        return drawable.colorStateList
                    }
                }
            }
            return null
        }

        /**
         * Delegates to WorkManagerImpl.getInstance.
         */
        @JvmStatic
        fun getWorkManager(context: Context): WorkManagerImpl {
            return WorkManagerImpl.getInstance(context)
        }

        /**
         * wallpaperThemeAlt picks the source: "2" and "3" parse the stored day or night app theme,
         * "-3" and "-4" reuse getAppTheme(true), and any other value parses the wallpaper widget
         * theme.
         */
        @JvmStatic
        val widgetTheme: DynamicWidgetTheme
            get() {
                val theme: DynamicAppTheme? = when (wallpaperThemeAlt) {
                    "2" -> ThemeManager.getInstance().parseAppTheme(
                        AppPreferences.getInstance().getString(
                            "pref_settings_app_theme_day",
                            ThemeDefaults.lightAppTheme
                        )
                    )
                    "3" -> ThemeManager.getInstance().parseAppTheme(
                        AppPreferences.getInstance().getString(
                            "pref_settings_app_theme_night",
                            ThemeDefaults.darkAppTheme
                        )
                    )
                    "-3" -> getAppTheme(true)
                    "-4" -> getAppTheme(true)
                    else -> ThemeManager.getInstance().parseWidgetTheme(
                        AppPreferences.getInstance().getString(
                            "pref_settings_wallpaper_theme",
                            ThemeDefaults.widgetTheme
                        )
                    )
                }

                // If parsing yields null, the manager's default app theme is used, so the returned
                // widget theme always wraps a non-null theme from one of these sources.
                return DynamicWidgetTheme(
                    theme ?: ThemeManager.getInstance()
                        .getDefaultAppTheme(true)
                )
            }

        /**
         * API 23 and above ask ContextApi23 for the service by class; older releases map the class
         * to a service name through SystemServiceNames.map and return null when the class has no
         * entry.
         */
        @JvmStatic
        fun getSystemServiceCompat(context: Context, cls: Class<*>?): Any? {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= Build.VERSION_CODES.M) {
                return ContextApi23.getSystemService(context, cls)
            }
            val str = if (sdk >= Build.VERSION_CODES.M) {
                ContextApi23.getSystemServiceName(context, cls)
            } else {
                SystemServiceNames.map.get(cls) as String?
            } ?: return null

            return context.getSystemService(str)
        }

        /**
         * First by stored theme version, then by colorPrimary. A null primary or -3 follows
         * dayNightMode (3 dark, 2 light, else the plain style); a dark primary picks the dark
         * style unless appThemeAlt is "-2"; a light primary picks the light style. For example
         * version "2", dynamic colors supported, null primary and mode 3 give App3_Dark.
         */
        @JvmStatic
        @StyleRes
        fun getThemeStyle(@ColorInt colorPrimary: Int?): Int {
            val storedVersion = AppPreferences.getInstance()
                .getString("ads_theme_version", "-3")

            // The stored "-3" stands for no version chosen and maps to
            // ThemeVersion.DEFAULT_VERSION; the result is parsed as an integer below.
            val version: String? = if ("-3" == storedVersion) ThemeVersion.DEFAULT_VERSION else storedVersion

            // Versions below 2 use the App styles. Later versions use App3 when
            // dynamicColorsSupported(), and App2 otherwise.
            return if (Integer.parseInt(version) < 2) {
                if (colorPrimary == null || colorPrimary == -3) {
                    when (dayNightMode) {
                        3 -> R.style.App_Dark
                        2 -> R.style.App_Light
                        else -> R.style.App
                    }
                } else if (ColorHelper.isColorDark(colorPrimary)) {
                    if ("-2" == appThemeAlt) R.style.App else R.style.App_Dark
                } else {
                    R.style.App_Light
                }
            } else if (SupportUtils.dynamicColorsSupported()) {
                if (colorPrimary == null || colorPrimary == -3) {
                    when (dayNightMode) {
                        3 -> R.style.App3_Dark
                        2 -> R.style.App3_Light
                        else -> R.style.App3
                    }
                } else if (ColorHelper.isColorDark(colorPrimary)) {
                    if ("-2" == appThemeAlt) R.style.App3 else R.style.App3_Dark
                } else {
                    R.style.App3_Light
                }
            } else if (colorPrimary == null || colorPrimary == -3) {
                when (dayNightMode) {
                    3 -> R.style.App2_Dark
                    2 -> R.style.App2_Light
                    else -> R.style.App2
                }
            } else if (ColorHelper.isColorDark(colorPrimary)) {
                if ("-2" == appThemeAlt) R.style.App2 else R.style.App2_Dark
            } else {
                R.style.App2_Light
            }
        }

        /**
         * Parses appThemeAlt and appThemeNightAlt as integers. Every value except -3 is returned
         * unchanged, so "-2" gives -2; -3 becomes 3 or 2 from the adapter's dark-theme decision,
         * which is why callers compare against 2 and 3.
         */
        @JvmStatic
        val dayNightMode: Int
            get() {
                val themeManager = ThemeManager.getInstance()
                val themeAlt = appThemeAlt
                val nightAlt = appThemeNightAlt
                // The cast assumes ThemeManager's adapter is a DispatchAdapter; any other adapter
                // makes this getter throw ClassCastException.
                val adapter = themeManager.adapter as DispatchAdapter

                var dayNightMode = Integer.parseInt(themeAlt)
                val nightAltMode = Integer.parseInt(nightAlt)

                // -3 follows the adapter's day/night decision.
                if (dayNightMode == -3) {
                    dayNightMode = if (adapter.isDarkThemeMode(dayNightMode, nightAltMode, false)) 3 else 2
                }

                return dayNightMode
            }

        /**
         * Returns the integer versionCode as text, or null for a null context, a null package name
         * or any package manager exception.
         */
        @JvmStatic
        fun getVersionCode(context: Context?): String? {
            if (context == null) {
                return null
            }

            return context.packageName?.let { packageName ->
                try {
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                        .versionCode.toString()
                } catch (e: Exception) {
                    null
                }
            }
        }

        /** Shows the app label, version code and package in a dialog. */
        @JvmStatic
        fun showInfo(context: Context) {
            // getAppIcon, getAppLabel and getVersionCode can each return null here, so the dialog
            // may have no icon or title and may show the text "null" as its second line.
            android.app.AlertDialog.Builder(context)
                .setIcon(getAppIcon(context))
                .setTitle(getAppLabel(context))
                .setMessage("${context.packageName}\n${getVersionCode(context)}")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        /**
         * The default is the four-letter string "null", not a null reference, so a missing key
         * reads back as that text.
         */
        @JvmStatic
        fun getWallpaperMediaAlt(): String? {
            return AppPreferences.getInstance().getString(
                "pref_settings_wallpaper_media_alt",
                "null"
            )
        }

        /**
         * Falls back to "-3" when the key is missing or getString yields null; widgetTheme maps
         * "-3" to the day/night app theme.
         */
        @JvmStatic
        val wallpaperThemeAlt: String
            get() = AppPreferences.getInstance().getString(
                "pref_settings_wallpaper_theme_alt",
                "-3"
            ) ?: "-3"

        /**
         * Errors thrown inside the reflected call are rethrown: a RuntimeException cause as it is,
         * any other cause wrapped in a new RuntimeException. Only failures in finding or calling
         * the method itself are logged at verbose level.
         */
        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            }

            Log.v("Trace", "Unable to call $methodName via reflection", e)
        }

        @JvmStatic
        val isTraceEnabled: Boolean
            get() {
                // API 29 and above answer directly; older releases need reflection on hidden Trace
                // members.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return TraceCompatApi29.isEnabled()
                }

                try {
                    // First use loads the tag constant and method into the companion fields; later
                    // calls reuse them.
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null /* static */)
                        isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }

                    // When reflection fails and logReflectionError only logs, control falls
                    // through to return false.
                    return isTagEnabledMethod!!.invoke(null /* static */, traceTagApp) as Boolean
                } catch (e: Exception) {
                    logReflectionError("isTagEnabled", e)
                }

                return false
            }

        /**
         * A downgrade (startVersion above currentVersion) with configuration.allowDestructiveMigrationOnDowngrade set never needs
         * migration. Otherwise migration is needed only when configuration.requireMigration holds and
         * startVersion is not in configuration.migrationNotRequiredFrom. A null configuration.m counts as empty.
         */
        @JvmStatic
        fun isMigrationRequired(configuration: MigrationSettings, startVersion: Int, currentVersion: Int): Boolean {
            if (startVersion > currentVersion && configuration.allowDestructiveMigrationOnDowngrade) {
                return false
            }

            val migrationNotRequiredFrom = configuration.migrationNotRequiredFrom

            // For example, with requireMigration set and migrationNotRequiredFrom {1, 2}, a start
            // version of 2 gives false and a start version of 3 gives true.
            return configuration.requireMigration && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(
                startVersion
            ))
        }

        /**
         * Reports true only when getPackageInfo returns without throwing; a null context counts as
         * not installed.
         */
        @JvmStatic
        fun isPackageInstalled(context: Context?, packageName: String): Boolean {
            if (context == null) {
                return false
            }

            try {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                return false
            }
            return true
        }

        @JvmStatic
        fun openAppSettings(context: Context) {
            // The package: URI names this app, so the settings screen opens on its own details
            // page; a failed start shows R.string.ads_error.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", context.packageName, null)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                SupportUtils.showError(context, R.string.ads_error)
            }
        }

        /**
         * Wraps the block in a FutureLauncher for the given context and hands it to
         * ThemeUtils.executeRequest, returning what that call returns.
         */
        @JvmStatic
        fun createFlow(context: CoroutineContext, block: TwoArgFunction): FutureResult {
            return ThemeUtils.executeRequest(FutureLauncher(context, 1, block))
        }

        /**
         * Scales the color's alpha by effVal and lays it over background. For example alpha 200
         * with effVal 0.5 rounds to 100, so the color contributes at about 39 percent opacity.
         */
        @ColorInt
        @JvmStatic
        fun blendColor(@ColorInt background: Int, effVal: Float, @ColorInt color: Int): Int {
            var color = color
            val alpha = Math.round(Color.alpha(color) * effVal)
            color = ColorUtils.setAlphaComponent(color, alpha)
            return ColorUtils.compositeColors(color, background)
        }

        /**
         * Applies the system font weight adjustment on API 31 and above. Int.MAX_VALUE is the
         * undefined marker of Configuration.fontWeightAdjustment, and 0 means no change; in those
         * cases, on older releases or for a null typeface the result is null, not the input.
         */
        @JvmStatic
        fun adjustTypeface(
            configuration: Configuration,
            typeface: Typeface?
        ): Typeface? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0
            ) {
                if (typeface != null) {
                    val weight = typeface.weight
                    // For example weight 400 with adjustment 300 gives 700; the sum is clamped to
                    // the FontStyle range of 1 to 1000 so large adjustments stay valid.
                    val newFontWeight = ThemeUtils.clampInt(
                        configuration.fontWeightAdjustment + weight,
                        FontStyle.FONT_WEIGHT_MIN,
                        FontStyle.FONT_WEIGHT_MAX
                    )
                    return Typeface.create(typeface, newFontWeight, typeface.isItalic)
                }
                return null
            }
            return null
        }

        /**
         * A transform, when given, takes precedence over every type check. Its result is cast to
         * CharSequence, so it must return text or null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, value: Any?, transform: OneArgFunction?) {
            when {
                transform != null -> {
                    builder.append(transform.invoke(value) as CharSequence?)
                }
                // This branch also matches a null value, which StringBuilder appends as "null".
                value is CharSequence? -> {
                    builder.append(value)
                }
                value is Char -> {
                    builder.append(value)
                }
                else -> {
                    builder.append(value.toString())
                }
            }
        }

        /**
         * Removing from a single-element context: the element itself is the whole context, so a
         * matching key leaves EmptyCoroutineContext and any other key leaves it unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Two node arrays can be morphed only if they line up node by node with the same command
         * type and parameter count; a null array never matches.
         */
        @JvmStatic
        fun canInterpolate(nodes1: Array<PathNode>?, nodes2: Array<PathNode>?): Boolean {
            if (nodes1 == null || nodes2 == null) {
                return false
            }
            if (nodes1.size != nodes2.size) {
                return false
            }
            for (i in nodes1.indices) {
                if (nodes1[i].type != nodes2[i].type
                    || nodes1[i].params.size != nodes2[i].params.size
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Adding to an empty context gives just the element; otherwise the context is folded into
         * the element with ContextFolder.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            return if (context === EmptyCoroutineContext) element
            else context.fold(element, ContextFolder(1)) as CoroutineContext
        }

        @JvmStatic
        fun readTableInfo(tableName: String, connection: SQLiteConnection): TableInfo {
            // A table with no rows from table_info yields an empty column map; otherwise the first
            // row has already been stepped, which is why the loop is do-while.
            val columns = connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
                if (!statement.step()) {
                    emptyMap<String, TableInfo.Column>()
                } else {
                    val nameIndex = CommonUtils.getColumnIndex(statement, "name")
                    val typeIndex = CommonUtils.getColumnIndex(statement, "type")
                    val notNullIndex = CommonUtils.getColumnIndex(statement, "notnull")
                    val pkIndex = CommonUtils.getColumnIndex(statement, "pk")
                    val defaultValueIndex = CommonUtils.getColumnIndex(statement, "dflt_value")
                    buildMap<String, TableInfo.Column> {
                        do {
                            val name = statement.getText(nameIndex)
                            put(
                                name,
                                TableInfo.Column(
                                    name,
                                    statement.getText(typeIndex),
                                    statement.getLong(notNullIndex) != 0L,
                                    statement.getLong(pkIndex).toInt(),
                                    if (statement.isNull(defaultValueIndex)) {
                                        null
                                    } else {
                                        statement.getText(defaultValueIndex)
                                    },
                                    2
                                )
                            )
                        } while (statement.step())
                    }
                }
            }

            // foreign_key_list returns one row per column of each constraint, with seq counting
            // within the constraint. Rows with seq 0 mark the start of each constraint, and its
            // column lists come from ordered filtered by the same id.
            val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
                val idIndex = CommonUtils.getColumnIndex(statement, "id")
                val seqIndex = CommonUtils.getColumnIndex(statement, "seq")
                val tableIndex = CommonUtils.getColumnIndex(statement, "table")
                val onDeleteIndex = CommonUtils.getColumnIndex(statement, "on_delete")
                val onUpdateIndex = CommonUtils.getColumnIndex(statement, "on_update")
                val ordered = ThemeUtils.readForeignKeys(statement)
                // ThemeUtils.readForeignKeys has stepped through the statement, so it is rewound
                // to read the rows again from the start.
                statement.reset()
                buildSet<TableInfo.ForeignKey> {
                    while (statement.step()) {
                        if (statement.getLong(seqIndex) != 0L) continue
                        val id = statement.getLong(idIndex).toInt()
                        val myColumns = ordered
                            .filter { it.id == id }
                            .map { it.from }
                        val refColumns = ordered
                            .filter { it.id == id }
                            .map { it.to }
                        add(
                            TableInfo.ForeignKey(
                                statement.getText(tableIndex),
                                statement.getText(onDeleteIndex),
                                statement.getText(onUpdateIndex),
                                myColumns,
                                refColumns
                            )
                        )
                    }
                }
            }

            // If any needed column is absent, or any index cannot be read, the indices set is null
            // rather than partial.
            val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { statement ->
                val nameIndex = CommonUtils.getColumnIndex(statement, "name")
                val originIndex = CommonUtils.getColumnIndex(statement, "origin")
                val uniqueIndex = CommonUtils.getColumnIndex(statement, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    null
                } else {
                    buildSet<TableInfo.Index> {
                        while (statement.step()) {
                            // Only indices with origin "c" are kept; rows with any other origin
                            // are skipped.
                            if ("c" != statement.getText(originIndex)) continue
                            // A null from readIndex leaves the use block with null, discarding the
                            // indices collected so far.
                            val index = ThemeUtils.readIndex(
                                connection,
                                statement.getText(nameIndex),
                                statement.getLong(uniqueIndex) == 1L
                            ) ?: return@use null
                            add(index)
                        }
                    }
                }
            }

            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        /**
         * For example (2, 5, 4) throws IndexOutOfBoundsException, (3, 2, 5) throws
         * IllegalArgumentException, and (2, 2, 5) passes as an empty range.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Walks the table directory of a font file held in the buffer to the table tagged 'meta',
         * then the data maps inside it, to an entry tagged 'Emji' or 'emji', and points an
         * EmojiMetadata at that data. Every unmatched path ends in IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(fileChannel: MappedByteBuffer): EmojiMetadata {
            // A duplicate shares the bytes but has its own position and order, so the caller's
            // buffer is not moved; the order is set explicitly because parsing depends on it.
            val buffer = fileChannel.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)
            // Read as unsigned 16 bits; more than 100 tables is rejected before any record is
            // read.
            val count = buffer.short.toInt() and 0xffff
            if (count > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer as Buffer).position(buffer.position() + 6)
            var stringMetaDataStart: Long = -1
            // Each table record is 16 bytes: tag, checksum, offset and size; only the tag and
            // offset are kept.
            for (i in 0 until count) {
                val tag = buffer.int
                (buffer as Buffer).position(buffer.position() + 4) /* checksum */
                val start = buffer.int.toLong() and 0xffffffffL
                (buffer as Buffer).position(buffer.position() + 4) /* size */
                // 'meta' table tag
                if (1835365473 == tag) {
                    stringMetaDataStart = start
                    break
                }
            }

            if (stringMetaDataStart != -1L) {
                // The meta table's offset is absolute, so the gap from the current position is
                // skipped relative to it; the next 12 bytes of that table are skipped before the
                // data map count is read.
                val skip = (stringMetaDataStart - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                (buffer as Buffer).position(buffer.position() + 12)
                val stringMetadataSize = buffer.int.toLong() and 0xffffffffL
                var i = 0
                // Each data map record is 12 bytes: tag, offset relative to the meta table start
                // and size.
                while (i < stringMetadataSize) {
                    val id = buffer.int
                    val stringStart = buffer.int.toLong() and 0xffffffffL
                    buffer.int /* stringSize */
                    // 'Emji' or 'emji' data tag
                    if (1164798569 == id || 1701669481 == id) {
                        (buffer as Buffer).position((stringStart + stringMetaDataStart).toInt())
                        val metadata = EmojiMetadata()
                        // The data is little-endian, unlike the big-endian directory above.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        // The first int at the data start is an offset to the root table relative
                        // to that start.
                        val rootOffset = buffer.getInt(buffer.position())
                        val tablePosition = buffer.position() + rootOffset
                        metadata.buffer = buffer
                        metadata.position = tablePosition
                        // The vtable lies at the table position minus the signed int stored there,
                        // and its first short gives its size.
                        val vtableStart = tablePosition - buffer.getInt(tablePosition)
                        metadata.vtableStart = vtableStart
                        metadata.vtableSize = metadata.buffer.getShort(vtableStart).toInt()
                        return metadata
                    }
                    i++
                }
            }

            // Reached when no meta table or no matching data map is found.
            throw IOException("Cannot read metadata.")
        }

        /**
         * A null permission throws. Below API 33, POST_NOTIFICATIONS gets PERMISSION_GRANTED or
         * PERMISSION_DENIED from notification state; every other permission, and every release
         * from API 33, goes to Context.checkPermission for this process.
         */
        @JvmStatic
        fun checkPermissionCompat(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }

            // Below TIRAMISU, POST_NOTIFICATIONS is answered by whether notifications are enabled.
            val sdk = Build.VERSION.SDK_INT
            if (sdk < Build.VERSION_CODES.TIRAMISU &&
                TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)
            ) {
                val helper = NotificationHelper(context)
                val hasPermission: Boolean
                if (sdk >= 24) {
                    hasPermission = NotificationApi24.areNotificationsEnabled(helper.notificationManager)
                } else {
                    // Below API 24 notifications are checked through the hidden
                    // AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION, found by reflection;
                    // a mode of 0 counts as allowed.
                    val appOps = context.getSystemService("appops") as AppOpsManager?
                    val appInfo: ApplicationInfo = context.applicationInfo
                    val packageName = context.applicationContext.packageName
                    val uid = appInfo.uid
                    // Any failure to find or call the hidden members is treated as allowed, so
                    // lookup errors never deny the permission.
                    hasPermission = try {
                        val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                        val checkOpNoThrow = appOpsClass.getMethod(
                            "checkOpNoThrow",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java
                        )
                        val op = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                            .get(Int::class.javaObjectType) as Int
                        (checkOpNoThrow.invoke(appOps, op, uid, packageName) as Int) == 0
                    } catch (e: ClassNotFoundException) {
                        true
                    } catch (e: NoSuchMethodException) {
                        true
                    } catch (e: NoSuchFieldException) {
                        true
                    } catch (e: InvocationTargetException) {
                        true
                    } catch (e: IllegalAccessException) {
                        true
                    } catch (e: RuntimeException) {
                        true
                    }
                }
                val returnCode = if (!hasPermission) {
                    PackageManager.PERMISSION_DENIED
                } else {
                    PackageManager.PERMISSION_GRANTED
                }
                return returnCode
            }

            // Else proceeds to default behavior of checkPermission() method.
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
        }

        /**
         * Passes only when the field's size is exactly 4 bytes; a nonzero int reads as true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, position: Int): Boolean {
            checkSize(parcel, position, 4)
            return parcel.readInt() != 0
        }

        /**
         * Scales the existing alpha rather than replacing it: alpha 255 with 128 gives 128, and
         * alpha 128 with 128 gives 64 after integer division.
         */
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * The Parcel readers share one pattern: readSize gets the field length, which may consume
         * an extra int, and the position is taken after that. A length of 0 means null and reads
         * nothing; otherwise the value is read and the position is set to the field end, so extra
         * bytes in the field are skipped.
         */
        @JvmStatic
        fun readStrongBinder(parcel: Parcel, position: Int): IBinder? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPos + fieldSize)
            return binder
        }

        /**
         * Layers secondary centered over primary. If either is null the other is returned as is;
         * -1 for an override means take the size from secondary's intrinsic size, or primary's if
         * that is -1 too.
         */
        @JvmStatic
        fun combineDrawables(
            primary: Drawable?,
            secondary: Drawable?,
            widthOverride: Int,
            heightOverride: Int
        ): Drawable? {
            if (primary == null) {
                return secondary
            }
            if (secondary == null) {
                return primary
            }

            var width = widthOverride
            var height = heightOverride
            // Recorded before the -1 fallbacks, so it is true only when the caller gave both
            // dimensions.
            val hasOverrideDimens = width != -1 && height != -1
            if (width == -1) {
                width = if (secondary.intrinsicWidth == -1) primary.intrinsicWidth else secondary.intrinsicWidth
            }
            if (height == -1) {
                height = if (secondary.intrinsicHeight == -1) primary.intrinsicHeight else secondary.intrinsicHeight
            }

            // If the secondary drawable overflows the primary drawable's dimensions,
            // shrink it while keeping its aspect ratio
            if (width > primary.intrinsicWidth || height > primary.intrinsicHeight) {
                // Keeps the secondary's aspect ratio while fitting the primary. For example
                // primary 100x100 and size 200x100: ratio 2 is at least 1, so width becomes 100
                // and height 50.
                val overrideAspectRatio: Float = width.toFloat() / height
                val primaryAspectRatio: Float =
                    primary.intrinsicWidth.toFloat() / primary.intrinsicHeight

                if (overrideAspectRatio >= primaryAspectRatio) {
                    width = primary.intrinsicWidth
                    height = (width / overrideAspectRatio).toInt()
                } else {
                    height = primary.intrinsicHeight
                    width = (overrideAspectRatio * height).toInt()
                }
            }
            // API 23 and above set the layer size and centering on the LayerDrawable itself; older
            // releases center with insets instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val layer = LayerDrawable(arrayOf<Drawable>(primary, secondary))
                DrawableCompatApi23.setLayerSize(layer, width, height)
                DrawableCompatApi23.centerLayer(layer)
                return layer
            }
            // FixedSizeDrawable pins secondary to the computed size only when both overrides were
            // given.
            val secondaryInset: Drawable =
                if (hasOverrideDimens) {
                    FixedSizeDrawable(secondary, width, height)
                } else {
                    secondary
                }
            val layer = LayerDrawable(arrayOf<Drawable>(primary, secondaryInset))
            // Equal insets on both sides center the layer; in the 100x100 over 100x50 case the top
            // and bottom insets are 25 and the sides 0.
            val paddingLeft = Math.max((primary.intrinsicWidth - width) / 2, 0)
            val paddingTop = Math.max((primary.intrinsicHeight - height) / 2, 0)
            layer.setLayerInset(1, paddingLeft, paddingTop, paddingLeft, paddingTop)
            return layer
        }

        /**
         * Passes only when the field's size is exactly 4 bytes.
         */
        @JvmStatic
        fun readIntField(parcel: Parcel, position: Int): Int {
            checkSize(parcel, position, 4)
            return parcel.readInt()
        }

        /**
         * Returns a new array of length i holding the first min(i, size) values, zero-padded when
         * i exceeds the source; a negative i throws IllegalArgumentException.
         */
        @JvmStatic
        fun copyFloats(i: Int, fArr: FloatArray): FloatArray {
            if (i < 0) {
                throw IllegalArgumentException()
            }
            val length = fArr.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copy = FloatArray(i)
            System.arraycopy(fArr, 0, copy, 0, Math.min(i, length))
            return copy
        }

        /**
         * Passes only when the field's size is exactly 8 bytes.
         */
        @JvmStatic
        fun readLong(parcel: Parcel, position: Int): Long {
            checkSize(parcel, position, 8)
            return parcel.readLong()
        }

        /**
         * Same sized-field pattern as readStrongBinder, reading a Bundle.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, position: Int): Bundle? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPos + fieldSize)
            return bundle
        }

        /**
         * For example header 0x00040002 gives 4 from its upper half; header 0xFFFF0003 makes the
         * next int in the parcel the size.
         */
        @JvmStatic
        fun readSize(parcel: Parcel, header: Int): Int {
            // The size sits in the upper 16 bits unless they are all set.
            return if ((header and -0x10000) != -0x10000) {
                (header shr 16).toChar().code
            } else {
                parcel.readInt()
            }
        }

        /**
         * Splits path data into segments that each start at a command letter and turns each into a
         * PathNode with its numbers. Numbers are split on spaces, commas, a minus that is not at
         * the start or after an exponent, and a second decimal point.
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            var start = 0
            var end = 1

            val list: MutableList<PathNode> = ArrayList()
            // end starts at 1 so the letter at start is never taken as the next segment boundary.
            while (end < pathData.length) {
                // Advance to the next command letter; 'e' and 'E' belong to numbers.
                while (end < pathData.length) {
                    val c = pathData[end]
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // Close commands z and Z carry no numbers; others parse from index 1, past the
                    // command letter.
                    val `val` = if (s[0] != 'z' && s[0] != 'Z') {
                        try {
                            // Sized to the segment length, an upper bound on the number count;
                            // copyFloats trims it to count.
                            val results = FloatArray(s.length)
                            val length = s.length
                            var startPosition = 1
                            var count = 0
                            while (startPosition < length) {
                                var currentIndex = startPosition
                                var prevIsExponent = false
                                var seenDot = false
                                var endOfNumber = false
                                var endWithNegOrDot = false
                                // For example "M10-5.5.5" gives 10 (ended by the minus), -5.5
                                // (ended by the second dot) and .5 (ended by the string end).
                                while (currentIndex < s.length) {
                                    when (s[currentIndex]) {
                                        ' ' -> {
                                            prevIsExponent = false
                                            endOfNumber = true
                                        }
                                        'E', 'e' -> prevIsExponent = true
                                        ',' -> {
                                            prevIsExponent = false
                                            endOfNumber = true
                                        }
                                        '-' -> {
                                            if (currentIndex != startPosition && !prevIsExponent) {
                                                endOfNumber = true
                                                endWithNegOrDot = true
                                            }
                                            prevIsExponent = false
                                        }
                                        '.' -> {
                                            if (!seenDot) {
                                                seenDot = true
                                            } else {
                                                endOfNumber = true
                                                endWithNegOrDot = true
                                            }
                                            prevIsExponent = false
                                        }
                                        else -> prevIsExponent = false
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    currentIndex++
                                }
                                if (startPosition < currentIndex) {
                                    results[count] = java.lang.Float.parseFloat(s.substring(startPosition, currentIndex))
                                    count++
                                }
                                // A number ended by a minus or dot starts the next one at that
                                // character; one ended by a space or comma skips the separator.
                                startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }
                            copyFloats(count, results)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$s\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    list.add(PathNode(s[0], `val`))
                }
                start = end
                end++
            }
            // A path ending in a one-letter command, as in "M0 0Z", leaves that letter unhandled
            // by the loop; it is added here with no numbers.
            if (end - start == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        /**
         * A nonzero resourceId means the attribute pointed at a color resource, which is loaded;
         * otherwise data already holds the color.
         */
        @JvmStatic
        @ColorInt
        fun resolveTypedValue(context: Context, value: TypedValue): Int {
            val resourceId: Int = value.resourceId
            return if (resourceId != 0) {
                getColorCompat(context, resourceId)
            } else value.data
        }

        /**
         * Same sized-field pattern, with the given creator building the value.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, position: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable?
            parcel.setDataPosition(dataPos + fieldSize)
            return parcelable
        }

        /**
         * Restores files from a backup directory: .db files are copied over the matching database
         * path, and .xml files are read as serialized maps into SharedPreferences. Only a null
         * context or a path that is not a directory gives false; failures on single files are
         * printed and the loop goes on.
         */
        @JvmStatic
        fun restorePreferences(context: Context?, directory: File): Boolean {
            if (context == null || !directory.isDirectory) {
                return false
            }

            val children = directory.listFiles()
            if (children != null) {
                for (file in children) {
                    val fileExtension = if (file == null) null else CommonUtils.getFileExtension(file.name)
                    // Files with other extensions, or none, are ignored.
                    if (fileExtension != null) when (fileExtension) {
                        "db" -> {
                            if (file != null) {
                                // The database path is built from the backup file's name, so the
                                // backup overwrites the database of the same name.
                                val existingFilename = context.getDatabasePath(file.name).path
                                try {
                                    FileInputStream(file).use { fileStream ->
                                        FileOutputStream(existingFilename).use { outStream ->
                                            val buf = ByteArray(1024)
                                            var len: Int
                                            while (fileStream.read(buf).also { len = it } > 0) {
                                                outStream.write(buf, 0, len)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        "xml" -> {
                            if (file != null) {
                                var fileStream: FileInputStream? = null
                                var objectStream: ObjectInputStream? = null
                                try {
                                    fileStream = FileInputStream(file)
                                    // resolveClass throws for any class outside
                                    // preferenceBackupClassNames, which aborts readObject; the
                                    // catch below then prints the error and this file's values are
                                    // not written.
                                    objectStream = object : ObjectInputStream(fileStream) {
                                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                                            if (desc.name !in preferenceBackupClassNames) {
                                                throw InvalidClassException(desc.name, "Unexpected class in preferences")
                                            }
                                            return super.resolveClass(desc)
                                        }
                                    }
                                    // A file named after AppPreferences' package plus
                                    // "_preferences" goes to the editor from v1_2.v(context);
                                    // every other file goes to the SharedPreferences named by the
                                    // file without its extension.
                                    val editor: SharedPreferences.Editor =
                                        if ((AppPreferences.getInstance().context.packageName + "_preferences") == CommonUtils.removeFileExtension(
                                                file.name
                                            )
                                        ) v1_2.v(context).edit() else
                                            context.getSharedPreferences(
                                                CommonUtils.removeFileExtension(file.name), Context.MODE_PRIVATE
                                            ).edit()

                                    // The clear and puts are only staged; nothing changes unless
                                    // apply is reached, so a failed read leaves the old values in
                                    // place.
                                    editor.clear()
                                    val entries =
                                        (objectStream.readObject() as Map<*, *>).entries
                                    val iterator: Iterator<*> = entries.iterator()
                                    while (iterator.hasNext()) {
                                        val (key, value) = iterator.next() as Map.Entry<*, *>
                                        // Entries with a null or empty key are skipped, as are
                                        // values of any type without a branch here.
                                        if (!TextUtils.isEmpty(key as String?)) {
                                            when (value) {
                                                is Boolean ->
                                                    editor.putBoolean(key, value)

                                                is Float ->
                                                    editor.putFloat(key, value)

                                                is Int ->
                                                    editor.putInt(key, value)

                                                is Long ->
                                                    editor.putLong(key, value)

                                                is String ->
                                                    editor.putString(key, value)

                                                is HashSet<*> ->
                                                    @Suppress("UNCHECKED_CAST")
                                                    editor.putStringSet(key, value as Set<String?>)
                                            }
                                        }
                                    }
                                    editor.apply()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // The file stream alone is open when the header is unreadable.
                                    try {
                                        if (objectStream != null) objectStream.close() else fileStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // True once the directory has been scanned, whatever happened to each file.
            return true
        }

        @JvmStatic
        fun createPath(pathData: String): Path {
            val path = Path()
            val node = parsePathData(pathData)
            // Only errors from building the Path are wrapped with the full path data; parse errors
            // come from parsePathData with their own message.
            try {
                PathNode.toPath(node, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathData", e)
            }
            return path
        }

        @JvmStatic
        fun readString(parcel: Parcel, position: Int): String? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val string = parcel.readString()
            parcel.setDataPosition(dataPos + fieldSize)
            return string
        }

        /**
         * Runs the block through BlockingRunner with an empty coroutine context and returns its
         * result.
         */
        @JvmStatic
        fun runBlockingCompat(p: TwoArgFunction): Any? {
            // Clears the interrupted flag before blocking.
            Thread.interrupted()

            val blocked = BlockingTask(p, null)

            return BlockingRunner.run(EmptyCoroutineContext, blocked)
        }

        /**
         * Same sized-field pattern, reading a list of strings.
         */
        @JvmStatic
        fun readStringList(parcel: Parcel, position: Int): ArrayList<String>? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val strings = parcel.createStringArrayList()
            parcel.setDataPosition(dataPos + fieldSize)
            return strings
        }

        /**
         * Writes the key that getAppTheme reads for the same dayNight flag. With dayNight and a
         * mode other than 2 or 3, it recurses with false, so the general key is written.
         */
        @JvmStatic
        fun setAppTheme(theme: String?, dayNight: Boolean) {
            if (dayNight) {
                when (dayNightMode) {
                    2 -> {
                        AppPreferences.getInstance().putString(null, "pref_settings_app_theme_day", theme)
                    }
                    3 -> {
                        AppPreferences.getInstance().putString(null, "pref_settings_app_theme_night", theme)
                    }
                    else -> {
                        setAppTheme(theme, false)
                    }
                }
            } else {
                AppPreferences.getInstance().putString(null, "pref_settings_app_theme", theme)
            }
        }

        /**
         * A null drawable gives null. With a tint, returns a mutated wrapper and sets tintMode on
         * it if given; without one, mutates the original only when hasTint is set and returns it.
         */
        @JvmStatic
        fun tintDrawable(
            drawable: Drawable?, tint: ColorStateList?, tintMode: PorterDuff.Mode?, hasTint: Boolean
        ): Drawable? {
            if (drawable == null) {
                return null
            }

            if (tint != null) {
                val wrappedDrawable = DrawableUtils.wrap(drawable).mutate()
                if (tintMode != null) {
                    wrappedDrawable.setTintMode(tintMode)
                }
                return wrappedDrawable
            }

            if (hasTint) {
                drawable.mutate()
            }

            return drawable
        }

        /**
         * Stores the value that appThemeAlt and dayNightMode read on their next call.
         */
        @JvmStatic
        fun setAppThemeAlt(themeAlt: String?) {
            AppPreferences.getInstance().putString(
                null,
                "pref_settings_app_theme_alt",
                themeAlt
            )
        }

        /**
         * Same sized-field pattern, reading a typed array with the creator.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, position: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val fieldSize = readSize(parcel, position)
            val dataPos = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPos + fieldSize)
            return array
        }

        /**
         * API 30 and above always set the path; API 29 ignores an IllegalArgumentException from
         * it; older releases set it only for convex paths.
         */
        @JvmStatic
        fun setOutlinePath(outline: Outline, path: Path) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                OutlineApi30.setPath(outline, path)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    OutlineApi29.setPath(outline, path)
                } catch (iae: IllegalArgumentException) {
                }
            } else {
                if (path.isConvex) {
                    OutlineApi29.setPath(outline, path)
                }
            }
        }

        /**
         * Builds a WorkManagerImpl by hand: a task executor over the configuration's executor, the
         * work database, trackers, a processor and two schedulers. The Processor is handed
         * processorSchedulers before the schedulers exist, and the list is filled afterwards.
         */
        @JvmStatic
        fun createWorkManager(context: Context, configuration: androidx.work.Configuration): WorkManagerImpl {
            val executor: Executor = configuration.executor
            val taskExecutor = WorkManagerTaskExecutor(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskExecutor.serialTaskExecutor as Executor
            val clock = WorkClock { System.currentTimeMillis() }
            // The R.bool.workmanager_test_configuration flag switches to an in-memory database
            // that allows main-thread queries; otherwise the named database file uses
            // DatabaseHelperFactory.
            val isTestConfig = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            var scheduler: Scheduler? = null

            val workDatabaseBuilder: RoomDatabase.Builder<WorkDatabase>
            if (isTestConfig) {
                workDatabaseBuilder = androidx.room.Room.inMemoryDatabaseBuilder(applicationContext, WorkDatabase::class.java)
                workDatabaseBuilder.allowMainThreadQueries()
            } else {
                workDatabaseBuilder =
                    androidx.room.Room.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                workDatabaseBuilder.openHelperFactory(DatabaseHelperFactory(0, applicationContext))
            }

            // Queries run on the serial task executor, so database work is done in order.
            workDatabaseBuilder.setQueryExecutor(serialExecutor)

            workDatabaseBuilder.addCallback(androidx.room.PruneWorkCallback(clock))

            // Migrations are registered step by step; any version pair with no path falls back to
            // a destructive rebuild, both upward and on downgrade.
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_1_2)
            workDatabaseBuilder.addMigrations(ContextMigration(applicationContext, 2, 3))
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_3_4)
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_4_5)
            workDatabaseBuilder.addMigrations(ContextMigration(applicationContext, 5, 6))
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_6_7)
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_7_8)
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_8_9)
            workDatabaseBuilder.addMigrations(ContextMigration(applicationContext))
            workDatabaseBuilder.addMigrations(ContextMigration(applicationContext, 10, 11))
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_11_12)
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_12_13)
            workDatabaseBuilder.addMigrations(androidx.work.impl.Migration_15_16)
            workDatabaseBuilder.addMigrations(WorkMigrations.STEP_10)
            workDatabaseBuilder.addMigrations(ContextMigration(applicationContext, 21, 22))

            workDatabaseBuilder.fallbackToDestructiveMigration()
            workDatabaseBuilder.fallbackToDestructiveMigrationOnDowngrade()

            val workDatabase: WorkDatabase = workDatabaseBuilder.build()

            val trackers = Trackers(context.applicationContext, taskExecutor)
            val processorSchedulers = ArrayList<Scheduler>()
            val processor = Processor(context.applicationContext, configuration, taskExecutor, workDatabase, processorSchedulers)
            val tag = Logger.tagWithPrefix("Schedulers")
            // API 23 and above use JobServiceScheduler and enable SystemJobService. Older releases
            // try a GcmScheduler found by class name and fall back to SystemAlarmScheduler with
            // its service enabled when that fails.
            if (Build.VERSION.SDK_INT >= 23) {
                scheduler = JobServiceScheduler(context, workDatabase, configuration)
                PackageManagerHelper.setComponentEnabled(context, SystemJobService::class.java, true)
                Logger.get().debug(tag, "Created SystemJobScheduler and enabled SystemJobService")
            } else {
                // Any Throwable, including a missing class, is logged so that scheduler stays null
                // and the alarm fallback runs.
                try {
                    val gcmScheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                        .getConstructor(Context::class.java, WorkClock::class.java)
                        .newInstance(context, clock) as Scheduler
                    Logger.get().debug(tag, "Created androidx.work.impl.background.gcm.GcmScheduler")
                    scheduler = gcmScheduler
                } catch (e: Throwable) {
                    Logger.get().error(tag, "Unable to create GCM Scheduler", e)
                }
                if (scheduler == null) {
                    scheduler = SystemAlarmScheduler(context)
                    PackageManagerHelper.setComponentEnabled(context, SystemAlarmService::class.java, true)
                    Logger.get().debug(tag, "Created SystemAlarmScheduler")
                }
            }

            // The system scheduler comes first, then the in-process one; filterNotNull keeps a
            // null entry out of the processor's list.
            val schedulers = listOf(
                scheduler,
                InProcessScheduler(
                    context, configuration, trackers, processor,
                    ProcessorLauncher(processor, taskExecutor), taskExecutor
                )
            )
            processorSchedulers.addAll(schedulers.filterNotNull())

            return WorkManagerImpl(
                context.applicationContext, configuration, taskExecutor, workDatabase, schedulers, processor, trackers
            )
        }

        /**
         * On API 21 a SRC_IN color filter is used; later releases use setTint. Color.TRANSPARENT
         * clears the filter or tint instead of applying it.
         */
        @JvmStatic
        fun setDrawableTint(tintColor: Int, drawable: Drawable) {
            @SuppressLint("ObsoleteSdkInt")
            if (Build.VERSION.SDK_INT == 21) {
                if (tintColor != Color.TRANSPARENT) {
                    drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                } else {
                    drawable.colorFilter = null
                }
            } else {
                if (tintColor != Color.TRANSPARENT) {
                    drawable.setTint(tintColor)
                } else {
                    drawable.setTintList(null)
                }
            }
        }

        @JvmStatic
        fun getCurrentThreadId(): Long = Thread.currentThread().id

        /**
         * Jumps past a field of unknown id using its size; the position is read after readSize so
         * an extra size int is already consumed.
         */
        @JvmStatic
        fun skipUnknown(parcel: Parcel, position: Int) {
            val skip = readSize(parcel, position)
            parcel.setDataPosition(parcel.dataPosition() + skip)
        }

        /**
         * Builds a new array with a PathNode made from each source node, so the returned array is
         * not the source array.
         */
        @JvmStatic
        fun copyPathNodes(nodesSrc: Array<PathNode>): Array<PathNode> {
            return Array(nodesSrc.size) { i: Int -> PathNode(nodesSrc[i]) }
        }

        /**
         * Throws unless reading stopped exactly at the end returned by readHeader.
         */
        @JvmStatic
        fun checkEnd(parcel: Parcel, position: Int) {
            if (parcel.dataPosition() != position) {
                throw BadParcelException(
                    "Overread allowed size end=$position", parcel
                )
            }
        }

        /**
         * Always throws; for example code 1 with message "no such table" gives "Error code: 1,
         * message: no such table".
         */
        @JvmStatic
        fun throwSqlError(message: String?, errorCode: Int) {
            buildString {
                append("Error code: $errorCode")
                if (message != null) {
                    append(", message: ").append(message)
                }
            }.let {
                throw SQLException(it)
            }
        }

        /**
         * Runs a single step, enough for statements that return no rows; use closes the statement
         * even if step throws.
         */
        @JvmStatic
        fun executeSql(sql: String, connection: SQLiteConnection) {
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        /**
         * Labels longer than 127 characters are cut to their first 127; a 200-character label
         * keeps 127.
         */
        @JvmStatic
        fun truncateLabel(label: String): String {
            return if (label.length <= 127) {
                label
            } else label.substring(0, 127)
        }

        /**
         * Wraps the block in an ExecutorFutureTask for the executor and name, and returns what
         * ThemeUtils.executeRequest returns.
         */
        @JvmStatic
        fun launchTask(
            executor: Executor,
            name: String,
            block: NoArgFunction,
        ): FutureResult {
            return ThemeUtils.executeRequest(ExecutorFutureTask(executor, name, block, 4))
        }

        @JvmStatic
        fun readHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            // Only the low 16 bits of the header are compared with the expected marker.
            if (header.toChar() != '\u4F45') {
                throw BadParcelException(
                    "Expected object header. Got 0x".plus(Integer.toHexString(header)), parcel
                )
            }
            // end below start catches int overflow from a huge size, and end past dataSize catches
            // a size larger than the parcel.
            val end = start + size
            if (end < start || end > parcel.dataSize()) {
                throw BadParcelException(
                    "Size read is invalid start=$start end=$end", parcel
                )
            }
            return end
        }

        /**
         * Finds a chain of migrations from lowerKey to higherKey, taking the largest step each
         * time. Migrations maps each start version to a TreeMap of end version to migration. Equal
         * keys give an empty list, and a version with no usable step gives null.
         */
        @JvmStatic
        fun collectKeysBetween(tree: androidx.room.RoomDatabase.MigrationContainer, lowerKey: Int, higherKey: Int): List<Any?>? {
            val entries = tree.getMigrations()
            if (lowerKey == higherKey) return emptyList()
            val isFromDirection = higherKey > lowerKey
            val result = ArrayList<Any?>()
            var currentKey = lowerKey
            while (if (isFromDirection) (currentKey < higherKey) else (currentKey > higherKey)) {
                // Upward search walks end versions in descending order and downward search in
                // ascending order, so the first key that fits is the farthest jump.
                val slice = if (isFromDirection) {
                    @Suppress("UNCHECKED_CAST")
                    val map = entries.get(currentKey) as TreeMap<Int, Any?>?
                    if (map != null) Pair(map, map.descendingKeySet()) else null
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val map = entries.get(currentKey) as TreeMap<Int, Any?>?
                    if (map != null) Pair(map, map.keys) else null
                }
                if (slice == null) return null
                val (targets, keys) = slice
                var found = false
                for (key in keys) {
                    if (isFromDirection) {
                        // For example with 1→2, 1→3 and 3→4, going from 1 to 4 tries 3 before 2
                        // and takes 1→3, then takes 3→4.
                        if (currentKey + 1 > key || key > higherKey) continue
                    } else {
                        // Downward, a key fits when it is at least higherKey and below the current
                        // version.
                        if (higherKey > key || key >= currentKey) continue
                    }
                    val value = targets[key]!!
                    result.add(value)
                    currentKey = key
                    found = true
                    break
                }
                if (!found) return null
            }
            return result
        }

        /**
         * Pairs the spec's id with its generation.
         */
        @JvmStatic
        fun createSpec(spec: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(spec.id, spec.generation)
        }

        /**
         * A single element answers get for its own key and null for any other.
         */
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        /**
         * Reads the field size from the header and throws BadParcelException unless it equals
         * expectedSize, showing the size in decimal and hex.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, position: Int, expectedSize: Int) {
            val size = readSize(parcel, position)
            if (size != expectedSize) {
                val hexSize = Integer.toHexString(size)
                throw BadParcelException(
                    "Expected size $expectedSize got $size (0x$hexSize)", parcel
                )
            }
        }
    }
}

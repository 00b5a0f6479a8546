/*
 * Holds shared static helpers for theme export, view styling and database access, plus an abstract
 * base class whose hooks a subclass fills in. The export functions share one path:
 * populateThemeValues fills a map of dollar-delimited placeholders from ThemeData, each exporter
 * reformats selected colors into its target syntax, substitutes the map into a raw template and
 * writes the result. The two archive exporters stage their files in a cache subdirectory, zip it
 * and delete it in a finally block. View helpers resolve theme attributes, window insets, ripples
 * and snackbars against the current ThemeManager theme. Process-wide mutable state sits in the
 * companion.
 */
package app.theme.export

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import base.WorkerThreadFactory

import builders.BackedCollection

import com.google.android.gms.internal.play_billing.v1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.ViewUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.snackbar.SnackbarContentLayout
import com.calranix.android.dynamic.support.widget.DynamicCheckedTextView
import com.calranix.theme.R

import app.message.MessageUtils

import com.google.zxing.NotFoundException

import framework.DatabaseHelper

import futures.Completer
import futures.CompleterFuture
import futures.Resolver
import androidx.concurrent.futures.ResolvableFuture

import app.work.DrawableUtils
import graphics.Options

import holder.DatabaseRefHolder

import job.CompletedFailure
import job.JobState

import java.io.File
import java.io.FileOutputStream
import java.io.StringWriter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import theme.ThemeManager

import com.google.zxing.common.BitMatrix
import matrix.PerspectiveMapping

import androidx.appcompat.view.ActionMode

import theme.ThemeData

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import palette.ColorSet

import app.preferences.AppPreferences

import schema.ForeignKeySequence
import androidx.room.util.TableInfo

import scope.ScopeJob

import app.adapter.DispatchAdapter

import app.feedback.AccessibleSnackbar

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import androidx.sqlite.db.SupportSQLiteProgram

import app.util2.AppUtils

import files.ThemeFileUtils

import ui.AttachListener
import ui.ColorMath
import ui.MarginState
import ui.PaddingState

import androidx.core.view.TintableBackgroundView
import androidx.core.view.ViewCompat

import widget.ThemeFloatingButton

/**
 * An instance exposes open hooks with inert defaults and abstract members a subclass must supply;
 * every static helper lives in the companion and needs no instance.
 */
abstract class ThemeUtils {

    /**
     * The open hooks here return false or null or do nothing, so a subclass overrides only the
     * events it handles and inherits a not-handled answer for the rest.
     */
    open fun consumeBack(): Boolean = false

    open fun onReset() {}

    open fun dispatchKey(event: KeyEvent): Boolean = false

    open fun focusContent(): Boolean = false

    open fun closeMenu(): Boolean = false

    open fun startMode(callback: ActionMode.Callback): ActionMode? = null

    /**
     * Every member from here down to getSize has no body, so a concrete subclass must implement
     * each one.
     */
    abstract fun getLabel(): CharSequence?

    abstract fun getContext(): Context

    abstract fun invalidate()

    abstract fun onError(error: Throwable)

    abstract fun onKey(keyCode: Int, event: KeyEvent): Boolean

    abstract fun applyOptions(options: Options)

    abstract fun setBackgroundDrawable(drawable: ColorDrawable?)

    abstract fun setPrimaryEnabled(enabled: Boolean)

    abstract fun setSecondaryEnabled(enabled: Boolean)

    abstract fun refresh()

    abstract fun setAnimated(animated: Boolean)

    abstract fun setPrimaryText(text: CharSequence?)

    abstract fun hasContent(): Boolean

    abstract fun setSecondaryText(text: CharSequence?)

    abstract fun setVisibleState(visible: Boolean)

    abstract fun getSize(): Int

    companion object {

        /**
         * Cache filled by getDynamiteClassLoader. It stays null until a loader is actually read,
         * so a null value makes the next call try again.
         */
        @JvmField
        var classLoader: ClassLoader? = null

        /**
         * Thread whose context class loader getDynamiteClassLoader reads. It can remain null if
         * the main thread had no group or enumeration threw, and then the next call searches
         * again.
         */
        @JvmField
        var loaderThread: Thread? = null

        /**
         * Cleared for the rest of the process the first time suppressLayout is missing on a device
         * below Q, after which setLayoutTransitionEnabled stops trying.
         */
        @JvmField
        var canUseLayoutTransition: Boolean = true

        /**
         * Keeps one DatabaseHelper per holder. The stored helper is reused while it still wraps
         * the given database; otherwise a new one is created and replaces it in the holder. A
         * holder value of another type makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun getOrCreateHelper(refHolder: DatabaseRefHolder, database: SQLiteDatabase): DatabaseHelper {
            val existing = refHolder.value as DatabaseHelper?
            if (existing != null && existing.database == database) return existing
            val created = DatabaseHelper(database)
            refHolder.value = created
            return created
        }

        /**
         * Maps a single-bit value from 1 to 512 to its bit position, so 64 gives 6 and 512 gives
         * 9. Zero, values above 512 and anything that is not exactly one power of two throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getPowerOfTwoIndex(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException(
                "type needs to be >= FIRST and <= LAST, type=$type"
            )
        }

        /**
         * A null view falls back to the default locale's text direction; a non-null view answers
         * from its own resolved layout direction.
         */
        @JvmStatic
        fun isRtl(view: View?): Boolean = if (view != null)
            view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        else
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        /**
         * Also true for a view with no parent, because null is not a View. For an attached view it
         * is true only at the top of the hierarchy, where the parent is a ViewParent that is not a
         * View.
         */
        @JvmStatic
        fun isRootView(view: View?): Boolean = view != null && view.parent !is View

        /**
         * The lazy value takes no lock, and Kotlin leaves its behaviour undefined when it is first
         * read from several threads, so a holder should be used from one thread.
         */
        @JvmStatic
        fun <T> createSimpleHolder(block: () -> T): Lazy<T> =
            lazy(LazyThreadSafetyMode.NONE, block)

        /**
         * Each indicator is shown only while the view can still scroll in its direction. INVISIBLE
         * rather than GONE keeps the indicator's space, so the layout does not shift as scrolling
         * reaches an end. A null view leaves both indicators as they are.
         */
        @JvmStatic
        fun updateScrollIndicators(view: View?, upIndicator: View?, downIndicator: View?) {
            if (view == null) return

            if (upIndicator != null)
                // Direction -1 asks whether content lies above, so the up indicator hides once the
                // view is at its top.
                upIndicator.visibility = if (view.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
            if (downIndicator != null)
                downIndicator.visibility = if (view.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Reads every row the statement yields, locating id, seq, from and to by column name, and
         * returns the rows in ForeignKeySequence's natural order. The statement is stepped to its
         * end but not closed here, so the caller must close it.
         */
        @JvmStatic
        fun readForeignKeys(statement: SQLiteStatement): List<ForeignKeySequence> {
            val idxId = AppUtils.getColumnIndex(statement, "id")
            val idxSeq = AppUtils.getColumnIndex(statement, "seq")
            val idxFrom = AppUtils.getColumnIndex(statement, "from")
            val idxTo = AppUtils.getColumnIndex(statement, "to")

            val list = buildList {
                while (statement.step()) {
                    add(
                        ForeignKeySequence(
                            statement.getLong(idxId).toInt(),
                            statement.getLong(idxSeq).toInt(),
                            statement.getText(idxFrom),
                            statement.getText(idxTo)
                        )
                    )
                }
            }
            // sorted() relies on ForeignKeySequence being Comparable, so the returned order is
            // that comparison, not the order the rows were read.
            return list.sorted()
        }

        @JvmStatic
        fun readIndex(connection: SQLiteConnection, indexName: String, unique: Boolean): TableInfo.Index? {
            val indexStatement = connection.prepare("PRAGMA index_xinfo(`$indexName`)")
            // use closes the statement on every exit, including the early null return below and
            // any exception while stepping.
            return indexStatement.use { statement ->
                val idxSeqNo = AppUtils.getColumnIndex(statement, "seqno")
                val idxCid = AppUtils.getColumnIndex(statement, "cid")
                val idxName = AppUtils.getColumnIndex(statement, "name")
                val idxDesc = AppUtils.getColumnIndex(statement, "desc")
                // If any expected column is missing, the result is null rather than a partial
                // TableInfo.Index.
                if (idxSeqNo == -1 || idxCid == -1 || idxName == -1 || idxDesc == -1) {
                    return@use null
                }

                val columnsBySeq = mutableMapOf<Int, String>()
                val ordersBySeq = mutableMapOf<Int, String>()
                while (statement.step()) {
                    val cid = statement.getLong(idxCid).toInt()
                    // index_xinfo also lists the rowid (cid -1) and expression entries (cid -2);
                    // skipping negative cid keeps only named table columns.
                    if (cid < 0) continue
                    val seqno = statement.getLong(idxSeqNo).toInt()
                    val colName = statement.getText(idxName)
                    // Any positive desc value counts as descending; zero gives ASC.
                    val order = if (statement.getLong(idxDesc) > 0) "DESC" else "ASC"
                    // A repeated seqno overwrites the earlier entry, so each position holds at
                    // most one column and its order stays paired with it.
                    columnsBySeq[seqno] = colName
                    ordersBySeq[seqno] = order
                }
                // Sorting both maps by seqno keeps columns and orders aligned. Example: rows
                // (seqno 1, b, desc 1), (seqno 0, a, desc 0) and (seqno 2, cid -1) give columns
                // [a, b] and orders [ASC, DESC].
                val columns = columnsBySeq.entries.sortedWith(compareBy { it.key }).map { it.value }.toList()
                val orders = ordersBySeq.entries.sortedWith(compareBy { it.key }).map { it.value }.toList()
                TableInfo.Index(indexName, unique, columns, orders)
            }
        }

        /**
         * An attached view gets an insets pass requested at once; a view not yet attached is
         * handed to an AttachListener instead. A null view does nothing.
         */
        @JvmStatic
        fun applyInsetsWhenAttached(view: View?) {
            if (view == null) return
            if (view.isAttachedToWindow) {
                ViewCompat.requestApplyInsets(view)
                return
            }
            view.addOnAttachStateChangeListener(AttachListener())
        }

        /**
         * Builds a zip holding a single manifest.json. Files are staged in a cache subdirectory
         * named after fileName, the directory is zipped into the output file, and the finally
         * block deletes the staging directory on every exit. Any exception returns null.
         */
        @JvmStatic
        fun exportThemeZip(
            context: Context,
            fileName: String,
            themeName: String,
            themeData: ThemeData
        ): File? {
            val fileSeparator = File.separator
            // The staging path depends only on the cache directory and fileName, so two exports
            // sharing a fileName share this directory.
            val tempDir = File("${context.cacheDir.path}$fileSeparator$fileName")
            val zipFile = ThemeFileUtils.getOutputFile(context, fileName, ".zip")

            try {
                if (!AppUtils.ensureDirectory(tempDir)) {
                    return zipFile
                }

                val manifestFile = File("$tempDir${fileSeparator}manifest.json")
                if (AppUtils.ensureDirectory(manifestFile.parentFile)) {
                    // Values may be null, for example the version name when the package lookup
                    // fails.
                    val replacements = HashMap<String, String?>()

                    // Fills the map with RGBA strings and metadata first, so the reformatting
                    // below has values to parse.
                    populateThemeMap(
                        context, themeName, "dynamic-theme-extension", replacements, themeData
                    )

                    // Set after populateThemeMap, which never writes this key, so nothing
                    // overwrites it before the template is filled.
                    replacements["\$description\$"] = context.getString(R.string.dtx_chrome_desc)

                    // Re-parses one entry and writes it back through formatRgb with alpha and a
                    // null separator, replacing the populateThemeValues string in place. Keys not
                    // passed here keep their original form.
                    fun replace(key: String, alpha: Boolean) {
                        replacements[key] = ThemeFileUtils.formatRgb(
                            ThemeFileUtils.parseRgb(replacements[key]), alpha, null
                        )
                    }
                    replace("\$base\$", true)
                    replace("\$surface\$", true)
                    replace("\$primary\$", true)
                    replace("\$secondary\$", true)
                    replace("\$text\$", true)
                    replace("\$subtle\$", true)
                    replace("\$muted\$", true)
                    replace("\$highlightLow\$", true)
                    replace("\$highlightHigh\$", true)
                    replace("\$love\$", true)
                    replace("\$border\$", true)
                    replace("\$stroke\$", true)

                    // These two keys are converted through the hex parser and formatter instead of
                    // the RGB pair.
                    fun replacePrefix(key: String) {
                        replacements[key] = ThemeFileUtils.formatHex(
                            ThemeFileUtils.parseHex(replacements[key])
                        )
                    }
                    replacePrefix("\$highlightMed\$")
                    replacePrefix("\$foam\$")

                    val template = ThemeFileUtils.readRaw(context, R.raw.dtx_chrome_manifest)
                    val output = ThemeFileUtils.replacePlaceholders(
                        template, replacements
                    )

                    val outputStream = AppUtils.openOutput(
                        context, manifestFile
                    )
                    AppUtils.writeText(context, outputStream, output)
                }

                // The zip is made only when an output path exists; with a null path the method
                // still cleans up and returns null.
                if (zipFile != null) {
                    AppUtils.zip(tempDir, zipFile)
                }
            } catch (ignore: Exception) {
                return null
            } finally {
                // Runs on success, on the early return and after an exception, so no staging files
                // are left in the cache.
                AppUtils.delete(tempDir)
            }

            return zipFile
        }

        /**
         * Writes one text file straight to the output path, with no staging directory. A null
         * output path returns null before any work, and any exception inside returns null as well.
         */
        @JvmStatic
        fun exportKonsoleColorScheme(
            context: Context,
            fileName: String,
            themeName: String,
            themeData: ThemeData
        ): File? {
            val outputFile = ThemeFileUtils.getOutputFile(
                context, fileName, ".colorscheme"
            ) ?: return null

            try {
                if (!AppUtils.ensureDirectory(outputFile.parentFile)) {
                    return outputFile
                }

                val replacements = HashMap<String, String?>()

                // Passes useRgba true and includeMeta false, so the keys that forward includeMeta,
                // such as the highlight and shadow keys, are formatted with false here.
                populateThemeValues(
                    context, themeName, "dynamic-theme-extension", replacements, themeData, true, false
                )

                // Rewrites each listed key with formatRgb without alpha and with a comma
                // separator; keys not listed keep the populateThemeValues format.
                fun replace(key: String, alpha: Boolean) {
                    replacements[key] = ThemeFileUtils.formatRgb(
                        ThemeFileUtils.parseRgb(replacements[key]), alpha, ","
                    )
                }
                replace("\$base\$", false)
                replace("\$onBase\$", false)
                replace("\$surface\$", false)
                replace("\$onSurface\$", false)
                replace("\$primary\$", false)
                replace("\$secondary\$", false)
                replace("\$onSecondary\$", false)
                replace("\$text\$", false)
                replace("\$subtle\$", false)
                replace("\$muted\$", false)
                replace("\$highlightText\$", false)
                replace("\$highlightLow\$", false)
                replace("\$pine\$", false)
                replace("\$rose\$", false)
                replace("\$roseHighlight\$", false)
                replace("\$iris\$", false)
                replace("\$foam\$", false)
                replace("\$foamHighlight\$", false)
                replace("\$gold\$", false)
                replace("\$love\$", false)
                replace("\$loveHighlight\$", false)

                val template = ThemeFileUtils.readRaw(context, R.raw.dtx_konsole_color_scheme)
                val output = ThemeFileUtils.replacePlaceholders(template, replacements)

                val outputStream = AppUtils.openOutput(
                    context, outputFile
                )
                AppUtils.writeText(context, outputStream, output)
            } catch (ignore: Exception) {
                return null
            }

            return outputFile
        }

        /**
         * Same single-file flow as the Konsole export, but filled through populateThemeMap, so
         * includeMeta is true, and colors are rewritten by formatComponents after parseComponents.
         */
        @JvmStatic
        fun exportXcodeTheme(
            context: Context,
            fileName: String,
            themeName: String,
            themeData: ThemeData
        ): File? {
            val outputFile = ThemeFileUtils.getOutputFile(
                context, fileName, ".xccolortheme"
            ) ?: return null

            try {
                if (!AppUtils.ensureDirectory(outputFile.parentFile)) {
                    return outputFile
                }

                val replacements = HashMap<String, String?>()

                populateThemeMap(
                    context, themeName, "dynamic-theme-extension", replacements, themeData
                )

                // Converts each listed color into the component form; unlisted keys such as the
                // hover and overlay keys keep their string from populateThemeValues.
                fun replace(key: String) {
                    replacements[key] = ThemeFileUtils.formatComponents(
                        ThemeFileUtils.parseComponents(replacements[key])
                    )
                }
                replace("\$base\$")
                replace("\$onBase\$")
                replace("\$surface\$")
                replace("\$onSurface\$")
                replace("\$primary\$")
                replace("\$secondary\$")
                replace("\$onSecondary\$")
                replace("\$text\$")
                replace("\$subtle\$")
                replace("\$muted\$")
                replace("\$highlightText\$")
                replace("\$highlightLow\$")
                replace("\$pine\$")
                replace("\$rose\$")
                replace("\$roseHighlight\$")
                replace("\$iris\$")
                replace("\$foam\$")
                replace("\$foamHighlight\$")
                replace("\$gold\$")
                replace("\$love\$")
                replace("\$loveHighlight\$")

                val template = ThemeFileUtils.readRaw(context, R.raw.dtx_macos_xcode)
                val output = ThemeFileUtils.replacePlaceholders(template, replacements)

                val outputStream = AppUtils.openOutput(
                    context, outputFile
                )
                AppUtils.writeText(context, outputStream, output)
            } catch (ignore: Exception) {
                return null
            }

            return outputFile
        }

        /**
         * Builds a .vsix archive by staging four files: extension/themes/vscode-color-theme.json,
         * extension/extension-icon.png, extension/package.json and extension.vsixmanifest. One
         * replacements map feeds all of them and gains keys as the steps run, so the order of the
         * blocks matters. A block whose directory cannot be made is skipped, any exception returns
         * null, and the staging directory is deleted in the finally block.
         */
        @JvmStatic
        fun exportVsixTheme(
            context: Context,
            fileName: String,
            themeName: String,
            themeData: ThemeData
        ): File? {
            val fileSeparator = File.separator
            val tempDir = File("${context.cacheDir.path}$fileSeparator$fileName")
            val zipFile = ThemeFileUtils.getOutputFile(context, fileName, ".vsix")
            val extensionDir = "$tempDir${fileSeparator}extension"
            val themesDir = "$extensionDir${fileSeparator}themes"

            try {
                if (!AppUtils.ensureDirectory(tempDir)) {
                    return zipFile
                }

                val replacements = HashMap<String, String?>()

                // Set before populateThemeValues, which writes neither key, so both survive into
                // the JSON and package steps.
                replacements["\$description\$"] = context.getString(R.string.dtx_vs_code_desc)
                replacements["\$type\$"] = if (themeData.isDarkTheme) "dark" else "light"

                // Passing themeName as nameScheme makes name equal nameScheme, so a theme without
                // stroke gets transparent $border$ and $stroke$ here. The other exporters pass a
                // fixed scheme name and take the contrast branch unless themeName matches it.
                populateThemeValues(
                    context, themeName, themeName, replacements, themeData, true, true
                )

                val themeFile = File("$themesDir${fileSeparator}vscode-color-theme.json")
                if (AppUtils.ensureDirectory(themeFile.parentFile)) {
                    val template = ThemeFileUtils.readRaw(context, R.raw.dtx_vscode_color_theme)
                    val json = JSONObject(template)

                    // Substitution is applied to the root object, the colors object and each
                    // tokenColors entry's settings object, in that order.
                    ThemeFileUtils.replaceInJson(json, replacements)

                    if (json.has("colors")) {
                        ThemeFileUtils.replaceInJson(
                            json.getJSONObject("colors"), replacements
                        )
                    }

                    if (json.has("tokenColors")) {
                        val tokenColors = json.getJSONArray("tokenColors")
                        for (i in 0 until tokenColors.length()) {
                            val tokenObj = tokenColors.getJSONObject(i)
                            if (tokenObj.has("settings")) {
                                ThemeFileUtils.replaceInJson(
                                    tokenObj.getJSONObject("settings"), replacements
                                )
                            }
                        }
                    }

                    // Indents by four spaces; if that throws JSONException the compact form is
                    // written instead.
                    val outputStr = try {
                        json.toString(4)
                    } catch (e: JSONException) {
                        json.toString()
                    }

                    val os = AppUtils.openOutput(
                        context, themeFile
                    )
                    AppUtils.writeText(context, os, outputStr)
                }

                val iconFile = File("$extensionDir${fileSeparator}extension-icon.png")
                if (AppUtils.ensureDirectory(iconFile.parentFile)) {
                    // Added after the theme JSON was written, so it only reaches the package and
                    // manifest steps. With a slash separator the value is
                    // extension/extension-icon.png.
                    replacements["\$icon\$"] =
                        "${iconFile.parentFile.name}$fileSeparator${iconFile.name}"

                    val drawable = DrawableUtils.getDrawable(
                        context, R.drawable.adt_ic_presets
                    )
                    // A 512 by 512 bitmap is requested; when it comes back null no icon file is
                    // written, though the $icon$ path is already in the map.
                    val bitmap = v1_2.t(drawable, 512, 512)
                    if (bitmap != null) {
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output; use closes the stream even if compress throws.
                        FileOutputStream(iconFile).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        }
                    }
                }

                val packageFile = File("$extensionDir${fileSeparator}package.json")
                if (AppUtils.ensureDirectory(packageFile.parentFile)) {
                    // With a slash separator the value is extension/package.json; like $icon$, it
                    // only reaches the manifest step.
                    replacements["\$package\$"] =
                        "${packageFile.parentFile.name}$fileSeparator${packageFile.name}"

                    // The icon and theme file go in by bare file name, and buildVsCodePackageJson
                    // adds the ./themes/ prefix to the theme. uiTheme becomes vs-dark or vs from
                    // isDarkTheme.
                    val packageContent = buildVsCodePackageJson(
                        replacements["\$description\$"],
                        replacements["\$versionName\$"],
                        iconFile.name,
                        replacements["\$author\$"],
                        replacements["\$authorId\$"],
                        replacements["\$authorUrl\$"],
                        context.getString(R.string.adt_url_theme_repository),
                        replacements["\$name\$"],
                        themeFile.name,
                        if (themeData.isDarkTheme) "vs-dark" else "vs"
                    )

                    val os = AppUtils.openOutput(
                        context, packageFile
                    )
                    AppUtils.writeText(context, os, packageContent)
                }

                val vsixManifest =
                    File("$tempDir${fileSeparator}extension.vsixmanifest")
                // readXml can return null; then the manifest is not written, yet the archive is
                // still built from the other staged files.
                val vsixTemplate = ThemeFileUtils.readXml(context, R.raw.dtx_vsix_manifest)

                if (AppUtils.ensureDirectory(vsixManifest.parentFile) && vsixTemplate != null) {
                    // Both URLs derive from the one repository string: $git$ appends .git and
                    // $support$ appends /issues.
                    replacements["\$git\$"] =
                        context.getString(R.string.adt_url_theme_repository) + ".git"
                    replacements["\$support\$"] =
                        "${context.getString(R.string.adt_url_theme_repository)}/issues"

                    ThemeFileUtils.replaceInXml(
                        vsixTemplate.documentElement, replacements
                    )

                    // Asks the transformer for indented output with two spaces per level.
                    val transformer = TransformerFactory.newInstance().newTransformer().apply {
                        setOutputProperty("indent", "yes")
                        setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                    }
                    val writer = StringWriter()
                    // The whole document is serialized to a string before the output file is
                    // opened, so a transform failure leaves no partial manifest.
                    transformer.transform(DOMSource(vsixTemplate), StreamResult(writer))

                    val os = AppUtils.openOutput(
                        context, vsixManifest
                    )
                    AppUtils.writeText(context, os, writer.toString())
                }

                // Runs only after every staged file is written, so the archive holds whichever of
                // the four steps succeeded.
                if (zipFile != null) {
                    AppUtils.zip(tempDir, zipFile)
                }
            } catch (ignore: Exception) {
                // No path for an unfinished archive; finally still removes the staging directory.
                return null
            } finally {
                AppUtils.delete(tempDir)
            }

            return zipFile
        }

        /**
         * Resolves with resolveRefs true, so a reference attribute yields its final value. An
         * attribute the theme does not define gives null rather than an empty TypedValue.
         */
        @JvmStatic
        fun getThemeAttribute(context: Context, attr: Int): TypedValue? {
            val outValue = TypedValue()
            val found = context.theme.resolveAttribute(attr, outValue, true)
            return if (found) outValue else null
        }

        /**
         * Only a TYPE_INT_BOOLEAN value counts; an attribute of any other type returns
         * defaultValue even when set. Any non-zero data reads as true.
         */
        @JvmStatic
        fun getBooleanThemeAttribute(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val attribute = getThemeAttribute(context, attr)
            return if (attribute != null && attribute.type == TypedValue.TYPE_INT_BOOLEAN)
                attribute.data != 0
            else defaultValue
        }

        /**
         * A dimension set in the theme wins; otherwise the library's default dimension resource is
         * used. The float is truncated, so 47.9 becomes 47.
         */
        @JvmStatic
        fun getMinTouchTargetSize(context: Context): Int {
            val attribute = getThemeAttribute(
                context, R.attr.minTouchTargetSize
            )
            val sizeF = if (attribute != null && attribute.type == TypedValue.TYPE_DIMENSION)
                attribute.getDimension(context.resources.displayMetrics)
            else
                context.resources.getDimension(R.dimen.mtrl_min_touch_target_size)
            return sizeF.toInt()
        }

        /**
         * The pool size is the core count minus one, held between 2 and 4: 1 core gives 2, 4 cores
         * give 3, 8 cores give 4. The thread factory receives the isImportant flag.
         */
        @JvmStatic
        fun createThreadPool(isImportant: Boolean): ExecutorService {
            val factory = WorkerThreadFactory(isImportant)
            val availableProcessors = Runtime.getRuntime().availableProcessors()
            val count = maxOf(2, minOf(availableProcessors - 1, 4))
            return Executors.newFixedThreadPool(count, factory)
        }

        /**
         * Unlike getThemeAttribute this never returns null: a missing attribute throws
         * IllegalArgumentException naming the tag and the attribute's resource name. A null tag
         * prints as null.
         */
        @JvmStatic
        fun getRequiredThemeAttr(attr: Int, context: Context, tag: String?): TypedValue {
            val attribute = getThemeAttribute(context, attr)
            if (attribute == null) {
                val errorMessage = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    tag,
                    context.resources.getResourceName(attr)
                )
                throw IllegalArgumentException(errorMessage)
            }
            return attribute
        }

        /**
         * Shorthand for populateThemeValues with useRgba and includeMeta both true; the exporters
         * that pass other flag values call populateThemeValues directly.
         */
        @JvmStatic
        fun populateThemeMap(
            context: Context,
            name: String,
            nameScheme: String,
            output: HashMap<String, String?>,
            themeData: ThemeData
        ) {
            populateThemeValues(
                context,
                name,
                nameScheme,
                output,
                themeData,
                true,
                true
            )
        }

        /**
         * The view's canonical class name serves as the tag; anonymous and local classes have
         * none, so the message then reads null.
         */
        @JvmStatic
        fun getRequiredThemeAttrForView(attr: Int, view: View): TypedValue {
            return getRequiredThemeAttr(attr, view.context, view.javaClass.canonicalName)
        }

        /**
         * Fills output with the placeholder map shared by the exporters: metadata, base colors,
         * derived highlight and overlay colors, the accent roles, and the shadow, border, stroke,
         * opacity and blur entries. ThemeData is first copied into a ColorSet, which may be
         * adjusted for background awareness, and every string below is derived from that set. Keys
         * already in output are overwritten; keys this method does not write are left alone.
         */
        @JvmStatic
        fun populateThemeValues(
            context: Context,
            name: String,
            nameScheme: String,
            output: HashMap<String, String?>,
            themeData: ThemeData,
            useRgba: Boolean,
            includeMeta: Boolean
        ) {
            // Every Alt field starts as a copy of its base color; only the background-aware branch
            // makes them differ.
            val colors = ColorSet()
            val originalBg = themeData.backgroundColor
            colors.background = originalBg
            val originalSurface = themeData.surfaceColor
            colors.surface = originalSurface
            colors.stroke = themeData.strokeColor
            val originalPrimary = themeData.primaryColor
            colors.primary = originalPrimary
            colors.primaryDark = themeData.primaryColorDark
            val originalAccent = themeData.accentColor
            colors.accent = originalAccent
            colors.accentDark = themeData.accentColorDark
            colors.error = themeData.errorColor
            colors.tintBackground = themeData.tintBackgroundColor
            colors.tintSurface = themeData.tintSurfaceColor
            colors.tintPrimary = themeData.tintPrimaryColor
            colors.tintPrimaryDark = themeData.tintPrimaryColorDark
            colors.tintAccent = themeData.tintAccentColor
            colors.tintAccentDark = themeData.tintAccentColorDark
            themeData.tintErrorColor
            colors.textPrimary = themeData.textPrimaryColor
            colors.textSecondary = themeData.textSecondaryColor
            colors.textPrimaryInverse = themeData.textPrimaryColorInverse
            colors.textSecondaryInverse = themeData.textSecondaryColorInverse
            colors.highlight = themeData.highlightColor
            themeData.opacity
            colors.tintBackgroundAlt = themeData.tintBackgroundColor
            colors.primaryAlt = themeData.primaryColor
            colors.primaryVariantAlt = themeData.primaryColor
            colors.accentAlt = themeData.accentColor
            colors.errorAlt = themeData.errorColor
            colors.tintPrimaryAlt = themeData.tintPrimaryColor
            colors.tintAccentAlt = themeData.tintAccentColor
            colors.tintErrorAlt = themeData.tintErrorColor
            colors.textPrimaryAlt = themeData.textPrimaryColor
            colors.textPrimaryInverseAlt = themeData.textPrimaryColorInverse
            colors.textSecondaryAlt = themeData.textSecondaryColor
            colors.textSecondaryInverseAlt = themeData.textSecondaryColorInverse

            // Order matters in this block: tintPrimaryDark and tintAccentDark read the dark colors
            // resolved just above, the tint Alt colors read the resolved Alt colors, and the text
            // Alt colors read the resolved accentAlt. Moving a line changes the colors that follow
            // it.
            if (themeData.isBackgroundAware) {
                // Dark variants are resolved against the primary and accent values saved before
                // any adjustment.
                colors.primaryDark = MessageUtils.resolveColor(colors.primaryDark, originalPrimary, themeData)
                colors.accentDark = MessageUtils.resolveColor(colors.accentDark, originalAccent, themeData)

                colors.tintBackground = MessageUtils.resolveColor(colors.tintBackground, originalBg, themeData)
                colors.tintSurface = MessageUtils.resolveColor(colors.tintSurface, originalSurface, themeData)
                colors.tintPrimary = MessageUtils.resolveColor(colors.tintPrimary, originalPrimary, themeData)
                colors.tintPrimaryDark = MessageUtils.resolveColor(colors.tintPrimaryDark, colors.primaryDark, themeData)
                colors.tintAccent = MessageUtils.resolveColor(colors.tintAccent, originalAccent, themeData)
                colors.tintAccentDark = MessageUtils.resolveColor(colors.tintAccentDark, colors.accentDark, themeData)

                // Text, highlight, stroke, background tint Alt and the primary, accent and error
                // Alt colors are each resolved against the original background.
                colors.textPrimary = MessageUtils.resolveColor(colors.textPrimary, originalBg, themeData)
                colors.textSecondary = MessageUtils.resolveColor(colors.textSecondary, originalBg, themeData)
                colors.textPrimaryInverse = MessageUtils.resolveColor(colors.textPrimaryInverse, originalBg, themeData)
                colors.textSecondaryInverse = MessageUtils.resolveColor(colors.textSecondaryInverse, originalBg, themeData)
                colors.highlight = MessageUtils.resolveColor(colors.highlight, originalBg, themeData)

                colors.stroke = MessageUtils.resolveColor(colors.stroke, originalBg, themeData)
                colors.tintBackgroundAlt = MessageUtils.resolveColor(colors.tintBackgroundAlt, originalBg, themeData)

                colors.primaryAlt = MessageUtils.resolveColor(colors.primaryAlt, originalBg, themeData)
                colors.accentAlt = MessageUtils.resolveColor(colors.accentAlt, originalBg, themeData)
                colors.errorAlt = MessageUtils.resolveColor(colors.errorAlt, originalBg, themeData)

                colors.tintPrimaryAlt = MessageUtils.resolveColor(colors.tintPrimaryAlt, colors.primaryAlt, themeData)
                colors.tintAccentAlt = MessageUtils.resolveColor(colors.tintAccentAlt, colors.accentAlt, themeData)
                colors.tintErrorAlt = MessageUtils.resolveColor(colors.tintErrorAlt, colors.errorAlt, themeData)

                // The primary variant Alt is resolved against accentAlt, not against primaryAlt.
                colors.primaryVariantAlt = MessageUtils.resolveColor(colors.primaryVariantAlt, colors.accentAlt, themeData)

                colors.textPrimaryAlt = MessageUtils.resolveColor(colors.textPrimaryAlt, colors.accentAlt, themeData)
                colors.textPrimaryInverseAlt = MessageUtils.resolveColor(colors.textPrimaryInverseAlt, colors.accentAlt, themeData)
                colors.textSecondaryAlt = MessageUtils.resolveColor(colors.textSecondaryAlt, colors.accentAlt, themeData)
                colors.textSecondaryInverseAlt = MessageUtils.resolveColor(colors.textSecondaryInverseAlt, colors.accentAlt, themeData)
            }

            var fontSize = context.resources.getDimension(R.dimen.ads_font_size_tiny)
            AppUtils.toTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_widget_font_size_tiny)
            AppUtils.toWidgetTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.widget_font_size_tiny)
            AppUtils.toWidgetTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_font_size_extra_small)
            AppUtils.toTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_widget_font_size_extra_small)
            AppUtils.toWidgetTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_font_size_small)
            AppUtils.toTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.font_size_small_bold)
            AppUtils.toTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_widget_font_size_small)
            AppUtils.toWidgetTextSize(themeData.fontScaleRelative * fontSize)

            fontSize = context.resources.getDimension(R.dimen.ads_widget_font_size_large)
            AppUtils.toWidgetTextSize(themeData.fontScaleRelative * fontSize)

            // Transparent is color 0, formatted with the includeMeta and useRgba flags the caller
            // passed.
            val transparent = ColorMath.toColorString(0, includeMeta, useRgba)
            val muted = ColorMath.mute(0.3f, 0.2f, colors.tintBackground)
            // Resolved from colors.highlight even when the branch above already resolved it, so
            // background-aware themes apply resolveColor to it twice.
            val highlight = MessageUtils.resolveColor(colors.highlight, originalBg, themeData)
            // Light highlights use factor 0.6 in shiftBrightness and dark ones use 1.6.
            val highlightText = ColorMath.shiftBrightness(
                if (ColorMath.isLight(highlight)) 0.6f else 1.6f, highlight
            )
            // Each of the three overlays resolves one color against another and then sets alpha
            // 150 on the result.
            val overlayLow = ColorMath.setAlpha(
                MessageUtils.resolveColor(colors.tintBackground, colors.textPrimary, themeData),
                150
            )
            val overlay = ColorMath.setAlpha(
                MessageUtils.resolveColor(colors.accentAlt, colors.textSecondary, themeData),
                150
            )
            val overlayHigh = ColorMath.setAlpha(
                MessageUtils.resolveColor(colors.errorAlt, colors.tintBackground, themeData),
                150
            )

            output["\$name\$"] = name
            // Lowercases with the device locale and replaces each whitespace character with a
            // dash, so My  Theme with two spaces becomes my--theme with two dashes.
            output["\$nameId\$"] = name.lowercase(Locale.getDefault()).replace("\\s".toRegex(), "-")
            output["\$nameExtensionId\$"] = "dynamic-theme-extension"
            output["\$nameScheme\$"] = nameScheme
            output["\$author\$"] = "Chroma Works Studio"
            // Built the same way from the fixed author string.
            output["\$authorId\$"] = "Chroma Works Studio".lowercase(Locale.getDefault())
                .replace("\\s".toRegex(), "-")
            output["\$authorUrl\$"] = context.getString(R.string.adt_url_theme)
            output["\$versionCode\$"] = app.util.AppUtils.getVersionCode(context)

            val pkg = context.packageName
            // A missing package name and a failed lookup both leave $versionName$ null in the map.
            val verName = if (pkg != null) {
                try {
                    context.packageManager.getPackageInfo(
                        pkg, PackageManager.GET_META_DATA
                    ).versionName
                } catch (e: Exception) {
                    null
                }
            } else null

            output["\$versionName\$"] = verName
            output["\$package\$"] = context.packageName
            // A fresh random UUID on every call, so two exports of the same theme differ in this
            // key.
            output["\$uuid\$"] = UUID.randomUUID().toString()
            output["\$transparent\$"] = transparent

            // These base keys pass false instead of includeMeta; only the highlight keys, and
            // later the shadow and some border and stroke cases, forward includeMeta.
            output["\$base\$"] = ColorMath.toColorString(colors.background, false, useRgba)
            output["\$onBase\$"] = ColorMath.toColorString(colors.tintBackground, false, useRgba)
            output["\$surface\$"] = ColorMath.toColorString(colors.surface, false, useRgba)
            output["\$onSurface\$"] = ColorMath.toColorString(colors.tintSurface, false, useRgba)
            output["\$primary\$"] = ColorMath.toColorString(colors.primaryAlt, false, useRgba)
            // Hover keys reuse the same color as their plain key.
            output["\$primaryHover\$"] = ColorMath.toColorString(colors.primaryAlt, false, useRgba)
            output["\$onPrimary\$"] = ColorMath.toColorString(colors.tintPrimaryAlt, false, useRgba)
            output["\$secondary\$"] = ColorMath.toColorString(colors.accentAlt, false, useRgba)
            output["\$secondaryHover\$"] = ColorMath.toColorString(colors.accentAlt, false, useRgba)
            output["\$onSecondary\$"] = ColorMath.toColorString(colors.tintAccentAlt, false, useRgba)
            output["\$text\$"] = ColorMath.toColorString(colors.textPrimary, false, useRgba)
            output["\$textInverse\$"] = ColorMath.toColorString(colors.textPrimaryInverse, false, useRgba)
            output["\$subtle\$"] = ColorMath.toColorString(colors.textSecondary, false, useRgba)
            output["\$subtleInverse\$"] = ColorMath.toColorString(colors.textSecondaryInverse, false, useRgba)
            output["\$muted\$"] = ColorMath.toColorString(muted, false, useRgba)
            output["\$highlightText\$"] = ColorMath.toColorString(highlightText, false, useRgba)
            output["\$highlightLow\$"] = ColorMath.toColorString(overlayLow, includeMeta, useRgba)
            output["\$highlightMed\$"] = ColorMath.toColorString(overlay, includeMeta, useRgba)
            output["\$highlightHigh\$"] = ColorMath.toColorString(overlayHigh, includeMeta, useRgba)
            // The overlay keys carry the same colors as the three highlight keys but are always
            // formatted with includeMeta false.
            output["\$overlayLow\$"] = ColorMath.toColorString(overlayLow, false, useRgba)
            output["\$overlay\$"] = ColorMath.toColorString(overlay, false, useRgba)
            output["\$overlayHigh\$"] = ColorMath.toColorString(overlayHigh, false, useRgba)

            DispatchAdapter.getInstance()

            val primaryBase: Int
            val pine: Int
            val onPine: Int
            val accentBase: Int
            val iris: Int
            val onIris: Int
            val errorBase: Int
            val gold: Int
            val onGold: Int
            // The dynamic option derives the accent roles from the base colors against the background.
            if (AppPreferences.getInstance().getBoolean(null, "pref_settings_extension_dynamic", true)) {
                // Each base color is adjusted, then resolveContrast is applied against the
                // background, and its on- color is the tint computed from that result.
                primaryBase = ColorMath.adjust(colors.primary)
                pine = MessageUtils.resolveContrast(primaryBase, colors.background, colors)
                onPine = MessageUtils.getTintColor(pine, colors)
                accentBase = ColorMath.adjust(colors.accent)
                iris = MessageUtils.resolveContrast(accentBase, colors.background, colors)
                onIris = MessageUtils.getTintColor(iris, colors)
                errorBase = ColorMath.adjust(colors.error)
                gold = MessageUtils.resolveContrast(errorBase, colors.background, colors)
                onGold = MessageUtils.getTintColor(gold, colors)
            } else {
                // With the preference off the ColorSet values are used directly, so pine, iris and
                // gold end up equal to rose, foam and love, which come from primaryAlt, accentAlt
                // and errorAlt.
                primaryBase = colors.primary
                pine = colors.primaryAlt
                onPine = colors.tintPrimaryAlt
                accentBase = colors.accent
                iris = colors.accentAlt
                onIris = colors.tintAccentAlt
                errorBase = colors.error
                gold = colors.errorAlt
                onGold = colors.tintErrorAlt
            }

            output["\$pine\$"] = ColorMath.toColorString(pine, false, useRgba)
            // Each highlight key mutes its color after resolving it against textPrimary. The pine,
            // iris and gold highlights use the base chosen by the mode above, while the rose, foam
            // and love highlights always use the unadjusted primary, accent and error.
            output["\$pineHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(primaryBase, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onPine\$"] = ColorMath.toColorString(onPine, false, useRgba)
            output["\$rose\$"] = ColorMath.toColorString(colors.primaryAlt, false, useRgba)
            output["\$roseHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(colors.primary, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onRose\$"] = ColorMath.toColorString(colors.tintPrimaryAlt, false, useRgba)
            output["\$iris\$"] = ColorMath.toColorString(iris, false, useRgba)
            output["\$irisHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(accentBase, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onIris\$"] = ColorMath.toColorString(onIris, false, useRgba)
            output["\$foam\$"] = ColorMath.toColorString(colors.accentAlt, false, useRgba)
            output["\$foamHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(colors.accent, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onFoam\$"] = ColorMath.toColorString(colors.tintAccentAlt, false, useRgba)
            output["\$gold\$"] = ColorMath.toColorString(gold, false, useRgba)
            output["\$goldHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(errorBase, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onGold\$"] = ColorMath.toColorString(onGold, false, useRgba)
            output["\$love\$"] = ColorMath.toColorString(colors.errorAlt, false, useRgba)
            output["\$loveHighlight\$"] = ColorMath.toColorString(
                ColorMath.mute(0.3f, 0.2f, MessageUtils.resolveAware(colors.error, colors.textPrimary)),
                false,
                useRgba
            )
            output["\$onLove\$"] = ColorMath.toColorString(colors.tintErrorAlt, false, useRgba)

            // With elevation the shadow combines overlayLow with itself; without it the shadow is
            // the transparent string.
            if (themeData.isElevation) {
                output["\$shadow\$"] = ColorMath.toColorString(
                    ColorMath.combine(overlayLow, overlayLow),
                    includeMeta,
                    useRgba
                )
            } else {
                output["\$shadow\$"] = transparent
            }

            // Three cases: with stroke, border is overlayLow and stroke is the stroke color;
            // without stroke and with name equal to nameScheme, both are transparent; otherwise
            // the dark accent and dark primary are passed through resolveContrast against
            // tintBackground.
            if (themeData.isStroke) {
                output["\$border\$"] = ColorMath.toColorString(overlayLow, includeMeta, useRgba)
                output["\$stroke\$"] = ColorMath.toColorString(colors.stroke, false, useRgba)
            } else if (name == nameScheme) {
                output["\$border\$"] = transparent
                output["\$stroke\$"] = transparent
            } else {
                output["\$border\$"] = ColorMath.toColorString(
                    MessageUtils.resolveContrast(colors.accentDark, colors.tintBackground, colors),
                    includeMeta,
                    useRgba
                )
                output["\$stroke\$"] = ColorMath.toColorString(
                    MessageUtils.resolveContrast(colors.primaryDark, colors.tintBackground, colors),
                    includeMeta,
                    useRgba
                )
            }

            // alpha as plain toString and translucency as the text true or false.
            output["\$opacity\$"] = themeData.alpha.toString()
            output["\$blur\$"] = themeData.isTranslucent.toString()
        }

        // Samples the source matrix through the perspective mapping, clamping points that fall
        // just outside the edges.
        @JvmStatic
        fun applyInverseTransform(
            matrix: BitMatrix,
            width: Int,
            height: Int,
            transform: PerspectiveMapping
        ): BitMatrix {
            // An empty output size is rejected with the shared NotFoundException instance instead
            // of returning an empty matrix.
            if (width <= 0 || height <= 0) {
                throw NotFoundException.getNotFoundInstance()
            }

            // Each row works on x,y pairs, one per output pixel, so the float array is twice the
            // width.
            val output = BitMatrix(width, height)
            val arrayLen = width * 2
            val fArray = FloatArray(arrayLen)

            for (y in 0 until height) {
                val yRow = y + 0.5f
                var i = 0
                while (i < arrayLen) {
                    // Points are pixel centres: for width 3 a row holds x 0.5, 1.5 and 2.5, all at
                    // y + 0.5.
                    fArray[i] = (i / 2) + 0.5f
                    fArray[i + 1] = yRow
                    i += 2
                }

                // The mapping's nine coefficients are read into locals for the per-point loop
                // below.
                val m00 = transform.a11
                val m01 = transform.a12
                val m02 = transform.a13
                val m10 = transform.a21
                val m11 = transform.a22
                val m12 = transform.a23
                val m20 = transform.a31
                val m21 = transform.a32
                val m22 = transform.a33

                var iLoop = 0
                val limit = arrayLen - 1
                while (iLoop < limit) {
                    val xi = fArray[iLoop]
                    val yi = fArray[iLoop + 1]
                    // Homogeneous divide: x' = (a21*y + a11*x + a31)/w and y' = (a22*y + a12*x +
                    // a32)/w, with w = a23*y + a13*x + a33. With the identity mapping w is 1 and
                    // every point comes back unchanged.
                    val w = m12 * yi + m02 * xi + m22
                    fArray[iLoop] = (m10 * yi + m00 * xi + m20) / w
                    fArray[iLoop + 1] = (yi * m11 + xi * m01 + m21) / w
                    iLoop += 2
                }

                val boundedWidth = matrix.width
                val boundedHeight = matrix.height
                var nudged = 1
                var offset = 0

                // Checks points from the left until one needs no clamping. toInt truncates toward
                // zero, so -0.7 becomes 0 and passes untouched, -1.3 becomes -1 and is clamped to
                // 0, and width + 0.4 becomes width and is clamped to width - 1. Any point that
                // truncates below -1 or above the source size throws.
                while (offset < limit && nudged != 0) {
                    val xV = fArray[offset].toInt()
                    val yV = fArray[offset + 1].toInt()
                    if (xV < -1 || xV > boundedWidth || yV < -1 || yV > boundedHeight) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    nudged = 0
                    if (xV == -1) {
                        fArray[offset] = 0.0f
                        nudged = 1
                    } else if (xV == boundedWidth) {
                        fArray[offset] = (boundedWidth - 1).toFloat()
                        nudged = 1
                    }

                    if (yV == -1) {
                        fArray[offset + 1] = 0.0f
                        nudged = 1
                    } else if (yV == boundedHeight) {
                        fArray[offset + 1] = (boundedHeight - 1).toFloat()
                        nudged = 1
                    }
                    offset += 2
                }

                // Same scan from the right end. Interior points are not checked. The catch below
                // turns an ArrayIndexOutOfBoundsException from reading one of them into
                // NotFoundException.
                nudged = 1
                offset = arrayLen - 2
                while (offset >= 0 && nudged != 0) {
                    val xV = fArray[offset].toInt()
                    val yV = fArray[offset + 1].toInt()
                    if (xV < -1 || xV > boundedWidth || yV < -1 || yV > boundedHeight) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    nudged = 0
                    if (xV == -1) {
                        fArray[offset] = 0.0f
                        nudged = 1
                    } else if (xV == boundedWidth) {
                        fArray[offset] = (boundedWidth - 1).toFloat()
                        nudged = 1
                    }

                    if (yV == -1) {
                        fArray[offset + 1] = 0.0f
                        nudged = 1
                    } else if (yV == boundedHeight) {
                        fArray[offset + 1] = (boundedHeight - 1).toFloat()
                        nudged = 1
                    }
                    offset -= 2
                }

                try {
                    // Truncation picks the source pixel; a set pixel there sets the output pixel
                    // at column i / 2 of this row.
                    for (i in 0 until arrayLen step 2) {
                        val locX = fArray[i].toInt()
                        val locY = fArray[i + 1].toInt()
                        if (matrix.get(locX, locY)) {
                            output.set(i / 2, y)
                        }
                    }
                } catch (ex: ArrayIndexOutOfBoundsException) {
                    throw NotFoundException.getNotFoundInstance()
                }
            }

            return output
        }

        /**
         * With clear set, existing children are removed first; a null child leaves the group
         * cleared or untouched. A null group does nothing. addView throws if the child already has
         * a parent.
         */
        @JvmStatic
        fun replaceChildView(group: ViewGroup?, child: View?, clear: Boolean) {
            if (group == null) return
            if (clear && group.childCount > 0) group.removeAllViews()
            child?.let { group.addView(it) }
        }

        /**
         * The padding at call time becomes the baseline handed to PaddingState, with one flag per
         * side plus the keyboard flag, and insets are then requested now or on attach. A null view
         * does nothing.
         */
        @JvmStatic
        fun applyPaddingListener(
            view: View?,
            left: Boolean, top: Boolean, right: Boolean,
            bottom: Boolean, keyboard: Boolean
        ) {
            if (view == null) return

            ViewCompat.setOnApplyWindowInsetsListener(
                view, PaddingState(
                    left, view.paddingLeft,
                    top, view.paddingTop,
                    right, view.paddingRight,
                    bottom, view.paddingBottom,
                    keyboard
                )
            )

            applyInsetsWhenAttached(view)
        }

        /**
         * Enables only the bottom side; the other three sides are off.
         */
        @JvmStatic
        fun applyBottomPadding(view: View?, keyboard: Boolean) {
            applyPaddingListener(view, false, false, false, true, keyboard)
        }

        /**
         * Only views whose layout params carry margins get a listener, with their current margins
         * as the baseline; any other view is left unchanged and no insets are requested.
         */
        @JvmStatic
        fun applyMarginListener(view: View?) {
            if (view == null) return

            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                ViewCompat.setOnApplyWindowInsetsListener(
                    view, MarginState(
                        params,
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin,
                        view
                    )
                )

                applyInsetsWhenAttached(view)
            }
        }

        /**
         * Only a MaterialShapeDrawable background takes the elevation; any other background is
         * left alone.
         */
        @JvmStatic
        fun setGroupElevation(view: ViewGroup, elevation: Float) {
            val bg = view.background
            if (bg is MaterialShapeDrawable) bg.setElevation(elevation)
        }

        /**
         * Positions are 1-based, so args[0] binds at 1. Example: (a, null, true) binds string a at
         * 1, null at 2 and 1L at 3. Booleans become 1 or 0, Float widens to double, Int, Short and
         * Byte widen to long, and any other type throws. A null array binds nothing.
         */
        @JvmStatic
        fun bindArgs(writer: SupportSQLiteProgram, args: Array<Any?>?) {
            if (args == null) return

            for (i in args.indices) {
                val value = args[i]
                val pos = i + 1

                when (value) {
                    null -> writer.bindNull(pos)
                    is ByteArray -> writer.bindBlob(pos, value)
                    is Float -> writer.bindDouble(pos, value.toDouble())
                    is Double -> writer.bindDouble(pos, value)
                    is Long -> writer.bindLong(pos, value)
                    is Int -> writer.bindLong(pos, value.toLong())
                    is Short -> writer.bindLong(pos, value.toLong())
                    is Byte -> writer.bindLong(pos, value.toLong())
                    is String -> writer.bindString(pos, value)
                    is Boolean -> writer.bindLong(pos, if (value) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $value at index $pos " +
                                "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        /**
         * checkMutable runs before the backing store is marked read-only. The builder is returned
         * when the backing holds elements; otherwise the shared EMPTY instance is returned
         * instead.
         */
        @JvmStatic
        fun buildReadOnlyMap(builder: BackedCollection): BackedCollection {
            val backing = builder.backing
            backing.checkMutable()
            backing.readOnly = true
            return if (backing.length > 0) builder else BackedCollection.EMPTY
        }

        /**
         * Removes any LengthFilter and keeps the other filters, appending the new limit last.
         * Views that are not TextViews are ignored.
         */
        @JvmStatic
        fun setMaxLength(maxLength: Int, view: View?) {
            val filter = InputFilter.LengthFilter(maxLength)
            if (view is TextView) {
                val currentFilters = view.filters ?: arrayOfNulls<InputFilter>(1)
                val list = currentFilters.toMutableList()
                // A new limit replaces the old one, so it can be raised as well as lowered.
                list.removeAll { it is InputFilter.LengthFilter }
                list.add(filter)
                view.filters = list.toTypedArray()
            }
        }

        /**
         * Writes the simple class name, an opening brace and the identity hash in hex; no closing
         * brace is written here. Anonymous classes have an empty simple name, so the part after
         * the last dot is used, e.g. a.b.Foo$1 gives Foo$1. A null value writes null.
         */
        @JvmStatic
        fun appendSimpleName(value: Any?, sb: StringBuilder) {
            if (value == null) {
                sb.append("null")
            } else {
                var className = value.javaClass.simpleName
                if (className.isEmpty()) {
                    className = value.javaClass.name
                    val lastDot = className.lastIndexOf('.')
                    if (lastDot > 0) {
                        className = className.substring(lastDot + 1)
                    }
                }
                sb.append(className)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(value)))
            }
        }

        /**
         * The parent elevation is set only when the elevation overlay is on; otherwise the
         * drawable is untouched.
         */
        @JvmStatic
        fun applyParentElevation(view: View, elevation: MaterialShapeDrawable) {
            if (elevation.isElevationOverlayEnabled) {
                elevation.setParentAbsoluteElevation(
                    ViewUtils.getParentAbsoluteElevation(view)
                )
            }
        }

        /**
         * When min exceeds max, low values still return min: value 4 with min 5 and max 3 gives 5.
         * NaN fails both comparisons and comes back as NaN.
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float =
            if (value < min) min else if (value > max) max else value

        @JvmStatic
        fun applyGroupParentElevation(view: ViewGroup) {
            val bg = view.background
            if (bg is MaterialShapeDrawable) applyParentElevation(view, bg)
        }

        /**
         * Same bounds logic as clampFloat, for Int values.
         */
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int =
            if (value < min) min else if (value > max) max else value

        /**
         * Equal text goes through setCurrentText, which skips the switch animation; different text
         * goes through setText and switches to the next view. Nothing happens when the switcher is
         * null or its current child is not a TextView.
         */
        @JvmStatic
        fun setTextSwitcherText(switcher: TextSwitcher?, text: String?) {
            if (switcher != null && switcher.currentView is TextView) {
                if ((switcher.currentView as TextView).text != null &&
                    (switcher.currentView as TextView).text == text
                ) {
                    switcher.setCurrentText(text)
                } else {
                    switcher.setText(text)
                }
            }
        }

        /**
         * Recolors a RippleDrawable in place. The color is resolved against targetColor for
         * background-aware views, set to 0.3 alpha for the transparent and MaterialButton cases,
         * then muted; the checkable case gets a state list. The drawable is mutated before
         * setColor, so drawables sharing its constant state keep their color. Exceptions are
         * swallowed.
         */
        @JvmStatic
        fun applyRippleColor(
            view: View?, drawable: Drawable?, targetColor: Int,
            color: Int, isTransparent: Boolean, checkable: Boolean
        ) {
            if (view == null || drawable !is RippleDrawable) return

            var finalColor = color
            if (MessageUtils.isBackgroundAware(view)) {
                finalColor = MessageUtils.resolveViewContrast(
                    color, targetColor, view
                )
            }

            if (isTransparent) {
                // 3 / 10f divides an Int by a Float, so it is 0.3f and not integer 0.
                finalColor = ColorMath.withAlpha(3 / 10f, finalColor)
            } else if (view is MaterialButton) {
                finalColor = ColorMath.withAlpha(3 / 10f, MessageUtils.getViewTintColor(finalColor, view))
            }

            val rippleColor =
                ColorMath.mute(3 / 10f, 2 / 10f, finalColor)

            try {
                // With checkable set, the ripple gets a state list. DynamicCheckedTextView is
                // excluded and takes the single-color path below.
                if (checkable && view !is DynamicCheckedTextView) {
                    // The checked-state base starts from this view's tint of targetColor, not from
                    // the color argument.
                    val strengthenedBase =
                        ColorMath.mute(3 / 10f, 2 / 10f, ColorMath.withAlpha(3 / 10f, MessageUtils.getViewTintColor(
                            targetColor,
                            view
                        )))
                    // createColorStateList receives 0, the strengthened base and the ripple color,
                    // with the checkable flag set to true.
                    val colorStateList = DrawableUtils.createColorStateList(
                        0, strengthenedBase, rippleColor, true
                    )
                    (drawable.mutate() as RippleDrawable).setColor(colorStateList)
                    return
                }
                val colorStateList2 = ColorStateList.valueOf(rippleColor)
                (drawable.mutate() as RippleDrawable).setColor(colorStateList2)
            } catch (ignore: Exception) { }
        }

        /**
         * Works out one tint color and a ripple color a step brighter or darker, applies them as
         * the ripple or background tint for MaterialButton and TintableBackgroundView, then
         * recolors a RippleDrawable background through applyRippleColor. A null view does nothing.
         */
        @JvmStatic
        fun applyRippleTint(view: View?, targetColor: Int, color: Int, isTransparent: Boolean, checkable: Boolean) {
            if (view == null) return

            val tintColor = if (MessageUtils.isBackgroundAware(view))
                MessageUtils.resolveViewContrast(color, targetColor, view)
            else
                color

            // Light tints use factor 1.1 in shiftBrightness and dark ones use 0.9.
            val rippleColor = if (ColorMath.isLight(tintColor))
                ColorMath.shiftBrightness(1.1f, tintColor)
            else
                ColorMath.shiftBrightness(0.9f, tintColor)

            if (view is MaterialButton) {
                // A transparent button only changes rippleColor; an opaque one gets a full
                // background tint list instead.
                if (isTransparent) {
                    view.rippleColor = DrawableUtils.createColorStateList(
                        0, 0, rippleColor, checkable
                    )
                } else {
                    ViewCompat.setBackgroundTintList(
                        view,
                        DrawableUtils.createColorStateList(
                            MessageUtils.getViewTintColor(targetColor, view), tintColor, rippleColor, checkable
                        )
                    )
                }
            } else if (view is TintableBackgroundView) {
                if (isTransparent) {
                    ViewCompat.setBackgroundTintList(
                        view,
                        DrawableUtils.createColorStateList(0, 0, rippleColor, checkable)
                    )
                } else {
                    ViewCompat.setBackgroundTintList(
                        view,
                        DrawableUtils.createColorStateList(
                            MessageUtils.getViewTintColor(targetColor, view), tintColor, rippleColor, checkable
                        )
                    )
                }
            }

            // ThemeFloatingButton stops here, so its RippleDrawable background keeps its current
            // color.
            if (view is ThemeFloatingButton) return

            val background = view.background
            if (background is RippleDrawable) {
                // tintColor goes in as the color, and applyRippleColor resolves it against
                // targetColor again for background-aware views.
                applyRippleColor(
                    view, background, targetColor, tintColor, isTransparent, checkable
                )
            }
        }

        @JvmStatic
        fun createShapeModel(shapeType: Int): CornerTreatment =
            when (shapeType) {
                // Only 1 selects the cut corner. 0 and every other value give the rounded one.
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }

        /**
         * Assembles the plugin descriptor by hand with tab indentation. Values are appended as
         * given, so a null pluginId or vendorUrl prints as null. Version, vendor, description,
         * theme provider and color scheme are written only when their string is non-empty, and the
         * description sits inside CDATA.
         */
        @JvmStatic
        fun buildIntellijPluginXml(
            pluginId: String?,
            description: String?,
            version: String?,
            vendor: String?,
            vendorUrl: String?,
            themeFileName: String?,
            themeId: String?,
            colorSchemeFileName: String?
        ): String {
            val sb = StringBuilder("<idea-plugin>\n")
            sb.append("\t<id>").append(pluginId).append("</id>\n")

            if (!TextUtils.isEmpty(version)) {
                sb.append("\t<version>").append(version).append("</version>\n")
            }

            if (!TextUtils.isEmpty("Dynamic Theme Extension")) {
                sb.append("\n\t<name>").append("Dynamic Theme Extension").append("</name>\n")
            }

            sb.append("\t<category>UI</category>\n")

            if (!TextUtils.isEmpty(vendor)) {
                sb.append("\n\t<vendor url=\"").append(vendorUrl).append("\">")
                    .append(vendor).append("</vendor>\n")
            }

            sb.append("\n\t<idea-version since-build=\"213.7172.25\"/>\n")

            if (!TextUtils.isEmpty(description)) {
                sb.append("\n\t<description><![CDATA[\n\t\t").append(description)
                    .append("\n\t]]></description>\n")
            }

            sb.append(
                "\n\t<depends>com.intellij.modules.platform</depends>\n\n\t<extensions defaultExtensionNs=\"com.intellij\">\n"
            )

            if (!TextUtils.isEmpty(themeFileName)) {
                // The theme provider id is pluginId, while the color scheme entry below uses
                // themeId.
                sb.append("\t\t<themeProvider id=\"").append(pluginId)
                    .append("\" path=\"/themes/").append(themeFileName).append("\"/>\n")
            }

            if (!TextUtils.isEmpty(colorSchemeFileName)) {
                sb.append("\t\t<bundledColorScheme id=\"").append(themeId)
                    .append("\" path=\"/colors/").append(colorSchemeFileName).append("\"/>\n")
            }

            sb.append("\t</extensions>\n</idea-plugin>")
            return sb.toString()
        }

        /**
         * Builds package.json for a color theme extension. org.json's put removes a key when the
         * value is null, so a null description, version or icon leaves that field out. publisher
         * and author are written only when authorName is set, and the repository URL gets a git+
         * prefix. Output is indented by four spaces and compact if that fails.
         */
        @JvmStatic
        fun buildVsCodePackageJson(
            description: String?,
            version: String?,
            iconPath: String?,
            authorName: String?,
            authorId: String?,
            authorUrl: String?,
            repoUrl: String?,
            extensionTitle: String?,
            fileName: String?,
            vsCodeType: String?
        ): String {
            val root = JSONObject()
            try {
                root.put("name", "dynamic-theme-extension")
                root.put("displayName", "Dynamic Theme Extension")
                root.put("description", description)
                root.put("version", version)
                root.put("icon", iconPath)

                if (authorName != null) {
                    root.put("publisher", authorId)
                    root.put("author", JSONObject().put("name", authorName))
                }

                if (authorUrl != null) {
                    root.put("homepage", authorUrl)
                }

                if (repoUrl != null) {
                    val repoJson = JSONObject()
                    repoJson.put("type", "git")
                    repoJson.put("url", "git+$repoUrl")
                    root.put("repository", repoJson)
                }

                val enginesJson = JSONObject()
                enginesJson.put("vscode", "^1.80.0")
                root.put("engines", enginesJson)

                val categoriesArr = JSONArray()
                categoriesArr.put("Themes")
                root.put("categories", categoriesArr)

                val contributesJson = JSONObject()
                val themesArr = JSONArray()
                val themeObj = JSONObject()

                themeObj.put("label", extensionTitle)
                themeObj.put("uiTheme", vsCodeType)
                // The path is ./themes/ plus fileName; the VSIX export passes
                // vscode-color-theme.json, giving ./themes/vscode-color-theme.json.
                themeObj.put("path", "./themes/$fileName")

                themesArr.put(themeObj)
                contributesJson.put("themes", themesArr)
                root.put("contributes", contributesJson)
            } catch (ignore: JSONException) {
            }

            return try {
                root.toString(4)
            } catch (ignore: JSONException) {
                root.toString()
            }
        }

        /**
         * Runs block with child first and scope second, turning a throw into a CompletedFailure
         * result. A suspended result passes straight back. Otherwise scope.completeOnce takes the
         * result: a PENDING state also reports suspension, a CompletedFailure rethrows its cause,
         * and any other state is unboxed and returned.
         */
        @JvmStatic
        fun runCoroutineBlock(scope: ScopeJob, child: ScopeJob, block: (Any?, Any?) -> Any?): Any? {
            val result: Any? = try {
                block(child, scope)
            } catch (t: Throwable) {
                CompletedFailure(t, false)
            }

            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }

            val state = scope.completeOnce(result)
            if (state !== JobState.PENDING) {
                if (state is CompletedFailure) {
                    throw state.cause
                }
                return JobState.unbox(state)
            }

            return COROUTINE_SUSPENDED
        }

        /**
         * From Q on, suppressLayout is called directly. Below Q it is tried while
         * canUseLayoutTransition holds: a NoSuchMethodError clears the flag, and later calls then
         * do nothing for the rest of the process.
         */
        @JvmStatic
        fun setLayoutTransitionEnabled(view: ViewGroup, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.suppressLayout(enabled)
                return
            }
            if (canUseLayoutTransition) {
                try {
                    view.suppressLayout(enabled)
                } catch (e: NoSuchMethodError) {
                    canUseLayoutTransition = false
                }
            }
        }

        /**
         * Read from the current theme on every access; nothing is cached.
         */
        @JvmStatic
        val backgroundAwareSetting: Int
            get() = ThemeManager.getInstance().getTheme(true).getBackgroundAware(false)

        /**
         * Multiplies, rotates left by 15 bits and multiplies again; each Long product is cut back
         * to Int, which keeps the same low 32 bits that Int overflow would. 0 maps to 0.
         */
        @JvmStatic
        fun mixHash(hash: Int): Int {
            return (Integer.rotateLeft((hash * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * Tries the plain name, then the backtick-quoted name, and on API 25 and below also
         * matches table-qualified names. Returns -1 when nothing matches.
         */
        @JvmStatic
        fun findColumnIndex(cursor: Cursor, columnName: String): Int {
            var idx = cursor.getColumnIndex(columnName)
            if (idx >= 0) return idx

            idx = cursor.getColumnIndex("`$columnName`")
            if (idx >= 0) return idx

            // Older platforms may report columns qualified with a table prefix.
            if (Build.VERSION.SDK_INT <= 25 && columnName.isNotEmpty()) {
                val names = cursor.columnNames
                val suffix = ".$columnName"
                val quotedSuffix = ".$columnName`"

                var index = 0
                for (colName in names) {
                    // A name needs at least one prefix character plus the dot, so for id it must
                    // be four characters long. t.id matches through .id, and `t.id` through a
                    // leading backtick plus .id`. The first match wins.
                    if (colName.length >= columnName.length + 2) {
                        if (colName.endsWith(suffix)) return index
                        if (colName[0] == '`' && colName.endsWith(quotedSuffix)) {
                            return index
                        }
                    }
                    index++
                }
            }

            return -1
        }

        /**
         * Finds or starts a named loader thread and returns its context class loader, caching it
         * in classLoader. The method is synchronized on the companion, and the group search also
         * locks Void::class. A null loader is not cached, so the next call reads the thread's
         * class loader again.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (classLoader == null) {
                var thread = loaderThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    // The thread group comes from the main looper's thread; if it has none, no
                    // thread is found and loaderThread stays null.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        synchronized(Void::class.java) {
                            try {
                                val activeGroupCount = threadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                // enumerate fills at most the array size taken from the count read
                                // just before.
                                threadGroup.enumerate(groups)
                                var group: ThreadGroup? = null
                                for (i in 0 until activeGroupCount) {
                                    val candidate = groups[i]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        group = candidate
                                        break
                                    }
                                }
                                if (group == null) {
                                    // Created under the main thread's group when no group with
                                    // that name exists.
                                    group = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val activeCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                group.enumerate(threads)
                                for (i in 0 until activeCount) {
                                    val candidate = threads[i]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                                if (thread == null) {
                                    // The new thread starts with a null context class loader, so
                                    // the read below returns whatever the thread holds at that
                                    // moment, which can still be null.
                                    val created = LoaderThread(group, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                        }
                    }
                    loaderThread = thread
                }
                val current = thread
                if (current != null) {
                    // The class loader is read while holding the thread's monitor.
                    synchronized(current) {
                        try {
                            loader = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }
                classLoader = loader
            }
            return classLoader
        }

        /**
         * Links a Completer and its CompleterFuture to each other, then hands the completer to
         * resolver.attach. The completer's tag defaults to the resolver's class and is replaced by
         * a non-null value from attach. If attach throws, the future fails with that exception
         * instead of the call throwing.
         */
        @JvmStatic
        fun executeRequest(resolver: Resolver): CompleterFuture {
            val completer = Completer()
            completer.cancellationFuture = ResolvableFuture.create()

            val future = CompleterFuture(completer)
            completer.future = future

            completer.tag = resolver.javaClass
            try {
                val tag = resolver.attach(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                future.delegate.setException(e)
            }

            return future
        }

        /**
         * Uses findColumnIndex and throws IllegalArgumentException listing the cursor's columns;
         * if even listing them fails, the message says unknown.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
            val idx = findColumnIndex(cursor, columnName)
            if (idx >= 0) return idx

            val colNames = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }

            throw IllegalArgumentException(
                "column '$columnName' does not exist. Available columns: $colNames"
            )
        }

        /**
         * Read from the current theme on each call.
         */
        @JvmStatic
        fun getBackgroundColor(): Int =
            ThemeManager.getInstance().getTheme(true).backgroundColor

        /**
         * Builds an AccessibleSnackbar with opaque colors, optionally resolved against the theme
         * background, a rounded background from the theme's corner size and no limit on message
         * lines. Throws IllegalArgumentException when no host layout is found at or above the
         * view.
         */
        @JvmStatic
        fun makeSnackbar(
            view: View?, message: CharSequence?,
            backgroundColor: Int, textColor: Int, duration: Int
        ): AccessibleSnackbar {
            var parentView = view

            val bgAwareEnabled = ThemeManager.getInstance().getTheme(true).isBackgroundAware

            // Both colors are forced opaque before any contrast step.
            var finalBg = ColorMath.opaque(backgroundColor)
            var finalText = ColorMath.opaque(textColor)

            if (bgAwareEnabled && ThemeManager.getInstance().getTheme(true).isBackgroundAware) {
                finalBg = MessageUtils.resolveAware(finalBg, ThemeManager.getInstance().getTheme(true).backgroundColor)
                // Text is resolved against the already resolved background, so these two lines
                // must stay in this order.
                finalText = MessageUtils.resolveAware(finalText, finalBg)
            }

            // Walks up to a coordinator layout or the content frame to host the snackbar.
            var parent: ViewGroup? = null
            // A CoordinatorLayout or the content FrameLayout ends the walk. Any other FrameLayout
            // is remembered and the walk goes on, so the highest such frame is used if neither is
            // found. Example: a view in frame A inside the content frame picks the content frame.
            while (true) {
                if (parentView is CoordinatorLayout) {
                    parent = parentView
                    break
                } else if (parentView is FrameLayout) {
                    if (parentView.id == android.R.id.content) {
                        parent = parentView
                        break
                    }
                    parent = parentView
                }

                if (parentView != null) {
                    val pVal = parentView.parent
                    parentView = if (pVal is View) pVal else null
                }

                if (parentView == null) {
                    break
                }
            }

            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val contextVal = parent.context
            val li = LayoutInflater.from(contextVal)
            val array = contextVal.obtainStyledAttributes(AccessibleSnackbar.STYLE_ATTRS)
            val res = array.getResourceId(0, -1)
            val id = array.getResourceId(1, -1)
            array.recycle()

            // Both styled attributes must resolve for the Material layout; otherwise the design
            // layout is inflated.
            val hasIds = (res != -1 && id != -1)
            val layoutResId = if (hasIds)
                R.layout.mtrl_layout_snackbar_include
            else
                R.layout.design_layout_snackbar_include

            // attachToRoot is false, so the parent only supplies layout params to the inflated
            // view.
            val cv = li.inflate(layoutResId, parent, false) as SnackbarContentLayout

            val appSnack = AccessibleSnackbar(contextVal, parent, cv, cv)

            val snackLayout = appSnack.view

            val contentLayout = snackLayout.getChildAt(0) as SnackbarContentLayout
            contentLayout.messageView.text = message
            appSnack.duration = duration

            snackLayout.backgroundTintList = ColorStateList.valueOf(finalBg)

            val radius = ThemeManager.getInstance().getTheme(true).cornerSize

            // The rounded drawable replaces the inflated background and is filled with the same
            // color as the tint list set above.
            val snackBg = GradientDrawable().apply {
                cornerRadius = AppUtils.toCornerRadius(radius)
                setColor(finalBg)
            }
            snackLayout.background = snackBg

            snackLayout.findViewById<TextView>(R.id.snackbar_text)?.setTextColor(finalText)
            // No line limit, so long messages wrap instead of being cut off.
            snackLayout.findViewById<TextView>(R.id.snackbar_text)?.maxLines = Int.MAX_VALUE

            val actionContent = snackLayout.getChildAt(0) as SnackbarContentLayout
            actionContent.actionView.setTextColor(finalText)

            appSnack.update(3)
            return appSnack
        }
    }
}

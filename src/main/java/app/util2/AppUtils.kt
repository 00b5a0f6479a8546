/*
 * Groups static helpers in the companion object of an abstract base class: file and uri handling,
 * zip archives, shape and overlay drawables, app-key strings and preferences, SQLite column lookup
 * and sharing. The protocol-buffer readers take a byte array and a position, return the position
 * after what they consumed, and leave the decoded value in a field of the shared registers object;
 * the caller must read it before the next call overwrites it. getFileName feeds the extension and
 * MIME checks, and getUriForFile serves bitmap saving and backup sharing. isInstantApp caches its
 * answer in two companion fields under a lock.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window

import androidx.activity.g_2
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ResumeOnClose

import app.channels.ProducerHandle
import app.channels.ProducerJob
import app.compat.PathStrategy
import app.compat.WindowInsetsHelper
import androidx.fragment.app.FragmentActivity
import app.coroutines.CoroutineBase
import app.coroutines.Jobs
import app.dispatch.Resumer
import androidx.core.provider.FontRequest
import app.futures.FutureListener
import app.futures.FutureWaiter
import app.futures.PendingFuture
import app.platform.PlatformVersion
import app.preferences.AppPreferences
import app.reflection.SuppressedMethod
import app.results.SyncResult
import app.share.ShareHelper
import androidx.sqlite.SQLiteStatement
import check.Checks
import app.util.AppUtils as SystemHelper
import app.time.DurationScale
import util.ShareUtil
import app.util.StoreUtil
import app.widget.StatefulFab
import app.work.DrawableUtils
import app.zip.CentralDirectoryInfo

import com.google.android.gms.internal.play_billing.c2_2
import com.google.android.gms.internal.play_billing.f2_2
import com.google.android.gms.internal.play_billing.k1_2
import com.google.android.gms.internal.play_billing.o1_2
import com.google.android.gms.internal.play_billing.o2_2
import com.google.android.gms.internal.play_billing.u2_2
import com.google.android.gms.internal.play_billing.v1_2
import com.google.android.gms.internal.play_billing.y2_2
import com.google.android.gms.internal.play_billing.z1_2
import com.google.android.material.shape.ShapePath
import com.calranix.android.dynamic.support.widget.DynamicExtendedFloatingActionButton
import com.calranix.theme.R
import com.calranix.theme.activity.HomeActivity

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.net.URI
import java.util.Collections
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses must supply every abstract hook, while the open members already answer null, zero or
 * nothing, so overriding them is optional; none of the helpers in the companion object call these
 * members.
 */
abstract class AppUtils {

    open fun createHelper(context: Context, mDrawableRipple: Any?): SyncResult? {
        return null
    }

    open fun getViewOffset(view: View): Int {
        return 0
    }

    open fun getItemCount(): Int {
        return 0
    }

    open fun onChildChanged(from: Int, count: Int) {
    }

    open fun onReset() {
    }

    open fun onChildViewChanged(index: Int, view: View) {
    }

    abstract fun applyShape(shape: ShapePath?, resolution: Float, progress: Float)

    abstract fun getItemId(): Long

    abstract fun getFraction(layoutManager: Any?): Float

    abstract fun onAnimate(
        future: PendingFuture?,
        expected: FutureListener?,
        update: FutureListener?
    ): Boolean

    abstract fun onSelectPosition(position: Int)

    abstract fun onMove(future: PendingFuture?, expected: Any?, update: Any?): Boolean

    abstract fun onViewLayout(view: View?, value: Int, index: Int)

    abstract fun onSwap(future: PendingFuture?, expected: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun onViewMoved(view: View?, index: Float, value: Float)

    abstract fun getMovementFlags(axis: Int, view: View): Int

    abstract fun parseIntentResult(intent: Intent?, resultCode: Int): Any?

    abstract fun getSwipeDirection(value: Int, view: View): Int

    abstract fun onItemMoved(waiter: FutureWaiter?, next: FutureWaiter?)

    abstract fun onThreadChanged(waiter: FutureWaiter?, thread: Thread?)

    abstract fun setProgress(layoutManager: Any?, progress: Float)

    abstract fun buildIntent(context: Context, input: Any?): Intent

    abstract fun canDrop(offset: Int, view: View): Boolean

    companion object {
        /**
         * Holds the application context that instantAppState was computed for; isInstantApp trusts
         * the cached flag only when this is the very same object (identity, not equals).
         */
        var appContext: Context? = null
        /**
         * Cached answer of isInstantApp; null before the first call and while a new answer is
         * being computed.
         */
        var instantAppState: Boolean? = null

        /**
         * The context argument is ignored; FileOutputStream truncates an existing file, so earlier
         * content is lost as soon as the stream opens.
         */
        @JvmStatic
        fun openOutput(context: Context?, file: File): OutputStream = FileOutputStream(file)

        /** Writes the text as UTF-8 and closes the stream. */
        @JvmStatic
        fun writeText(context: Context?, output: OutputStream, text: String?) {
            // A null text writes zero bytes and leaves an empty output; use closes the stream even
            // when write throws, so callers must not write to it afterwards.
            output.use { it.write((text ?: "").toByteArray(Charsets.UTF_8)) }
        }

        /**
         * Delegates to writeToUri, so the uri is opened in truncate mode and the same true/false
         * rules apply.
         */
        @JvmStatic
        fun writeText(context: Context?, uri: Uri?, text: String?): Boolean =
            writeToUri(context, uri, text)

        @JvmStatic
        fun getUri(context: Context?, file: File?): Uri? = getUriForFile(context, file)

        /**
         * Delegates to zipDirectory, which writes nothing when the target's parent directory is
         * missing or cannot be created.
         */
        @JvmStatic
        fun zip(source: File, target: File) = zipDirectory(source, target)

        /**
         * Null returns false without touching storage; for a directory, deleteFile removes the
         * contents first and stops at the first child it cannot delete.
         */
        @JvmStatic
        fun delete(file: File?): Boolean = file != null && deleteFile(file)

        /**
         * Delegates to removeFileExtension, which cuts at the last dot anywhere in the string.
         */
        @JvmStatic
        fun removeExtension(fileName: String?): String? = removeFileExtension(fileName)

        /** Corner size in dp as a radius in px. */
        @JvmStatic
        fun toCornerRadius(cornerSize: Int): Float = dpToPx(cornerSize.toFloat()).toFloat()

        /** Text size in px as sp. */
        @JvmStatic
        fun toTextSize(px: Float): Float = px / Resources.getSystem().displayMetrics.scaledDensity

        /** Widget text size in px as dp, so it does not follow the font scale twice. */
        @JvmStatic
        fun toWidgetTextSize(px: Float): Float = px / Resources.getSystem().displayMetrics.density

        /**
         * Uses the thresholds of getOverlayDrawable: a corner size of 12 falls in [8, 16) and gets
         * the rect variant, while 30 gets the oval one.
         */
        @JvmStatic
        fun getCornerDrawableRes(cornerSize: Float): Int = getOverlayDrawable(cornerSize)

        /**
         * Same 8, 16 and 24 thresholds as the other overlay helpers, but it picks from the dim
         * variants.
         */
        @JvmStatic
        fun getCornerOutlineRes(cornerSize: Float): Int = getOverlayDimDrawable(cornerSize)

        /** Rounded shape in the colour with a 1 dp stroke. */
        @JvmStatic
        fun getCornerDrawable(
            color: Int, cornerSize: Float, strokeColor: Int
        ): com.google.android.material.shape.MaterialShapeDrawable {
            // The dp corner size is converted with the system display metrics rather than a
            // context's, so a configuration with overridden density is not reflected.
            val drawable = com.google.android.material.shape.MaterialShapeDrawable(
                com.google.android.material.shape.ShapeAppearanceModel.builder()
                    .setAllCornerSizes(dpToPx(cornerSize).toFloat()).build()
            )
            drawable.fillColor = android.content.res.ColorStateList.valueOf(color)
            // The stroke is 1 dp rounded to whole pixels, e.g. 1 dp at density 2.625 gives 3 px.
            drawable.setStroke(dpToPx(1f).toFloat(), strokeColor)
            return drawable
        }

        /**
         * Zips the contents of the source directory into the target file.
         */
        @Throws(IOException::class)
        fun zipDirectory(source: File, target: File) {
            // Nothing is created and no error is raised when the target has no parent path or
            // ensureDirectory fails. The source is passed twice so that entry names are relative
            // to the source itself.
            if (target.parent != null && ensureDirectory(File(target.parent!!))) {
                // use closes the zip stream, which finishes the archive, also when zipFiles
                // throws; the IOException still reaches the caller.
                ZipOutputStream(FileOutputStream(target)).use { stream ->
                    zipFiles(source, source, stream)
                }
            }
        }

        /**
         * Assembles four bytes little-endian, and masking with 0xFF stops sign extension of
         * negative bytes. For example, bytes 78 56 34 12 (hex) give 0x12345678, and FF 00 00 00
         * gives 255 rather than -1. The caller must make sure index + 3 lies inside the buffer.
         */
        fun readFixed32(index: Int, buffer: ByteArray): Int {
            return (buffer[index].toInt() and 0xFF) or (
                (buffer[index + 1].toInt() and 0xFF) shl 8) or (
                (buffer[index + 2].toInt() and 0xFF) shl 16
                ) or (
                (buffer[index + 3].toInt() and 0xFF) shl 24
                )
        }

        /**
         * Eight-byte little-endian read built like readFixed32; i2 and i3 are index + 1 and index
         * + 2, so the last byte read is i3 + 5, that is index + 7.
         */
        fun readFixed64(index: Int, buffer: ByteArray): Long {
            val i2 = index + 1
            val i3 = i2 + 1
            // Each byte is widened to Long before masking and shifting; otherwise shifts of 32 and
            // more would wrap around in Int arithmetic.
            return ((buffer[index].toLong() and 255) or ((buffer[i2].toLong() and 255) shl 8) or ((buffer[i3].toLong() and 255) shl 16) or ((buffer[i3 + 1].toLong() and 255) shl 24) or ((buffer[i3 + 2].toLong() and 255) shl 32) or ((buffer[i3 + 3].toLong() and 255) shl 40) or ((buffer[i3 + 4].toLong() and 255) shl 48) or ((buffer[i3 + 5].toLong() and 255) shl 56))
        }

        /**
         * Parses one embedded message: it reads the varint length at position, checks that it fits
         * before limit, hands the byte range to schema.f for the given object and returns the
         * position just after the message. For example, a length byte 0x05 at position 10 means
         * the message covers bytes 11 to 15, and 16 is returned.
         */
        @Throws(f2_2::class)
        fun parseLengthDelimited(
            `object`: Any,
            schema: u2_2,
            data: ByteArray,
            position: Int,
            limit: Int,
            registers: k1_2
        ): Int {
            var position = position
            var length: Int
            val bytesConsumed = position + 1
            // A single-byte length is taken directly; a byte with the high bit set is negative as
            // a signed Byte, which sends the read to readVarint32Slow.
            length = data[position].toInt()
            position = bytesConsumed
            // The slow path continues from bytesConsumed with the first byte it was given, and
            // leaves the decoded length in registers.a.
            if (length < 0) {
                position = readVarint32Slow(
                    length,
                    data,
                    bytesConsumed,
                    registers
                )
                length = registers.a
            }
            // Rejects both a negative length (an over-long varint can overflow into the sign bit)
            // and one running past limit; comparing against limit - position avoids the overflow
            // that position + length could cause.
            if (length < 0 || length > limit - position) {
                throw f2_2(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
                )
            }
            // The value in registers.d is raised before descending and lowered again after
            // schema.f; parsing fails once the raised value reaches 100.
            registers.d++
            if (registers.d >= 100) {
                throw f2_2(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit."
                )
            }
            val finalPos = position + length
            schema.f(`object`, data, position, finalPos, registers)
            // After the nested parse the counter is back at its prior value and registers.c points
            // at the object just filled, which parseRepeatedMessage repeats for each element.
            registers.d--
            registers.c = `object`
            return finalPos
        }

        /**
         * Reads a packed run of varints: a length prefix at position, then varints until exactly
         * that many bytes are used, each appended to list, which must be a z1_2. For example,
         * bytes 03 01 96 01 (hex) hold length 3 and then the values 1 and 150, and the position
         * right after them is returned.
         */
        @Throws(f2_2::class)
        fun parsePackedVarints(
            buffer: ByteArray,
            position: Int,
            list: c2_2,
            registers: k1_2
        ): Int {
            val dest = list as z1_2
            var i: Int
            i = readVarint32(buffer, position, registers)
            // limit is computed from the length in registers.a before the loop reuses registers.a
            // for each value; i already points past the length prefix.
            val limit = registers.a + i
            while (i < limit) {
                i = readVarint32(buffer, i, registers)
                dest.d(registers.a)
            }
            // The loop stops as soon as i reaches or passes limit, so a last varint that straddles
            // the declared end leaves i beyond limit and fails here.
            if (i != limit) {
                throw f2_2(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."
                )
            }
            return i
        }

        /**
         * Reads a non-packed repeated varint field whose first tag the caller has already
         * consumed, so pos points at the first value. Further elements are read while the next tag
         * equals tag, and every value is appended to list as a z1_2.
         */
        fun readRepeatedVarints(
            tag: Int,
            data: ByteArray,
            pos: Int,
            limit: Int,
            list: c2_2,
            registers: k1_2
        ): Int {
            val dest = list as z1_2
            val next = readVarint32(data, pos, registers)
            dest.d(registers.a)
            var next2 = next
            while (next2 < limit) {
                val next3 = readVarint32(data, next2, registers)
                // A different tag ends the run; next2 is left before that tag and next3 is
                // discarded, so the caller re-reads the tag and dispatches it to its own field.
                if (tag != registers.a) {
                    break
                }
                next2 = readVarint32(
                    data, next3,
                    registers
                )
                dest.d(registers.a)
            }
            // Returns either the position after the last element or the start of the first tag
            // that belongs to another field.
            return next2
        }

        /**
         * Reads consecutive occurrences of a repeated message field, starting with the value whose
         * tag was already read. Each element is a fresh instance from schema.zze(), filled by
         * parseLengthDelimited, passed to schema.a and appended to list; the loop repeats while
         * the next tag equals tag.
         */
        @Throws(f2_2::class)
        fun parseRepeatedMessage(
            schema: u2_2,
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            list: c2_2,
            registers: k1_2
        ): Int {
            var position = position
            val `object` =
                schema.zze()
            position = parseLengthDelimited(
                `object`,
                schema,
                data,
                position,
                limit,
                registers
            )
            // schema.a runs on each element after it is filled and before it joins the list.
            schema
                .a(`object`)
            registers.c = `object`
            list.add(`object`)
            // As in readRepeatedVarints, a non-matching tag breaks out with position still
            // pointing at that tag, so the caller can handle it.
            while (position < limit) {
                val first = readVarint32(data, position, registers)
                if (tag != registers.a) {
                    break
                }
                val next =
                    schema.zze()
                // Parsing resumes at first, the position after the matched tag, not at position.
                position = parseLengthDelimited(
                    next,
                    schema,
                    data,
                    first,
                    limit,
                    registers
                )
                schema
                    .a(next)
                registers.c = next
                list.add(next)
            }
            return position
        }

        /**
         * Keeps a field the schema does not know: it is stored in unknownFields under its full
         * tag, and the position after it is returned. The low three bits of the tag select the
         * wire type: 0 is a varint, 1 fixed 64-bit, 2 length-delimited, 3 the start of a group and
         * 5 fixed 32-bit.
         */
        @Throws(f2_2::class)
        fun parseUnknownField(
            tag: Int, data: ByteArray, position: Int, limit: Int, unknownFields: y2_2,
            registers: k1_2
        ): Int {
            // The field number is the tag shifted right by three, so tags 0 to 7 carry field
            // number 0, which is not allowed.
            if (tag ushr 3 == 0) {
                throw f2_2("Protocol message contained an invalid tag (zero).")
            }
            when (tag and 7) {
                0 -> {
                    // Here value is the next position, not the field value; the 64-bit value
                    // itself comes back in registers.b.
                    val value = readVarint64(
                        data, position,
                        registers
                    )
                    unknownFields.c(tag, registers.b)
                    return value
                }

                // A fixed 64-bit value is eight little-endian bytes at position, so the field ends
                // eight bytes later.
                1 -> {
                    unknownFields.c(
                        tag,
                        readFixed64(
                            position,
                            data
                        )
                    )
                    return position + 8
                }

                // In the length-delimited case, length holds the position after the length prefix
                // and length2 the byte count, so the payload spans [length, length + length2).
                2 -> {
                    val length =
                        readVarint32(
                            data, position, registers
                        )
                    val length2: Int = registers.a
                    if (length2 < 0) {
                        throw f2_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                    }
                    if (length2 > data.size - length) {
                        throw f2_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                    }
                    // An empty payload is stored as o1_2.j instead of slicing zero bytes with
                    // o1_2.f.
                    if (length2 == 0) {
                        unknownFields.c(
                            tag,
                            o1_2.j
                        )
                    } else {
                        unknownFields.c(
                            tag,
                            o1_2.f(
                                data, length, length2
                            )
                        )
                    }
                    return length + length2
                }

                3 -> {
                    // The matching end tag has the same field number with wire type 4, made by
                    // clearing the low three bits and setting 4. For example, tag 11 (field 1,
                    // wire type 3) gives 8 or 4, which is 12.
                    val endTag: Int = tag and -8 or 4
                    val subFields: y2_2 = y2_2.b()
                    // Group contents are parsed recursively into a fresh y2_2 from y2_2.b(),
                    // counting one nesting level like an embedded message.
                    registers.d++
                    if (registers.d >= 100) {
                        throw f2_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    }
                    var pos = position
                    var fieldTag = 0
                    while (true) {
                        if (pos >= limit) {
                            break
                        }
                        pos = readVarint32(
                            data, pos, registers
                        )
                        fieldTag = registers.a
                        // Every tag other than the end tag is itself an unknown field, so nested
                        // groups recurse through this same function.
                        if (fieldTag != endTag) {
                            pos = parseUnknownField(
                                fieldTag, data, pos, limit, subFields,
                                registers
                            )
                        } else {
                            break
                        }
                    }
                    // After the loop, running past limit or stopping without having seen the end
                    // tag both mean the group was not closed, and parsing fails.
                    registers.d--
                    if (pos > limit || fieldTag != endTag) {
                        throw f2_2("Failed to parse the message.")
                    }
                    // The collected sub-fields are stored under the start-group tag, and pos
                    // already lies past the end tag.
                    unknownFields.c(tag, subFields)
                    return pos
                }

                // A fixed 32-bit value is four little-endian bytes.
                5 -> {
                    unknownFields.c(
                        tag,
                        readFixed32(
                            position,
                            data
                        )
                    )
                    return position + 4
                }

                else -> throw f2_2("Protocol message contained an invalid tag (zero).")
            }
        }

        /**
         * Parses a group-encoded field through o2_2.s, so schema must actually be an o2_2 or the
         * cast throws ClassCastException. The counter in registers.d is raised and lowered around
         * the call, and registers.c ends up pointing at object.
         */
        @Throws(f2_2::class)
        fun parseNestedGroup(
            `object`: Any,
            schema: u2_2,
            data: ByteArray,
            position: Int,
            limit: Int,
            fieldNumber: Int,
            registers: k1_2
        ): Int {
            val rawTypedSchema = schema as o2_2
            registers.d++
            if (registers.d >= 100) {
                throw f2_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            val result =
                rawTypedSchema.s(
                    `object`,
                    data,
                    position,
                    limit,
                    fieldNumber,
                    registers
                )
            registers.d--
            registers.c = `object`
            return result
        }

        /**
         * Finishes a varint whose first byte, firstByte, already had its high bit set; pos is the
         * index after that first byte. Each further byte adds seven bits until one with the high
         * bit clear; the result lands in registers.a, and the index after the last byte read is
         * returned. For example, bytes AC 02 (hex) give 44 from the first byte plus 2 shifted by 7
         * (256), so 300, and two bytes are consumed.
         */
        fun readVarint32Slow(
            firstByte: Int,
            data: ByteArray,
            pos: Int,
            registers: k1_2
        ): Int {
            // Only the low seven bits of the first byte are payload; its high bit only marks that
            // more bytes follow.
            var result = firstByte and 127
            var position = pos + 1
            val tmp0 = data[pos]
            // A non-negative signed byte has its high bit clear and ends the varint, so its value
            // can be or-ed in without masking.
            if (tmp0 >= 0) {
                registers.a = result or (tmp0.toInt() shl 7)
                return position
            }
            result = result or ((tmp0.toInt() and 127) shl 7)
            val tmp1 = data[position]
            position = pos + 2
            if (tmp1 >= 0) {
                registers.a = result or (tmp1.toInt() shl 14)
                return position
            }
            result = result or ((tmp1.toInt() and 127) shl 14)
            val tmp2 = data[position]
            position = pos + 3
            if (tmp2 >= 0) {
                registers.a = result or (tmp2.toInt() shl 21)
                return position
            }
            result = result or ((tmp2.toInt() and 127) shl 21)
            val tmp3 = data[position]
            position = pos + 4
            if (tmp3 >= 0) {
                registers.a = result or (tmp3.toInt() shl 28)
                return position
            }
            result = result or ((tmp3.toInt() and 127) shl 28)
            // Skip the remaining bytes of an over-long varint.
            while (data[position++] < 0) {
            }
            // A fifth byte's bits above 32 fall off the Int in the shift by 28, and the loop just
            // above has skipped any further continuation bytes, so only the low 32 bits are kept.
            registers.a = result
            return position
        }

        /**
         * Reads a length-prefixed byte field; the decoded length must be neither negative nor
         * longer than what remains in buffer after the prefix. The bytes go to registers.c, as
         * o1_2.j for an empty field or as o1_2.f over [length, length + size) otherwise, and the
         * position after the payload is returned.
         */
        @Throws(f2_2::class)
        fun readBytesField(buffer: ByteArray, position: Int, registers: k1_2): Int {
            val length =
                readVarint32(buffer, position, registers)
            val size = registers.a
            if (size < 0) {
                throw f2_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            }
            if (size > buffer.size - length) {
                throw f2_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            }
            if (size == 0) {
                registers.c = o1_2.j
                return length
            }
            registers.c = o1_2.f(buffer, length, size)
            return length + size
        }

        /**
         * Decodes a varint of up to 64 bits into registers.b and returns the index after its last
         * byte. For example, bytes 96 01 (hex) give 0x16 + (1 << 7) = 150 and advance by two.
         */
        fun readVarint64(buffer: ByteArray, pos: Int, registers: k1_2): Int {
            val first = buffer[pos].toLong()
            var position = pos + 1
            // A byte read as Long keeps its sign, so a non-negative first value means a one-byte
            // varint.
            if (first >= 0L) {
                registers.b = first
                return position
            }
            var next = buffer[position]
            position = pos + 2
            var tmp = (first and 127L) or ((next.toLong() and 127L) shl 7)
            var shift = 7
            // Each further byte adds seven bits at the next shift (14, 21 and so on) until a byte
            // with the high bit clear is read.
            while (next < 0) {
                next = buffer[position]
                shift += 7
                tmp = tmp or ((next.toLong() and 127L) shl shift)
                position++
            }
            registers.b = tmp
            return position
        }

        /**
         * Fast path for the common one-byte case; longer varints go to readVarint32Slow with the
         * first byte already read and the position pointing past it. Every reader in this group
         * keeps the same contract: the value is in registers.a, and the return is the next index.
         */
        fun readVarint32(buffer: ByteArray, pos: Int, registers: k1_2): Int {
            val position = pos + 1
            val firstByte = buffer[pos].toInt()
            if (firstByte >= 0) {
                registers.a = firstByte
                return position
            }
            return readVarint32Slow(
                firstByte, buffer, position,
                registers
            )
        }

        /**
         * Creates a tinted shape drawable with the given corner size in dp. When
         * `generalOutline` is set, only two corners are rounded.
         */
        fun createShapeDrawable(
            cornerSize: Float,
            color: Int,
            generalOutline: Boolean,
            stroke: Boolean
        ): com.google.android.material.shape.MaterialShapeDrawable {
            // The corner is given in dp; with stroke set it shrinks by 1 dp but never below 0. For
            // example, cornerSize 8 gives 7 dp, which is 14 px at density 2.0.
            val corner = dpToPx(if (stroke) Math.max(0f, cornerSize - 1f) else cornerSize).toFloat()
            val firstCorner = com.google.android.material.shape.RoundedCornerTreatment()
            val secondCorner = com.google.android.material.shape.RoundedCornerTreatment()
            val thirdCorner = com.google.android.material.shape.RoundedCornerTreatment()
            val fourthCorner = com.google.android.material.shape.RoundedCornerTreatment()
            val firstSize = com.google.android.material.shape.AbsoluteCornerSize(0f)
            val secondSize = com.google.android.material.shape.AbsoluteCornerSize(0f)
            val thirdSize = com.google.android.material.shape.AbsoluteCornerSize(0f)
            val fourthSize = com.google.android.material.shape.AbsoluteCornerSize(0f)
            val firstEdge = com.google.android.material.shape.EdgeTreatment()
            val secondEdge = com.google.android.material.shape.EdgeTreatment()
            val thirdEdge = com.google.android.material.shape.EdgeTreatment()
            val fourthEdge = com.google.android.material.shape.EdgeTreatment()
            val model: com.google.android.material.shape.ShapeAppearanceModel
            // The four zero sizes are set first and then overwritten by setAllCornerSizes, so in
            // this branch all four corners end up with the computed radius.
            if (!generalOutline) {
                val builder = com.google.android.material.shape.ShapeAppearanceModel.Builder()
                builder.setTopLeftCorner(firstCorner)
                builder.setTopRightCorner(secondCorner)
                builder.setBottomRightCorner(thirdCorner)
                builder.setBottomLeftCorner(fourthCorner)
                builder.setTopLeftCornerSize(firstSize)
                builder.setTopRightCornerSize(secondSize)
                builder.setBottomRightCornerSize(thirdSize)
                builder.setBottomLeftCornerSize(fourthSize)
                builder.setTopEdge(firstEdge)
                builder.setRightEdge(secondEdge)
                builder.setBottomEdge(thirdEdge)
                builder.setLeftEdge(fourthEdge)
                builder.setAllCornerSizes(corner)
                model = builder.build()
            } else {
                // Only the top corners get the radius; the bottom ones keep the zero sizes created
                // above.
                val roundedFirst = com.google.android.material.shape.AbsoluteCornerSize(corner)
                val roundedSecond = com.google.android.material.shape.AbsoluteCornerSize(corner)
                val outline = com.google.android.material.shape.ShapeAppearanceModel.Builder()
                outline.setTopLeftCorner(firstCorner)
                outline.setTopRightCorner(secondCorner)
                outline.setBottomRightCorner(thirdCorner)
                outline.setBottomLeftCorner(fourthCorner)
                outline.setTopLeftCornerSize(roundedFirst)
                outline.setTopRightCornerSize(roundedSecond)
                outline.setBottomRightCornerSize(thirdSize)
                outline.setBottomLeftCornerSize(fourthSize)
                outline.setTopEdge(firstEdge)
                outline.setRightEdge(secondEdge)
                outline.setBottomEdge(thirdEdge)
                outline.setLeftEdge(fourthEdge)
                model = outline.build()
            }
            val drawable = com.google.android.material.shape.MaterialShapeDrawable(model)
            // setTint applies the colour as a tint over the shape rather than as its fill colour.
            drawable.setTint(color)
            return drawable
        }

        fun getAppKeyMessage(status: Int, context: Context, description: String): String {
            // Statuses 1 and 3 share the installed text, 2 gets the not-installed text and 4 the
            // removed text; every other value, including 0, falls back to the buy text.
            @StringRes val resId: Int = when (status) {
                1, 3 -> R.string.adk_app_key_installed_desc
                2 -> R.string.adk_app_key_not_installed_desc
                4 -> R.string.adk_app_key_removed_desc
                else -> R.string.adk_app_key_buy_desc
            }
            // These states do not mention the store.
            if (status == 1 || status == 3 || status == 4) {
                return String.format(
                    context.getString(resId),
                    context.getString(R.string.adk_app_key)
                )
            }
            // Other statuses also pass description as a second format argument; String.format
            // ignores surplus arguments, but a placeholder without an argument throws.
            return String.format(
                context.getString(resId),
                context.getString(R.string.adk_app_key),
                description
            )
        }

        /**
         * Mirrors getAppKeyMessage with the _gen string variants, using the same status mapping
         * and the same split between one and two format arguments.
         */
        fun getGeneralAppKeyMessage(
            status: Int,
            context: Context,
            description: String
        ): String {
            @StringRes val resId: Int = when (status) {
                1, 3 -> R.string.adk_app_key_installed_desc_gen
                2 -> R.string.adk_app_key_not_installed_desc_gen
                4 -> R.string.adk_app_key_removed_desc_gen
                else -> R.string.adk_app_key_buy_desc_gen
            }
            // These states do not mention the store.
            if (status == 1 || status == 3 || status == 4) {
                return String.format(
                    context.getString(resId),
                    context.getString(R.string.adk_app_key)
                )
            }
            return String.format(
                context.getString(resId),
                context.getString(R.string.adk_app_key),
                description
            )
        }

        /**
         * Picks the store name in a fixed order: an installed Google Play services package comes
         * first, then StoreUtil.isGalaxyStore, then StoreUtil.isAppGallery, and otherwise a
         * generic store string. The chosen name becomes the description for getAppKeyMessage.
         */
        fun getStoreAppKeyMessage(context: Context, status: Int): String {
            val storeValue = ShareUtil.value
            return if (SystemHelper.isPackageInstalled(
                    context,
                    "com.google.android.gms"
                )
            ) {
                getAppKeyMessage(
                    status, context, context.getString(
                        R.string.adu_store_google_play
                    )
                )
            } else if (StoreUtil.isGalaxyStore()) {
                getAppKeyMessage(
                    status, context, context.getString(
                        R.string.adu_store_samsung_galaxy_store
                    )
                )
            } else if (StoreUtil.isAppGallery(context)) {
                getAppKeyMessage(
                    status,
                    context,
                    context.getString(R.string.adu_store_huawei_app_gallery)
                )
            } else {
                getAppKeyMessage(status, context, context.getString(R.string.adu_store))
            }
        }

        /**
         * Checks the stores in the same order as getStoreAppKeyMessage and passes the matching
         * store name as the description of the message.
         */
        @JvmStatic
        fun getGeneralStoreAppKeyMessage(
            context: Context,
            status: Int
        ): String {
            val storeValue = ShareUtil.value
            return if (SystemHelper.isPackageInstalled(
                    context,
                    "com.google.android.gms"
                )
            ) {
                getGeneralAppKeyMessage(
                    status, context, context.getString(
                        R.string.adu_store_google_play
                    )
                )
            } else if (StoreUtil.isGalaxyStore()) {
                getGeneralAppKeyMessage(
                    status,
                    context,
                    context.getString(R.string.adu_store_samsung_galaxy_store)
                )
            } else if (StoreUtil.isAppGallery(context)) {
                getAppKeyMessage(
                    status,
                    context,
                    context.getString(R.string.adu_store_huawei_app_gallery)
                )
            } else {
                getGeneralAppKeyMessage(status, context, context.getString(R.string.adu_store))
            }
        }

        /**
         * Read from preferences on each access, under the key getAdkKey builds from status;
         * updateActivatedStatus reads it up to twice, once for each branch test.
         */
        @JvmStatic
        val status: Int
            get() = AppPreferences.getInstance().loadInt(
                0,
                null,
                getAdkKey("status")
            )

        /**
         * Saves the activated state of the key.
         *
         * @param activated True to activate the key, otherwise false.
         */
        fun setActivated(activated: Boolean) {
            // Stored under the key getAdkKey builds from activated, next to status.
            AppPreferences.getInstance().saveBoolean(getAdkKey("activated"), activated)
        }

        /**
         * Synchronized on the companion, so concurrent callers see one consistent pair of
         * appContext and instantAppState. The cache is reused only for the same application
         * context object; any other context triggers a fresh check.
         */
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext: Context = context.getApplicationContext()
            val cachedContext = appContext
            if (cachedContext != null) {
                val cachedState = instantAppState
                if (cachedState != null && cachedContext === applicationContext) {
                    return cachedState
                }
            }

            // Cleared before recomputing, so a failure in the checks below does not leave an
            // answer tied to the old context.
            instantAppState = null

            // When DrawableUtils.isInstantAppRuntime() holds, the platform's
            // PackageManager.isInstantApp answers directly.
            if (DrawableUtils.isInstantAppRuntime()) {
                val packageManager: PackageManager =
                    applicationContext.getPackageManager()
                instantAppState = packageManager.isInstantApp
            } else {
                // Otherwise the answer is whether a supervisor class with this name can be loaded
                // through the caller's class loader; a ClassNotFoundException means false.
                try {
                    val cl: ClassLoader = context.classLoader
                    cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppState = true
                } catch (ignore: ClassNotFoundException) {
                    instantAppState = false
                }
            }
            // The context is stored only after the answer, so both fields are set together before
            // the lock is released.
            appContext = applicationContext
            return instantAppState!!
        }

        /**
         * Returns the overlay drawable for the given corner size.
         */
        fun getOverlayDimDrawable(cornerSize: Float): Int {
            // Returns the dim overlay for the corner size: below 8 the plain variant, [8, 16)
            // rect, [16, 24) round, and 24 and above oval; for example, 16 gives round.
            if (cornerSize < 8f) {
                return R.drawable.ads_overlay_dim
            }
            if (cornerSize < 16f) {
                return R.drawable.ads_overlay_dim_rect
            }
            if (cornerSize < 24f) {
                return R.drawable.ads_overlay_dim_round
            }
            return R.drawable.ads_overlay_dim_oval
        }

        /**
         * Same thresholds as getOverlayDimDrawable with the end-edge variants; below 8 it shares
         * the plain overlay with the other non-dim helpers.
         */
        fun getOverlayEndDrawable(cornerSize: Float): Int {
            if (cornerSize < 8f) {
                return R.drawable.ads_overlay
            }
            if (cornerSize < 16f) {
                return R.drawable.ads_overlay_rect_end
            }
            if (cornerSize < 24f) {
                return R.drawable.ads_overlay_round_end
            }
            return R.drawable.ads_overlay_oval_end
        }

        /**
         * Same thresholds with the variants that treat all corners alike; getCornerDrawableRes
         * goes through here.
         */
        fun getOverlayDrawable(cornerSize: Float): Int {
            if (cornerSize < 8f) {
                return R.drawable.ads_overlay
            }
            if (cornerSize < 16f) {
                return R.drawable.ads_overlay_rect
            }
            if (cornerSize < 24f) {
                return R.drawable.ads_overlay_round
            }
            return R.drawable.ads_overlay_oval
        }

        /**
         * Same thresholds with the start-edge variants.
         */
        fun getOverlayStartDrawable(cornerSize: Float): Int {
            if (cornerSize < 8f) {
                return R.drawable.ads_overlay
            }
            if (cornerSize < 16f) {
                return R.drawable.ads_overlay_rect_start
            }
            if (cornerSize < 24f) {
                return R.drawable.ads_overlay_round_start
            }
            return R.drawable.ads_overlay_oval_start
        }

        /**
         * Convert pixel to density-independent pixel.
         *
         * @param px The pixel to convert into dp.
         *
         * @return The pixel in dp.
         */
        fun pxToDp(px: Float): Int {
            // Uses the system display metrics and rounds to the nearest dp; for example, 45 px at
            // density 3.0 gives 15, and 44 px also gives 15 because 14.67 rounds up.
            return Math.round(px / Resources.getSystem().getDisplayMetrics().density)
        }

        /**
         * Convert pixel to scale-independent pixel without returning the result.
         *
         * @param px The pixel to convert into sp.
         */
        fun pxToSp(px: Float) {
            Math.round(px / Resources.getSystem().getDisplayMetrics().scaledDensity)
        }

        /**
         * Multiplies by the system density through TypedValue and rounds; for example, 1.5 dp at
         * density 2.625 is 3.9375 and so 4 px. Every dp value in this file is converted here.
         */
        @JvmStatic
        fun dpToPx(dp: Float): Int {
            return Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    Resources.getSystem().getDisplayMetrics()
                )
            )
        }

        /**
         * Check whether the given package is signed with the same signature as this app.
         *
         * @param context     The context to get the package manager.
         * @param packageName The name of the package to be checked.
         *
         * @return `True` if the signatures match.
         */
        fun hasSignature(context: Context?, packageName: String?): Boolean {
            // Null arguments give false. PackageManager.checkSignatures yields SIGNATURE_MATCH
            // only when both packages are installed and their signing certificates match, so a
            // missing package also gives false.
            return context != null && packageName != null &&
                    context.packageManager.checkSignatures(
                        context.packageName,
                        packageName
                    ) == PackageManager.SIGNATURE_MATCH
        }

        /** @return `True` if the key app is installed and signed like this app. */
        @JvmStatic
        fun isKeyInstalled(context: Context?, packageName: String?): Boolean {
            // Installation is implied by the signature check alone, since an unknown package
            // cannot match.
            return hasSignature(context, packageName)
        }

        /**
         * Check whether the `uri` name has a file extension or not.
         *
         * @param context     The context to query the content provider.
         * @param uri         The uri to be checked.
         * @param fileSuffics The file suffix including `.`.
         *
         * @return `True` if the uri has the given file extension.
         */
        fun hasFileExtension(context: Context?, uri: Uri?, fileSuffics: String): Boolean {
            // A null context or uri, or a name the resolver cannot supply, gives false.
            if (context != null && uri != null) {
                val uriName: String? = getFileName(context, uri)
                if (uriName != null) {
                    // getFileExtension lowercases, so the suffix must be lowercase with its dot:
                    // Theme.PALETTES matches .palettes, but .PALETTES as the suffix never matches.
                    return fileSuffics == "." + getFileExtension(uriName)
                }
            }
            return false
        }

        /**
         * Check whether the `uri` name has the provided MIMEType or not. Will match for the
         * file extension if the content resolver doesn't return a MIME type or returns
         * a generic binary one.
         *
         * @param context     The context to query the content provider.
         * @param uri         The uri to be checked.
         * @param mimeType    The MIMEType of the uri to be checked.
         * @param fileSuffics The file suffix including `.`.
         *
         * @return `True` if the uri has the given MIMEType.
         */
        fun isMimeOrExtension(
            context: Context?, uri: Uri?, mimeType: String,
            fileSuffics: String
        ): Boolean {
            // A resolver type that contains mimeType as a substring is enough, so image/ matches
            // image/png. The file name is consulted only when the resolver gives no type or the
            // generic binary one; any other type that does not contain mimeType returns false
            // without looking at the name.
            if (context != null && uri != null) {
                val contentResolver: ContentResolver =
                    context.applicationContext.contentResolver
                val uriType: String? = contentResolver.getType(uri)
                var isMimeType = uriType != null && uriType.contains(mimeType)
                if (isMimeType) {
                    return isMimeType
                } else if (uriType == null || "application/octet-stream" == uriType) {
                    isMimeType = hasFileExtension(context, uri, fileSuffics)
                    if (isMimeType) {
                        return isMimeType
                    }
                }
            }
            return false
        }

        /**
         * Check whether the `intent` points to a palettes file.
         *
         * @param context  The context to query the content provider.
         * @param intent   The intent to be checked.
         * @param mimeType The MIMEType of the intent to be checked.
         *
         * @return `True` if the `intent` points to a palettes file.
         */
        fun isPalettesIntent(
            context: Context?, intent: Intent?, mimeType: String
        ): Boolean {
            // An intent without an action is rejected before anything else.
            if (intent != null && intent.action != null) {
                // Accepts first when the declared intent type equals mimeType exactly and the data
                // uri's name ends in .palettes.
                val isPalettes: Boolean = (mimeType == intent.type
                        && hasFileExtension(context, intent.data, ".palettes"))
                if (isPalettes) {
                    return isPalettes
                }
                // Otherwise it checks a stream extra when present, else the data uri. That uri
                // must pass isMimeOrExtension for the generic binary type and also carry the
                // .palettes extension, so a matching MIME type alone is not enough.
                if (if (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                        (isMimeOrExtension(
                            context,
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM),
                            "application/octet-stream", ".palettes"
                        )
                                && hasFileExtension(
                            context,
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM), ".palettes"
                        ))
                    } else {
                        (isMimeOrExtension(
                            context, intent.data, "application/octet-stream",
                            ".palettes"
                        )
                                && hasFileExtension(context, intent.data, ".palettes"))
                    }
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns the file name from the uri.
         *
         * @param context The context to use.
         * @param uri     The uri to get the file name from.
         *
         * @return The file name from the given uri.
         */
        @JvmStatic
        fun getFileName(context: Context?, uri: Uri?): String? {
            // Any failure ends in null: a null argument, an unknown scheme, a failed query or an
            // unparseable file uri.
            var result: String? = null
            if (context != null && uri != null) {
                // The scheme test is a substring search over the whole uri string, so content:
                // anywhere in it selects the resolver branch before file: is considered.
                if (uri.toString().contains("content:")) {
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver.query(uri, null, null, null, null)
                        if (cursor != null) {
                            val columnIndex: Int =
                                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            // When the cursor is empty or lacks the display name column, the read
                            // fails and the catch leaves result null.
                            cursor.moveToFirst()
                            result = cursor.getString(columnIndex)
                        }

                    } catch (ignored: Exception) {
                    } finally {
                        // Closed in finally, so the cursor is released even when reading throws.
                        cursor?.close()
                    }
                } else if (uri.toString().contains("file:")) {
                    try {
                        // java.net.URI parses the string, so a malformed file uri throws and
                        // result stays null.
                        result = File(URI(uri.toString())).name
                    } catch (ignored: Exception) {
                    }
                }
            }
            return result
        }

        /**
         * Returns the file extension from the given file name.
         *
         * @param fileName The file name to get the file extension from.
         *
         * @return The file extension from the given file name.
         */
        fun getFileExtension(fileName: String?): String? {
            // Null input gives null.
            if (fileName == null) {
                return null
            } else {
                val lastDotIndex: Int = fileName.lastIndexOf('.')
                // A dot at index 0 or at the end yields no extension: .nomedia and report. give
                // null, while Photo.JPG gives jpg.
                return if ((lastDotIndex > 0) && (lastDotIndex < fileName.length - 1)) {
                    fileName.substring(lastDotIndex + 1).lowercase(Locale.ROOT)
                } else null
            }
        }

        /**
         * Returns the path of a folder inside the app's external files directory.
         *
         * @param context The context to get the directory.
         * @param folder  The name of the folder.
         *
         * @return The folder path ending with a separator, or `null` if unavailable.
         */
        @JvmStatic
        fun getExternalDirPath(context: Context?, folder: String?): String? {
            // Null when there is no context or when getExternalFilesDir returns null because
            // external storage is unavailable.
            if (context != null) {
                val externalFilesDir: File? = context.getExternalFilesDir(null)
                if (externalFilesDir != null) {
                    val path: String = externalFilesDir.path
                    val separator: String = File.separator
                    // The path ends with a separator so callers can append a file name directly,
                    // e.g. <external files>/temp/.
                    return path + separator + folder + separator
                }
            }
            return null
        }

        /**
         * Returns a file in the given public external storage directory.
         *
         * @param type  The type of the public directory.
         * @param child The name of the child inside the directory.
         *
         * @return The public directory or its child.
         */
        @JvmStatic
        fun getPublicDirectory(type: String?, child: String?): File? {
            // With no child, the public directory of type is returned, or null when type is null
            // too.
            if (child == null) {
                if (type == null) {
                    return null
                }
                return Environment.getExternalStoragePublicDirectory(type)
            }
            // With a child but no type there is no base directory, so null is returned.
            val directory: File? = if (type == null) {
                null
            } else {
                Environment.getExternalStoragePublicDirectory(type)
            }
            return if (directory != null) File(
                g_2.o(StringBuilder().append(directory.path), File.separator, child)
            ) else null
        }

        /**
         * Remove the extension from the file name.
         *
         * @param fileName The file name to remove extension from.
         *
         * @return The file name without extension.
         */
        @JvmStatic
        fun removeFileExtension(fileName: String?): String? {
            // Null stays null.
            if (fileName == null) return null

            // The cut is at the last dot anywhere, so archive.tar.gz becomes archive.tar and
            // .hidden becomes an empty string; a name without a dot is returned unchanged.
            val lastDotIndex = fileName.lastIndexOf(".")
            return if (lastDotIndex == -1) fileName else fileName.substring(0, lastDotIndex)
        }

        /**
         * Creates an intent to save the given uri as a new document.
         *
         * @param context  The context to be used.
         * @param uri      The uri to be saved.
         * @param mimeType The MIME type of the document.
         *
         * @return The created intent.
         */
        @JvmStatic
        fun createDocumentIntent(context: Context?, uri: Uri?, mimeType: String?): Intent {
            // The source uri rides along as EXTRA_STREAM; the suggested title comes from
            // getFileName and is null when the name cannot be read.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.type = mimeType
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_TITLE, getFileName(context, uri))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // The uri grant flags let the receiving app read and write the attached uri, and
            // exclude-from-recents keeps the picker out of the recent tasks list.
            return intent.addFlags(
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        /**
         * Returns a shareable uri for the file, using the app's file provider when available.
         *
         * @param context The context to be used.
         * @param file    The file to get the uri for.
         *
         * @return The uri for the file.
         */
        @JvmStatic
        fun getUriForFile(context: Context?, file: File?): Uri? {
            // Has two modes: when v1_2.D() is true, a content uri is built from the file provider
            // paths configured under the authority <package>.FileProvider; otherwise a plain file
            // uri is returned. A null context or file gives null.
            var entry: Map.Entry<String, File>? = null
            if (context != null && file != null) {
                if (v1_2.D()) {
                    val strategy: PathStrategy = PathStrategy.getPathStrategy(
                        context.applicationContext,
                        context.packageName + ".FileProvider"
                    )
                    val canonicalPath: String
                    // The canonical path resolves symbolic links and .. segments before matching,
                    // so a path is judged by where it really points.
                    try {
                        canonicalPath = file.canonicalPath
                    } catch (e: IOException) {
                        throw IllegalArgumentException("Failed to resolve canonical path for $file")
                    }
                    // Pick the most specific configured root containing the file.
                    for (root in strategy.roots.entries) {
                        val path: String = root.value.path
                        // Appending a slash after the root path keeps a root /a/b from claiming
                        // /a/bc/x. Among matching roots the longest path wins, so with roots
                        // /data/files and /data/files/temp a file in temp uses the second.
                        if (PathStrategy.removeTrailingSlash(canonicalPath).startsWith(PathStrategy.removeTrailingSlash(path) + "/")
                            && (entry == null || path.length > entry.value.path.length)
                        ) {
                            entry = root
                        }
                    }
                    // A file under no configured root cannot be shared this way and raises
                    // IllegalArgumentException, as a canonical path failure above does.
                    if (entry == null) {
                        throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
                    }
                    val path: String = entry.value.path
                    // The relative part drops the root path and the slash after it, whether or not
                    // the configured path already ends in one.
                    val relativePath: String = if (path.endsWith("/")) {
                        canonicalPath.substring(path.length)
                    } else {
                        canonicalPath.substring(path.length + 1)
                    }
                    // The root name is fully encoded while the slashes in the relative path are
                    // kept; for example, root temp and file a b.png give temp/a%20b.png under the
                    // provider authority.
                    val encodedPath: String =
                        Uri.encode(entry.key) + "/" + Uri.encode(relativePath, "/")
                    return Uri.Builder().scheme("content").authority(strategy.authority)
                        .encodedPath(encodedPath).build()
                }
                return Uri.fromFile(file)
            }
            return null
        }

        /**
         * Save the image in the app's temporary folder & return the [Uri].
         *
         * @param context    The context to be used.
         * @param bitmap     The bitmap to be saved.
         * @param imageName  The name of the image.
         * @param fileSuffix The file suffix including `.`, `.png` if `null`.
         *
         * @return The saved image uri.
         */
        fun saveBitmapToUri(
            context: Context?, bitmap: Bitmap?, imageName: String?,
            fileSuffix: String?
        ): Uri? {
            // Images go to the temp folder inside the external files directory; without external
            // storage there is no directory and the result is null.
            val saveDirectory: String? = getExternalDirPath(context, "temp")
            if (bitmap != null && saveDirectory != null) {
                try {
                    // The suffix only names the file; the bitmap is always compressed as PNG at
                    // quality 100, which PNG ignores as a lossless format.
                    val suffix: String = if (fileSuffix == null) ".png" else fileSuffix
                    val directory = File(saveDirectory)
                    val imagePath: String =
                        directory.path + File.separator + imageName + suffix
                    val file = File(imagePath)
                    if (ensureDirectory(directory)) {
                        // An existing file with the same name is overwritten.
                        FileOutputStream(imagePath).use { fOut ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                        }
                        // Any exception, including IllegalArgumentException from getUriForFile
                        // when no configured root holds the file, is caught and gives null.
                        return getUriForFile(context, file)
                    }
                } catch (ignored: Exception) {
                }
            }
            return null
        }

        /**
         * Creates the directories if they don't exist.
         *
         * @param directory The directories to be created.
         *
         * @return True if the directories exist or are created successfully.
         */
        @JvmStatic
        fun ensureDirectory(directory: File?): Boolean {
            // Null gives false, so callers can pass File.parentFile straight through.
            if (directory == null) {
                return false
            }
            // exists() is true for a plain file too, so an existing file at this path also counts
            // as success; mkdirs creates missing parents and returns false if it cannot.
            return if (!directory.exists()) {
                directory.mkdirs()
            } else {
                true
            }
        }

        /**
         * Writes the text to the given `uri`, replacing its content.
         *
         * @param context The context to be used.
         * @param uri     The uri to write to.
         * @param text    The text to be written.
         *
         * @return True if the uri could be opened.
         */
        @JvmStatic
        fun writeToUri(context: Context?, uri: Uri?, text: String?): Boolean {
            // Returns true once openFileDescriptor returns without throwing; an exception raised
            // while writing is swallowed.
            var isWritten = false
            if (context != null && uri != null) {
                try {
                    // Mode rwt opens for writing and truncates, so old content longer than the new
                    // text does not survive, and null text leaves the target empty.
                    val parcelFileDescriptor: ParcelFileDescriptor? =
                        context.contentResolver.openFileDescriptor(uri, "rwt")
                    if (parcelFileDescriptor != null) {
                        val outputStream: OutputStream =
                            FileOutputStream(parcelFileDescriptor.fileDescriptor)
                        try {
                            if (text != null) {
                                // toByteArray without an argument encodes as UTF-8 in Kotlin.
                                outputStream.write(text.toByteArray())
                            }
                        } catch (ignored: Exception) {
                        } catch (e: Throwable) {
                            // For a Throwable that is not an Exception, such as an Error, the
                            // streams are flushed and closed before it is rethrown; ordinary
                            // exceptions fall through to the normal close below.
                            outputStream.flush()
                            outputStream.close()
                            parcelFileDescriptor.close()
                            throw e
                        }
                        outputStream.flush()
                        outputStream.close()
                        parcelFileDescriptor.close()
                    }
                    isWritten = true
                } catch (ignored: Exception) {
                }
            }
            return isWritten
        }

        /**
         * Copy content from the given `uri` to `copiedUri`.
         *
         * @param context   The context to be used.
         * @param uri       The uri to be copied.
         * @param copiedUri The uri to copy the given uri.
         *
         * @return True if the uri content is copied.
         */
        fun copyUri(context: Context?, uri: Uri?, copiedUri: Uri?): Boolean {
            // Copies the whole content of uri into copiedUri after truncating the target; returns
            // true only when the read loop finishes without an exception.
            var isCopied = false
            if (context != null && uri != null && copiedUri != null) {
                try {
                    val inputStream: InputStream? =
                        context.contentResolver.openInputStream(uri)
                    // If the target cannot be opened, the already open source is closed before the
                    // exception goes on to the outer catch, which turns it into false.
                    val parcelFileDescriptor: ParcelFileDescriptor? = try {
                        context.contentResolver.openFileDescriptor(
                            copiedUri,
                            "rwt"
                        )
                    } catch (e: Exception) {
                        inputStream?.close()
                        throw e
                    }
                    // Both the source and the target must open. Otherwise nothing is copied,
                    // whichever opened is closed and false is returned.
                    if (inputStream != null && parcelFileDescriptor != null) {
                        val outputStream: OutputStream = FileOutputStream(
                            parcelFileDescriptor.fileDescriptor
                        )
                        try {
                            // Read data from the input stream and write it to the output stream
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // Copies in 1 KB chunks until read returns -1 at the end of the
                            // stream; a read of zero bytes would also stop the loop.
                            while ((inputStream.read(buffer).also { bytesRead = it }) > 0) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                            // Set only after the last chunk is written, so a failure partway
                            // through returns false, although the target may already hold a
                            // partial copy.
                            isCopied = true
                        } catch (e: Exception) {
                        } catch (e: Throwable) {
                            outputStream.flush()
                            outputStream.close()
                            inputStream.close()
                            parcelFileDescriptor.close()
                            throw e
                        }
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                        parcelFileDescriptor.close()
                    } else {
                        inputStream?.close()
                        parcelFileDescriptor?.close()
                    }
                } catch (ignored: Exception) {
                }
            }
            return isCopied
        }

        /**
         * Return the converted duration.
         *
         * @param sourceDuration The source duration to convert.
         * @param sourceUnit     The current unit of the source duration.
         * @param targetUnit     The target unit of the converted duration.
         *
         * @return The converted duration in target unit.
         */
        fun convertDuration(
            sourceDuration: Long, sourceUnit: DurationScale,
            targetUnit: DurationScale
        ): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE and
            // Long.MAX_VALUE; for example, 1500 milliseconds become 1 second, not 2.
            return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
        }

        /**
         * Adds the object to a list instead of a single instance.
         *
         * @param obj  The object to be a part of a list.
         * @param list The list instead of a single instance.
         *
         * @return The list containing object.
         */
        fun addToList(obj: Any?, list: ArrayList<Any?>?): ArrayList<Any?> {
            // A null list is replaced with a new one, so callers must keep the returned reference;
            // an existing list is changed in place and returned.
            var list: ArrayList<Any?>? = list
            if (list == null) {
                list = ArrayList()
            }
            // contains uses equals, so an equal object already present is not added twice, and a
            // null obj can be added once.
            if (!list.contains(obj)) {
                list.add(obj)
            }
            return list
        }

        /**
         * Removes object from a list instead of a single instance.
         *
         * @param obj  The object to be removed from a list.
         * @param list The list to remove object from.
         *
         * @return The list without object or `null` if it becomes empty.
         */
        fun removeFromList(obj: Any?, list: ArrayList<Any?>?): ArrayList<Any?>? {
            // Null stays null, and callers should store the result, since an emptied list turns
            // into null.
            var list: ArrayList<Any?>? = list
            if (list != null) {
                // remove deletes only the first element equal to obj, and nothing happens when it
                // is absent.
                list.remove(obj)
                if (list.isEmpty()) {
                    list = null
                }
            }
            return list
        }

        /**
         * Attaches exception to receiver as suppressed but skips the case where both are the same
         * object, since Throwable.addSuppressed rejects self-suppression with
         * IllegalArgumentException.
         */
        fun addSuppressedCompat(receiver: Throwable, exception: Throwable) {
            if (receiver !== exception) {
                val apiLevel: Int? = PlatformVersion.apiLevel
                // Below API 19 the method comes from SuppressedMethod.method, and nothing is
                // recorded when it is null; an unknown level (null) goes straight to
                // addSuppressed.
                if (apiLevel != null && apiLevel < 19) {
                    val method: Method? = SuppressedMethod.method
                    method?.invoke(receiver, exception)
                } else {
                    receiver.addSuppressed(exception)
                }
            }
        }

        /**
         * Suspends the producer until the continuation registered with it is resumed or the
         * coroutine is cancelled, then runs block either way, so block is the place to release
         * what the producer set up.
         */
        suspend fun awaitClose(
            scope: ProducerHandle,
            block: () -> Unit
        ) {
            // Must be called from the coroutine whose job is the producer itself; otherwise check
            // throws IllegalStateException with this message.
            check(coroutineContext[Jobs.KEY] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // The continuation is handed to the producer inside a ResumeOnClose and resumed
                // from there; cancellation resumes it with an exception, which still passes
                // through finally.
                suspendCancellableCoroutine<Unit> { cont ->
                    (scope as ProducerJob).onClose(
                        ResumeOnClose(1, cont)
                    )
                }
            } finally {
                block()
            }
        }

        /**
         * Delivers the activate action only to receivers in packageName, each as an explicit
         * broadcast to its own component.
         */
        @JvmStatic
        fun sendActivateBroadcast(activity: HomeActivity, packageName: String) {
            // queryBroadcastReceivers lists matching receivers from every installed package, and
            // the loop below narrows them to one package.
            val receivers = activity.packageManager
                .queryBroadcastReceivers(
                    Intent("com.example.android.dynamic.key.intent.action.ACTIVATE"),
                    PackageManager.GET_META_DATA
                )
            for (info in receivers) {
                // Receivers in other packages are skipped, and each receiver in the package gets
                // its own broadcast.
                if (packageName == info.activityInfo.packageName) {
                    val receiver = Intent("com.example.android.dynamic.key.intent.action.ACTIVATE")
                    receiver.setPackage(info.activityInfo.packageName)
                    receiver.setComponent(
                        ComponentName(
                            info.activityInfo.packageName,
                            info.activityInfo.name
                        )
                    )
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach an app that has never
                    // run or was force-stopped; the null receiver permission means receivers need
                    // not hold any permission.
                    activity.sendOrderedBroadcast(
                        receiver.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES), null
                    )
                }
            }
        }

        /**
         * Plays the animators together, adding an empty animator that lasts as long as
         * the longest one.
         */
        fun playTogetherWithDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            // The caller's list is changed: a placeholder is inserted at index 0 before all
            // animators go to set.playTogether.
            val size = animators.size
            var duration = 0L
            for (i in 0 until size) {
                val animator: Animator = animators[i]
                val startDelay = animator.startDelay
                // A child ends at its start delay plus its duration. For example, 300 ms with a
                // 100 ms delay ends at 400, later than a 350 ms child without delay, so the
                // placeholder lasts 400 ms.
                duration = Math.max(duration, animator.duration + startDelay)
            }
            // An int animation from 0 to 0 changes nothing and only stretches the set's run to
            // duration.
            val placeholder: Animator = ValueAnimator.ofInt(0, 0)
            placeholder.duration = duration
            animators.add(0, placeholder)
            set.playTogether(animators)
        }

        /**
         * Returns the index of the column, also matching quoted and table-prefixed names.
         */
        fun getColumnIndex(statement: SQLiteStatement, name: String): Int {
            // Lookup order is the exact name, then the name in backticks, then on API 25 and below
            // a table-prefixed match; the first hit wins, and -1 means none.
            val index = findColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }
            val quotedIndex = findColumnIndex(statement, "`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // Runs only on API 25 and below, where column names may carry a table prefix; an empty
            // name skips this step.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnCount = statement.getColumnCount()
                val suffix = ".$name"
                val quotedSuffix = ".$name`"
                for (i in 0 until columnCount) {
                    val columnName: String = statement.getColumnName(i)
                    // A prefixed name needs at least one character and a dot before name, hence
                    // the length of name plus two; for example, name id matches users.id or
                    // `users.id` but not id itself.
                    if (columnName.length >= name.length + 2) {
                        if (!columnName.endsWith(suffix)) {
                            // A name not ending in .name is accepted only if it starts with a
                            // backtick and ends with .name followed by a backtick.
                            if (columnName[0] != '`') {
                                continue
                            }
                            if (!columnName.endsWith(quotedSuffix)) {
                                continue
                            }
                        }
                        return i
                    }
                }
            }
            return -1
        }

        /**
         * Uses an exact, case-sensitive comparison; the first matching column index wins, and -1
         * means none.
         */
        fun findColumnIndex(statement: SQLiteStatement, name: String): Int {
            val columnCount = statement.getColumnCount()
            for (i in 0 until columnCount) {
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        /**
         * Uses the same lookup as getColumnIndex; on failure the exception lists every column of
         * the statement, joined with commas, which helps to spot a misspelt name.
         */
        fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
            val index = getColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }
            val columnCount = statement.getColumnCount()
            val columns = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columns.add(statement.getColumnName(i))
            }
            val available = columns.joinToString()
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
        }

        /**
         * Compares two values, ordering `null` first.
         */
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            // Identity comes first, so two nulls or the same instance compare equal without
            // calling compareTo.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        /**
         * Reads the text from the given uri, joining the lines without separators.
         */
        fun readText(context: Context, uri: Uri): String? {
            // Null when the uri cannot be opened or the resolver returns no stream; an error
            // mid-read keeps the text read so far.
            var text: String? = null
            try {
                val stream: InputStream? = context.contentResolver.openInputStream(uri)
                if (stream != null) {
                    val reader = BufferedReader(InputStreamReader(stream))
                    val builder = StringBuilder()
                    try {
                        while (true) {
                            // readLine strips line terminators, so two lines a and b become ab.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } catch (ignored: Exception) {
                    } finally {
                        // Both are closed in finally, also after an error during reading.
                        stream.close()
                        reader.close()
                    }
                    text = builder.toString()
                }
            } catch (ignored: Exception) {
            }
            return text
        }

        /**
         * Set the key status.
         *
         * @param status The status to be saved.
         */
        fun setStatus(status: Int) {
            // Stored under the key getAdkKey builds from status, the same key the status property
            // reads.
            AppPreferences.getInstance().saveInt(getAdkKey("status"), status)
        }

        /**
         * Moves a pending status to activated, and an expired one to not activated.
         */
        @JvmStatic
        fun updateActivatedStatus() {
            // Status 1 becomes 3 with activated set, status 4 becomes 0 with activated cleared,
            // and any other status is left alone; in getAppKeyMessage, 1 and 3 share the installed
            // text and 4 gives the removed text.
            if (status == 1) {
                setStatus(3)
                setActivated(true)
            } else if (status == 4) {
                setStatus(0)
                setActivated(false)
            }
        }

        /**
         * Builds an emoji font config from the first system-installed emoji font provider, or
         * returns null when there is none or its signatures cannot be read.
         */
        fun getEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            // API 28 and above use the helper variant for that level to read the provider's
            // signing signatures.
            val factory: DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper =
                if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
                else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
            val packageManager: PackageManager = context.packageManager
            Checks.checkNotNull("Package manager required to locate emoji font provider", packageManager)

            // Use the first emoji font provider that belongs to a system app.
            var supportProvider: ProviderInfo? = null
            val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Providers are found through the font-loading intent action, and an entry without
            // provider info is skipped.
            for (info in packageManager.queryIntentContentProviders(queryIntent, 0)) {
                val providerInfo = info.providerInfo ?: continue
                val providerApplicationInfo = providerInfo.applicationInfo
                // FLAG_SYSTEM has the value 1, so the masked flags equal 1 exactly for system
                // apps; the first such provider is used and the rest are ignored.
                if (providerApplicationInfo != null
                    && (providerApplicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1
                ) {
                    supportProvider = providerInfo
                    break
                }
            }
            var request: FontRequest? = null
            if (supportProvider != null) {
                try {
                    // All signatures become one certificate set, a list holding one list of byte
                    // arrays, since FontRequest takes one set per entry.
                    val signatures: Array<Signature> = factory.getSigningSignatures(
                        packageManager, supportProvider.packageName
                    )
                    val queryList = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        queryList.add(signature.toByteArray())
                    }
                    val sigQuery = Collections.singletonList<List<ByteArray>>(
                        queryList
                    )
                    request =
                        FontRequest(
                            supportProvider.authority,
                            supportProvider.packageName,
                            "emojicompat-emoji-font", sigQuery
                        )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A provider that disappears between the query and this lookup is logged as a
                    // failure and leaves request null.
                    Log.wtf(
                        "emoji2.text.DefaultEmojiConfig",
                        e
                    )
                }
            }
            // A null request means a null config, so callers must handle a missing provider.
            return request?.let { req ->
                FontRequestEmojiCompatConfig(context, req)
            }
        }

        /**
         * Sets whether the decor view of the window fits the system windows.
         */
        fun setLightStatusBar(window: Window, statusBard: Boolean) {
            // From API 35, and from API 30, the work is handed to WindowInsetsHelper; only older
            // levels change the decor view's flags here.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsHelper.applyApi35(window, statusBard)
                return
            }
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsHelper.applyApi30(
                    window,
                    statusBard
                )
                return
            }
            val decorView: View = window.decorView
            val systemUiVisibility: Int = decorView.systemUiVisibility
            // Layout stable, hide navigation and fullscreen layout flags.
            decorView.systemUiVisibility = if (statusBard) {
                // true clears the bits of 0x700 and keeps every other visibility flag; false sets
                // them, again preserving the rest.
                systemUiVisibility and 0x700.inv()
            } else {
                systemUiVisibility or 0x700
            }
        }

        /**
         * Resets the state of the floating action button.
         *
         * @param fab   The button to be updated.
         * @param force `true` to also apply the extended state if needed.
         */
        fun resetFabState(fab: StatefulFab?, force: Boolean) {
            // A null button is ignored.
            if (fab == null) {
                return
            }
            // State 0 is applied first on every call, before the optional forced state.
            fab.applyState(0)
            // With force, state 3 follows only for a DynamicExtendedFloatingActionButton with
            // extendOnReset on and shrinkOnMini off; other buttons keep state 0.
            if (force) {
                if (fab is DynamicExtendedFloatingActionButton) {
                    val extendedFab: DynamicExtendedFloatingActionButton = fab
                    if (extendedFab.extendOnReset && !extendedFab.shrinkOnMini) {
                        fab.applyState(3)
                    }
                }
            }
        }

        /**
         * Applies the state of the floating action button.
         *
         * @param fab         The button to be updated.
         * @param requireMini `true` to check for the extended button state.
         */
        fun applyFabState(fab: StatefulFab?, requireMini: Boolean) {
            if (fab == null) {
                return
            }
            // State 2 is chosen only when requireMini is set and the button is a
            // DynamicExtendedFloatingActionButton with shrinkOnMini; every other case gets state
            // 1.
            if (requireMini && fab is DynamicExtendedFloatingActionButton && fab.shrinkOnMini) {
                fab.applyState(2)
                return
            }
            fab.applyState(1)
        }

        /**
         * Creates a shape drawable with an optional outline.
         *
         * @param color        The fill color.
         * @param cornerRadius The corner radius in dp.
         * @param outlineColor The outline color, not drawn if fully transparent.
         *
         * @return A shape drawable with outline.
         */
        fun createOutlinedDrawable(
            color: Int, cornerRadius: Float,
            outlineColor: Int
        ): com.google.android.material.shape.MaterialShapeDrawable {
            // All four corners are rounded because generalOutline is false, and the corner is not
            // shrunk because stroke is false.
            val backgroundDrawable: com.google.android.material.shape.MaterialShapeDrawable =
                createShapeDrawable(
                    cornerRadius,
                    color,
                    false,
                    false
                )
            // A fully transparent outline colour skips the stroke; for example, 0x00FF0000 has
            // alpha 0 and draws no outline.
            if (Color.alpha(outlineColor) > 0) {
                backgroundDrawable.setStroke(dpToPx(1f).toFloat(), outlineColor)
            }
            return backgroundDrawable
        }

        /**
         * status, setStatus and setActivated all take their preference keys from here, so changing
         * this moves where the app-key state is stored.
         */
        @JvmStatic
        fun getAdkKey(key: String?): String {
            return g_2.m("adk_key_", key)
        }

        /**
         * Sends the target file through a chooser with the backup MIME type; the calling package
         * and activity are added under both the androidx and support extra names.
         */
        @JvmStatic
        fun shareBackupFile(
            activity: FragmentActivity, chooserTitle: String?, subject: String?,
            target: File?
        ) {
            val shareIntent: Intent = Intent().setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(
                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                activity.packageName
            )
            shareIntent.putExtra(
                "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                activity.packageName
            )
            // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target in its own document task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Get and put the calling component
            var context: Context? = activity
            var contextActivity: Activity? = null
            // Unwraps ContextWrapper layers until an Activity turns up; activity is itself one, so
            // the loop ends on the first pass.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    contextActivity = context
                    break
                }
                context = context.baseContext
            }
            if (contextActivity != null) {
                val componentName: ComponentName = contextActivity.componentName
                shareIntent.putExtra(
                    "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                    componentName
                )
                shareIntent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                    componentName
                )
            }

            shareIntent.setType("application/vnd.theme.backup")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // getUriForFile may throw IllegalArgumentException when no provider root holds the
            // target, and that exception escapes this function.
            val imageUri: Uri? = getUriForFile(activity, target)
            var uris: ArrayList<Uri>? = null
            imageUri?.let {
                uris = ArrayList()
                uris?.add(imageUri)
            }
            if (uris != null && uris!!.size > 1) {
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    uris
                )
                ShareHelper.copyStreamsToClipData(
                    shareIntent,
                    uris!!
                )
            } else {
                shareIntent.setAction(Intent.ACTION_SEND)
                // With a uri, it becomes the single stream and is mirrored into clip data so that
                // the grant flags cover it.
                if (uris != null && !uris!!.isEmpty()) {
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        uris!!.get(0) as Parcelable?
                    )
                    ShareHelper.copyStreamsToClipData(
                        shareIntent,
                        uris!!
                    )
                } else {
                    // Without a uri, the stream extra, clip data and read grant are cleared so the
                    // intent carries no stale attachment.
                    shareIntent.removeExtra(Intent.EXTRA_STREAM)
                    shareIntent.setClipData(null)
                    shareIntent.setFlags(
                        shareIntent.getFlags() and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                    )
                }
            }

            // Start chooser activity
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    chooserTitle
                ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )
        }

        /**
         * Deletes the file, and the directory contents recursively.
         *
         * @return True if everything was deleted.
         */
        @JvmStatic
        fun deleteFile(file: File): Boolean {
            // Children are removed depth-first; the first one that cannot be deleted stops the
            // walk and returns false, leaving the rest in place.
            if (file.isDirectory) {
                val children: Array<String>? = file.list()
                // list() returns null on an I/O error; then only the directory delete is tried,
                // which fails if the directory still has contents.
                if (children != null) {
                    for (child in children) {
                        if (!deleteFile(File(file, child))) {
                            return false
                        }
                    }
                }
            }
            // Reached for plain files and for directories emptied above; File.delete refuses a
            // non-empty directory.
            return file.delete()
        }

        /**
         * Starts block as a coroutine with receiver as its receiver and completion as the
         * continuation that receives its result.
         */
        fun collectFlow(
            block: suspend CoroutineBase<Any?>.() -> Any?,
            receiver: CoroutineBase<Any?>,
            completion: CoroutineBase<Any?>
        ) {
            try {
                // createCoroutineUnintercepted builds the coroutine without running it,
                // intercepted wraps it with the context's dispatcher, and
                // Resumer.resumeCancellable starts it with Unit.
                val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                Resumer.resumeCancellable(Unit, continuation)
            } catch (e: Throwable) {
                // If starting fails, completion learns of the failure first, so whatever waits on
                // it is not left hanging, and then the throwable still propagates.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * Finds the end of central directory record of a zip file.
         */
        @Throws(IOException::class)
        fun findCentralDirectory(file: RandomAccessFile): CentralDirectoryInfo {
            // Scans backwards from the last possible record start until the signature is found,
            // then returns the central directory size and offset from that record.
            val length = file.length()
            var position = length - 22L
            var minPosition = 0L
            // A file shorter than 22 bytes is rejected at once.
            if (position < 0L) {
                throw ZipException("File too short to be a zip file: " + file.length())
            }
            // The scan stops 65558 bytes before the end; in shorter files it goes back to position
            // 0.
            val searchLimit = length - 65558L
            if (searchLimit >= 0L) {
                minPosition = searchLimit
            }
            // readInt reads big-endian while the zip fields are little-endian, so the constant is
            // byte-reversed once instead of reversing every value read.
            val signature = Integer.reverseBytes(101010256)
            do {
                file.seek(position)
                if (file.readInt() == signature) {
                    // Eight bytes of the record are skipped in four steps of two to reach the size
                    // field.
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    val directory = CentralDirectoryInfo()
                    // Size and offset are byte-reversed to little-endian and masked to unsigned,
                    // so a raw value of -1 becomes 4294967295 rather than a negative length.
                    directory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    directory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    return directory
                }
                position -= 1L
            } while (position >= minPosition)
            throw ZipException("End Of Central Directory signature not found")
        }

        /**
         * Extracts the zip file into the destination directory.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun unzip(source: File, destination: File) {
            // use closes the ZipFile after all entries; an exception from any entry stops
            // extraction and leaves the files written so far.
            ZipFile(source).use { zipFile ->
                val entries = zipFile.entries()
                // Each entry is resolved against the destination and compared by canonical path;
                // an entry that resolves outside it, such as ../x, throws SecurityException before
                // anything is written for it.
                val destinationPath: String = destination.canonicalPath
                while (entries.hasMoreElements()) {
                    val entry: ZipEntry = entries.nextElement()
                    val target = File(destination, entry.name)
                    val targetPath: String = target.canonicalPath
                    // Equality covers an entry naming the destination itself, and the added
                    // separator keeps /out from accepting /outside/x.
                    if (targetPath != destinationPath
                        && !targetPath.startsWith(destinationPath + File.separator)
                    ) {
                        throw SecurityException("Unsafe unzipping pattern that may lead to a Path Traversal vulnerability.")
                    }
                    // A directory entry only makes its folder, which may already exist.
                    if (entry.isDirectory) {
                        ensureDirectory(target)
                        continue
                    }
                    // Files are written only when their parent folder exists or can be made;
                    // otherwise the entry is skipped without an error. An existing file is
                    // overwritten.
                    if (ensureDirectory(target.parentFile)) {
                        zipFile.getInputStream(entry).use { inputStream ->
                            BufferedOutputStream(FileOutputStream(target)).use { stream ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = inputStream.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    stream.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adds the files of the directory to the zip stream, named relative to the root.
         */
        @Throws(IOException::class)
        fun zipFiles(directory: File, root: File, stream: ZipOutputStream) {
            // Recurses into subdirectories with the same root, so entry names are paths relative
            // to root; for example, root /a and file /a/b/c.txt give b/c.txt. Empty directories
            // get no entry.
            val files: Array<File>? = directory.listFiles()
            val buffer = ByteArray(8192)
            if (files != null) {
                for (child in files) {
                    if (!child.isDirectory) {
                        // The input opens before putNextEntry, so an unreadable file throws before
                        // an entry header is written; the next putNextEntry closes the current
                        // entry.
                        FileInputStream(child).use { input ->
                            stream.putNextEntry(ZipEntry(child.path.substring(root.path.length + 1)))
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                stream.write(buffer, 0, read)
                            }
                        }
                    } else {
                        zipFiles(child, root, stream)
                    }
                }
            }
        }
    }
}

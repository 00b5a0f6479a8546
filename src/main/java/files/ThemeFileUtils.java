package files;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import theme.ThemeData;

/**
 * Theme code and JSON conversion, export files and the raw templates with {@code $key$}
 * placeholders; colour strings are {@code #RRGGBB} or {@code #RRGGBBAA}.
 */
public final class ThemeFileUtils {

    /** Theme code of a theme, null without one. */
    public static String encodeTheme(DynamicAppTheme theme) {
        return theme != null ? theme.toCode() : null;
    }

    public static String encode(DynamicAppTheme theme) {
        return encodeTheme(theme);
    }

    public static String toThemeString(DynamicAppTheme theme) {
        return encodeTheme(theme);
    }

    /** Text to share: the theme code, or the JSON of any other theme data. */
    public static String toShareText(ThemeData theme) {
        return theme instanceof DynamicAppTheme ? ((DynamicAppTheme) theme).toCode()
                : theme != null ? theme.toJsonString() : null;
    }

    public static String toJsonString(DynamicAppTheme theme) {
        return theme != null ? theme.toJsonString() : null;
    }

    /** Theme JSON of a theme code or JSON, null when it is not a theme. */
    public static String decodeTheme(String theme) {
        try {
            return theme != null ? new DynamicAppTheme(theme).toJsonString() : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String decodeData(String data) {
        return decodeTheme(data);
    }

    /** Whether the intent's text or content holds a theme code or JSON. */
    public static boolean isValidTheme(Context context, Intent intent) {
        return decodeTheme(readTheme(context, intent)) != null;
    }

    /**
     * The intent's text, or its content: the text of a file, or of the 2D code in an image;
     * null without any.
     */
    public static String readTheme(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        Uri uri = intent.getData() != null ? intent.getData()
                : intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (text == null && uri != null && context != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                byte[] content = readBytes(in).toByteArray();
                Bitmap image = BitmapFactory.decodeByteArray(content, 0, content.length);
                text = image != null ? readCode(image) : new String(content, StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    /** Text of the 2D code in the image, null without one. */
    public static String readCode(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    static String read(InputStream in) throws IOException {
        return readBytes(in).toString("UTF-8");
    }

    static ByteArrayOutputStream readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out;
    }

    public static String readRaw(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            return read(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Document readRawDocument(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Document readXml(Context context, int rawRes) {
        return readRawDocument(context, rawRes);
    }

    /** File {@code name + extension} in the export folder of the cache. */
    public static File getExportFile(Context context, String name, String extension) {
        if (context == null || name == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), "export"),
                name.replaceAll("[\\\\/:*?\"<>|]", "_") + extension);
    }

    public static File getOutputFile(Context context, String name, String extension) {
        return getExportFile(context, name, extension);
    }

    /**
     * Fills the placeholders, writing each value in the template's syntax: XML, JSON or plain.
     * Property list entries made by {@link #formatComponents} are markup and go in as they are.
     */
    public static String replacePlaceholders(String text, Map<String, String> values) {
        if (text == null || values == null) {
            return text;
        }
        boolean xml = text.trim().startsWith("<");
        boolean json = text.trim().startsWith("{");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() != null) {
                String value = entry.getValue() != null ? entry.getValue() : "";
                if (xml && !value.matches("(<key>[^<]*</key><(real|string)>[^<]*</(real|string)>)+")) {
                    value = TextUtils.htmlEncode(value);
                } else if (json) {
                    value = JSONObject.quote(value);
                    value = value.substring(1, value.length() - 1);
                }
                text = text.replace(entry.getKey(), value);
            }
        }
        return text;
    }

    /** Fills the placeholders in the string values of this object (not of nested ones). */
    public static void replaceInJson(JSONObject json, Map<String, String> values)
            throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof String) {
                json.put(key, replacePlaceholders((String) value, values));
            }
        }
    }

    /** Fills the placeholders in the attributes and text of the element and its children. */
    public static void replaceInElement(Element element, Map<String, String> values) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            attribute.setNodeValue(replacePlaceholders(attribute.getNodeValue(), values));
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                replaceInElement((Element) child, values);
            } else if (child.getNodeType() == Node.TEXT_NODE
                    || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                child.setNodeValue(replacePlaceholders(child.getNodeValue(), values));
            }
        }
    }

    public static void replaceInXml(Element element, Map<String, String> values) {
        replaceInElement(element, values);
    }

    /** Colour of {@code #RRGGBB} or {@code #RRGGBBAA}; transparent for null. */
    public static int parseRgb(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String hex = color.trim().replace("#", "");
        long value = Long.parseLong(hex, 16);
        return hex.length() > 6 ? (int) ((value >>> 8) | ((value & 0xFF) << 24))
                : (int) (value | 0xFF000000L);
    }

    public static int parseHex(String color) {
        return parseRgb(color);
    }

    /** Red, green, blue (and alpha from 0 to 1) joined by the separator, ", " for null. */
    public static String formatRgb(int color, boolean alpha, String separator) {
        String join = separator != null ? separator : ", ";
        return Color.red(color) + join + Color.green(color) + join + Color.blue(color)
                + (alpha ? join + String.format(Locale.US, "%.2f", Color.alpha(color) / 255f) : "");
    }

    /** {@code #RRGGBB}, with {@code AA} appended when not opaque. */
    public static String formatHex(int color) {
        return Color.alpha(color) == 255 ? String.format("#%06X", color & 0xFFFFFF)
                : String.format("#%06X%02X", color & 0xFFFFFF, Color.alpha(color));
    }

    /** Red, green, blue and alpha from 0 to 1. */
    public static float[] toComponents(String color) {
        int value = parseRgb(color);
        return new float[] {Color.red(value) / 255f, Color.green(value) / 255f,
                Color.blue(value) / 255f, Color.alpha(value) / 255f};
    }

    public static float[] parseComponents(String color) {
        return toComponents(color);
    }

    /** Colour dictionary entries of a property list (iTerm2 colours). */
    public static String formatComponents(float[] components) {
        return String.format(Locale.US, "<key>Alpha Component</key><real>%.4f</real>"
                + "<key>Blue Component</key><real>%.4f</real>"
                + "<key>Color Space</key><string>sRGB</string>"
                + "<key>Green Component</key><real>%.4f</real>"
                + "<key>Red Component</key><real>%.4f</real>",
                components[3], components[2], components[1], components[0]);
    }

    /** Base64 of a keyed archive holding the colour, as Terminal profiles store colours. */
    public static String toTerminalColor(String color) {
        float[] c = toComponents(color);
        String archive = String.format(Locale.US, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<plist version=\"1.0\"><dict><key>$archiver</key><string>NSKeyedArchiver</string>"
                + "<key>$objects</key><array><string>$null</string><dict><key>$class</key>"
                + "<dict><key>CF$UID</key><integer>2</integer></dict><key>NSColorSpace</key>"
                + "<integer>1</integer><key>NSRGB</key><data>%s</data></dict><dict>"
                + "<key>$classes</key><array><string>NSColor</string><string>NSObject</string>"
                + "</array><key>$classname</key><string>NSColor</string></dict></array>"
                + "<key>$top</key><dict><key>root</key><dict><key>CF$UID</key><integer>1</integer>"
                + "</dict></dict><key>$version</key><integer>100000</integer></dict></plist>",
                Base64.encodeToString(String.format(Locale.US, "%.4f %.4f %.4f\u0000",
                        c[0], c[1], c[2]).getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP));
        return Base64.encodeToString(archive.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Wallpaper colours: key 1 the most frequent, 2 and 3 the next ones (or the previous one),
     * 10 the average.
     */
    public static Map<Integer, Integer> extractColors(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, true);
        Map<Integer, Integer> counts = new HashMap<>();
        long red = 0, green = 0, blue = 0;
        int[] pixels = new int[32 * 32];
        small.getPixels(pixels, 0, 32, 0, 0, 32, 32);
        for (int pixel : pixels) {
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
            counts.merge(pixel & 0xFFF0F0F0 | 0xFF080808, 1, Integer::sum);
        }
        Map<Integer, Integer> colors = new HashMap<>();
        int previous = 0;
        for (int key = 1; key <= 3; key++) {
            int best = previous;
            int max = 0;
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                if (entry.getValue() > max) {
                    max = entry.getValue();
                    best = entry.getKey();
                }
            }
            counts.remove(best);
            colors.put(key, previous = best);
        }
        colors.put(10, Color.rgb((int) (red / pixels.length), (int) (green / pixels.length),
                (int) (blue / pixels.length)));
        return colors;
    }
}

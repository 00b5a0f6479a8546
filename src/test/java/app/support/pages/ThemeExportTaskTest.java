/*
 * Robolectric tests of exporting a preset through the extension list in its card menu. startThemes
 * opens home's presets page, adds the lifetime purchase when asked, and inserts an own preset
 * built from THEME. export opens that preset's menu, picks an entry of the extension list,
 * confirms the theme dialog and waits until the fragment records the exported URI. check then
 * parses each file in the cache export directory according to its extension, archives entry by
 * entry, and the tests compare colours, names and archive contents with what THEME and the title
 * should produce.
 */
package app.support.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.room.Preset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import billing.BillingManager;
import dialog.RestrictionDialog;
import dialog.ThemeDialog;
import preset.PresetAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemeExportTaskTest {

    /**
     * The background #FF121212 drives the colour assertions: without the alpha byte it is #121212,
     * and each channel 0x12 is 18.
     */
    private static final String THEME = "{\"type\":3,\"backgroundColor\":\"#FF121212\","
            + "\"surfaceColor\":\"#FF1E1E1E\",\"primaryColor\":\"#FF90CAF9\",\"accentColor\":\"#FFF48FB1\"}";
    /**
     * A run of ASCII letters between dollar signs, such as $name$; any left in exported text means
     * a template slot was never filled.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$[A-Za-z]+\\$");

    /** Exported file of each entry of the extension list, in list order. */
    private static final String[] FILES = {"dtx_intellij.jar", "dtx_macos_xcode.xccolortheme",
            "dtx_eclipse.xml", "dtx_vscode.vsix", "Night.xml", "dtx_sublime_text.tmTheme",
            "dtx_macos.terminal", "Night.itermcolors", "dtx_win_terminal.json",
            "dtx_konsole.colorscheme", "dtx_chrome.zip", "dtx_firefox.zip", "styles.css"};

    /** The billing stand-in is one per run: the test's own purchase goes with the test. */
    @After
    public void forgetThePurchase() {
        BillingManager.getInstance().purchases.clear();
    }

    @Test
    public void unpaidTheExtensionEntryShowsTheRestriction() throws Exception {
        // Without a purchase, picking the extension entry shows the restriction dialog, found by
        // its class name as the tag.
        ThemesFragment fragment = startThemes(false, "Night");
        openExtensions(fragment, "Night");
        assertNotNull(fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(RestrictionDialog.class.getName()));
    }

    @Test
    public void everyExtensionEntryExportsAValidFileOfItsFormatAndOffersToSaveIt() throws Exception {
        ThemesFragment fragment = startThemes(true, "Night");
        // A document creator with this filter gives ACTION_CREATE_DOCUMENT an activity to resolve
        // to; without one the export is reported as failed, as the third test shows.
        ComponentName picker = new ComponentName("org.example.files", "org.example.files.Picker");
        shadowOf(fragment.requireContext().getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CREATE_DOCUMENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("*/*");
        shadowOf(fragment.requireContext().getPackageManager()).addIntentFilterForActivity(picker, filter);
        File dir = new File(fragment.requireContext().getCacheDir(), "export");
        // For each position, the picker must be asked to save under the expected file name as
        // EXTRA_TITLE, and the file is read back from the export directory under that name.
        for (int position = 0; position < FILES.length; position++) {
            String name = FILES[position];
            export(fragment, position);
            ShadowActivity.IntentForResult request = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult();
            assertEquals(name, request.intent.getStringExtra(Intent.EXTRA_TITLE));
            check(name, Files.readAllBytes(new File(dir, name).toPath()));
        }
        // Every format is given the same background: #121212 in CSS, Windows Terminal and VS Code,
        // 18/255 rounded to 0.0706 as a plist colour component, and 18,18,18 in Konsole.
        assertTrue(text(new File(dir, "styles.css")).contains("--base: #121212;"));
        assertEquals("0.0706", plistColor(new File(dir, "Night.itermcolors"), "Background Color", "Red Component"));
        assertEquals("0.0706", plistColor(new File(dir, "dtx_macos_xcode.xccolortheme"), "DVTSourceTextBackground", "Blue Component"));
        assertTrue(text(new File(dir, "dtx_konsole.colorscheme")).contains("Color=18,18,18"));
        assertEquals("#121212", new JSONObject(text(new File(dir, "dtx_win_terminal.json"))).getString("background"));
        // Archives must hold exactly these entries. TreeSet and Set.of compare by contents, so the
        // order of entries inside the zip does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("META-INF/plugin.xml", "META-INF/pluginIcon.svg",
                "colors/intellij_color_scheme.xml", "themes/intellij_ui.theme.json")), entries(new File(dir, "dtx_intellij.jar")));
        assertEquals(new TreeSet<>(Arrays.asList("extension.vsixmanifest", "extension/package.json",
                "extension/extension-icon.png", "extension/themes/vscode-color-theme.json")), entries(new File(dir, "dtx_vscode.vsix")));
        assertEquals(Set.of("manifest.json"), entries(new File(dir, "dtx_chrome.zip")));
        assertEquals(Set.of("manifest.json"), entries(new File(dir, "dtx_firefox.zip")));
        JSONObject vscode = new JSONObject(entry(new File(dir, "dtx_vscode.vsix"), "extension/themes/vscode-color-theme.json"));
        assertEquals("dark", vscode.getString("type"));
        assertEquals("#121212", vscode.getJSONObject("colors").getString("editor.background"));
        // The VSIX manifest must carry the same extension id as the name in package.json.
        String extension = new JSONObject(entry(new File(dir, "dtx_vscode.vsix"), "extension/package.json")).getString("name");
        assertTrue(entry(new File(dir, "dtx_vscode.vsix"), "extension.vsixmanifest").contains("Id=\"" + extension + "\""));
        // Both the IntelliJ UI theme and the Firefox manifest must mark the theme as dark.
        assertTrue(new JSONObject(entry(new File(dir, "dtx_intellij.jar"), "themes/intellij_ui.theme.json")).getBoolean("dark"));
        assertEquals("dark", new JSONObject(entry(new File(dir, "dtx_firefox.zip"), "manifest.json"))
                .getJSONObject("theme").getJSONObject("properties").getString("color_scheme"));
    }

    @Test
    public void withoutAnAppToSaveTheExportIsReportedAsFailed() throws Exception {
        ThemesFragment fragment = startThemes(true, "Night");
        // Position 12 is styles.css. With no app registered for ACTION_CREATE_DOCUMENT, the export
        // ends in the error toast and no activity is started for a result.
        export(fragment, 12);
        assertEquals(fragment.getString(R.string.ads_theme_export_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivityForResult());
    }

    @Test
    public void aNameWithMarkupCharactersIsWrittenInEachFormatsOwnSyntax() throws Exception {
        // The title holds &, double quotes and angle brackets, which each format must escape in
        // its own way for the parsers in check to accept the file.
        String name = "Sea & \"Sky\" <2>";
        ThemesFragment fragment = startThemes(true, name);
        File dir = new File(fragment.requireContext().getCacheDir(), "export");
        for (int position = 0; position < FILES.length; position++) {
            // Files named after the preset carry this title, so the name is read back from the
            // exported URI instead of being taken from FILES.
            String file = export(fragment, name, position);
            check(file, Files.readAllBytes(new File(dir, file).toPath()));
        }
        // Parsing returns the exact title from the JSON and from the Eclipse XML attribute, so the
        // escaping round-trips.
        assertEquals(name, new JSONObject(text(new File(dir, "dtx_win_terminal.json"))).getString("name"));
        assertEquals(name, DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(dir, "dtx_eclipse.xml")).getDocumentElement().getAttribute("name"));
    }

    /** Picks the extension entry of the own preset "Night" and confirms the dialog, as a user does. */
    private static void export(ThemesFragment fragment, int position) throws Exception {
        // Fails when the exported file name differs from the FILES entry at that position.
        assertEquals(FILES[position], export(fragment, "Night", position));
    }

    /** Picks the extension entry of the titled own preset, confirms the dialog; the file's name. */
    private static String export(ThemesFragment fragment, String title, int position) throws Exception {
        // exportedUri is cleared first so the wait below ends only on this export's URI.
        fragment.exportedUri = null;
        openExtensions(fragment, title);
        ThemesFragmentTest.choose(position);
        ThemeDialog<?> dialog = (ThemeDialog<?>) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("DynamicThemeDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 250 times, sleeping 20 ms and idling the main looper each time, about five
        // seconds in all. If no URI arrives, the return line throws a NullPointerException.
        for (int i = 0; i < 250 && fragment.exportedUri == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment.exportedUri.getLastPathSegment();
    }

    /** Opens the card menu of the titled own preset and picks its Extension entry. */
    private static void openExtensions(ThemesFragment fragment, String title) throws Exception {
        // Clicks the preview of every own preset with this title, then choose(1) picks the
        // extension entry of the popup that opens. findViewByPosition returns null for a row that
        // is not laid out, so the click then throws.
        List<Preset> own = ((PresetAdapter) fragment.presetsBottomView.getAdapter()).getCurrentList();
        for (int position = 0; position < own.size(); position++) {
            if (title.equals(own.get(position).getTitle())) {
                fragment.presetsBottomView.getLayoutManager().findViewByPosition(position)
                        .findViewById(R.id.ads_preset_preview).performClick();
            }
        }
        ThemesFragmentTest.choose(1);
    }

    /** Parses the file as its format, archives entry by entry; no placeholder may be left. */
    private static void check(String name, byte[] data) throws Exception {
        // Archives are written to a temporary file because ZipFile reads from a file. Each entry
        // is checked under the name archive!entry, so the entry's own extension picks its format,
        // and an empty archive fails.
        if (name.matches(".*\\.(jar|vsix|zip)")) {
            File file = File.createTempFile("export", ".zip");
            Files.write(file.toPath(), data);
            try (ZipFile zip = new ZipFile(file)) {
                assertTrue(name, zip.size() > 0);
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        check(name + "!" + entry.getName(), in.readAllBytes());
                    }
                }
            }
            return;
        }
        if (name.endsWith(".png")) {
            // A PNG is only checked for the first byte of its signature, 0x89; the byte cast makes
            // the expected value match the signed byte in the array.
            assertEquals(name, (byte) 0x89, data[0]);
            return;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        // The placeholder check runs on every text file and every text entry of an archive, before
        // any format-specific parse.
        assertFalse(name + " keeps a placeholder", PLACEHOLDER.matcher(text).find());
        if (name.endsWith(".json")) {
            new JSONObject(text);
        } else if (name.matches(".*\\.(xml|xccolortheme|tmTheme|terminal|itermcolors|vsixmanifest|svg)")) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // The external DTD is not loaded, so a plist or other file whose DOCTYPE names a
            // remote DTD still parses offline; malformed XML still fails.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
        } else {
            // Remaining formats such as CSS and Konsole get no parser; they must at least contain
            // a # colour or a Color= line.
            assertTrue(name, text.contains("#") || text.contains("Color="));
        }
    }

    /** Home's presets page with an own preset of the title; bought when asked, as only a test may. */
    private static ThemesFragment startThemes(boolean bought, String title) throws Exception {
        if (bought) {
            BillingManager.getInstance().addPurchase("inapp_app_lifetime", new Purchase(new JSONObject()));
        }
        ThemesFragment fragment = Host.find(ThemesFragmentTest.startHome().getSupportFragmentManager(), ThemesFragment.class);
        assertNotNull(fragment);
        // The preset is inserted through the view model, so it reaches the adapter's list from the
        // background rather than at once.
        fragment.presetViewModel.insert(new Preset(0, null, title, THEME, null, 1));
        // The insert reaches the list from the background: wait for it.
        PresetAdapter own = (PresetAdapter) fragment.presetsBottomView.getAdapter();
        // Idles up to 50 times until the adapter's list shows a preset with the title; the loop
        // gives up silently after that, leaving later steps to fail.
        for (int i = 0; i < 50 && own.getCurrentList().stream().noneMatch(
                preset -> title.equals(preset.getTitle())); i++) {
            ThemesFragmentTest.idle();
        }
        return fragment;
    }


    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The component's value in the colour dictionary that follows the key in the property list. */
    private static String plistColor(File file, String key, String component) throws Exception {
        // Finds the key element with the given text and skips text nodes to the next element,
        // which must be the colour dictionary. It then returns the text of the node right after
        // the component key, so that value element must follow with no whitespace in between.
        // Returns null when the key or the component is missing.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        org.w3c.dom.NodeList keys = factory.newDocumentBuilder().parse(file).getElementsByTagName("key");
        for (int i = 0; i < keys.getLength(); i++) {
            if (key.equals(keys.item(i).getTextContent())) {
                org.w3c.dom.Node dict = keys.item(i).getNextSibling();
                // If no element follows the key, dict becomes null and the next getNextSibling
                // call throws.
                while (!(dict instanceof org.w3c.dom.Element)) {
                    dict = dict.getNextSibling();
                }
                org.w3c.dom.NodeList entries = ((org.w3c.dom.Element) dict).getElementsByTagName("key");
                for (int j = 0; j < entries.getLength(); j++) {
                    if (component.equals(entries.item(j).getTextContent())) {
                        return entries.item(j).getNextSibling().getTextContent();
                    }
                }
            }
        }
        return null;
    }

    private static Set<String> entries(File file) throws Exception {
        Set<String> names = new TreeSet<>();
        try (ZipFile zip = new ZipFile(file)) {
            // Only entry names are collected, sorted by the TreeSet, so the result can be compared
            // with a set of expected paths.
            zip.stream().forEach(entry -> names.add(entry.getName()));
        }
        return names;
    }

    private static String entry(File file, String name) throws Exception {
        // getEntry returns null for a missing entry, and getInputStream then throws, so a missing
        // entry fails the test at once.
        try (ZipFile zip = new ZipFile(file); InputStream in = zip.getInputStream(zip.getEntry(name))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

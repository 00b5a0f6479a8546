/*
 * Exports a theme as a file for one of thirteen external targets, each chosen by a string key such
 * as "dtx_vscode" or "styles", and then shares or saves that file. The constructor fixes the
 * target and the name written into the export. buildExportUri maps the key to a case and fills a
 * placeholder map from the theme. It then substitutes the map into a raw template, or builds an
 * archive in a cache staging directory, and returns the file's Uri. onResult dismisses the dialog
 * and, for a UriResult, either shares the file or hands it to the owning ThemesFragment to save.
 * Both methods read entry, theme and action from the ExtensionAction base.
 */
package app.support.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;

import ads.mediation.bridge.AdapterWrapper;
import app.theme.export.ThemeUtils;
import app.util2.AppUtils;
import entry.ThemeEntry;
import files.ThemeFileUtils;
import theme.ThemeData;
import app.loader.ExportResult;
import app.loader.UriResult;
import util.ShareUtil;
import task.ExtensionAction;
import app.intents.IntentUtils;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public final class ThemeExportTask extends ExtensionAction {
    /**
     * Its delegate is cast to ThemesFragment in onResult, and it receives the failure callback
     * when no app can take the export.
     */
    public final AdapterWrapper host;
    /**
     * May be null. When set, it is dismissed as soon as a result arrives.
     */
    public final DialogInterface dialog;
    /**
     * Export key that selects the format and template in buildExportUri.
     */
    public final String target;
    /**
     * Set on every constructor path, so it is non-null whenever the name passed in is non-null or
     * a fallback applies.
     */
    public final String themeName;

    /**
     * A non-null name is kept as given. Otherwise the name falls back by target: the "styles" key
     * gives "styles", and every other key, listed or not, gives "Dynamic Theme". When name is
     * null, target must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    public ThemeExportTask(AdapterWrapper host, int action, String target, String name, AdapterWrapper wrapper, DialogInterface dialogInterface) {
        super(action, wrapper);
        this.host = host;
        this.dialog = dialogInterface;
        this.target = target;
        if (name != null) {
            this.themeName = name;
            return;
        }

        switch (target) {
            case "dtx_win_terminal":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_sublime_text":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_chrome":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_firefox":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_vscode":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_konsole":
                this.themeName = "Dynamic Theme";
                break;
            case "styles":
                this.themeName = "styles";
                break;
            case "dtx_macos_xcode":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_intellij":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_iterm_2":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_macos":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_notepad_plus":
                this.themeName = "Dynamic Theme";
                break;
            case "dtx_eclipse":
                this.themeName = "Dynamic Theme";
                break;
            default:
                this.themeName = "Dynamic Theme";
                break;
        }
    }

    @Override
    public final void onResult(ExportResult exportResult) {
        AdapterWrapper adapterWrapper = this.host;
        // The cast assumes the host's delegate is a ThemesFragment. Any other delegate throws
        // ClassCastException before the base handling runs.
        ThemesFragment themesFragment = (ThemesFragment) adapterWrapper.delegate;

        // Base handling runs first, before the dialog is closed and before the result is routed to
        // share or save.
        super.onResult(exportResult);

        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        ThemeEntry themeEntry = this.entry;
        // Only a UriResult for an entry that has a preview is acted on. Any other result ends once
        // the dialog is dismissed.
        if (themeEntry != null && themeEntry.getPreview() != null
                && exportResult instanceof UriResult) {
            // Action 5 shares the file with MIME type application/vnd.dynamic.theme and a share
            // text built from the preview's theme. Any other action goes down the save path.
            if (this.action == 5) {
                ShareUtil.share(themesFragment.requireActivity(), themesFragment.getString(R.string.ads_extension),
                        ThemeFileUtils.toShareText(themeEntry.getPreview().getDynamicTheme()),
                        (Uri) exportResult.data, "application/vnd.dynamic.theme");
            } else {
                // The exported Uri is stored on the fragment before the save attempt, so it stays
                // there whichever branch follows.
                themesFragment.exportedUri = (Uri) exportResult.data;

                Uri uri = v1_2.N(themesFragment.requireContext(), themesFragment.saveRequest, themesFragment.exportedUri,
                        "application/vnd.dynamic.theme",
                        AppUtils.getFileName(themesFragment.requireContext(), themesFragment.exportedUri));

                // A non-null Uri is saved with code 0. A null one leads to a failure report only
                // when no app can handle the theme MIME type. If some app can, nothing further
                // happens here.
                if (uri != null) {
                    themesFragment.saveExport(0, uri);
                } else if (!IntentUtils.canHandle(themesFragment.requireContext(),
                        "application/vnd.dynamic.theme", false)) {
                    // Failure code 9 is passed along with the preview's theme and a null third
                    // argument.
                    adapterWrapper.onRequestFailed(9, themeEntry.getPreview().getDynamicTheme(), null);
                }
            }
        }
    }

    // Writes the export file for the selected target and returns its Uri, or null when a step
    // threw.
    @Override
    public final Uri buildExportUri() {
        // These three guards return null before any file work: no context, no entry, or no theme.
        if (this.getContext() == null) {
            return null;
        }

        if (this.entry == null) {
            return null;
        }

        // Each format branch casts this theme to DynamicAppTheme. In the branches where that cast
        // sits outside a try, a theme of another type throws ClassCastException out of this
        // method.
        ThemeData dynamicTheme = this.theme;
        if (dynamicTheme == null) {
            return null;
        }

        String target = this.target;
        // A target that matches none of the keys keeps index -1 and falls to the default branch,
        // which returns null. A null target throws NullPointerException at this switch.
        int index = -1;
        switch (target) {
            case "dtx_win_terminal":
                index = 0;
                break;
            case "dtx_sublime_text":
                index = 1;
                break;
            case "dtx_chrome":
                index = 2;
                break;
            case "dtx_firefox":
                index = 3;
                break;
            case "dtx_vscode":
                index = 4;
                break;
            case "dtx_konsole":
                index = 5;
                break;
            case "styles":
                index = 6;
                break;
            case "dtx_macos_xcode":
                index = 7;
                break;
            case "dtx_intellij":
                index = 8;
                break;
            case "dtx_iterm_2":
                index = 9;
                break;
            case "dtx_macos":
                index = 10;
                break;
            case "dtx_notepad_plus":
                index = 11;
                break;
            case "dtx_eclipse":
                index = 12;
                break;
        }
        String themeName = this.themeName;

        switch (index) {
            // Windows Terminal: fills the dtx_win_terminal_scheme template into a .json export
            // file named by target. Here populateThemeValues gets the flags true, false.
            case 0: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                // A null export file skips writing entirely.
                File file = ThemeFileUtils.getExportFile(context, target, ".json");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            // The map receives placeholder keys of the form $name$, which
                            // replacePlaceholders then swaps into the template text.
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, false);
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_win_terminal_scheme), hashMap);
                            // The text is written through the file's Uri, which is built from the
                            // same context.
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                // The Uri is built even when the directory could not be made; a step that threw
                // returns null instead.
                return AppUtils.getUri(uriContext, file);
            }
            // Sublime Text: same steps as the Windows Terminal case, but with a .tmTheme file, the
            // dtx_sublime_text template and the flags true, true.
            case 1: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                // A null file skips the try, so nothing is written.
                File file = ThemeFileUtils.getExportFile(context, target, ".tmTheme");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, true);
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_sublime_text), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // Chrome: ThemeUtils.exportThemeZip builds the whole archive. No try wraps this call,
            // so any exception it throws propagates to the caller instead of becoming null.
            case 2:
                return AppUtils.getUri(this.getContext(), ThemeUtils.exportThemeZip(this.getContext(), target, themeName, (DynamicAppTheme) dynamicTheme));
            // Firefox: stages manifest.json in a cache subdirectory named after the target and
            // zips that directory into a .zip export file. The finally block deletes the staging
            // directory after success and after failure alike.
            case 3: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                String separator = File.separator;
                File directory = new File(androidx.activity.g_2.o(new StringBuilder()
                        .append(context.getCacheDir().getPath()), separator, target));
                // The zip file comes from the same export-file helper as the single-file cases,
                // under the target name with a .zip extension.
                File zipFile = ThemeFileUtils.getExportFile(context, target, ".zip");
                try {
                    // If the staging directory cannot be made, nothing is written or zipped. The
                    // method still returns a Uri built from zipFile.
                    if (AppUtils.ensureDirectory(directory)) {
                        File manifestFile = new File(directory + separator + "manifest.json");
                        // The manifest's parent is the staging directory itself, so this check
                        // repeats the one above.
                        if (AppUtils.ensureDirectory(manifestFile.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, true);
                            // $description$ comes from a string resource, and $type$ is "dark" or
                            // "light" according to the theme. For a dark theme the manifest
                            // therefore gets "dark".
                            hashMap.put("$description$", context.getString(R.string.dtx_firefox_desc));
                            hashMap.put("$type$", dynamicAppTheme.isDarkTheme() ? "dark" : "light");
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_firefox_manifest), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, manifestFile), content);
                        }
                        // With a null zip file the manifest is still written, then removed by the
                        // finally block, and nothing is archived.
                        if (zipFile != null) {
                            AppUtils.zip(directory, zipFile);
                        }
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    // Because deletion sits in finally, no staging files outlive this call, even
                    // when zipping throws and null is returned.
                    AppUtils.delete(directory);
                }
                // The returned Uri is built from zipFile, which is null when the export helper
                // gave no file.
                return AppUtils.getUri(uriContext, zipFile);
            }
            // VS Code: ThemeUtils.exportVsixTheme builds the file, and like the Chrome case it is
            // not wrapped in a try.
            case 4:
                return AppUtils.getUri(this.getContext(), ThemeUtils.exportVsixTheme(this.getContext(), target, themeName, (DynamicAppTheme) dynamicTheme));
            // Konsole: ThemeUtils.exportKonsoleColorScheme builds the file, and exceptions
            // propagate as in the other delegated cases.
            case 5:
                return AppUtils.getUri(this.getContext(), ThemeUtils.exportKonsoleColorScheme(this.getContext(), target, themeName, (DynamicAppTheme) dynamicTheme));
            // CSS styles: fills the dtx_styles template into a .css file named by target, with the
            // flags true, true.
            case 6: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                File file = ThemeFileUtils.getExportFile(context, target, ".css");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, true);
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_styles), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // Xcode: ThemeUtils.exportXcodeTheme builds the file, with no try around the call.
            case 7:
                return AppUtils.getUri(this.getContext(), ThemeUtils.exportXcodeTheme(this.getContext(), target, themeName, (DynamicAppTheme) dynamicTheme));
            // IntelliJ: stages colors/intellij_color_scheme.xml, themes/intellij_ui.theme.json,
            // META-INF/pluginIcon.svg and META-INF/plugin.xml under a cache directory named after
            // the target. It zips that directory into a .jar export file and deletes the staging
            // directory in finally.
            case 8: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                String separator = File.separator;
                File directory = new File(androidx.activity.g_2.o(new StringBuilder()
                        .append(context.getCacheDir().getPath()), separator, target));
                File jarFile = ThemeFileUtils.getExportFile(context, target, ".jar");
                // The three subpaths are plain strings joined with the separator. Each
                // subdirectory is created only when a file is about to be written into it.
                String metaInfPath = directory + separator + "META-INF";
                String themesPath = directory + separator + "themes";
                String colorsPath = directory + separator + "colors";
                try {
                    // These three keys are put before populateThemeValues runs, which is given the
                    // "intellij_color_scheme" tag here instead of the tag used by the other
                    // templates.
                    HashMap hashMap = new HashMap();
                    hashMap.put("$parentScheme$", dynamicAppTheme.isDarkTheme() ? "Dark" : "Light");
                    // Contrast takes priority: a contrast of exactly 100 gives "_@user_High
                    // contrast" even for a light theme. Otherwise the value follows darkness, so a
                    // dark theme at contrast 60 gives "Dark".
                    hashMap.put("$originalScheme$", dynamicAppTheme.getContrast() == 100 ? "_@user_High contrast" : dynamicAppTheme.isDarkTheme() ? "Dark" : "Light");
                    // This path matches the colors/intellij_color_scheme.xml file written below,
                    // taken relative to the root of the jar.
                    hashMap.put("$editorScheme$", "/colors/intellij_color_scheme.xml");
                    ThemeUtils.populateThemeValues(context, themeName, "intellij_color_scheme", hashMap, dynamicAppTheme, true, true);
                    if (AppUtils.ensureDirectory(directory)) {
                        File schemeFile = new File(colorsPath + separator + "intellij_color_scheme.xml");
                        // The scheme template is parsed as a DOM document. A null document skips
                        // only the scheme file, and the rest of the jar is still built.
                        Document document = ThemeFileUtils.readRawDocument(context, R.raw.dtx_intellij_color_scheme);
                        if (AppUtils.ensureDirectory(schemeFile.getParentFile()) && document != null) {
                            // Placeholders are replaced inside the parsed elements rather than in
                            // raw text. The tree is then serialised back to a string.
                            ThemeFileUtils.replaceInElement(document.getDocumentElement(), hashMap);
                            Transformer transformer = TransformerFactory.newInstance().newTransformer();
                            // Indentation is enabled, and the Apache-specific indent-amount
                            // property sets it to two spaces per level.
                            transformer.setOutputProperty("indent", "yes");
                            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                            StringWriter stringWriter = new StringWriter();
                            transformer.transform(new DOMSource(document), new StreamResult(stringWriter));
                            String schemeXml = stringWriter.toString();
                            AppUtils.writeText(context, AppUtils.getUri(context, schemeFile), schemeXml);
                        }
                        File themeFile = new File(themesPath + separator + "intellij_ui.theme.json");
                        JSONObject jsonObject = new JSONObject(ThemeFileUtils.readRaw(context, R.raw.dtx_intellij_ui_theme));
                        // The dark flag is set as a JSON boolean before any placeholder
                        // replacement.
                        jsonObject.put("dark", dynamicAppTheme.isDarkTheme());
                        if (AppUtils.ensureDirectory(themeFile.getParentFile())) {
                            // replaceInJson is applied to the top-level object and then separately
                            // to its "colors" object when that key exists.
                            ThemeFileUtils.replaceInJson(jsonObject, hashMap);
                            if (jsonObject.has("colors")) {
                                ThemeFileUtils.replaceInJson(jsonObject.getJSONObject("colors"), hashMap);
                            }
                            String themeJson;
                            // Four-space pretty printing falls back to the compact form if
                            // toString(4) throws JSONException.
                            try {
                                themeJson = jsonObject.toString(4);
                            } catch (JSONException e) {
                                themeJson = jsonObject.toString();
                            }
                            AppUtils.writeText(context, AppUtils.getUri(context, themeFile), themeJson);
                        }
                        File iconFile = new File(metaInfPath + separator + "pluginIcon.svg");
                        if (AppUtils.ensureDirectory(iconFile.getParentFile())) {
                            String icon = ThemeFileUtils.readRaw(context, R.raw.dtx_plugin_icon);
                            AppUtils.writeText(context, AppUtils.getUri(context, iconFile), icon);
                        }
                        File pluginFile = new File(metaInfPath + separator + "plugin.xml");
                        if (AppUtils.ensureDirectory(pluginFile.getParentFile())) {
                            // The descriptor takes the package name and resource description, plus
                            // version, author, author URL and scheme name from the filled map. It
                            // also receives the theme file name "intellij_ui.theme.json" and the
                            // scheme name without its extension, "intellij_color_scheme".
                            String pluginXml = ThemeUtils.buildIntellijPluginXml(context.getPackageName(), context.getString(R.string.dtx_intellij_desc), (String) hashMap.get("$versionName$"), (String) hashMap.get("$author$"), (String) hashMap.get("$authorUrl$"), themeFile.getName(), (String) hashMap.get("$nameScheme$"), AppUtils.removeExtension(schemeFile.getName()));
                            AppUtils.writeText(context, AppUtils.getUri(context, pluginFile), pluginXml);
                        }
                        // A zip failure returns null. The staging directory is still deleted.
                        if (jarFile != null) {
                            try {
                                AppUtils.zip(directory, jarFile);
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building the map or staging files returns null, and
                    // finally still clears the staging directory.
                    return null;
                } finally {
                    AppUtils.delete(directory);
                }
                // When jarFile is null nothing was zipped, and the staged files are already
                // deleted.
                return AppUtils.getUri(uriContext, jarFile);
            }
            // iTerm2: the export file is named after themeName rather than the target, with the
            // .itermcolors extension, and the flags are true, true.
            case 9: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                File file = ThemeFileUtils.getExportFile(context, themeName, ".itermcolors");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, true);
                            // Each color placeholder listed here is passed through toComponents
                            // and then formatComponents before substitution. Unlike the macOS
                            // Terminal case, $pineHighlight$ and $irisHighlight$ are not converted
                            // here and keep the text populateThemeValues gave them.
                            hashMap.put("$base$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$base$"))));
                            hashMap.put("$onBase$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$onBase$"))));
                            hashMap.put("$surface$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$surface$"))));
                            hashMap.put("$onSurface$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$onSurface$"))));
                            hashMap.put("$primary$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$primary$"))));
                            hashMap.put("$secondary$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$secondary$"))));
                            hashMap.put("$onSecondary$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$onSecondary$"))));
                            hashMap.put("$text$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$text$"))));
                            hashMap.put("$subtle$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$subtle$"))));
                            hashMap.put("$muted$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$muted$"))));
                            hashMap.put("$highlightText$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$highlightText$"))));
                            hashMap.put("$highlightLow$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$highlightLow$"))));
                            hashMap.put("$pine$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$pine$"))));
                            hashMap.put("$rose$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$rose$"))));
                            hashMap.put("$roseHighlight$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$roseHighlight$"))));
                            hashMap.put("$iris$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$iris$"))));
                            hashMap.put("$foam$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$foam$"))));
                            hashMap.put("$foamHighlight$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$foamHighlight$"))));
                            hashMap.put("$gold$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$gold$"))));
                            hashMap.put("$love$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$love$"))));
                            hashMap.put("$loveHighlight$", ThemeFileUtils.formatComponents(ThemeFileUtils.toComponents((String) hashMap.get("$loveHighlight$"))));
                            // Substitution runs only after every conversion, so the template sees
                            // the converted values.
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_iterm_2_colors), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // macOS Terminal: fills the dtx_macos_terminal template into a .terminal file named by
            // target, with the flags true, false. Before substitution the version is shortened and
            // each color is passed through toTerminalColor.
            case 10: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                File file = ThemeFileUtils.getExportFile(context, target, ".terminal");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, false);
                            String versionName = (String) hashMap.get("$versionName$");
                            // A missing or null $versionName$ skips the shortening and is left as
                            // it is.
                            if (versionName != null) {
                                // Only the major and minor parts of the version are kept.
                                String[] parts = versionName.split("\\.");
                                // The version needs at least one dot. For example, "1.4.2" becomes
                                // "1.4", while "2" throws; the outer catch returns null and no file
                                // is written.
                                hashMap.put("$versionName$", parts[0] + "." + parts[1]);
                            }
                            // Each color placeholder is replaced by its toTerminalColor form. This
                            // list includes $pineHighlight$ and $irisHighlight$.
                            hashMap.put("$base$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$base$")));
                            hashMap.put("$onBase$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$onBase$")));
                            hashMap.put("$surface$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$surface$")));
                            hashMap.put("$onSurface$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$onSurface$")));
                            hashMap.put("$primary$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$primary$")));
                            hashMap.put("$secondary$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$secondary$")));
                            hashMap.put("$onSecondary$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$onSecondary$")));
                            hashMap.put("$text$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$text$")));
                            hashMap.put("$subtle$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$subtle$")));
                            hashMap.put("$muted$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$muted$")));
                            hashMap.put("$highlightText$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$highlightText$")));
                            hashMap.put("$highlightLow$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$highlightLow$")));
                            hashMap.put("$pine$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$pine$")));
                            hashMap.put("$pineHighlight$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$pineHighlight$")));
                            hashMap.put("$rose$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$rose$")));
                            hashMap.put("$roseHighlight$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$roseHighlight$")));
                            hashMap.put("$iris$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$iris$")));
                            hashMap.put("$irisHighlight$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$irisHighlight$")));
                            hashMap.put("$foam$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$foam$")));
                            hashMap.put("$foamHighlight$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$foamHighlight$")));
                            hashMap.put("$gold$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$gold$")));
                            hashMap.put("$love$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$love$")));
                            hashMap.put("$loveHighlight$", ThemeFileUtils.toTerminalColor((String) hashMap.get("$loveHighlight$")));
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_macos_terminal), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // Notepad++: the .xml file is named after themeName, not the target. This is the only
            // case that passes false as the first flag to populateThemeValues.
            case 11: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                // A null file skips writing, and the Uri below is still built from it.
                File file = ThemeFileUtils.getExportFile(context, themeName, ".xml");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, false, true);
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_notepad_plus), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // Eclipse: fills the dtx_eclipse_color_theme template into an .xml file named by
            // target, with the flags true, false.
            case 12: {
                Context uriContext = this.getContext();
                Context context = this.getContext();
                DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) dynamicTheme;
                File file = ThemeFileUtils.getExportFile(context, target, ".xml");
                if (file != null) {
                    try {
                        if (AppUtils.ensureDirectory(file.getParentFile())) {
                            HashMap hashMap = new HashMap();
                            ThemeUtils.populateThemeValues(context, themeName, "dynamic-theme-extension", hashMap, dynamicAppTheme, true, false);
                            String content = ThemeFileUtils.replacePlaceholders(ThemeFileUtils.readRaw(context, R.raw.dtx_eclipse_color_theme), hashMap);
                            AppUtils.writeText(context, AppUtils.getUri(context, file), content);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return AppUtils.getUri(uriContext, file);
            }
            // Reached only with index -1, when the target matches none of the thirteen keys.
            default:
                return null;
        }
    }
}

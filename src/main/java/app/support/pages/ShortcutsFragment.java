/*
 * Builds the two home-screen shortcuts this page offers and returns the chosen one to the host as
 * an activity result. Each clickable row calls createShortcut with its id. That method fills an
 * action, title, subtitle and icon, then builds a platform result intent on API 26 and above. It
 * adds the legacy INTENT, NAME and ICON or ICON_RESOURCE extras, sets RESULT_OK, shows a toast and
 * always finishes the activity. The remaining overrides add the app-bar header, the layout and a
 * help menu entry that opens a message dialog.
 */
package app.support.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PlatformApi29;
import androidx.core.graphics.drawable.IconCompat;

import app.adapter.AppHub;
import ui.DialogBuilder;
import app.bundle.BundleApi;
import app.core.DialogDelegate;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.MessageDialogFragment;
import app.intents.IntentUtils;
import app.search.BaseActivity;
import app.shortcut.ShortcutApi;
import app.shortcut.ShortcutApi33;
import app.util.AppUtils;
import app.message.MessageUtils;
import app.work.DrawableUtils;

import com.calranix.theme.R;
import com.calranix.theme.activity.ActionActivity;

public class ShortcutsFragment extends ThemePreviewFragment {

    /**
     * Create the shortcut for the selected item and return it as the result.
     *
     * @param fragment The fragment to be used.
     * @param id The id of the theme shortcut.
     */
    public static void createShortcut(@NonNull ShortcutsFragment fragment, int id) {
        // Only ids -3 and 3 set action. Any other id leaves it null, so nothing is built and the
        // method only finishes the activity.
        String action = null, title = null, subtitle = null;
        int drawableRes = -1;

        // For example, id -3 gives the auto-custom action, the ads_theme_entry_auto title, the
        // shortcut_auto_custom subtitle and the ic_shortcut_auto_custom icon.
        if (id == -3) {
            action = "com.example.theme.intent.action.THEME_AUTO_CUSTOM";
            subtitle = fragment.getString(R.string.shortcut_auto_custom);
            title = fragment.getString(R.string.ads_theme_entry_auto);
            drawableRes = R.mipmap.ic_shortcut_auto_custom;
        } else if (id == 3) {
            action = "com.example.theme.intent.action.THEME_DAY_NIGHT";
            title = fragment.getString(R.string.ads_theme_entry_night);
            subtitle = fragment.getString(R.string.shortcut_day_night);
            drawableRes = R.mipmap.ic_shortcut_day_night;
        }

        if (action != null) {
            Context context = fragment.requireContext();
            // The shortcut id is the decimal text of the numeric id, for example "-3" or "3".
            String shortcutId = Integer.toString(id);
            Context iconContext = fragment.requireContext();
            PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
            IconCompat icon = IconCompat.createWithResource(iconContext.getResources(),
                    iconContext.getPackageName(), drawableRes);
            // The array holds one intent that opens ActionActivity with the chosen action. The
            // same element is reused below as the legacy INTENT extra.
            Intent[] intents = { IntentUtils.getActivityIntent(fragment.requireActivity(), ActionActivity.class,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction(action) };
            // The check runs before any builder work, so an empty label throws and produces no
            // result, no toast and no finish.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }

            Context activity = fragment.requireActivity();
            int sdk = Build.VERSION.SDK_INT;
            Intent shortcutIntent;
            // ShortcutManager.createShortcutResultIntent exists only from API 26. Below that
            // level, the result is a plain Intent that carries only the legacy extras added
            // afterwards.
            if (sdk >= 26) {
                ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                ShortcutApi.prepare();
                ShortcutInfo.Builder builder = ShortcutApi.newBuilder(context, shortcutId)
                        .setShortLabel(title).setIntents(intents);
                ShortcutApi.setIcon(builder, icon.toIcon(context));
                // The long label is set only when a subtitle is present. Both known ids supply
                // one.
                if (!TextUtils.isEmpty(subtitle)) {
                    ShortcutApi.setLongLabel(builder, subtitle);
                }
                if (!TextUtils.isEmpty(null)) {
                    ShortcutApi.setDisabledMessage(builder);
                }
                ShortcutApi.setRank(builder);
                // API 29 and above routes the builder through PlatformApi29.clearLongLived. Lower
                // levels get a PersistableBundle filled by BundleApi.fillExtras instead.
                if (sdk >= 29) {
                    PlatformApi29.clearLongLived(builder);
                } else {
                    PersistableBundle extras = new PersistableBundle();
                    BundleApi.fillExtras(extras);
                    ShortcutApi.setExtras(builder, extras);
                }
                if (sdk >= 33) {
                    ShortcutApi33.configure(builder);
                }
                shortcutIntent = shortcutManager.createShortcutResultIntent(builder.build());
            } else {
                shortcutIntent = null;
            }

            // Both API paths end here with one Intent. The legacy extras are added to the platform
            // result too, so receivers that read either form find the shortcut.
            Intent result = shortcutIntent == null ? new Intent() : shortcutIntent;
            result.putExtra("android.intent.extra.shortcut.INTENT", intents[0])
                    .putExtra("android.intent.extra.shortcut.NAME", title.toString());

            // Refresh the resource id of the icon in case it has changed.
            if (icon.mType == IconCompat.TYPE_RESOURCE) {
                // getResourceName returns "package:type/name". For example,
                // "pkg:mipmap/ic_shortcut_day_night" splits on ':' into "pkg" and
                // "mipmap/ic_shortcut_day_night", then on '/' into type "mipmap" and name
                // "ic_shortcut_day_night".
                String resource = iconContext.getResources().getResourceName(icon.getResId());
                if (resource != null) {
                    if (resource.contains(":")) {
                        String typeAndName = resource.split(":", -1)[1];
                        String type = typeAndName.split("/", -1)[0];
                        String name = typeAndName.split("/", -1)[1];
                        String packageName = resource.split(":", -1)[0];
                        if ("0_resource_name_obfuscated".equals(name)) {
                            Log.i("IconCompat",
                                    "Found obfuscated resource, not trying to update resource id for it");
                        } else {
                            String resPackage = icon.getResPackage();
                            Resources resources;
                            // The "android" package resolves against system resources. Any other
                            // package is looked up through PackageManager, and
                            // MATCH_UNINSTALLED_PACKAGES is included in that lookup.
                            if ("android".equals(resPackage)) {
                                resources = Resources.getSystem();
                            } else {
                                PackageManager packageManager = context.getPackageManager();
                                try {
                                    ApplicationInfo applicationInfo =
                                            packageManager.getApplicationInfo(resPackage, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                    if (applicationInfo != null) {
                                        resources = packageManager.getResourcesForApplication(applicationInfo);
                                    } else {
                                        resources = null;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e("IconCompat", "Unable to find pkg=" + resPackage + " for icon", e);
                                    resources = null;
                                }
                            }
                            int identifier = resources.getIdentifier(name, type, packageName);
                            // mInt1 is the id later passed to ShortcutIconResource. It is
                            // overwritten only when the name now resolves to a different
                            // identifier.
                            if (icon.mInt1 != identifier) {
                                Log.i("IconCompat", "Id has changed for " + resPackage + " " + resource);
                                icon.mInt1 = identifier;
                            }
                        }
                    }
                }
            }

            int iconType = icon.mType;
            Bitmap bitmap;
            // For TYPE_BITMAP, the bitmap goes into the ICON extra unchanged. For TYPE_RESOURCE, it
            // becomes an ICON_RESOURCE resolved in the owning package's context. For
            // TYPE_ADAPTIVE_BITMAP, it goes through getBitmap() before being put. Any other value is
            // rejected.
            if (iconType != IconCompat.TYPE_BITMAP) {
                if (iconType == IconCompat.TYPE_RESOURCE) {
                    try {
                        // fromContext records the package and resource name from the given
                        // context. That is why a context for the icon's own package is created,
                        // rather than using this app's context.
                        result.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                Intent.ShortcutIconResource.fromContext(
                                        context.createPackageContext(icon.getResPackage(), 0), icon.mInt1));
                    } catch (PackageManager.NameNotFoundException e) {
                        // This throw happens before setResult, so a missing package leaves no
                        // result and no toast.
                        throw new IllegalArgumentException("Can't find package " + icon.getResPackage(), e);
                    }
                } else {
                    if (iconType != IconCompat.TYPE_ADAPTIVE_BITMAP) {
                        throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                    }
                    bitmap = icon.getBitmap();
                    result.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                }
            } else {
                bitmap = icon.getBitmap();
                result.putExtra("android.intent.extra.shortcut.ICON", bitmap);
            }

            // RESULT_OK tells the caller a shortcut was created.
            fragment.setResult(Activity.RESULT_OK, result, false);
            // The toast shows the shortcut title with the generic shortcut drawable, loaded
            // through the AppHub singleton's context.
            AppHub hub = AppHub.getInstance();
            hub.showToast(title, DrawableUtils.getDrawable(hub.context, R.drawable.ads_ic_shortcut));
        }

        // This runs for every id, including ids that produced no result.
        fragment.finishActivity();
    }

    @Override
    public final void initHeader(View view) {
        // The method returns early when the fragment is detached or there is no header view,
        // because getString and the lookups below need both.
        if (getContext() == null || view == null) {
            return;
        }

        // The shared app-bar header is filled with the app icon, the actions title and the
        // shortcuts description.
        MessageUtils.setImage(
                (ImageView) view.findViewById(R.id.ads_header_appbar_icon),
                AppUtils.getAppIcon(getContext()));
        MessageUtils.setText(
                (TextView) view.findViewById(R.id.ads_header_appbar_title),
                getString(R.string.ads_actions));
        MessageUtils.setText(
                (TextView) view.findViewById(R.id.ads_header_appbar_subtitle),
                getString(R.string.ads_shortcuts_desc));
    }

    @Override
    public final boolean hasHeader() {
        // Returning true marks this page as having a header; initHeader fills it.
        return true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(
                R.layout.fragment_shortcuts, parent, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled. It opens a message dialog that explains shortcuts.
        if (item.getItemId() == R.id.ads_menu_help) {
            MessageDialogFragment dialog = new MessageDialogFragment();
            DialogDelegate delegate = new DialogDelegate(requireContext(), 9, (byte) 0);
            // The DialogBuilder behind the delegate is filled in place and then attached to the
            // dialog before showDialog, so all fields must be set first.
            DialogBuilder params = (DialogBuilder) delegate.data;
            params.title = getString(R.string.theme_shortcuts);
            // The format string ads_format_line_break_two joins the shortcuts description and the
            // shortcut info as two separated parts.
            params.message = String.format(getString(R.string.ads_format_line_break_two),
                    getString(R.string.theme_shortcuts_desc),
                    getString(R.string.shortcut_info));
            params.positiveText = getString(R.string.ads_i_got_it);
            params.positiveListener = null;
            dialog.dialogBuilder = delegate;
            dialog.showDialog(requireActivity());
        }
        // The method returns false even after showing the dialog, so menu handling continues as if
        // the item were not consumed.
        return false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These ids, -3 and 3, must match the branches in createShortcut. A row wired to any other
        // id would only finish the activity.
        MessageUtils.setOnClickListener(view.findViewById(R.id.shortcut_auto_custom),
                v -> createShortcut(this, -3));
        MessageUtils.setOnClickListener(view.findViewById(R.id.shortcut_day_night),
                v -> createShortcut(this, 3));

        FragmentActivity activity = getActivity();
        boolean noSavedState = e0 == null;
        // The header is added only when the host is a BaseActivity. Other hosts get no header from
        // here.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addHeader(R.layout.ads_header_appbar, noSavedState);
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This inflates the menu whose ads_menu_help item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.ads_menu_help, menu);
    }
}

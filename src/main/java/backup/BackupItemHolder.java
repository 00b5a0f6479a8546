/*
 * Binds one backup file to a popup-list row and passes clicks to a ClickDispatcher with action 1.
 * confirmDelete opens a confirm popup whose ItemClickHandler carries the file. rename opens an
 * edit dialog whose save button sends a rename task to the host fragment, reached through the
 * owning BackupDialog, and then closes that dialog.
 */
package backup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.theme.R;

import java.io.File;

import app.core.ClickDispatcher;
import app.core.ItemClickHandler;
import app.work.DrawableUtils;
import file.FileNames;
import popup.ListPopup;

/** Row of a backup file; a click offers its options. */
public class BackupItemHolder extends RecyclerView.ViewHolder {

    public final BackupDialog dialog;

    public BackupItemHolder(View itemView, BackupDialog dialog) {
        super(itemView);
        this.dialog = dialog;
    }

    public void bind(File file) {
        ((TextView) itemView.findViewById(R.id.ads_popup_item_title)).setText(file.getName());
        // The shared popup row layout has an icon slot, which is hidden here because backup rows
        // show only the name.
        itemView.findViewById(R.id.ads_popup_item_icon).setVisibility(View.GONE);
        itemView.setOnClickListener(new ClickDispatcher(new FragmentHolder(dialog.host), file,
                this, null, 1));
    }

    /** Asks to confirm deleting the file; the handler deletes it and closes the list. */
    public void confirmDelete(File file) {
        ListPopup popup = new ListPopup(itemView, DrawableUtils.getIds(itemView.getContext(),
                R.array.ads_confirm_icons), itemView.getResources().getStringArray(
                R.array.ads_popup_delete), null, new ItemClickHandler(this, 1, file));
        popup.title = FileNames.format(file.getName());
        popup.build();
        popup.show();
    }

    /** Asks for the new name of the file; the task renames it and the list closes. */
    public void rename(File file) {
        // requireActivity throws if the host fragment is no longer attached when the rename
        // starts.
        EditText name = new EditText(dialog.host.requireActivity());
        name.setSingleLine(true);
        name.setText(FileNames.format(file.getName()));
        new AlertDialog.Builder(dialog.host.requireActivity()).setTitle(FileNames.format(file.getName()))
                .setView(name).setNegativeButton(R.string.ads_cancel, null)
                .setPositiveButton(R.string.ads_save, (alert, which) -> {
                    // The typed name is read when Save is pressed, not when the dialog opens.
                    // Config (0, file, false) with that name goes to the host as task code 3, and
                    // the list dialog is dismissed straight after.
                    BackupConfig config = new BackupConfig(0, file, false);
                    config.name = name.getText().toString();
                    dialog.host.runTask(config, 3);
                    dialog.dismissDialog();
                }).show();
    }
}

/*
 * Builds the backup dialog from the host fragment's backup directory. It lists the files, sorts
 * them newest first by modification time, and shows them in a RecyclerView whose BackupItemHolder
 * rows call back into this dialog. With no host, no directory or no files, only a not-found
 * message is shown. The neutral button asks the host to run a delete-all task, and every outcome
 * keeps a cancel button.
 */
package backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.theme.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import app.fragment.BackupFragment;
import ui.DialogBuilder;

/**
 * Dialog listing the host's backups, newest first; a row offers the backup's options and the
 * neutral button deletes them all.
 */
public class BackupDialog extends BaseDialogFragment {

    public BackupFragment host;

    public void dismissDialog() {
        // Dismissing while allowing state loss avoids an exception when the dialog closes after
        // its state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        DialogBuilder builder = (DialogBuilder) delegate.data;
        // A missing host, a missing directory or a null result from listFiles all become an empty
        // array, so neither the sort nor the adapter ever sees null.
        String directory = host != null ? host.getBackupDirectory() : null;
        File[] listed = directory != null ? new File(directory).listFiles() : null;
        File[] files = listed != null ? listed : new File[0];
        // reverseOrder flips the ascending time comparator, so a file modified at 2000 ms comes
        // before one modified at 1000 ms.
        Arrays.sort(files, Collections.reverseOrder((a, b) -> Long.compare(a.lastModified(),
                b.lastModified())));
        builder.title = getString(R.string.adb_backup_and_restore);
        if (files.length == 0) {
            builder.message = getString(R.string.adb_backup_not_found);
        } else {
            RecyclerView list = new RecyclerView(builder.context);
            list.setLayoutManager(new LinearLayoutManager(builder.context));
            list.setAdapter(new RecyclerView.Adapter<BackupItemHolder>() {
                @NonNull
                @Override
                public BackupItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                    return new BackupItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ads_popup_list_item, parent, false), BackupDialog.this);
                }

                @Override
                public void onBindViewHolder(@NonNull BackupItemHolder holder, int position) {
                    holder.bind(files[position]);
                }

                @Override
                public int getItemCount() {
                    return files.length;
                }
            });
            builder.view = list;
            builder.neutralText = getString(R.string.adb_backup_delete_all);
            // The list branch runs only when files were found, and that needs a host when the
            // dialog is built. The lambda hands config (-2, null, true) and task code 2 to that
            // host unchanged.
            builder.neutralListener = (dialog, which) ->
                    host.runTask(new BackupConfig(-2, null, true), 2);
        }
        builder.negativeText = getString(R.string.ads_cancel);
        return delegate;
    }
}

/*
 * Item listener for a stored backup's option list. The dispatcher supplies the file, the host
 * fragment and the row holder.
 */
package option;

import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.backup.BackupConfig;

import java.io.File;

import app.core.ClickDispatcher;
import app.support.pages.BackupBaseFragment;
import backup.BackupItemHolder;
import backup.FragmentHolder;

/**
 * Options of a stored backup (kind 2): 0 restores, 1 shares, 2 asks to delete and 3 renames the
 * file of the row the dispatcher's extra holds.
 */
public final class OptionClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final ClickDispatcher dispatcher;

    public OptionClickListener(int kind, ClickDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Throws ClassCastException if the dispatcher holds values of other types.
        File file = (File) dispatcher.payload;
        BackupBaseFragment fragment =
                (BackupBaseFragment) ((FragmentHolder) dispatcher.host).fragment;
        // Any position from 3 upward takes the rename branch.
        if (position == 0) {
            // The selected file is handed to the fragment's task runner.
            fragment.runTask(new BackupConfig(0, file, false), 1);
        } else if (position == 1) {
            fragment.shareBackup(file);
        } else if (position == 2) {
            ((BackupItemHolder) dispatcher.extra).confirmDelete(file);
        } else {
            ((BackupItemHolder) dispatcher.extra).rename(file);
        }
    }
}

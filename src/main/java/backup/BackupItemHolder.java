package backup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

import java.io.File;

import app.core.ItemClickHandler;
import popup.ListPopup;

/** Row of a backup file; a click offers to restore it. */
public class BackupItemHolder extends RecyclerView.ViewHolder {

    public final BackupDialog dialog;

    public BackupItemHolder(View itemView, BackupDialog dialog) {
        super(itemView);
        this.dialog = dialog;
    }

    public void bind(File file) {
        ((TextView) itemView.findViewById(R.id.ads_popup_item_title)).setText(file.getName());
        itemView.findViewById(R.id.ads_popup_item_icon).setVisibility(View.GONE);
        itemView.setOnClickListener(v -> {
            ListPopup popup = new ListPopup(v, null, new CharSequence[] { file.getName(),
                    v.getContext().getString(R.string.adb_backup_restore) }, null,
                    new ItemClickHandler(this, 1, file));
            popup.build();
            popup.show();
        });
    }
}

/*
 * Click handler whose kind picks the action: kind 3 asks the shared MultiHolder for the required
 * permissions, and any other kind opens a KeyDialog when the clicked view's context is a
 * FragmentActivity.
 */
package click;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core2.MultiHolder;
import data.Permissions;
import key.KeyDialog;

/** Tutorial action button: 2 shows the app key dialog, 3 requests the required permissions. */
public final class ClickAction implements View.OnClickListener {

    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (kind == 3) {
            MultiHolder.getInstance().requestPermissions(true, Permissions.REQUIRED);
        } else if (context instanceof FragmentActivity) {
            new KeyDialog().show((FragmentActivity) context);
        }
    }
}

/*
 * Builds the fragment's dialog from a DialogDelegate whose data is a DialogBuilder, copying each
 * set part of the builder onto an AppDialog. Subclasses may adjust the builder before the dialog
 * is made and the dialog once it is shown. Several show overloads all end in the fragment
 * manager's show with a tag.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import alert.AppDialog;
import app.core.DialogDelegate;
import app.search.BaseActivity;
import ui.DialogBuilder;

/** Dialog fragment showing an alert dialog built from a {@link DialogDelegate}. */
public class BaseDialogFragment extends AppCompatDialogFragment {

    /** Builder of the dialog; a plain one is made when none is set. */
    public DialogDelegate dialogBuilder;
    public DialogInterface.OnShowListener dialogListener;

    /** Lets subclasses fill the builder before the dialog is made. */
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        return delegate;
    }

    /** Lets subclasses change the dialog once it is shown. */
    public void customizeDialog(AppDialog dialog, View container) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A preset dialogBuilder is used as it stands; otherwise a new delegate is made for this
        // context. Either way, customizeBuilder may fill or replace it.
        DialogDelegate delegate = customizeBuilder(dialogBuilder != null ? dialogBuilder
                : new DialogDelegate(requireContext(), 9, (byte) 0), savedInstanceState);
        // The delegate's data must be a DialogBuilder, or this cast fails.
        DialogBuilder builder = (DialogBuilder) delegate.data;
        AppDialog dialog = new AppDialog(builder.context, 0);
        // The title is set even when null. Message, view and each button are added only when set,
        // so a builder with no positive text yields no positive button.
        dialog.setTitle(builder.title);
        if (builder.message != null) {
            dialog.setMessage(builder.message);
        }
        if (builder.view != null) {
            dialog.setView(builder.view);
        }
        if (builder.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText,
                    builder.positiveListener);
        }
        if (builder.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
                    builder.negativeListener);
        }
        if (builder.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, builder.neutralText,
                    builder.neutralListener);
        }
        // Replaces any show listener set earlier. An outside listener goes in dialogListener and
        // runs after customizeDialog, which receives the builder's viewRoot.
        dialog.setOnShowListener(shown -> {
            customizeDialog(dialog, builder.viewRoot);
            if (dialogListener != null) {
                dialogListener.onShow(shown);
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has written its own state, so saveState adds to the same
        // bundle.
        saveState(outState);
    }

    /** Saves the dialog's state. */
    public void saveState(Bundle outState) {
    }

    public void showDialog(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    public void showDialog(FragmentActivity activity) {
        // The default tag is the class's full name, so a fragment of class a.b.C is shown under
        // the tag a.b.C.
        showDialog(activity, getClass().getName());
    }

    public void showDialog(BaseActivity activity) {
        showDialog((FragmentActivity) activity);
    }

    /**
     * These overloads only route to showDialog; its FragmentActivity form is the only one that
     * reaches the fragment manager.
     */
    public void show(FragmentActivity activity, String tag) {
        showDialog(activity, tag);
    }

    public void show(FragmentActivity activity) {
        showDialog(activity);
    }
}

/*
 * Runs one of several deferred actions, chosen by an integer kind. Each action casts the stored
 * owner and argument to the types it needs. Posting an instance to a thread runs that action
 * there. A kind whose casts do not match its objects fails with a ClassCastException.
 */
package app.dispatch;

import android.view.MenuItem;

import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;

import ads.consent.ShowFormTask;
import consent.ConsentForm;
import consent.FormLoader;
import request.ReplyConsumer;

/**
 * Runnable chosen by kind: 11 delivers a task reply, 26 shows the stored consent form, 27 sets the
 * app key menu title of the home screen, 28 hands a preloaded consent form to its loader. The
 * owner is kept as the second argument.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Note the swap: the owner becomes secondArg and the argument becomes firstArg. The boolean
     * has no effect.
     */
    public DispatchRunnable(Object owner, Object arg, int kind, boolean unused) {
        this.kind = kind;
        this.secondArg = owner;
        this.firstArg = arg;
    }

    public DispatchRunnable(Object owner, int kind, Object arg) {
        this(owner, arg, kind, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((ReplyConsumer) secondArg).onReply(firstArg);
                break;
            case 26:
                new ShowFormTask(this).showForm();
                break;
            // The title changes only when the home screen's options menu exists and contains the
            // key item.
            case 27: {
                HomeActivity activity = (HomeActivity) secondArg;
                MenuItem item = activity.optionsMenu == null ? null
                        : activity.optionsMenu.findItem(R.id.menu_key);
                if (item != null) {
                    item.setTitle((String) firstArg);
                }
                break;
            }
            // Every kind not listed above, not only 28, takes this branch.
            default:
                ((FormLoader) secondArg).onFormLoaded((ConsentForm) firstArg);
                break;
        }
    }
}

/*
 * Holds an alert dialog's three buttons and the Message each click sends, plus the dialog and the
 * handler. All button and message fields are public and stay null until set after construction.
 */
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Buttons of an alert dialog and the messages their clicks send through the handler. */
public class AlertController {

    public final DialogInterface dialog;
    public final Handler handler;
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public AlertController(DialogInterface dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }
}

/*
 * Handles clicks for the search screen with one listener class: action 0 empties the search field,
 * and any other action value acts as a back press.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

public final class SearchClickHandler implements View.OnClickListener {

    public final BaseActivity owner;
    public final int action;

    public SearchClickHandler(BaseActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditText editText = owner.searchEditText;
                if (editText != null) {
                    // Clears the Editable in place, and does nothing when the field is absent.
                    editText.getText().clear();
                }
                break;
            default:
                owner.onBackPressed();
                break;
        }
    }

}

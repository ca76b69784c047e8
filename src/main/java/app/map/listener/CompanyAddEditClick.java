/*
 * Switches the favorite address field from its read-only TextView to the EditText used for
 * searching. The text is copied over with the cursor at its end, and the field is made focusable
 * and focused. The keyboard is shown, the suggestion list is revealed and the activity's
 * itemClicked flag is set.
 */
package app.map.listener;

import app.common.CommonUtils;
import android.view.View;

import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

public final class CompanyAddEditClick implements View.OnClickListener {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddEditClick(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CarMapHomeCompanyAddActivity activity = this.activity;
        activity.mTvFavoriteAddress.setVisibility(View.GONE);// 搜索前的那个textview
        activity.mEtFavoriteAddress.setVisibility(View.VISIBLE);// 搜索的Editview
        activity.mEtFavoriteAddress.setText(activity.mTvFavoriteAddress.getText());
        // The cursor position uses the copied text's length, so for "ABC" it lands at index 3,
        // after the last character.
        activity.mEtFavoriteAddress.setSelection(activity.mTvFavoriteAddress.getText().length());
        // Both focusable flags must be true before requestFocus, which otherwise does nothing on a
        // touch screen.
        activity.mEtFavoriteAddress.setFocusable(true);
        activity.mEtFavoriteAddress.setFocusableInTouchMode(true);
        activity.mEtFavoriteAddress.requestFocus();
        // The keyboard is opened after focus so that it attaches to the edit field.
        CommonUtils.showKeyboard(activity.mEtFavoriteAddress);
        activity.mRcvView.setVisibility(View.VISIBLE);
        activity.itemClicked = true;
    }
}

package app.car.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.car.activity.VerifyUseCarActivity;
import com.syvato.toc.common.bean.CarInfo;

/**
 * Goes on to adding a relative only once the phone is verified, passing the car, the trimmed phone
 * and the id the check returned.
 */
public final class VerifyUseCarNextClickListener implements View.OnClickListener {
    public final VerifyUseCarActivity activity;

    public VerifyUseCarNextClickListener(VerifyUseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VerifyUseCarActivity activity = this.activity;
        if (!TextUtils.isEmpty(activity.verifiedPhone)) {
            CarInfo currentCar = activity.getIntent().getParcelableExtra(
                    "com.syvato.toc.CURRENT_CAR_KEY");
            String inviPhone = activity.mEtSetFriendsPhone.getText().toString().trim();
            // The id returned by the check travels under the RELATIVES_ID key.
            String relativesId = activity.verifiedPhone;
            Intent intent = new Intent(activity,
                    AddRelativesAccountActivity.class);
            intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY",
                    currentCar);
            intent.putExtra("com.syvato.toc.RELATIVES_PHONE",
                    inviPhone);
            intent.putExtra("com.syvato.toc.RELATIVES_ID",
                    relativesId);
            activity.startActivity(intent);
        }
    }
}

package app.car.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;
import com.syvato.toc.car.activity.VerifyUseCarActivity;
import com.syvato.toc.common.bean.CarInfo;

/**
 * Goes on to adding a relative only once a vin is set, passing the car, the trimmed phone and the
 * vin.
 */
public final class VerifyUseCarNextClickListener implements View.OnClickListener {
    public final VerifyUseCarActivity activity;

    public VerifyUseCarNextClickListener(VerifyUseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VerifyUseCarActivity activity = this.activity;
        if (!TextUtils.isEmpty(activity.vin)) {
            CarInfo currentCar = activity.getIntent().getParcelableExtra(
                    "com.syvato.toc.CURRENT_CAR_KEY");
            String inviPhone = activity.mEtSetFriendsPhone.getText().toString().trim();
            // The vin travels under the RELATIVES_ID key.
            String relativesId = activity.vin;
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

/*
 * Handles clicks on the relatives list screen. Only the m_ll_add view reacts, by clicking mIvRight
 * in code so the add row acts like that icon. Other ids are ignored.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.RelativesAccountListActivity;

import java.util.Objects;

public final class RelativesAccountListClickListener implements View.OnClickListener {
    public final RelativesAccountListActivity activity;

    public RelativesAccountListClickListener(RelativesAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RelativesAccountListActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (v.getId() == com.syvato.toc.R.id.m_ll_add) {
            activity.mIvRight.performClick();
        }
    }
}

/*
 * Hides the fragment's otaLayout on click, setting it to GONE so it also takes up no layout space.
 */
package car.fragment.action;

import android.view.View;

import com.syvato.toc.car.fragment.CarFragment;

public final class HideViewClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public HideViewClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        fragment.otaLayout.setVisibility(View.GONE);
    }
}

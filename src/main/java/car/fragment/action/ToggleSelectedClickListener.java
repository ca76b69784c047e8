/*
 * Flips the selected state of the fragment's ivSelect image on each click, so repeated clicks
 * alternate between selected and unselected.
 */
package car.fragment.action;

import android.view.View;
import android.widget.ImageView;

import com.syvato.toc.car.fragment.CarFragment;

public final class ToggleSelectedClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public ToggleSelectedClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        ImageView image = fragment.ivSelect;
        image.setSelected(!image.isSelected());
    }
}

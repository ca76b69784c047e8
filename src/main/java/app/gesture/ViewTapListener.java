package app.gesture;

import android.view.View;

public interface ViewTapListener {
	void onViewTap(View view, float x, float y);
}

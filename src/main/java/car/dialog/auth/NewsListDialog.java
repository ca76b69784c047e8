/*
 * Shows a dialog listing four news entries. Each row opens the news details activity, which is
 * named by a class-name string, and passes that row's fixed id string in the "params" extra. The
 * cancel icon dismisses the dialog. The layout, full-screen pixel height and 0.55 height scale are
 * returned for BaseDialog to build and size the dialog.
 */
package car.dialog.auth;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;

import app.ui.picker.BaseDialog;

public class NewsListDialog extends BaseDialog {
    @Override
    public void initView(View rootView) {
        RelativeLayout relativeLayout1 = rootView.findViewById(R.id.news_dialog_relative_layout1);
        RelativeLayout relativeLayout2 = rootView.findViewById(R.id.news_dialog_relative_layout2);
        RelativeLayout relativeLayout3 = rootView.findViewById(R.id.news_dialog_relative_layout3);
        RelativeLayout relativeLayout4 = rootView.findViewById(R.id.news_dialog_relative_layout4);

        // The cancel icon is the only control here that closes the dialog; the rows start an
        // activity and leave the dialog open.
        ImageView ivCancel = rootView.findViewById(R.id.news_dialog_iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The four row handlers are identical except for the id string each one passes.
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target is given by a class-name string, so renaming or moving that activity
                // is not caught at compile time, and starting an intent that resolves to no
                // activity throws ActivityNotFoundException.
                intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.NewsDetailsActivity");
                intent.putExtra("params", "1434706734957281282");
                startActivity(intent);
            }
        });

        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.NewsDetailsActivity");
                intent.putExtra("params", "1435430437621641217");
                startActivity(intent);
            }
        });

        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.NewsDetailsActivity");
                intent.putExtra("params", "1434707238198263809");
                startActivity(intent);
            }
        });

        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.NewsDetailsActivity");
                intent.putExtra("params", "1434707157957033985");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getDialogHeight() {
        // Returns the whole display height in pixels, e.g. 2400 on a 2400-pixel-tall screen, and
        // getHeightScale supplies the 0.55 fraction that goes with it.
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public float getHeightScale() {
        return 0.55f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_news_list;
    }
}

/*
 * Shows an error or empty state inside a LinearLayout: the constructor inflates one child view
 * holding an image, a message and a refresh text, and wires the refresh text's click handler.
 * setErrorType picks a message and image for a state code from 1002 to 1007 and records that code
 * in errorState. For 1002 it also checks the device's active network to choose between two
 * message/image pairs, and shows the refresh text. hide(), or any setVisibility(GONE), resets
 * errorState to 1001, so getErrorState reports 1001 whenever the layout has been hidden.
 */
package com.syvato.framework.widget.empty;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvato.toc.R;

import app.ui.empty.EmptyRetryListener;

/**
 * 此自定义view的作用：
 * 1. 通过传入特殊的错误类型标识参数来展示不同的错误类型，并附带不同的图标或者描述；
 * 2. 可以做重试按钮的单击事件
 */
public class EmptyLayout extends LinearLayout {
  /**
   * Kept so setErrorType can reach the connectivity system service through the application
   * context.
   */
  public final Context context;
  public OnRefreshListener refreshListener;

  /** 错误按钮单击接口, 用于重试或者刷新按钮的事件回调。 */
  public interface OnRefreshListener {
    public void refresh();
  }

  public ImageView errorImage;
  public TextView errorMessage;

  public TextView refreshText;

  /**
   * Stays 0 until setErrorType is called with a known code or the view is hidden; after that it
   * holds one of 1001 to 1007.
   */
  public int errorState;

  public EmptyLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Passing this as the parent lets the inflated root take layout params suited to this layout,
    // and false keeps it unattached so that addView below adds it exactly once.
    View downLoadView =
        inflater.inflate(2131493240, this, false);
    errorImage = (ImageView) downLoadView.findViewById(R.id.error_image);
    errorMessage = (TextView) downLoadView.findViewById(R.id.error_message);
    refreshText = (TextView) downLoadView.findViewById(R.id.logcat_refresh);
    // The click handler is given this layout rather than a listener, so it works with whatever
    // refreshListener holds at click time.
    refreshText.setOnClickListener(new EmptyRetryListener(this));

    addView(downLoadView);
  }

  /** 隐藏错误界面。 */
  public void hide() {
    errorState = 1001;
    setVisibility(GONE);
  }

  /**
   * 获取当前错误界面的类型。
   */
  public int getErrorState() {
    return this.errorState;
  }

  /**
   * 设置错误图标。
   */
  public void setErrorImg(int resid) {
    // Any exception from setting the resource is swallowed, leaving the previous image in place
    // and reporting nothing to the caller.
    try {
      errorImage.setImageResource(resid);
    } catch (Exception e) {
    }
  }

  /**
   * 设置错误描述信息。
   */
  public void setErrorMessage(String msg) {
    errorMessage.setText(msg);
  }

  /**
   * 设置不同的错误类型标识，相应的界面就会变化。
   */
  public void setErrorType(int what) {
    // Visibility is set before the switch, so an unknown code still shows the layout, with
    // errorState, text and image left unchanged.
    setVisibility(View.VISIBLE);
    switch (what) {
      case 1002:
        // 网络错误：根据当前连接状态显示不同提示
        errorState = 1002;
        ConnectivityManager manager =
            (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which leads to the disconnected
        // branch.
        boolean isConnected = info != null && info.isAvailable() && info.isConnected();
        if (isConnected) {
          errorMessage.setText(2131820584);
          // These calls set the view's background, not its image source, so an image set earlier
          // by setErrorImg is drawn over this background.
          errorImage.setBackgroundResource(2131623971);
        } else {
          errorMessage.setText(2131820582);
          errorImage.setBackgroundResource(2131231115);
        }
        // Only the network case shows the refresh text, and no case hides it; after 1002 then 1003
        // the refresh text is still visible.
        refreshText.setVisibility(View.VISIBLE);
        break;
      case 1003:
        errorState = 1003;
        errorMessage.setText(2131821313);
        errorImage.setBackgroundResource(2131231121);
        break;
      case 1004:
        errorState = 1004;
        errorMessage.setText(2131821314);
        errorImage.setBackgroundResource(2131231122);
        break;
      case 1005:
        errorState = 1005;
        errorMessage.setText(2131821315);
        errorImage.setBackgroundResource(2131231123);
        break;
      case 1006:
        errorState = 1006;
        errorMessage.setText(2131821316);
        errorImage.setBackgroundResource(2131231124);
        break;
      case 1007:
        errorState = 1007;
        errorMessage.setText(2131821317);
        errorImage.setBackgroundResource(2131231125);
        break;
      default:
        break;
    }
  }

  public void setOnRefreshListener(OnRefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public void setRefreshMessage(String text) {
    refreshText.setText(text);
  }

  @Override
  public void setVisibility(int visibility) {
    if (visibility == GONE) {
      errorState = 1001;
    }
    super.setVisibility(visibility);
  }
}

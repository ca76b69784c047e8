/*
 * Builds a scene-details screen from a JSON list of ItemInfo passed in the "intent_params" extra,
 * and finishes at once if that extra is empty. initView fills the hour and minute label arrays
 * used by the time picker. It also joins non-command items into tv_name and shows every item in a
 * horizontal RecyclerView. Tapping tv_time opens a two-column picker that writes "HH:MM" back into
 * tv_time. Both the back key and the toolbar arrow show a confirmation dialog instead of leaving
 * directly.
 */
package com.syvato.laboratory.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvato.laboratory.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.base.IBaseView;
import app.ui.widget.ContactDialog;
import app.core.framework.picker.PickerDialog;
import app.ui.adapter.CommandAdapter;
import app.model.ItemInfo;

import java.util.List;

public class ScenographyDetailsActivity extends BaseActivity implements IBaseView {

  /**
   * Holds 24 labels from "00时" to "23时", filled in initView; entries stay null until then.
   */
  public String[] hours = new String[24];

  public String[] minutes = new String[60];

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.tv_toolbar_title)
  public TextView tv_toolbar_title;

  @BindView(R.id.iv_toolbar_left)
  public ImageView iv_toolbar_left;

  @BindView(R.id.rv_content)
  public RecyclerView rv_content;

  @BindView(R.id.tv_name)
  public TextView tv_name;

  @BindView(R.id.tv_time)
  public TextView tv_time;

  @Override
  public int getLayoutId() {
    return 2131492939;
  }

  @Override
  public void initView() {
    String values = this.getIntent().getStringExtra("intent_params");
    // A null or empty extra finishes the activity and returns before the arrays, name text and
    // list are set up.
    if (TextUtils.isEmpty(values)) {
      this.finish();
      return;
    }
    for (int i = 0; i < 60; i++) {
      String num = "";
      // Zero-pads single digits: 7 becomes "07", while 42 stays "42".
      if (i < 10) {
        num = "0" + i;
      } else {
        num = String.valueOf(i);
      }
      // A single loop fills both arrays; only i from 0 to 23 also produces an hour label.
      if (i < 24) {
        hours[i] = num + "时";
      }

      minutes[i] = num + "分";
    }

    // Gson throws on malformed JSON; the parsed list is used both for the name text and,
    // unfiltered, for the adapter.
    List<ItemInfo> infoList = new Gson().fromJson(values, new TypeToken<List<ItemInfo>>() {
    }.getType());
    StringBuffer buffer = new StringBuffer();
    for (ItemInfo info : infoList) {
      // Items whose key starts with "command_" are left out of the name text but still go to the
      // adapter. For example, items (key "a", subtitle "X", title "Y") and (key "command_1") give
      // "XY;". A null key throws here.
      if (!info.key.startsWith("command_")) {
        buffer.append(info.subtitle);
        buffer.append(info.title);
        buffer.append(";");
      }
    }
    tv_name.setText(buffer);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.HORIZONTAL);
    rv_content.setLayoutManager(manager);
    CommandAdapter adapter = new CommandAdapter(infoList);
    rv_content.setAdapter(adapter);
  }

  @Override
  public void initData() {
    iv_toolbar_left.setOnClickListener(this);
    tv_time.setOnClickListener(this);
  }

  @Override
  public void parseIntent(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    tv_toolbar_title.setText(getString(2131821623));
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onBackPressed() {
    // The back key never finishes directly; it only opens the exit dialog.
    showExitDialog();
  }

  @Override
  public void onSingleClick(View v) {
    switch (v.getId()) {
      case R.id.iv_toolbar_left:
        showExitDialog();
        break;
      case R.id.tv_time:
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new picker is built on each tap, and its fields must be assigned before show().
        PickerDialog fragment = new PickerDialog(null);

        fragment.fragmentManager = fragmentManager;
        fragment.cancelText = "取消";
        fragment.confirmText = "确认";
        fragment.leftItems = hours;
        fragment.rightItems = minutes;
        fragment.onPickListener = new PickerDialog.OnPickListener() {
          @Override
          public void onConfirm(DialogFragment fragment, String hour, String minuter) {
            // Strips the unit suffixes from the picked labels, so "08时" and "30分" become "08:30".
            tv_time.setText(
                hour.replace("时", "") + ":" + minuter.replace("分", ""));
            fragment.dismiss();
          }

          @Override
          public void onCancel(DialogFragment fragment, String hour, String minuter) {
            fragment.dismiss();
          }

          @Override
          public void onLeftChanged(DialogFragment fragment, String sec) {

          }
        };
        fragment.show();
        break;
    }
  }

  /**
   * The cancel button dismisses the dialog and finishes the activity.
   */
  public final void showExitDialog() {
    // A new dialog is built each time, using the support fragment manager.
    FragmentManager manager = getSupportFragmentManager();

    ContactDialog dialog = new ContactDialog(null);
    dialog.fragmentManager = manager;
    dialog.message = "是否继续创建？";
    dialog.negativeText = "取消";
    dialog.positiveText = "创建";
    dialog.callback = new ContactDialog.Callback() {
      @Override
      public void onConfirm() {
      }
    };

    dialog.clickListener = new ContactDialog.ClickListener() {

      @Override
      public void onCancel() {
        dialog.dismiss();
        ScenographyDetailsActivity.this.finish();
      }
    };

    dialog.showDialog();
  }
}

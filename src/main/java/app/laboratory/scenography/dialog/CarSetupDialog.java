/*
 * Bottom dialog that steps the user through building a car-setup scene. initView loads condition
 * and command definitions from the Scenography.json asset, creates five pages (top-level
 * conditions, sub-conditions, commands and two wheel pickers) and wires their listeners. Pages
 * share one container through fragmentStack: pushFragment hides the current top and shows or adds
 * the new page, and popFragment hides the top and reveals the page beneath. The other listeners in
 * this package read and change its public fields directly. The icon acts as the back control, and
 * titleView acts as the confirm button on picker pages.
 */
package app.laboratory.scenography.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvato.laboratory.R;

import app.ui.picker.BaseDialog;
import app.model.CommandIcons;
import app.model.ItemInfo;
import app.laboratory.scenography.ConditionPickerFragment;
import app.laboratory.scenography.ScenographyFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class CarSetupDialog extends BaseDialog {

  /**
   * Parsed asset content. initView stops with NullPointerException if parsing gives null.
   */
  public CommandIcons config;
  public ImageView icon;
  public ScenographyFragment primaryFragment;
  public ScenographyFragment secondaryFragment;

  public ScenographyFragment commandFragment;
  public ConditionPickerFragment electricityFragment;
  public ConditionPickerFragment temperatureFragment;

  public TextView titleView;

  /**
   * Pages in display order with the visible one on top. The first page always stays at the bottom,
   * because the back icon dismisses the dialog there instead of popping.
   */
  public Stack<Fragment> fragmentStack;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_scenography_main;
  }

  @Override
  public int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  public void initView(View view) {
    // Created first because both stack methods use it, and the first page is pushed at the end of
    // this method.
    fragmentStack = new Stack<>();
    Type type = new TypeToken<CommandIcons>() {}.getType();
    Gson gson = new Gson();
    Context context = this.getContext();
    StringBuilder builder = new StringBuilder();
    try {
      AssetManager manager = context.getApplicationContext().getAssets();
      // Lines are joined without separators, which does not matter for parsing JSON.
      BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open("Scenography.json")));
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
    } catch (Exception e) {
      // A read error is only logged, and whatever was read before it is still parsed below.
      e.printStackTrace();
    }
    this.config = gson.fromJson(builder.toString(), type);

    icon = view.findViewById(R.id.display_icon);
    titleView = view.findViewById(R.id.display_title);

    this.primaryFragment =
        ScenographyFragment.newInstance("Scenography");
    this.secondaryFragment =
        ScenographyFragment.newInstance("Scenography_sub");

    this.commandFragment = ScenographyFragment.newInstance("Scenography_command");

    // The pickers get the same "param_type" argument key that ConditionPickerFragment reads in
    // onCreate.
    ConditionPickerFragment electricity = new ConditionPickerFragment();
    Bundle electricityArgs = new Bundle();
    electricityArgs.putString("param_type", "type_electricity");
    electricity.setArguments(electricityArgs);
    this.electricityFragment = electricity;
    ConditionPickerFragment temperature = new ConditionPickerFragment();
    Bundle temperatureArgs = new Bundle();
    temperatureArgs.putString("param_type", "type_temperature");
    temperature.setArguments(temperatureArgs);
    this.temperatureFragment = temperature;

    this.icon.setOnClickListener(new BackButtonClickListener(this));
    // Listeners are set before any page view exists, because ScenographyFragment reads
    // selectionListener at click time and clickListener during onCreateView.
    this.primaryFragment.selectionListener = new UnfinishedSelectionListener(this);
    this.secondaryFragment.selectionListener = new ApplySelectionListener(this);
    this.commandFragment.selectionListener = new OpenDetailsListener(this);
    this.commandFragment.clickListener = new CommandClickAdapter(this);
    this.titleView.setOnClickListener(new ConfirmButtonClickListener(this));

    ScenographyFragment primary = primaryFragment;
    Objects.requireNonNull(config);
    // Refills the top page's items from the config's conditions, clearing any existing list
    // instead of appending to it.
    List<ItemInfo> items = primary.items;
    if (items == null) {
      primary.items = new ArrayList<>();
    } else {
      items.clear();
    }
    primary.items.addAll(config.conditions);

    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // Only the first page is added now; each other page is added the first time it is pushed.
    ft.add(R.id.display_fragment, primaryFragment);
    ft.commit();
    fragmentStack.push(primaryFragment);
  }

  /**
   * Pops the top page and shows the new top, adding it first if it was never added. The popped
   * page is only hidden, so its views and state remain for a later push. The stack needs at least
   * two entries, because peek on an empty Stack throws EmptyStackException.
   */
  public final void popFragment() {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();

    Fragment remove = fragmentStack.pop();
    Fragment fragment = fragmentStack.peek();

    // The title doubles as the confirm button and is visible only when a picker page becomes the
    // top.
    titleView.setVisibility((fragment == electricityFragment || fragment == temperatureFragment)
        ? View.VISIBLE : View.INVISIBLE);
    if (!fragment.isAdded()) {
      ft.hide(remove);
      ft.add(R.id.display_fragment, fragment);
      ft.commit();
    } else {
      ft.hide(remove);
      ft.show(fragment);
      ft.commit();
    }
  }

  /**
   * Hides the current top page, then shows the given page (adding it on first use) and pushes it.
   * A page already on the stack can be pushed again. For example, the command page's add image
   * pushes the first page a second time, giving it two stack entries.
   */
  public final void pushFragment(Fragment fragment) {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment show = fragmentStack.peek();
    if (!fragment.isAdded()) {
      ft.hide(show);
      ft.add(R.id.display_fragment, fragment);
      ft.commit();
    } else {
      ft.hide(show);
      ft.show(fragment);
      ft.commit();
    }
    // commit schedules the transaction and does not run it at once, while the stack changes right
    // away.
    fragmentStack.push(fragment);
  }
}

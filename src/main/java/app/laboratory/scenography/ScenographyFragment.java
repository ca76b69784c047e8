/*
 * List page reused for three steps of the car-setup flow, chosen by the "param_type" argument
 * given to newInstance. "Scenography" shows items with a click that replaces the selection.
 * "Scenography_sub" shows subItems with a single pick. "Scenography_command" shows commandItems
 * under an add image, next to the accumulated selectedItems. The host must fill the lists and set
 * selectionListener and clickListener before the view is created, because onCreateView reads them
 * once. mergeSelection lets the host add picks to selectedItems, matched by key and iconKey.
 */
package app.laboratory.scenography;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.laboratory.R;

import app.ui.adapter.SimpleIconAdapter;
import app.ui.adapter.TitledIconAdapter;
import app.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ScenographyFragment extends Fragment {

  private static final String PARAM_TYPE = "param_type";
  public String paramType;

  public TextView titleView;
  public TextView subtitleView;
  public RecyclerView primaryList;
  public RecyclerView commandList;
  public ImageView commandImage;

  /**
   * Source lists read by onCreateView for the matching param_type; the host fills them before the
   * page is shown.
   */
  public List<ItemInfo> items;
  public List<ItemInfo> subItems;
  public List<ItemInfo> commandItems;

  public SelectionListener selectionListener;
  public CommandClickListener clickListener;

  /**
   * Choices gathered across steps. mergeSelection creates this list, and the command page's
   * primary list shows it.
   */
  public List<ItemInfo> selectedItems;
  /**
   * Adapter of the selected-items list. It stays null until the command page view is built, so
   * mergeSelection skips the refresh before then.
   */
  public TitledIconAdapter adapter;

  public static ScenographyFragment newInstance(String type) {
    ScenographyFragment fragment = new ScenographyFragment();
    Bundle args = new Bundle();
    args.putString(PARAM_TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Removes selected entries whose key and iconKey both match an incoming item, then appends every
   * incoming item at the end. Example: selected [A(k1,i1), B(k2,i2)] merged with data [C(k1,i1)]
   * gives [B, C]. Duplicates within data are all kept, and a null data list throws.
   */
  public void mergeSelection(List<ItemInfo> data) {
    if (selectedItems == null) {
      selectedItems = new ArrayList<>();
    }
    List<ItemInfo> sub = new ArrayList<>();
    for (ItemInfo i : data) {
      for (ItemInfo j : selectedItems) {
        // Each selected entry must have a non-null key and iconKey, because equals is called on
        // them.
        if (j.key.equals(i.key) && j.iconKey.equals(i.iconKey)) {
          sub.add(j);
        }
      }
    }
    selectedItems.removeAll(sub);
    selectedItems.addAll(data);
    if (adapter != null) {
      adapter.setList(selectedItems);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      paramType = getArguments().getString(PARAM_TYPE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_scenography, container, false);
    titleView = view.findViewById(R.id.text_header);
    subtitleView = view.findViewById(R.id.item_list_tips);
    primaryList = view.findViewById(R.id.item_list_primary);
    commandList = view.findViewById(R.id.item_list_command);
    commandImage = view.findViewById(R.id.button_add_command);

    // In the first two modes this local adapter drives the single list. In command mode it drives
    // commandList, while this.adapter drives primaryList.
    BaseQuickAdapter adapter = new SimpleIconAdapter();

    // Any other or missing type wires no adapter or listener.
    if ("Scenography".equals(paramType)) {
      titleView.setVisibility(View.VISIBLE);
      primaryList.setVisibility(View.VISIBLE);
      primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
      primaryList.setAdapter(adapter);
      adapter.setOnItemClickListener(new ReplacingItemClickListener(this));
      adapter.setList(items);
    } else if ("Scenography_sub".equals(paramType)) {
      primaryList.setVisibility(View.VISIBLE);
      primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
      primaryList.setAdapter(adapter);
      adapter.setOnItemClickListener(new SingleItemClickListener(this));
      adapter.setList(subItems);

    } else if ("Scenography_command".equals(paramType)) {
      primaryList.setVisibility(View.VISIBLE);
      commandImage.setVisibility(View.VISIBLE);
      subtitleView.setVisibility(View.VISIBLE);
      commandList.setVisibility(View.VISIBLE);
      primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
      commandList.setLayoutManager(new LinearLayoutManager(getContext()));
      this.adapter = new TitledIconAdapter();
      primaryList.setAdapter(this.adapter);
      commandList.setAdapter(adapter);
      adapter.setOnItemClickListener(new AccumulatingItemClickListener(this));
      // The add image gets a listener only when the host set clickListener, because
      // CommandButtonClickListener casts that field to reach the dialog.
      if (clickListener != null) {
        commandImage.setOnClickListener(new CommandButtonClickListener(this));
      }
      adapter.setList(commandItems);
      // selectedItems may still be null here if mergeSelection has not run yet.
      this.adapter.setList(selectedItems);
    }

    return view;
  }

  /**
   * Receives the reported list and the position of the clicked row in the list that was clicked.
   */
  public interface SelectionListener {

    void onSelectionChanged(List<ItemInfo> selection, int object);
  }

  /**
   * Marker type with no methods. The host sets a CommandClickAdapter here, and the add-image
   * listener casts it back to reach the dialog.
   */
  public interface CommandClickListener {
  }
}

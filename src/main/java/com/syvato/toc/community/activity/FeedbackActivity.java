/*
 * Lets a user write feedback text, attach up to nine compressed images and optionally pick a
 * place, then posts it all as JSON. parseIntent creates the image map, the grid adapter and the
 * delayed keyboard focus, and initData then wires them to click and remove listeners. On submit,
 * images whose encoded compressed path is not yet in uploadedUrls are handed to the
 * ImageUploadPresenter. loadWithParams merges the returned URLs and calls submitFeedback, and
 * showRefreshing reports the final result. Images uploaded on an earlier attempt are skipped, so a
 * retry only uploads what is new.
 */
package com.syvato.toc.community.activity;

import app.common.CommonUtils;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.widget.FullyGridLayoutManager;

import app.base.BasePresenter;
import app.common.AppInfo;
import app.common.ImageEngineProvider;
import app.community.comment.ImageGridAdapter;
import app.community.callback.PostSource;
import app.community.callback.ResponseCallbackK;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.community.presenter.ImageUploadPresenter;
import app.community.presenter.UploadResultCallback;
import app.community.FilterView;
import app.core.util.CodecUtils;
import app.util.JsonUtil;
import app.ui.widget.DateUtils;
import app.ui.widget.ShowKeyboardTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class FeedbackActivity extends BaseActivity implements FilterView {

    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;

    @BindView(R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;

    /**
     * Folder that receives compressed images; set by initView and passed to the picker.
     */
    public String imageDirPath;

    public PoiItem selectedLocation;

    /**
     * Uploaded image URLs keyed by the encoded compressed path of each image. loadWithParams fills
     * it, removing an image trims it, and submitFeedback reads it.
     */
    public Map<String, String> uploadedUrls;

    public ImageGridAdapter imageAdapter;

    /**
     * Opens the picker preloaded with the adapter's current images, so the result returned under
     * CHOOSE_REQUEST is the whole new selection rather than an addition. Picked images are
     * compressed at quality 80 into imageDirPath.
     */
    public final ImageGridAdapter.ImagePickListener imagePickListener = new ImageGridAdapter.ImagePickListener() {
        @Override
        public void onPick() {

            //进入相册
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.create())
                    .isWeChatStyle(true)                    // 是否开启微信图片选择风格
                    .isMaxSelectEnabledMask(true)           // 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.MULTIPLE)  // 多选 or 单选
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .compressQuality(80)
                    .synOrAsy(true)
                    .compressSavePath(imageDirPath)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .selectionData(imageAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public int getLayoutId() {
        return 2131492918;
    }

    @Override
    public void showRefreshing(boolean isSuccess) {
        if (isSuccess) {
            CommonUtils.showToastText(getString(2131821682));
            finish();
        } else {
            CommonUtils.showToastText(getString(2131821588));
        }
    }

    @Override
    public void initView() {
        // Creates the image folder under the app data directory when it is missing; its absolute
        // path becomes the picker's compression target.
        File imageDir = new File(AppInfo.getDataDir() + File.separator + "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        this.imageDirPath = imageDir.getAbsolutePath();
    }

    @Override
    public void initData() {
        this.iv_toolbar_left.setOnClickListener(this);
        this.tv_address.setOnClickListener(this);
        this.tv_submit.setOnClickListener(this);
        // imageAdapter is created in parseIntent, so that must have run before this line or it
        // throws NullPointerException. Dropping a removed image's URL keeps submitFeedback from
        // sending it. The key is built the same way as in onSingleClick and submitFeedback, so
        // lookups match.
        this.imageAdapter.imageRemoveListener = new ImageGridAdapter.ImageRemoveListener() {
            @Override
            public void onRemove(LocalMedia localMedia) {
                String key = CodecUtils.encode(localMedia.getCompressPath());
                if (!TextUtils.isEmpty(key)) {
                    uploadedUrls.remove(key);
                }
            }
        };
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        this.tv_toolbar_title.setText(getString(2131821328));
        this.uploadedUrls = new HashMap<>();
        // Three-column grid for the picked images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        this.rv_content.setLayoutManager(manager);
        this.imageAdapter = new ImageGridAdapter(getApplicationContext(), imagePickListener);
        this.rv_content.setAdapter(imageAdapter);
        // The keyboard task runs after 300 ms on a java.util.Timer thread, and the focus request
        // follows 50 ms later on the view's thread.
        new Timer().schedule(new ShowKeyboardTask(this), 300);
        this.et_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
            }
        }, 350);
    }

    @Override
    public BasePresenter createPresenter() {
        // submitFeedback and onSingleClick cast presenter to ImageUploadPresenter, so returning
        // another type here would fail with ClassCastException.
        PostSource source = new PostSource();
        return new ImageUploadPresenter(source);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request code 1000 is the location search started from
        // tv_address; a result with no "data" extra clears the chosen place and its label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                PoiItem poiItem = null;
                if (data == null || data.getParcelableExtra("data") == null) {
                    selectedLocation = null;
                    tv_address.setText("");
                } else {
                    poiItem = data.getParcelableExtra("data");
                    selectedLocation = poiItem;
                    tv_address.setText(poiItem.getTitle());
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The adapter's list is replaced by the picker result. Deselected images that were
                // already uploaded stay in uploadedUrls, but submitFeedback no longer iterates
                // them.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                imageAdapter.mediaList = selectList;
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_toolbar_left) {
            finish();
        } else if (id == R.id.tv_address) {
            Intent intent = new Intent(this, SearchLocationActivity.class);
            startActivityForResult(intent, 1000);
        } else if (id == R.id.tv_submit) {
            // Text shorter than ten characters is rejected; for example, nine characters shows a
            // toast and nothing is sent.
            if (et_content.getText().length() < 10) {
                CommonUtils.showToastText(getString(2131821373));
            } else {
                CommonUtils.hideKeyboard(et_content);
                // With no adapter or image list, the feedback is posted without images.
                if (imageAdapter == null || imageAdapter.getData() == null) {
                    this.showLoading(getString(2131821719));
                    this.submitFeedback();
                } else {
                    ArrayList<String> requestList = new ArrayList<>(imageAdapter.getData().size());
                    // Only images whose encoded path has no stored URL are queued. For example,
                    // with three images of which two were uploaded on an earlier attempt,
                    // requestList holds one path.
                    for (LocalMedia localMedia : imageAdapter.getData()) {
                        String key = CodecUtils.encode(localMedia.getCompressPath());
                        if (!uploadedUrls.containsKey(key)) {
                            requestList.add(localMedia.getCompressPath());
                        }
                    }
                    if (requestList.size() > 0) {
                        //提交
                        this.showLoading(getString(2131821719));
                        ImageUploadPresenter presenter = (ImageUploadPresenter) this.presenter;
                        // Both presenter fields are reset on each upload run, before uploadFiles
                        // receives the new paths.
                        presenter.uploadedUrls.clear();
                        presenter.index = 0;
                        presenter.uploadFiles(requestList);
                    } else {
                        //没有新的图像，可以直接提交反馈
                        this.showLoading(getString(2131821719));
                        this.submitFeedback();
                    }
                }
            }
        }
    }

    public final void submitFeedback() {
        // Location fields are sent only when a place was picked. Each adapter image becomes an
        // entry holding its URL from uploadedUrls and the current timestamp; an image with no
        // stored URL gets a null annexUrl.
        HashMap<String, Object> feedbackParams = new HashMap<>();
        if (this.selectedLocation != null) {
            feedbackParams.put("address", this.selectedLocation.getTitle());
            feedbackParams.put("gpsLat", this.selectedLocation.getLatLonPoint().getLatitude());
            feedbackParams.put("gpsLng", this.selectedLocation.getLatLonPoint().getLongitude());
        }
        if (this.imageAdapter.getData() != null) {
            List<Map<String, Object>> imageList = new ArrayList<>(uploadedUrls.size());
            for (LocalMedia localMedia : imageAdapter.getData()) {
                Map<String, Object> attachParams = new HashMap<>(2);
                String key = CodecUtils.encode(localMedia.getCompressPath());
                attachParams.put("annexUrl", this.uploadedUrls.get(key));
                attachParams.put("createDate", DateUtils.currentTimestamp());
                imageList.add(attachParams);
            }
            feedbackParams.put("imageList", imageList);
        }
        String content = this.et_content.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            feedbackParams.put("content", content);
        }
        feedbackParams.put("userId", getUserInfo().mUserId);
        ImageUploadPresenter presenter = (ImageUploadPresenter) this.presenter;
        PostSource postSource = presenter.repository;
        UploadResultCallback resultCallback = new UploadResultCallback(presenter);
        // Post the feedback as a JSON body; the result is reported back to the presenter
        MainClient client = ApiManager.getMainClient();
        ResponseCallbackK responseCallback = new ResponseCallbackK(postSource, resultCallback);
        client.subscribe(client.communityService.addFeedback(JsonUtil.toRequestBody(feedbackParams)), responseCallback);
    }

    @Override
    public void loadWithParams(Map<String, String> feedParams, boolean shouldLoadMore) {
        Set<String> keys = feedParams.keySet();
        for (String key : keys) {
            this.uploadedUrls.put(key, feedParams.get(key));
        }
        if (shouldLoadMore) {
            this.submitFeedback();
        } else {
            CommonUtils.showToastText(getString(2131821588));
        }
    }
}

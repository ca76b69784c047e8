/*
 * Collects the post's text, the picked images and an optional place. On submit, it uploads only
 * the images that have no url yet, then sends the post from loadWithParams once those urls return.
 * uploadedUrls links the steps: upload results are merged into it, removing an image drops its
 * entry, and publishPost looks up each shown image's url there by the encoded compressed path. The
 * place comes back from SearchLocationActivity under request code 1000 and the images from the
 * picture selector; both arrive in onActivityResult.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.PostDetailsBean;
import com.syvato.toc.community.widget.FullyGridLayoutManager;
import com.syvato.toc.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BasePresenter;
import app.common.AppInfo;
import app.common.CommonUtils;
import app.common.ImageEngineProvider;
import app.community.PostInfoView;
import app.community.callback.BestCommentSource;
import app.community.callback.PostDetailsCallback;
import app.community.comment.ImageGridAdapter;
import app.community.presenter.ArticleDetailsCallback;
import app.community.presenter.MediaUploadPresenter;
import app.core.util.CodecUtils;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.util.JsonUtil;

/**
 * Publishes a post: its text, up to nine images (uploaded first, one at a time) and the place it
 * is sent from; the published post is posted on the event bus, where the feed puts it on top.
 */
public class PublishPostActivity extends BaseActivity implements PostInfoView {

    public EditText etContent;
    public RecyclerView rvContent;
    public TextView tvAddress;
    public TextView tvSubmit;
    /**
     * Directory the selector writes compressed copies into. initView creates it under the app's
     * data directory.
     */
    public String imageDirPath;
    /**
     * Place picked in SearchLocationActivity. It is null when none was picked or when "don't show
     * the place" was chosen.
     */
    public PoiItem selectedLocation;
    /** Uploaded urls by the encoded compressed path, so a retry uploads only what is missing. */
    public final Map<String, String> uploadedUrls = new HashMap<>();
    public ImageGridAdapter imageAdapter;

    /**
     * Opens the gallery for up to nine images, three per row, with the camera allowed and 80%
     * compression into imageDirPath. The images already shown are preselected, because the result
     * replaces the adapter's whole list.
     */
    public final ImageGridAdapter.ImagePickListener imagePickListener = new ImageGridAdapter.ImagePickListener() {
        @Override
        public void onPick() {
            PictureSelector.create(PublishPostActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.create())
                    .isWeChatStyle(true)
                    .maxSelectNum(9)
                    .imageSpanCount(3)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isCompress(true)
                    .compressQuality(80)
                    .compressSavePath(imageDirPath)
                    .isGif(false)
                    .selectionData(imageAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.community_publish_title);
        etContent = findViewById(R.id.et_content);
        etContent.setHint(R.string.community_publish_hint);
        rvContent = findViewById(R.id.rv_content);
        tvAddress = findViewById(R.id.tv_address);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.community_publish);
        // The selector saves compressed images here, so the directory is created before the
        // gallery can be opened.
        File imageDir = new File(AppInfo.getDataDir() + File.separator + "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        imageDirPath = imageDir.getAbsolutePath();
        rvContent.setLayoutManager(new FullyGridLayoutManager(this, 3, 1, false));
        imageAdapter = new ImageGridAdapter(getApplicationContext(), imagePickListener);
        rvContent.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_toolbar_left).setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imageAdapter.imageRemoveListener = new ImageGridAdapter.ImageRemoveListener() {
            @Override
            public void onRemove(LocalMedia localMedia) {
                // The key uses the same encoding as onSingleClick and publishPost, so a removed
                // image no longer counts as uploaded.
                uploadedUrls.remove(CodecUtils.encode(localMedia.getCompressPath()));
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes neither the place nor the images.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            // SearchLocationActivity's "don't show the place" returns RESULT_OK without a "data"
            // extra, which clears both the place and its text here.
            selectedLocation = data == null ? null : (PoiItem) data.getParcelableExtra("data");
            tvAddress.setText(selectedLocation == null ? "" : selectedLocation.getTitle());
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picked list replaces the adapter's list outright. Images left out of the new
            // pick disappear from the grid, but their urls stay in uploadedUrls.
            imageAdapter.mediaList = PictureSelector.obtainMultipleResult(data);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toolbar_left) {
            finish();
        } else if (id == R.id.tv_address) {
            startActivityForResult(new Intent(this, SearchLocationActivity.class), 1000);
        } else if (id == R.id.tv_submit) {
            CommonUtils.hideKeyboard(etContent);
            showLoading(getString(R.string.community_publishing));
            // Only images without an uploaded url yet are sent.
            ArrayList<String> paths = new ArrayList<>();
            // For example, with three images of which two were uploaded by an earlier failed
            // attempt, only the third path is sent.
            for (LocalMedia media : imageAdapter.getData()) {
                if (!uploadedUrls.containsKey(CodecUtils.encode(media.getCompressPath()))) {
                    paths.add(media.getCompressPath());
                }
            }
            // With no images, or all of them uploaded already, the post is sent straight away
            // without an upload run.
            if (paths.isEmpty()) {
                publishPost();
            } else {
                MediaUploadPresenter uploadPresenter = (MediaUploadPresenter) presenter;
                // The presenter's result map and index are reset to empty and zero before each
                // run.
                uploadPresenter.uploadedUrls.clear();
                uploadPresenter.index = 0;
                uploadPresenter.uploadFiles(paths);
            }
        }
    }

    /** The uploads are done: their urls join those of earlier attempts and the post is sent. */
    @Override
    public void loadWithParams(Map<String, String> urls, boolean force) {
        // The urls are merged even when force is false, so a later submit skips any image already
        // in the map.
        uploadedUrls.putAll(urls);
        if (force) {
            publishPost();
        } else {
            hideLoading();
            CommonUtils.showToastText(getString(R.string.community_publish_failed));
        }
    }

    /** Sends the text, the images' urls (one entry per image shown) and the place as JSON. */
    public final void publishPost() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postContent", etContent.getText().toString());
        List<Map<String, Object>> imageList = new ArrayList<>();
        for (LocalMedia media : imageAdapter.getData()) {
            Map<String, Object> image = new HashMap<>(1);
            // The entries follow the adapter's order, and each looks up its url with the same
            // encoded key used when the upload results were stored.
            image.put("annexUrl", uploadedUrls.get(CodecUtils.encode(media.getCompressPath())));
            imageList.add(image);
        }
        params.put("imageList", imageList);
        // Without a place, no address or coordinates are sent. The coordinates are sent as
        // strings.
        if (selectedLocation != null) {
            params.put("postAddress", selectedLocation.getTitle());
            params.put("lat", String.valueOf(selectedLocation.getLatLonPoint().getLatitude()));
            params.put("lon", String.valueOf(selectedLocation.getLatLonPoint().getLongitude()));
        }
        // The server's answer is handled by callbacks built on the upload presenter and its
        // repository.
        MediaUploadPresenter uploadPresenter = (MediaUploadPresenter) presenter;
        MainClient client = ApiManager.getMainClient();
        client.subscribe(client.communityService.addPost(JsonUtil.toRequestBody(params)),
                new PostDetailsCallback(uploadPresenter.repository, new ArticleDetailsCallback(uploadPresenter)));
    }

    /** The published post, or null when it was refused. */
    @Override
    public void showPostInfo(PostDetailsBean post) {
        // A refused post leaves the screen open with its text, images and stored urls, so the next
        // submit only re-sends what is still missing.
        if (post == null) {
            CommonUtils.showToastText(getString(R.string.community_publish_failed));
            return;
        }
        CommonUtils.postEvent(post);
        CommonUtils.showToastText(getString(R.string.community_publish_success));
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return new MediaUploadPresenter(new BestCommentSource());
    }
}

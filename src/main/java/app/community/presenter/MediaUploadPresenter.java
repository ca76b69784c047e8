/*
 * Uploads local files one after another for a post info view and gathers each file's returned URL.
 * uploadFiles sends the path at the shared index through a GenericDataCallback built from the
 * repository. Its callback records the URL and then calls uploadNext, which either starts the next
 * file or hands the finished map to the view. Files that fail to upload are skipped and have no
 * entry.
 */
package app.community.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;

import app.base.BasePresenter;
import app.community.callback.BestCommentSource;
import app.community.callback.GenericDataCallback;
import app.network.ApiManager;
import app.network.client.ResultCallback;
import app.community.PostInfoView;
import app.core.util.CodecUtils;

public class MediaUploadPresenter extends BasePresenter<PostInfoView> {
    public final BestCommentSource repository;
    /**
     * Maps each encoded local path to the string the server returned for it; filled only by
     * successful uploads.
     */
    public final Map<String, String> uploadedUrls = new HashMap<>();
    public int index;

    public MediaUploadPresenter(BestCommentSource repository) {
        this.repository = repository;
    }

    // Moves on to the next file, or hands all uploaded urls to the view when done
    public static void uploadNext(MediaUploadPresenter presenter, List imgList) {
        // Example with two paths: index 0 uploads, then 1 uploads, then the increment gives 2,
        // which fails 2 < 2, so the view receives the map.
        if (++presenter.index < imgList.size()) {
            presenter.uploadFiles(imgList);
        } else {
            presenter.getView().hideLoading();
            presenter.getView().loadWithParams(presenter.uploadedUrls, true);
        }
    }

    public final void uploadFiles(List<String> imgList) {
        BestCommentSource repository = this.repository;
        String path = imgList.get(index);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    uploadNext(MediaUploadPresenter.this, imgList);
                }
            }

            @Override
            public void onSuccess(Object result) {
                JsonElement response = (JsonElement) result;
                if (getView() != null) {
                    // Reads imgList.get(index) before uploadNext increments index, so the entry is
                    // keyed by the file that just finished.
                    uploadedUrls.put(CodecUtils.encode(imgList.get(index)), response.getAsString());
                    uploadNext(MediaUploadPresenter.this, imgList);
                }
            }
        };
        Objects.requireNonNull(repository);
        ApiManager.getUploadClient().uploadFile(new File(path), new GenericDataCallback(repository, callback));
    }
}

/*
 * Uploads a list of local image files one at a time and collects the URL returned for each.
 * uploadFiles sends the file at the shared index, and its callback stores the URL and then calls
 * uploadNext. uploadNext advances index and either uploads the next file or gives the whole map to
 * the view. A failed file is skipped and gets no entry in the map.
 */
package app.community.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;

import app.base.BasePresenter;
import app.core.main.community.callback.ImageUploadCallback;
import app.community.callback.PostSource;
import app.network.ApiManager;
import app.network.client.ResultCallback;
import app.community.FilterView;
import app.core.util.CodecUtils;

public class ImageUploadPresenter extends BasePresenter<FilterView> {
    public final PostSource repository;
    /**
     * Keyed by the encoded local path; each value is the string the server returned for that file.
     */
    public final Map<String, String> uploadedUrls = new HashMap<>();
    public int index;

    public ImageUploadPresenter(PostSource repository) {
        this.repository = repository;
    }

    // Moves on to the next file, or hands all uploaded urls to the view when done
    public static void uploadNext(ImageUploadPresenter presenter, List imgList) {
        // Example with three paths: uploads run at index 0, 1 and 2, and after the third the
        // increment gives 3, which fails 3 < 3 and ends the chain.
        if (++presenter.index < imgList.size()) {
            presenter.uploadFiles(imgList);
        } else {
            presenter.getView().hideLoading();
            presenter.getView().loadWithParams(presenter.uploadedUrls, true);
        }
    }

    public final void uploadFiles(List<String> imgList) {
        PostSource repository = this.repository;
        String path = imgList.get(index);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    uploadNext(ImageUploadPresenter.this, imgList);
                }
            }

            @Override
            public void onSuccess(Object result) {
                JsonElement response = (JsonElement) result;
                if (getView() != null) {
                    // index still points at this file here, because only uploadNext moves it, and
                    // that happens after the put.
                    uploadedUrls.put(CodecUtils.encode(imgList.get(index)), response.getAsString());
                    uploadNext(ImageUploadPresenter.this, imgList);
                }
            }
        };
        Objects.requireNonNull(repository);
        ApiManager.getUploadClient().uploadFile(new File(path), new ImageUploadCallback(repository, callback));
    }
}

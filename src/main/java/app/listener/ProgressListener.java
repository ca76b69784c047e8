package app.listener;

/**
 * 进度监听器
 */
public interface ProgressListener
{
    /**
     * 接收进度消息
     * @param progress 进度
     */
    void onProgress(int progress);

}

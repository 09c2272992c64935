package progress;

public interface ProgressListener {

    /**
     * @param progress 已经下载或上传字节数
     * @param total    总字节数
     */
    void onProgress(long progress, long total);

    /**
     * error carries the failure reason when success is false.
     */
    void onFinished(boolean success, String error);
}

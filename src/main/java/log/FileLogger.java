package log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 日志文件
 */
public class FileLogger {
    private final File file;

    public FileLogger(File file) {
        this.file = file;
    }

    /**
     * Writes the text as it is; overwrite drops what the file held, otherwise the text is appended.
     */
    public synchronized void write(String text, boolean overwrite) {
        // The stream is opened and closed on each call, so every write is flushed before
        // returning. synchronized keeps concurrent lines whole.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, !overwrite), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            // Failures are logged and dropped, so callers never see the exception.
            LogUtils.logError("FileLogger", "write failed: " + e);
        }
    }
}

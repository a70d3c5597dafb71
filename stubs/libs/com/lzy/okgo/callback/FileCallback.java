// Stand-in for OkGo 3.x FileCallback (see com.lzy.okgo.OkGo): writes the body to destFileDir/destFileName,
// replacing what stood there, reporting progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        delete(file);
        try (okhttp3.Response r = response; ResponseBody body = r.body();
             InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            Progress progress = new Progress();
            progress.totalSize = body.contentLength();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                // Posts progress after every buffer read; OkGo throttles progress callbacks by
                // time.
                report(progress);
            }
            progress.fraction = 1f;
            report(progress);
        }
        return file;
    }

    /** Like OkGo, clears whatever stands at the destination, file or folder. */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    private void report(Progress progress) {
        Progress p = new Progress();
        p.totalSize = progress.totalSize;
        p.currentSize = progress.currentSize;
        p.fraction = progress.fraction == 1f || progress.totalSize <= 0 ? progress.fraction : (float) progress.currentSize / progress.totalSize;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(p));
    }
}

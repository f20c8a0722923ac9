/*
 * Saves a batch of images fetched through Glide from URLs or resource ids to local files. The
 * down() overloads append save paths and sources to parallel lists, the boolean setters choose
 * dialog, toast, cache, overwrite and failure behaviour, and enqueue starts run on a worker. run
 * walks the lists by index. It writes GIF bytes unchanged and compresses other images to JPEG. It
 * reports each step through private helpers that post to the main looper. The isDownRes flag
 * decides which source list is walked.
 */
package com.sylaren.emoji.make.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Builder for a batch of image saves. The down() calls fill parallel lists, and enqueue() runs the
 * batch on a new single-thread executor, whose thread ends with the batch. Callbacks other than
 * onBefore are posted to the main looper.
 */
public class GlideDown implements Runnable {

    private static final String TAG = "GlideDown";

    // 上下文对象
    private Context mContext;

    /**
     * Index i of mSavePaths pairs with index i of mDownUrls or mDownResId, so the two lists walked
     * together line up only when a builder is filled with one kind of source.
     */
    private LinkedList<String> mDownUrls;
    private LinkedList<String> mSavePaths;
    private LinkedList<Integer> mDownResId;

    // 是否显示进度对话框
    private boolean mIsShowDialog = false;
    // 是否显示toast提示
    private boolean mIsShowToast = true;
    // 出错是否阻断下载，true阻断，false继续
    private boolean mIsFailureBlock = true;
    // 是否跳过内存缓存
    private boolean mIsSkipMemoryCache = false;
    // 是否跳过磁盘缓存
    private boolean mIsSkipDiskCache = false;
    // 是否下载过程中日志调试
    private boolean mIsDebug = false;
    // 是否覆盖图片，true覆盖，false不覆盖
    private boolean mIsOverwrite = false;

    // 网络下载监听器
    private Listener mListener;
    // 对话框标题
    private String mDialogTitle;
    // 进度对话框
    private ProgressDialog mProgressDialog;
    // 是否显示取消按钮
    private boolean mCancelButton = false;
    // 是否可以取消的进度对话框
    private boolean mCancelable = false;
    // 是否将当前下载的图片通知扫描至图库
    private boolean mIsScanImage = true;
    // 取消下载的对象
    private Future mFuture;
    // 是否从资源文件下载
    private boolean isDownRes = false;


    /**
     * The context is kept for Glide requests, the progress dialog, toasts and media-scan
     * broadcasts.
     */
    public GlideDown(Context context) {
        if (context == null) {
            throw new NullPointerException("glidedown context is null");
        }
        this.mContext = context;
    }

    // 存储要下载图片的全路径，以及对应的下载的url
    public GlideDown down(Map<String, String> maps) {
        // Throws on a null or empty map; each key is a save path and its value the URL, added in
        // the map's iteration order.
        if (maps == null || maps.isEmpty()) {
            throw new NullPointerException("glidedown down(map), map is null");
        }
        if (mSavePaths == null) {
            mSavePaths = new LinkedList<>();
        }
        if (mDownUrls == null) {
            mDownUrls = new LinkedList<>();
        }

        for (String savePath : maps.keySet()) {
            String downUrl = maps.get(savePath);
            mDownUrls.add(downUrl);
            mSavePaths.add(savePath);
        }
        return this;
    }

    // 从资源文件下载
    public GlideDown down(String saveDirPath, List<Integer> downResIds, boolean isResDown) {
        // Whatever is passed here sets the mode for the whole batch, so false makes run walk
        // mDownUrls even though ids are added to mDownResId.
        this.isDownRes = isResDown;
        if (TextUtils.isEmpty(saveDirPath)) {
            throw new NullPointerException(
                    "glidedown down(saveDirPath,downUrls), saveDirPath is null");
        }
        if (downResIds == null) {
            throw new NullPointerException(
                    "glidedown down(saveDirPath,downUrls), downUrls are null");
        }

        if (mSavePaths == null) {
            mSavePaths = new LinkedList<>();
        }
        if (mDownResId == null) {
            mDownResId = new LinkedList<>();
        }
        for (int downResId : downResIds) {
            // Names are "<millis>_<id>.gif", so a repeated id within the same millisecond shares a
            // path. Every path built here ends in .gif, so downFromRes fetches these ids as GIF
            // bytes.
            String savePath = saveDirPath + File.separator +
                    System.currentTimeMillis() + "_" + downResId + ".gif";
            mSavePaths.add(savePath);
            mDownResId.add(downResId);
        }
        return this;
    }

    public GlideDown down(String saveDirPath, List<String> downUrls) {
        if (TextUtils.isEmpty(saveDirPath)) {
            throw new NullPointerException(
                    "glidedown down(saveDirPath,downUrls), saveDirPath is null");
        }
        if (downUrls == null) {
            throw new NullPointerException(
                    "glidedown down(saveDirPath,downUrls), downUrls are null");
        }
        if (mSavePaths == null) {
            mSavePaths = new LinkedList<>();
        }
        if (mDownUrls == null) {
            mDownUrls = new LinkedList<>();
        }
        for (String downUrl : downUrls) {
            // Paths come from getSavePath, so two equal URLs share one file.
            String savePath = getSavePath(saveDirPath, downUrl);
            mSavePaths.add(savePath);
            mDownUrls.add(downUrl);
        }
        return this;
    }

    public GlideDown down(List<String> savePaths, List<String> downUrls) {
        if (savePaths == null) {
            throw new NullPointerException("");
        }
        if (downUrls == null) {
            throw new NullPointerException("");
        }
        int saveSize = savePaths.size();
        int downSize = downUrls.size();
        // Both lists must have the same size, since their elements are paired by position.
        if (saveSize != downSize) {
            throw new IllegalArgumentException("");
        }
        if (mSavePaths == null) {
            mSavePaths = new LinkedList<>();
        }
        if (mDownUrls == null) {
            mDownUrls = new LinkedList<>();
        }
        mSavePaths.addAll(savePaths);
        mDownUrls.addAll(downUrls);
        return this;
    }

    // 存储要下载图片的全路径，以及对应的下载的url
    public GlideDown down(String savePath, String downUrl) {
        // Both strings must be non-empty.
        if (TextUtils.isEmpty(savePath)) {
            throw new NullPointerException(
                    "glidedown down(savePath,downUrl), savePath is null");
        }
        if (TextUtils.isEmpty(downUrl)) {
            throw new NullPointerException(
                    "glidedown down(savePath,downUrl), downUrl is null");
        }

        if (mSavePaths == null) {
            mSavePaths = new LinkedList<>();
        }
        if (mDownUrls == null) {
            mDownUrls = new LinkedList<>();
        }
        mSavePaths.add(savePath);
        mDownUrls.add(downUrl);
        return this;
    }

    // 是否显示进度对话框
    public GlideDown showDialog(boolean isShowDialog) {
        mIsShowDialog = isShowDialog;
        return this;
    }

    public GlideDown showDialog(String dialogTitle) {
        if (TextUtils.isEmpty(dialogTitle)) {
            throw new NullPointerException(
                    "glidedown showDialog(dialogTitle), dialogTitle is null");
        }
        // A title implies showing the dialog.
        showDialog(true);
        mDialogTitle = dialogTitle;
        return this;
    }

    // 是否显示提示
    public GlideDown showToast(boolean isShowToast) {
        mIsShowToast = isShowToast;
        return this;
    }

    // 是否显示取消按钮
    public GlideDown cancelButton(boolean cancelButton) {
        mCancelButton = cancelButton;
        return this;
    }

    // 是否可以取消进度对话框
    public GlideDown cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    // 是否将当前下载完成的图片插入到媒体库
    public GlideDown scanImage(boolean isScanImage) {
        mIsScanImage = isScanImage;
        return this;
    }

    // 下载失败后是否阻断剩余图片下载
    public GlideDown failureblock(boolean isFailureBlock) {
        mIsFailureBlock = isFailureBlock;
        return this;
    }

    // 是否允许跳过内存缓存
    public GlideDown skipMemoryCache(boolean isSkipMemoryCache) {
        mIsSkipMemoryCache = isSkipMemoryCache;
        return this;
    }

    // 是否允许跳过磁盘缓存
    public GlideDown skipDiskCache(boolean isSkipDiskCache) {
        mIsSkipDiskCache = isSkipDiskCache;
        return this;
    }

    public GlideDown overwrite(boolean isOverwrite) {
        // When false, an existing regular file at a save path is skipped without a per-item
        // callback or progress step.
        mIsOverwrite = isOverwrite;
        return this;
    }

    public GlideDown debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public void enqueue(Listener listener) {
        // At least one save path is required; the listener may be null.
        if (mSavePaths == null || mSavePaths.isEmpty()) {
            throw new NullPointerException(
                    "glidedown enqueue(Listener), mSavePaths are null");
        }
        mListener = listener;

        if (mListener != null) {
            mListener.onBefore();
        }
        // mFuture is kept so the dialog's cancel button can interrupt this worker. shutdown lets
        // the batch finish and then ends the executor's thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        mFuture = executor.submit(this);
        executor.shutdown();
    }

    @Override
    public void run() {
        // The dialog is only posted here, but the progress and result posts come later on the same
        // main looper, so they run after mProgressDialog has been created.
        showProgressDialog();

        if (isDownRes) {
            downFromRes();
        } else {
            downFromNetWork();
        }
    }

    // 从资源文件中下载
    private void downFromRes() {
        // 总张数
        int count = mDownResId.size();
        // Interruption from the dialog's cancel button is checked before each item; an interrupt
        // during a blocking get surfaces as an exception and goes through onFailure.
        for (int i = 0; i < count; i++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            try {
                onProgress(i);
                // 图片下载保存路径
                String saveFilePath = mSavePaths.get(i);

                File saveFile = new File(saveFilePath);
                // A skipped last item still ends the batch with onSuccess, which gets the whole
                // path list, including skipped or failed entries.
                if (exist(saveFile) && !mIsOverwrite) {
                    if (mIsDebug) Log.i(TAG, "文件已经存在：" + saveFile.getAbsolutePath());
                    // 如果是当前最后一张图片，则当做下载完成处理
                    if (i == count - 1) {
                        onSuccess(mSavePaths);
                        return;
                    }
                } else {
                    // 所在的文件夹都不存在，则创建
                    saveFile.getParentFile().mkdirs();

                    // 图片下载资源id
                    int downResId = mDownResId.get(i);

                    if (saveFilePath.endsWith(".gif")) {
                        // SIZE_ORIGINAL for both sizes asks Glide for the original size. get()
                        // blocks, which is why this runs on the worker thread.
                        byte[] gif = Glide.with(mContext)
                                .load(downResId).asGif().toBytes()
                                .skipMemoryCache(mIsSkipMemoryCache)
                                .diskCacheStrategy(mIsSkipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                            fos.write(gif);
                            fos.flush();
                        }
                    } else {
                        Bitmap resource = Glide.with(mContext).load(downResId).asBitmap()
                                .skipMemoryCache(mIsSkipMemoryCache)
                                .diskCacheStrategy(mIsSkipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        // No context: onSuccessOne scans the file when mIsScanImage is set.
                        saveImageToSD(null, saveFilePath, resource, 100);
                    }

                    // onSuccessOne is posted before onSuccess, so the listener sees the last item
                    // before the batch result.
                    onSuccessOne(i, saveFile);
                    if (i == count - 1) {
                        onSuccess(mSavePaths);
                    }
                }
            } catch (Exception e) {
                // On the last item the dialog is cancelled from here; onFailure ends the batch with
                // onAfter.
                if (i == count - 1) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
                // getMessage may be null, so onFailure and the listener can receive a null
                // message.
                onFailure(i, e.getMessage());
                // When not blocking, the loop moves on to the next index after reporting the
                // failure.
                if (mIsFailureBlock) {
                    return;
                }
            }
        }
    }

    // 网络下载
    private void downFromNetWork() {
        // 总张数
        int count = mDownUrls.size();

        // Mirrors downFromRes, but the GIF choice rests on the URL's ending rather than on the
        // save path.
        for (int i = 0; i < count; i++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            try {
                onProgress(i);
                // 图片下载保存路径
                String saveFilePath = mSavePaths.get(i);

                File saveFile = new File(saveFilePath);
                if (exist(saveFile) && !mIsOverwrite) {
                    if (mIsDebug) Log.i(TAG, "文件已经存在：" + saveFile.getAbsolutePath());
                    // 如果是当前最后一张图片，则当做下载完成处理
                    if (i == count - 1) {
                        onSuccess(mSavePaths);
                        return;
                    }
                } else {
                    // 所在的文件夹都不存在，则创建
                    saveFile.getParentFile().mkdirs();

                    // 图片下载url
                    String downUrl = mDownUrls.get(i);
                    // Only a URL that ends exactly in .gif is fetched as GIF bytes; "a.gif?v=1"
                    // takes the bitmap branch and is saved as JPEG.
                    if (downUrl.endsWith(".gif")) {
                        byte[] gif = Glide.with(mContext)
                                .load(downUrl).asGif().toBytes()
                                .skipMemoryCache(mIsSkipMemoryCache)
                                .diskCacheStrategy(mIsSkipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                            fos.write(gif);
                            fos.flush();
                        }
                    } else {
                        Bitmap resource = Glide.with(mContext)
                                .load(downUrl).asBitmap()
                                .skipMemoryCache(mIsSkipMemoryCache)
                                .diskCacheStrategy(mIsSkipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        // No context: onSuccessOne scans the file when mIsScanImage is set.
                        saveImageToSD(null, saveFilePath, resource, 100);
                    }

                    onSuccessOne(i, saveFile);
                    if (i == count - 1) {
                        onSuccess(mSavePaths);
                    }
                }
            } catch (Exception e) {
                // As in downFromRes, a failure on the last item cancels the dialog here before
                // onFailure is posted.
                if (i == count - 1) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
                onFailure(i, e.getMessage());
                if (mIsFailureBlock) {
                    return;
                }
            }
        }
    }

    /**
     * Runs only when the dialog is enabled; the dialog is built on the main thread, with its
     * maximum set to the item count of the active list.
     */
    private void showProgressDialog() {
        if (!mIsShowDialog) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMax(isDownRes ?
                        mDownResId.size() : mDownUrls.size());
                mProgressDialog.setMessage("正在下载图片");

                if (!TextUtils.isEmpty(mDialogTitle)) {
                    mProgressDialog.setTitle(mDialogTitle);
                }
                if (mCancelButton) {
                    mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mFuture != null
                                    && !mFuture.isCancelled()
                                    && !mFuture.isDone()) {
                                // cancel(true) interrupts the worker thread, which the download
                                // loops check before each item.
                                mFuture.cancel(true);
                            }
                        }
                    });
                }
                mProgressDialog.show();
            }
        });
    }


    // 全部保存完成
    private void onSuccess(final LinkedList<String> savePaths) {
        if (mIsDebug) Log.i(TAG, "图片下载完成");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSuccess(savePaths);
                    mListener.onAfter();
                }
                if (mIsShowDialog) {
                    mProgressDialog.dismiss();
                }
                if (mIsShowToast) {
                    Toast.makeText(mContext, "图片下载完成", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 保存完成一张
    private void onSuccessOne(final int index, final File image) {
        if (mIsDebug) Log.i(TAG, "图片下载完成" + "\t" + image.getAbsolutePath());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onSuccessOne(index, image);
                if (mIsScanImage) scanPhoto(mContext, image.getAbsolutePath());
                if (mIsShowDialog) mProgressDialog.setProgress(index + 1);
            }
        });
    }

    // 正在下载第几张
    private void onProgress(final int index) {
        if (mIsDebug) Log.i(TAG, "正在下载第" + (index + 1) + "张图片");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onProgress(index);
                if (mIsShowDialog) {
                    mProgressDialog.setMessage("正在下载第" + (index + 1) + "张图片");
                }
            }
        });
    }

    // 某张下载失败了
    private void onFailure(final int i, final String errmsg) {
        if (mIsDebug) Log.e(TAG, "图片下载出错" + (isDownRes ? mDownResId.get(i) : mDownUrls.get(i))
                + "\t错误信息：" + errmsg);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsShowDialog && mIsFailureBlock) {
                    mProgressDialog.dismiss();
                    if (mIsShowToast) {
                        Toast.makeText(mContext, "第" + (i + 1)
                                + "张图片下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
                if (mListener != null) {
                    mListener.onFailure(i, errmsg);
                    // A blocking failure or a failed last item ends the batch.
                    if (mIsFailureBlock || i == (isDownRes ? mDownResId.size() : mDownUrls.size()) - 1) {
                        mListener.onAfter();
                    }
                }
            }
        });
    }

    /**
     * The file name is the 32-character MD5 hex of the URL plus the extension of its last path
     * segment, if any. For example, ".../b.png?v=1.2" becomes "<hash>.png". The same URL always
     * maps to the same path, so mIsOverwrite decides whether it is fetched again.
     */
    public static String getSavePath(String saveDirPath, String downUrl) {
        String name = getMD5(downUrl);
        String format = getFileFormat(downUrl);
        String downFileName = TextUtils.isEmpty(format) ? name : name + "." + format;

        return saveDirPath + File.separator + downFileName;
    }

    private static void saveImageToSD(Context ctx, String filePath, Bitmap bitmap,
                                      int quality) throws IOException {
        // A null bitmap writes nothing and throws nothing, so the caller still reports the item as
        // saved.
        if (bitmap != null) {
            // 要保存的目录
            File file = new File(filePath.substring(0, filePath.lastIndexOf(File.separator)));
            // Creates the directory taken from everything before the last separator of the path.
            if (!file.exists()) {
                file.mkdirs();
            }
            try (BufferedOutputStream bos =
                    new BufferedOutputStream(new FileOutputStream(filePath))) {
                // The bitmap is written as JPEG whatever the file extension is.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
            }
            if (ctx != null) {
                scanPhoto(ctx, filePath);
            }
            if (!bitmap.isRecycled()) {
                // The bitmap is recycled once written, so the caller must not use it afterwards.
                bitmap.recycle();
                System.gc();
            }
        }
    }


    private static void scanPhoto(Context ctx, String imgFilePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imgFilePath);
        // The Uri comes from ImageUtils.getUriFromFile and is sent with
        // ACTION_MEDIA_SCANNER_SCAN_FILE so the media store picks up the file.
        Uri contentUri = ImageUtils.getUriFromFile(ctx, file);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns the lowercase hex of the UTF-8 MD5 digest, or "" if the algorithm or charset is
     * unavailable.
     */
    private static String getMD5(String info) {
        String encry = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking with 0xff stops sign extension (byte -1 becomes 255, "ff"), and single
                // digits get a leading zero, so 0x0a gives "0a" and every byte adds two
                // characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            encry = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return encry;
    }

    private static String getFileFormat(String fileName) {
        // A null or empty string has no format.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Only the last path segment counts, without query or fragment; with no dot it is "".
        String name = Uri.parse(fileName).getLastPathSegment();
        int point = name == null ? -1 : name.lastIndexOf('.');
        // The text after the last dot is returned, so "a/b.tar.gz" gives "gz"; a URL ending in "/"
        // has no last segment and gives "".
        return point < 0 ? "" : name.substring(point + 1);
    }

    /**
     * onBefore runs on the thread that calls enqueue. The other callbacks are posted to the main
     * looper.
     */
    public static abstract class Listener {

        //准备开始下载
        public void onBefore() {
        }

        /**
         * Receives the full save-path list, including entries skipped because the file existed.
         */
        public abstract void onSuccess(LinkedList<String> savePaths);

        public void onSuccessOne(int i, File saveFile) {
        }

        public void onProgress(int i) {
        }

        /**
         * i is the 0-based index of the failed item.
         */
        public abstract void onFailure(int i, String errmsg);

        /**
         * Called after onSuccess, or after onFailure when failures block or the failed item is the
         * last.
         */
        public void onAfter() {
        }
    }

    private boolean exist(File file) {
        // A directory at the path does not count, so the item is fetched and writing to it goes
        // through onFailure.
        return file != null && file.exists() && file.isFile();
    }

    private boolean exist(String filePath) {
        return exist(new File(filePath));
    }

}

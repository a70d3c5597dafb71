/*
 * Lets an Activity pick images or videos or take a photo, then turns the chosen content into a
 * local file path and writes a re-encoded "_cropped" copy under a bcfa/imgs folder. Every launcher
 * first checks camera plus media or storage permissions through the injected PermissionChecker; if
 * any is missing it starts the permission screen and returns without opening a picker, so the
 * caller must call again after the grant. Results come back through the Activity's
 * onActivityResult: handleIntentResult or handleUriResult resolve a path with getFilePath, and
 * cropImage then hands the decoded bitmap to saveCroppedBitmap. takePhoto stores its target file
 * in a field so that getFile can return it once the camera result arrives.
 */
package app.imagepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import androidx.core.content.FileProvider;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.permiss.TCPermissionsActivity;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;
import permission.PermissionChecker;

public class ImagePicker {
    /**
     * Request code that pickImage and openImageChooser use when the caller passes -1.
     */
    private int defaultRequestCode = 2;
    /**
     * Sub-folder that takePhoto appends to the DCIM app folder or the storage root; it keeps its
     * leading slash because it is joined by plain concatenation.
     */
    private String folderName = "/bcfa";
    /**
     * Photo file name for takePhoto; while it is null, getFileName builds a name from the current
     * time.
     */
    private String fileName = null;
    /**
     * Consulted before every picker or camera launch to decide whether the permission screen must
     * be shown first.
     */
    private PermissionChecker permissions;

    /**
     * Private, so instances come only from create().
     */
    private ImagePicker(PermissionChecker permissions) {
        this.permissions = permissions;
    }

    /**
     * Reads the legacy "_data" file-path column from the first row a content query returns. It
     * returns null when the cursor is null or empty, and getColumnIndexOrThrow throws if the
     * provider has no such column. The finally block closes the cursor on every path, including
     * that exception.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[] { "_data" };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                String value = cursor.getString(columnIndex);
                return value;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Each call returns a new picker, so state such as the takePhoto file is per instance; keep
     * the same instance for launching the camera and for calling getFile.
     */
    public static ImagePicker create(PermissionChecker permissionChecker) {
        return new ImagePicker(permissionChecker);
    }

    /**
     * Maps a picked Uri to a file system path, or returns null when no branch matches. Document
     * Uris are split by provider type; plain content Uris are queried for "_data"; file Uris give
     * their path directly. Exceptions raised here are caught only by the getPathSafely wrapper.
     */
    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {
        LogUtil.Companion.getInstance().e("==uri:" + uri);
        // Document Uris come from the system document picker; their document id encodes both the
        // storage area and the item.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (DocumentUriUtils.isExternalStorageDocument(uri)) {
                // Example: document id "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]
                // and resolves to the external storage directory plus "/DCIM/a.jpg". A non-primary
                // volume falls through and ends at the final return null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else {
                if (DocumentUriUtils.isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // The downloads document id is parsed as a long and appended to the public
                    // downloads Uri; a non-numeric id makes Long.valueOf throw
                    // NumberFormatException.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, uri, null, null);
                }
                // Media document ids look like "image:123": the prefix picks the MediaStore table,
                // and the number after the colon is matched against its _id column.
                if (DocumentUriUtils.isMediaDocument(uri)) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    String id = split[1];
                    return getDataColumn(context, contentUri, "_id=?", new String[]{id});
                }
            }
        } else {
            // Content Uris that are not documents, such as MediaStore item Uris, are queried
            // directly for their "_data" column.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                // When isGooglePhotosUri matches, the last path segment is returned as the path
                // instead of querying the provider.
                if (DocumentUriUtils.isGooglePhotosUri(uri))
                    return uri.getLastPathSegment();
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme()))
                return uri.getPath();
        }
        return null;
    }

    /**
     * Compares against the literal "mounted", the value of Environment.MEDIA_MOUNTED.
     */
    private boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals("mounted"))
            return true;
        return false;
    }

    /**
     * Skips null and already recycled bitmaps, since recycling twice is pointless and null would
     * throw.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * Returns the absolute path of the saved copy, or "" after showing a toast when the image
     * cannot be decoded or its extension is not jpeg, png or jpg in all lower or all upper case.
     * Mixed case such as ".Jpg" counts as unsupported.
     */
    public String cropImage(Activity activity, String imagePath, Bitmap newBitmap) {
        // The bitmap passed in is always recycled and the image is decoded again from imagePath,
        // so the caller must not use its bitmap after this call.
        recycleBitmap(newBitmap);
        newBitmap = BitmapUtil.getClipBitmap(imagePath);
        if (newBitmap == null) {
            TCToastUtils.showToast(activity, "图片路径错误！");
            return "";
        }
        // All three branches save the same way; the check only restricts which files reach
        // saveCroppedBitmap, which relies on one of these extensions being present.
        if (imagePath.endsWith(".jpeg") || imagePath.endsWith(".JPEG")) {
            return saveCroppedBitmap(activity, newBitmap, imagePath);
        } else if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
            return saveCroppedBitmap(activity, newBitmap, imagePath);
        } else if (imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG")) {
            return saveCroppedBitmap(activity, newBitmap, imagePath);
        } else {
            TCToastUtils.showToast(activity, "选择图片不支持！");
            return "";
        }
    }

    /**
     * Writes cropBitmap as a new file named <millis>_temp_cropped plus extension inside the
     * bcfa/imgs folder and returns its path, or "" when creating or writing the file throws
     * IOException. Callers must pass an imagePath ending in one of the accepted extensions, as
     * cropImage ensures.
     */
    @SuppressLint({"SdCardPath", "NewApi"})
    public String saveCroppedBitmap(Activity act, Bitmap cropBitmap, String imagePath) {
        // Each name calls currentTimeMillis separately; only the one matching the source extension
        // is used afterwards.
        String jpgFileName = System.currentTimeMillis() + "_temp." + "jpg";
        String pngFileName = System.currentTimeMillis() + "_temp." + "png";
        String gifFileName = System.currentTimeMillis() + "_temp." + "gif";
        File businessFile;
        // From API 30 the folder lives under the app's own DCIM directory; below that, it is
        // placed at the root of shared external storage.
        if (Build.VERSION.SDK_INT >= 30) {
            businessFile = new File(act.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/bcfa/imgs");
        } else {
            businessFile = new File(Environment.getExternalStorageDirectory() + "/bcfa/imgs");
        }
        // mkdirs creates any missing parents; its boolean result is ignored, and a missing folder
        // surfaces later as an IOException from createNewFile.
        if (!businessFile.exists()) {
            businessFile.mkdirs();
        }
        // businessFile is reused here only to carry the temporary name; ".jpeg" sources are
        // written with a ".jpg" name.
        if (imagePath.endsWith(".jpeg") || imagePath.endsWith(".JPEG")) {
            businessFile = new File(jpgFileName.trim());
        } else if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
            businessFile = new File(pngFileName.trim());
        } else if (imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG")) {
            businessFile = new File(jpgFileName.trim());
        }
        String fileName = businessFile.getName();
        // Example: "T_temp.jpg" gives prefix "T_temp" and extension ".jpg", so the output becomes
        // ".../bcfa/imgs/T_temp_cropped.jpg".
        String prefix = fileName.substring(0, fileName.lastIndexOf("."));
        String oriname = fileName.substring(fileName.lastIndexOf(".")) + "";
        Bitmap newBitmap = BitmapUtil.getBitmap(cropBitmap);

        String newFilePath;
        if (Build.VERSION.SDK_INT >= 30) {
            newFilePath = act.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/bcfa/imgs/" + prefix + "_cropped" + oriname;
        } else {
            newFilePath = Environment.getExternalStorageDirectory() + "/bcfa/imgs/"
                    + prefix + "_cropped" + oriname;
        }
        LogUtil.Companion.getInstance().d("==newFilePath:"+newFilePath);
        File newFile = new File(newFilePath);
        try {
            // createNewFile returns false without error if the file already exists, and the stream
            // then overwrites it.
            newFile.createNewFile();
            FileOutputStream out = new FileOutputStream(newFilePath);
            // JPEG output is encoded from the BitmapUtil.getBitmap copy, while PNG output is
            // encoded from cropBitmap itself; quality 100 is ignored by the PNG format.
            if (imagePath.endsWith(".jpeg") || imagePath.endsWith(".JPEG")) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
                cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG")) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return newFilePath;
    }

    /**
     * Handles a picker result Intent: a null Intent or a null data Uri shows a toast and returns
     * "". Otherwise the path is resolved, the image decoded and passed to cropImage, and the saved
     * copy's path or "" is returned.
     */
    public String handleIntentResult(Activity activity, Intent intent) {
        Bitmap bitmap;
        String imagePath;
        String res = "";
        if (intent == null) {
            TCToastUtils.showToast(activity, "选择图片文件出错");
            return res;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            TCToastUtils.showToast(activity, "选择图片文件出错");
            return res;
        }
        if (((uri + "").contains("file://"))) {
            imagePath = uri.getPath();
            bitmap = BitmapUtil.getClipBitmap(imagePath);
        } else {
            // getPathSafely returns "" on exceptions and getFilePath returns null for unmatched
            // Uris; both cases are rejected below.
            imagePath = getPathSafely(activity, uri);
            if (imagePath == null || imagePath.equals("")) {
                TCToastUtils.showToast(activity, "选择图片文件不正确");
                return res;
            }
            bitmap = BitmapUtil.getClipBitmap(imagePath);
        }
        // cropImage recycles this bitmap and decodes the file again itself.
        res = cropImage(activity, imagePath, bitmap);
        return res;
    }

    /**
     * The default name follows the pattern yyyyMMdd_HHmmss.jpg, built from a Calendar in the China
     * locale, so two calls within the same second return the same name.
     */
    public String getFileName() {
        // 未设置文件名时，按当前时间生成
        return fileName == null ? DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg" : fileName;
    }

    /**
     * Same flow as handleIntentResult for a bare Uri. String.valueOf turns a null Uri into "null",
     * which then fails path resolution and gets the toast.
     */
    public String handleUriResult(Activity activity, Uri uri) {
        String realPath;
        Bitmap bitmap;
        String uriText = String.valueOf(uri);
        String res = "";
        if (((uriText + "").contains("file://"))) {
            realPath = uri.getPath();
            bitmap = BitmapUtil.getClipBitmap(realPath);
        } else {
            realPath = getPathSafely(activity, uri);
            if (realPath == null || realPath.equals("")) {
                TCToastUtils.showToast(activity, "选择图片文件不正确");
                return res;
            }
            bitmap = BitmapUtil.getClipBitmap(realPath);
        }
        res = cropImage(activity, realPath, bitmap);
        return res;
    }

    /**
     * Set by takePhoto before the camera starts; stays null until takePhoto reaches that step.
     */
    private File file;

    public File getFile() {
        return file;
    }

    /**
     * Catches any exception from getFilePath, such as an out-of-range index from a document id
     * without a colon or a failed column lookup, and returns "" instead.
     */
    public String getPathSafely(Context context, Uri uri) {
        try {
            String path = getFilePath(context, uri);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the system content chooser for openable items, limited to images and videos through
     * EXTRA_MIME_TYPES, with results returned under the caller's request code.
     */
    public void pickFile(Activity activity, int requestCode) {
        // From API 33 (TIRAMISU) media reads need READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older
        // versions use the external storage permissions. Camera is requested in both cases.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }

        Intent intent = new Intent();
        intent.setType("*/*"); // 搜索所有 图片和视频
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Opens the Matisse gallery for up to copyNum numbered image selections, using Glide to load
     * thumbnails; the selection returns to the Activity under requestCode.
     */
    public void openImageSelector(final Activity activity, final int requestCode, int copyNum) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(copyNum)
                .gridExpectedSize(400)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .theme(R.style.Photo_theme)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * 单选图片，requestCode 为 -1 时使用默认请求码
     * @param activity
     * @param requestCode
     */
    public void pickImage(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }

        // Single-image Matisse picker. Both branches build the same selection; only the request
        // code differs.
        Matisse matisse = Matisse.from(activity);
        SelectionCreator selection;
        if (requestCode != -1) {
            selection = matisse.choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(400)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Photo_theme)
                    .imageEngine(new GlideEngine());
        } else {
            selection = matisse.choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(400)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Photo_theme)
                    .imageEngine(new GlideEngine());
            // Example: pickImage(activity, -1) delivers its result under request code 2.
            requestCode = defaultRequestCode;
        }
        selection.forResult(requestCode); // 选择图片的请求码
    }


    /**
     * Opens the platform image GET_CONTENT chooser; a request code of -1 is replaced by
     * defaultRequestCode, as in pickImage.
     */
    public void openImageChooser(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }
        Intent intent;
        if (requestCode != -1) {
            intent = new Intent("android.intent.action.GET_CONTENT", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent = new Intent("android.intent.action.GET_CONTENT", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, defaultRequestCode);
        }
    }

    /**
     * Opens a video picker after the same permission check as the other launchers.
     */
    public void pickVideo(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }

        // Results from either picker arrive with the caller's request code. If no app handles
        // ACTION_PICK, the generic openable video chooser is tried next, and a toast is shown if
        // that fails too.
        try {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e1) {
                e1.printStackTrace();
                // This overload takes no Activity, so the toast relies on whatever context
                // TCToastUtils holds.
                TCToastUtils.showToast("打开手机默认视频选择器失败");
            }
        }
    }

    // 拍照，照片保存到 getFile() 返回的文件
    public void takePhoto(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
                return;
            }
        } else {
            if (permissions.lacksPermissions("android.permission.CAMERA"
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                TCPermissionsActivity.launchForResult(activity, TCPermissionsActivity.REQUEST_CODE, "android.permission.CAMERA"
                        , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }

        // Without mounted external storage no file is prepared and only a toast is shown.
        if (isSdCardMounted()) {
            final String folderPath;
            if (Build.VERSION.SDK_INT >= 30) {
                folderPath = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + folderName;
            } else {
                folderPath = Environment.getExternalStorageDirectory() + folderName;
            }
            try {
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The file field is assigned before the camera starts so that getFile can return
                // it in onActivityResult; an existing file with the same name is reused and
                // overwritten by the camera.
                file = new File(folderPath, getFileName());
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The authority must match a FileProvider declared in the app manifest whose paths
                // cover this folder; otherwise getUriForFile throws IllegalArgumentException,
                // which the catch below turns into a toast.
                Uri fileUri = FileProvider.getUriForFile(activity, "com.altebex.my.maiye.provider", file);
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                LogUtil.Companion.getInstance().d("==e:"+e.getMessage());
                TCToastUtils.showToast(activity, "文件夾不存在!");
            }
        } else {
            TCToastUtils.showToast(activity, "SD卡不存在!");
        }
    }
}

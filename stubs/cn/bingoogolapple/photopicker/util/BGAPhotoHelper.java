// Stand-in for BGA photopicker 1.2 (cn.bingoogolapple.photopicker.util.BGAPhotoHelper): gallery, camera and crop Intents with their files in one folder.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private static final String STATE_CAMERA = "STATE_KEY_CAMERA_FILE_PATH";
    private static final String STATE_CROP = "STATE_KEY_CROP_FILE_PATH";
    private final File dir;
    private String cameraFilePath;
    private String cropFilePath;

    public BGAPhotoHelper(File dir) {
        this.dir = dir;
        if (!dir.exists()) dir.mkdirs();
    }

    public Intent getChooseSystemGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public Intent getTakePhotoIntent() throws IOException {
        File file = newFile("IMG_");
        cameraFilePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** A crop of the image at inputFilePath to width x height, written to a new file in the folder. */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        if (inputFilePath == null || !new File(inputFilePath).exists()) throw new IOException("no image at " + inputFilePath);
        File output = newFile("CROP_");
        cropFilePath = output.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private File newFile(String prefix) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        if (!file.createNewFile()) throw new IOException("cannot create " + file);
        return file;
    }

    /** A content Uri from the app's FileProvider, or a file Uri when the app declares none. */
    private static Uri uriOf(File file) {
        Context app = BGAPhotoPickerUtil.app();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                if (FileProvider.class.getName().equals(p.name)) return FileProvider.getUriForFile(app, p.authority.split(";")[0], file);
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
        return Uri.fromFile(file);
    }

    public String getCameraFilePath() {
        return cameraFilePath;
    }

    public String getCropFilePath() {
        return cropFilePath;
    }

    public void deleteCameraFile() {
        cameraFilePath = delete(cameraFilePath);
    }

    public void deleteCropFile() {
        cropFilePath = delete(cropFilePath);
    }

    private static String delete(String path) {
        if (path != null) new File(path).delete();
        return null;
    }

    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = BGAPhotoPickerUtil.app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void onSaveInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper == null || state == null) return;
        state.putString(STATE_CAMERA, helper.cameraFilePath);
        state.putString(STATE_CROP, helper.cropFilePath);
    }

    public static void onRestoreInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper == null || state == null) return;
        helper.cameraFilePath = state.getString(STATE_CAMERA);
        helper.cropFilePath = state.getString(STATE_CROP);
    }
}

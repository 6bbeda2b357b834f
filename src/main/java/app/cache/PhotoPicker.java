/*
 * Lets the user pick photos from the camera or the album, or record a short video, through
 * PictureSelector after asking for camera and storage permissions. choosePhoto checks the three
 * permissions and either shows PhotoSelectDialog at once or first shows an explanation dialog.
 * That dialog's confirm button requests the permissions through PhotoConfirmListener and
 * PhotoPermissionCallback, then shows the same choice dialog. The camera and album entries call
 * openCamera2 and openGallery2, which request their permissions again before opening the picker,
 * and results return to the activity under the caller's request code.
 */
package app.cache;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.ehealthcard.widget.dialog.PhotoSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    /**
     * Shared by choosePhoto and PhotoPermissionCallback. The camera and album entries forward the
     * same requestChoiceCode, so the result handler cannot tell the source from the code alone.
     */
    static void showPhotoChoiceDialog(final FragmentActivity activity, int requestChoiceCode, final int maxSelectNum){
        PhotoSelectDialog dialog = new PhotoSelectDialog(activity);
        dialog.setMenuListener(new PhotoSelectDialog.OnPhotoMenuListener() {
            @Override
            public void onCameraClick() {
                openCamera2(activity, requestChoiceCode);
            }

            @Override
            public void onAlbumClick() {
                openGallery2(activity, requestChoiceCode, maxSelectNum);
            }
        });
        dialog.show();
    }

    public static void choosePhoto(final FragmentActivity activity, final int requestChoiceCode, final int maxSelectNum ){
        RxPermissions rxPermissions = new RxPermissions(activity);
        String[] permissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        List<String> noPermissons = new ArrayList<>();
        // Collects each permission for which rxPermissions.j returns false; only an empty list
        // skips the explanation dialog.
        for (String permission : permissions) {
            if (!rxPermissions.j(permission)) {
                noPermissons.add(permission);
            }
        }
        if (noPermissons.isEmpty()) {
            showPhotoChoiceDialog(activity, requestChoiceCode, maxSelectNum);
        } else {
            // The text says camera and storage access are needed for changing the avatar, scanning
            // codes and uploading images. Only a confirm listener is set here, so the cancel
            // button starts no permission request.
            new CustomAlertDialog.Builder(activity)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setConfirmText("确认")
                    .setCancelText("取消")
                    .setContent("我们需要获取您的相机权限和存储权限，以便为您提供更换头像、扫码、基于业务上传图片的功能")
                    .setConfirmListener(new PhotoConfirmListener(activity, requestChoiceCode, maxSelectNum))
                    .create().show();
        }
    }

    /**
     * Carries the activity, request code and selection limit that the permission callback needs
     * once the user confirms.
     */
    static class PhotoConfirmListener implements CustomAlertDialog.ButtonClickListener
    {
        final FragmentActivity activity;
        final int requestChoiceCode;
        final int maxSelectNum;

        PhotoConfirmListener(final FragmentActivity activity, int requestChoiceCode, final int maxSelectNum) {
            this.activity = activity;
            this.requestChoiceCode = requestChoiceCode;
            this.maxSelectNum = maxSelectNum;
        }

        @Override
        public void onClick2(CustomAlertDialog sweetAlertDialog)
        {

            RxPermissions rxPermissions = new RxPermissions(activity);
            // Requests all three permissions together, with the app component's rxErrorHandler;
            // the outcome arrives in PhotoPermissionCallback.
            PermissionUtil.requestPermission(new PhotoPermissionCallback(this), rxPermissions, ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler(),
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);


        }

        /**
         * Reads its values back through the PhotoConfirmListener passed in. On success it opens
         * the camera or album choice. A denial and a denial with never-ask-again each get their
         * own message, the second asking the user to enable camera and storage permissions in
         * system settings.
         */
        class PhotoPermissionCallback implements PermissionUtil.RequestPermission{
            final PhotoConfirmListener photoConfirmListener;

            PhotoPermissionCallback(final PhotoConfirmListener photoConfirmListener)
            {
                this.photoConfirmListener = photoConfirmListener;
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverPermissions) {
                ArmsUtils.C("请前往系统设置中开启该应用的相机权限和存储权限，否则无法使用该功能。");
            }

            @Override
            public void onRequestPermissionSuccess() {
                showPhotoChoiceDialog(photoConfirmListener.activity, photoConfirmListener.requestChoiceCode, photoConfirmListener.maxSelectNum);
            }

            @Override
            public void onRequestPermissionFailure(List<String> failurePermissions) {
                ArmsUtils.C("授权失败");
            }

        }
    }

    /**
     * Asks only for the two storage permissions, since the album opens without a camera entry
     * (isCamera(false)).
     */
    public static void openGallery2(final FragmentActivity activity, final int requestChoiceCode, final int maxSelectNum) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverPermissions) {
                ArmsUtils.C("请前往系统设置中开启该应用的相关权限，否则无法使用该功能。");
            }

            @Override
            public void onRequestPermissionSuccess() {
                // Opens the image gallery with up to maxSelectNum selections, cropping and
                // rotation off and compression on; the chosen media return to the activity under
                // requestChoiceCode.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageLoaderEngine.create())
                        .enableCrop(false)
                        .maxSelectNum(maxSelectNum)
                        .circleDimmedLayer(false)
                        .withAspectRatio(1,1)
                        .showCropGrid(false)
                        .showCropFrame(false)
                        .compress(true)
                        .rotateEnabled(false)
                        .isCamera(false)
                        .forResult(requestChoiceCode);
            }

            @Override
            public void onRequestPermissionFailure(List<String> failurePermissions) {
                ArmsUtils.C("授权失败");
            }
        }, rxPermissions, ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    public static void openCamera2(final FragmentActivity activity, final int requestChoiceCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Asks for camera as well as storage permission; the capture is a single image with
        // compression on and cropping off.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverPermissions) {
                ArmsUtils.C("请前往系统设置中开启该应用的相关权限，否则无法使用该功能。");
            }

            @Override
            public void onRequestPermissionSuccess() {
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(ImageLoaderEngine.create())
                        .enableCrop(false)
                        .circleDimmedLayer(false)
                        .withAspectRatio(1,1)
                        .showCropGrid(false)
                        .compress(true)
                        .showCropFrame(false)
                        .rotateEnabled(false)
                        .forResult(requestChoiceCode);
            }

            @Override
            public void onRequestPermissionFailure(List<String> failurePermissions) {
                ArmsUtils.C("授权失败");
            }
        }, rxPermissions, ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * Not reached from choosePhoto; it takes an AppCompatActivity and requests the same three
     * permissions as openCamera2.
     */
    public static void openVideoCamera(final AppCompatActivity activity, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverPermissions) {
                ArmsUtils.C("请前往系统设置中开启该应用的相关权限，否则无法使用该功能。");
            }

            @Override
            public void onRequestPermissionSuccess() {
                // Captures video rather than images, with recordVideoSecond(5) limiting the
                // recording length and compression turned off.
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofVideo())
                        .recordVideoSecond(5)
                        .isCameraAroundState(true)
                        .loadImageEngine(ImageLoaderEngine.create())
                        .enableCrop(false)
                        .circleDimmedLayer(false)
                        .withAspectRatio(1,1)
                        .showCropGrid(false)
                        .compress(false)
                        .showCropFrame(false)
                        .rotateEnabled(false)
                        .forResult(requestCode);
            }

            @Override
            public void onRequestPermissionFailure(List<String> failurePermissions) {
                ArmsUtils.C("授权失败");
            }
        }, rxPermissions, ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }
}

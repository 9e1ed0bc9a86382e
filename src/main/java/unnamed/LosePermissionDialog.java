/*
 * Shows a dialog telling the user that a permission is unavailable and how to turn it on again in
 * system settings. initView picks the title and instruction text from permissionType and builds a
 * settings path that includes the app's name, looked up through the stored Activity. It also wires
 * the two buttons to onSettingsClick and onCancelClick. Both handlers notify the optional listener
 * and then dismiss the dialog. The settings handler also opens the app's details screen.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nortara.logistics.cuochi.R;

/**
 * Lose Permission Dialog
 */
public final class LosePermissionDialog extends BaseDialog {
    /**
     * Callbacks the host sets through setListener; the button handlers check for null before
     * calling into it.
     */
    public interface PermissionActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Used for the app-name lookup, the package name and launching settings; may be null, and
     * every use here checks for that.
     */
    public Activity activity;

    /**
     * Optional; when null, the buttons still dismiss the dialog, and the settings button still
     * opens settings.
     */
    public PermissionActionListener listener;

    /**
     * Read only in initView: 1 is camera, 2 and 5 are storage, 3 is location and 4 is contacts.
     * Any other value leaves the layout's own title and detail text unchanged.
     */
    public int permissionType;

    /**
     * The same Activity serves as the dialog's context and as the stored activity.
     */
    public LosePermissionDialog(Activity context, int permissionType) {
        super(context);
        this.permissionType = permissionType;
        this.activity = context;
    }

    /**
     * Replaces the Activity used by later app-name lookups and by the settings launch.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setListener(PermissionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    public AnimatorSet getExitAnimator() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lose_permissions;
    }

    public final int getPermissionType() {
        return permissionType;
    }

    public final void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    /**
     * Sets the title and details for the current permissionType, then attaches the button
     * handlers.
     */
    @Override
    public void initView() {
        Resources resources;
        switch (this.permissionType) {
            case 1:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用相机");
                TextView cameraDetailView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity cameraActivity = this.activity;
                String cameraAppName = null;
                // When the activity or its resources are null, cameraAppName stays null, and
                // StringBuilder.append then inserts the text "null" where the app name belongs.
                if (!(cameraActivity == null || (resources = cameraActivity.getResources()) == null)) {
                    cameraAppName = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                // With an app name of Foo, the detail reads Settings > Apps > Foo > Permissions >
                // Camera, enable the camera.
                StringBuilder cameraDetail = new StringBuilder();
                cameraDetail.append("在【设置】>【应用程序】>【");
                cameraDetail.append(cameraAppName);
                cameraDetail.append("】>【权限】>【相机】中启用照相机");
                cameraDetailView.setText(cameraDetail.toString());
                break;
            // Produces exactly the same title and detail text as case 5.
            case 2:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用存储权限");
                TextView storageDetailView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity storageActivity = this.activity;
                String storageAppName = null;
                if (!(storageActivity == null || (resources = storageActivity.getResources()) == null)) {
                    storageAppName = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder storageDetail = new StringBuilder();
                storageDetail.append("在【设置】>【应用程序】>【");
                storageDetail.append(storageAppName);
                storageDetail.append("】>【权限】>【存储】");
                storageDetail.append("中启用照片存储权限");
                storageDetailView.setText(storageDetail.toString());
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用位置权限");
                TextView locationDetailView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity locationActivity = this.activity;
                String locationAppName = null;
                if (!(locationActivity == null || (resources = locationActivity.getResources()) == null)) {
                    locationAppName = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder locationDetail = new StringBuilder();
                locationDetail.append("在【设置】>【应用程序】>【");
                locationDetail.append(locationAppName);
                locationDetail.append("】>【权限】>【位置】");
                locationDetail.append("中启用位置权限");
                locationDetailView.setText(locationDetail.toString());
                break;
            case 4:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用通讯录权限");
                TextView contactsDetailView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity contactsActivity = this.activity;
                String contactsAppName = null;
                if (!(contactsActivity == null || (resources = contactsActivity.getResources()) == null)) {
                    contactsAppName = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder contactsDetail = new StringBuilder();
                contactsDetail.append("在【设置】>【应用程序】>【");
                contactsDetail.append(contactsAppName);
                contactsDetail.append("】>【权限】>【通讯录】");
                contactsDetail.append("中启用通讯录权限");
                contactsDetailView.setText(contactsDetail.toString());
                break;
            // Duplicate of case 2; both show the storage-permission text.
            case 5:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用存储权限");
                TextView photosDetailView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity photosActivity = this.activity;
                String photosAppName = null;
                if (!(photosActivity == null || (resources = photosActivity.getResources()) == null)) {
                    photosAppName = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder photosDetail = new StringBuilder();
                photosDetail.append("在【设置】>【应用程序】>【");
                photosDetail.append(photosAppName);
                photosDetail.append("】>【权限】>【存储】");
                photosDetail.append("中启用照片存储权限");
                photosDetailView.setText(photosDetail.toString());
                break;
        }
        ((TextView) findViewById(R.id.tv_lose_permissions_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LosePermissionDialog.onSettingsClick(LosePermissionDialog.this, view);
            }
        });
        ((TextView) findViewById(R.id.tv_lose_permissions_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LosePermissionDialog.onCancelClick(LosePermissionDialog.this, view);
            }
        });
    }

    /**
     * Notifies the listener if one is set, then dismisses the dialog in every case.
     */
    public static final void onCancelClick(LosePermissionDialog dialog, View view) {
        PermissionActionListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * Opens the system application details screen so the user can grant the permission.
     */
    public static final void onSettingsClick(LosePermissionDialog dialog, View view) {
        // The listener is notified before settings are opened and before the dialog is dismissed.
        PermissionActionListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // This action string is the one behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the
        // data URI package:<name> selects which app's details page opens.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity activity = dialog.activity;
        intent.setData(Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null));
        // Without an activity nothing is launched, but the dialog is still dismissed.
        if (activity != null) {
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}

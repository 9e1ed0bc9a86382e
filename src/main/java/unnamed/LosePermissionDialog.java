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
                TextView textView = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity activity = this.activity;
                String str = null;
                // When the activity or its resources are null, str stays null, and
                // StringBuilder.append then inserts the text "null" where the app name belongs.
                if (!(activity == null || (resources = activity.getResources()) == null)) {
                    str = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                // With an app name of Foo, the detail reads Settings > Apps > Foo > Permissions >
                // Camera, enable the camera.
                StringBuilder builder = new StringBuilder();
                builder.append("在【设置】>【应用程序】>【");
                builder.append(str);
                builder.append("】>【权限】>【相机】中启用照相机");
                textView.setText(builder.toString());
                break;
            // Produces exactly the same title and detail text as case 5.
            case 2:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用存储权限");
                TextView textView2 = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity activity2 = this.activity;
                String str2 = null;
                if (!(activity2 == null || (resources = activity2.getResources()) == null)) {
                    str2 = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("在【设置】>【应用程序】>【");
                sb.append(str2);
                sb.append("】>【权限】>【存储】");
                sb.append("中启用照片存储权限");
                textView2.setText(sb.toString());
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用位置权限");
                TextView textView3 = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity activity3 = this.activity;
                String str3 = null;
                if (!(activity3 == null || (resources = activity3.getResources()) == null)) {
                    str3 = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("在【设置】>【应用程序】>【");
                sb2.append(str3);
                sb2.append("】>【权限】>【位置】");
                sb2.append("中启用位置权限");
                textView3.setText(sb2.toString());
                break;
            case 4:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用通讯录权限");
                TextView textView4 = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity activity4 = this.activity;
                String str4 = null;
                if (!(activity4 == null || (resources = activity4.getResources()) == null)) {
                    str4 = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("在【设置】>【应用程序】>【");
                sb3.append(str4);
                sb3.append("】>【权限】>【通讯录】");
                sb3.append("中启用通讯录权限");
                textView4.setText(sb3.toString());
                break;
            // Duplicate of case 2; both show the storage-permission text.
            case 5:
                ((TextView) findViewById(R.id.tv_lose_permissions_title)).setText("无法使用存储权限");
                TextView textView5 = (TextView) findViewById(R.id.tv_lose_permissions_details);
                Activity activity5 = this.activity;
                String str5 = null;
                if (!(activity5 == null || (resources = activity5.getResources()) == null)) {
                    str5 = resources.getString(com.umeng.umzid.R.string.app_name);
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append("在【设置】>【应用程序】>【");
                sb4.append(str5);
                sb4.append("】>【权限】>【存储】");
                sb4.append("中启用照片存储权限");
                textView5.setText(sb4.toString());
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
    public static final void onCancelClick(LosePermissionDialog losePermissionDialog, View view) {
        PermissionActionListener permissionActionListener = losePermissionDialog.listener;
        if (permissionActionListener != null) {
            permissionActionListener.onCancel();
        }
        losePermissionDialog.dismiss();
    }

    /**
     * Opens the system application details screen so the user can grant the permission.
     */
    public static final void onSettingsClick(LosePermissionDialog losePermissionDialog, View view) {
        // The listener is notified before settings are opened and before the dialog is dismissed.
        PermissionActionListener permissionActionListener = losePermissionDialog.listener;
        if (permissionActionListener != null) {
            permissionActionListener.onConfirm();
        }
        // This action string is the one behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the
        // data URI package:<name> selects which app's details page opens.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity activity = losePermissionDialog.activity;
        intent.setData(Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null));
        // Without an activity nothing is launched, but the dialog is still dismissed.
        if (activity != null) {
            activity.startActivity(intent);
        }
        losePermissionDialog.dismiss();
    }
}

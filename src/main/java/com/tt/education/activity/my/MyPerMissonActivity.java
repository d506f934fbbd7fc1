/*
 * Shows three checkboxes for recording, camera and storage permissions and keeps their check state
 * in line with what the system has granted. Tapping a box only shows a hint and opens this app's
 * system settings page. On return, tesPermission re-reads each group and checks a box only when
 * every permission in its group is granted. checkPermissions can also request permissions: it
 * collects them through findDeniedPermissions, and onRequestPermissionsResult refreshes the boxes
 * for PERMISSON_REQUESTCODE.
 */
package com.tt.education.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityMypermissonBinding;
import com.tt.education.utils.Tools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyPerMissonActivity extends BaseActivity {

  private ActivityMypermissonBinding binding;
  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
   */
  private final static int PERMISSON_REQUESTCODE = 0;
  // 录音
  public static String[] permissionsRecord = {Manifest.permission.RECORD_AUDIO};
  // 照相
  public static String[] permissionsREADAndCamera = {Manifest.permission.CAMERA};
  // 读写
  public static String[] ccquanxian = {Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (ActivityMypermissonBinding) getDataBinding(R.layout.activity_mypermisson);
    setContentView(binding);
    Tools.title_init(this, "权限管理");

    // A tap toggles the box before this runs; tesPermission overwrites that state once the screen
    // resumes.
    binding.checkboxLuyin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toast("请手动设置录音权限");
        Intent intent = new Intent();
        // The package URI opens this app's own details page, where the user changes permissions by
        // hand.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
      }
    });
    binding.checkboxXiangji.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toast("请手动设置摄像头权限");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
      }
    });
    binding.checkboxCunchu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toast("请手动设置储存权限");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
      }
    });
  }

  // 页面切换
  @Override
  protected void onRestart() {
    // Android calls onResume right after onRestart, so coming back to this screen refreshes the
    // boxes twice; onResume alone covers the first showing.
    super.onRestart();
    tesPermission();
  }

  @Override
  protected void onResume() {
    super.onResume();
    tesPermission();
  }

  /**
   * 查询被拒绝的没有通过的用户权限
   *
   * @return 被拒绝的没有通过的用户权限列表
   */
  private List<String> findDeniedPermissions(String[] permissions) {
    List<String> needRequestPermissonList = new ArrayList<>();
    // Below API 23, or when the app targets below it, nothing is checked and the list comes back
    // empty.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      try {
        for (String perm : permissions) {
          // Both methods are found by reflection on the activity class. If a lookup or call
          // throws, the loop stops and only the permissions collected so far are returned.
          Method checkSelfMethod =
                  getClass().getMethod("checkSelfPermission", String.class);
          Method shouldShowRequestPermissionRationaleMethod =
                  getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
          // A permission is listed if it is not granted or if the system says a rationale should
          // be shown.
          if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                  || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
            needRequestPermissonList.add(perm);
          }
        }
      } catch (Throwable e) {
      }
    }
    return needRequestPermissonList;
  }

  /**
   * 判断是否通过了权限
   */
  private boolean verifyPermissions(int[] grantResults) {
    // An empty array yields true, since no result is there to fail the check.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * 检查权限放回回调
   */
  private void checkPermissions(String... permissions) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
          String[] array = needRequestPermissonList.toArray(new
                                                                    String[needRequestPermissonList.size()]);
          Method method = getClass().getMethod("requestPermissions", new
                  Class[]{String[].class, int.class});

          // Nothing is requested when the list is empty, and any failure in the reflective call is
          // caught and dropped.
          method.invoke(this, array, PERMISSON_REQUESTCODE);
        }
      }
    } catch (Throwable e) {
    }
  }


  // 权限请求返回后刷新状态
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissons, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissons, grantResults);
    if (requestCode == PERMISSON_REQUESTCODE) {
      tesPermission();
    }
  }

  /**
   * 专用于管理多个Permisson
   */
  public boolean lacksPermissions(String[] permissions) {
    // Returns false at the first denied permission and true when none is denied; below API 23 it
    // returns true without checking. For example, a denied RECORD_AUDIO gives false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      for (String permission : permissions) {
        if (lacksPermission(permission)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 判断是否缺少权限
   */
  private boolean lacksPermission(String permission) {
    return ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_DENIED;
  }

  // 刷新各权限的勾选状态
  private void tesPermission() {
    // Storage stays unchecked if either its read or its write permission is denied.
    boolean boo_record = lacksPermissions(permissionsRecord);
    binding.checkboxLuyin.setChecked(boo_record);
    boolean boo_xiangji = lacksPermissions(permissionsREADAndCamera);
    binding.checkboxXiangji.setChecked(boo_xiangji);
    boolean boo_cunchu = lacksPermissions(ccquanxian);
    binding.checkboxCunchu.setChecked(boo_cunchu);
  }
}

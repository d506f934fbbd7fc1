/*
 * Binds the activity_studyreport_new layout by holding a typed, non-null reference to each of its
 * 49 id-bearing views and exposing static factories to obtain that binding. It adds no logic of
 * its own: callers fill the views directly through these public fields. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal with R.layout.activity_studyreport_new,
 * and the bind overloads wrap a view tree already inflated from that layout. The overloads that
 * omit a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

public abstract class ActivityStudyreportNewBinding extends ViewDataBinding {
  /**
   * The four btn* fields are TextViews, so any click handling or selection styling for them has to
   * be set up by the code that owns this binding.
   */
  @NonNull
  public final TextView btnChuqintongji;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnSeason;

  @NonNull
  public final TextView btnXuexibaogao;

  /**
   * cdImgFanhui and cdTxtTitle are both typed ImageView. Text methods are therefore not available
   * on cdTxtTitle despite its name; the caller must set an image resource on it.
   */
  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  /**
   * Seven LinearLayout fields (linAbilty through linceshi) are exposed so callers can toggle their
   * visibility or add children. Each is a direct reference to the view inside this layout.
   */
  @NonNull
  public final LinearLayout linAbilty;

  @NonNull
  public final LinearLayout linChuqinbaogao;

  @NonNull
  public final LinearLayout linInfo;

  @NonNull
  public final LinearLayout linNochuqin;

  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final LinearLayout linQimengtitle;

  @NonNull
  public final LinearLayout linceshi;

  /**
   * Neither RecyclerView is configured here. Each shows nothing until the caller gives it a
   * LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerviewAbility;

  @NonNull
  public final RecyclerView recyclerviewDiligen;

  /**
   * Exposed so a caller can scroll or reset the report content programmatically, for example back
   * to the top with scrollTo(0, 0).
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * From here on every field is a TextView that the caller fills with text. The txt* fields hold
   * 31 such views, and the tv* fields add two more.
   */
  @NonNull
  public final TextView tvShice;

  @NonNull
  public final TextView tvYingce;

  @NonNull
  public final TextView txtAbsent;

  @NonNull
  public final TextView txtActualAttend;

  @NonNull
  public final TextView txtActualMakeup;

  @NonNull
  public final TextView txtActualOpenClass;

  @NonNull
  public final TextView txtActualPhone;

  @NonNull
  public final TextView txtActualWork;

  @NonNull
  public final TextView txtAttendCount;

  @NonNull
  public final TextView txtAttendRate;

  @NonNull
  public final TextView txtAttendRateGkk;

  @NonNull
  public final TextView txtBkShibu;

  @NonNull
  public final TextView txtBkYingbu;

  @NonNull
  public final TextView txtConfirmPhone;

  @NonNull
  public final TextView txtDfDianfang;

  @NonNull
  public final TextView txtDfYingfang;

  @NonNull
  public final TextView txtGkgShikai;

  @NonNull
  public final TextView txtGkgYingkai;

  @NonNull
  public final TextView txtJzhActualMeeting;

  @NonNull
  public final TextView txtJzhAttendCount;

  @NonNull
  public final TextView txtJzhAttendRate;

  @NonNull
  public final TextView txtJzhShikai;

  @NonNull
  public final TextView txtJzhShouldMeeting;

  @NonNull
  public final TextView txtJzhYingkai;

  @NonNull
  public final TextView txtMakeupRate;

  @NonNull
  public final TextView txtNotMakeup;

  @NonNull
  public final TextView txtNotWork;

  @NonNull
  public final TextView txtShouldAttend;

  @NonNull
  public final TextView txtShouldMakeup;

  @NonNull
  public final TextView txtShouldOpenClass;

  @NonNull
  public final TextView txtShouldPhone;

  @NonNull
  public final TextView txtShouldWork;

  @NonNull
  public final TextView txtWorkRate;

  /**
   * The 49 view parameters appear sorted by field name, with the lowercase linceshi after
   * linQimengtitle in character order. Any caller must follow exactly this sequence. Most
   * parameters are TextViews, so swapping two of them compiles but wires a field to the wrong
   * view, and an added view needs its parameter inserted at the matching position.
   */
  protected ActivityStudyreportNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChuqintongji,
      TextView btnMonth,
      TextView btnSeason,
      TextView btnXuexibaogao,
      ImageView cdImgFanhui,
      ImageView cdTxtTitle,
      LinearLayout linAbilty,
      LinearLayout linChuqinbaogao,
      LinearLayout linInfo,
      LinearLayout linNochuqin,
      LinearLayout linNodata,
      LinearLayout linQimengtitle,
      LinearLayout linceshi,
      RecyclerView recyclerviewAbility,
      RecyclerView recyclerviewDiligen,
      NestedScrollView scrollView,
      TextView tvShice,
      TextView tvYingce,
      TextView txtAbsent,
      TextView txtActualAttend,
      TextView txtActualMakeup,
      TextView txtActualOpenClass,
      TextView txtActualPhone,
      TextView txtActualWork,
      TextView txtAttendCount,
      TextView txtAttendRate,
      TextView txtAttendRateGkk,
      TextView txtBkShibu,
      TextView txtBkYingbu,
      TextView txtConfirmPhone,
      TextView txtDfDianfang,
      TextView txtDfYingfang,
      TextView txtGkgShikai,
      TextView txtGkgYingkai,
      TextView txtJzhActualMeeting,
      TextView txtJzhAttendCount,
      TextView txtJzhAttendRate,
      TextView txtJzhShikai,
      TextView txtJzhShouldMeeting,
      TextView txtJzhYingkai,
      TextView txtMakeupRate,
      TextView txtNotMakeup,
      TextView txtNotWork,
      TextView txtShouldAttend,
      TextView txtShouldMakeup,
      TextView txtShouldOpenClass,
      TextView txtShouldPhone,
      TextView txtShouldWork,
      TextView txtWorkRate) {
    // The base class is set up before any field is assigned, so no view field can be read during
    // base construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChuqintongji = btnChuqintongji;
    this.btnMonth = btnMonth;
    this.btnSeason = btnSeason;
    this.btnXuexibaogao = btnXuexibaogao;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linAbilty = linAbilty;
    this.linChuqinbaogao = linChuqinbaogao;
    this.linInfo = linInfo;
    this.linNochuqin = linNochuqin;
    this.linNodata = linNodata;
    this.linQimengtitle = linQimengtitle;
    this.linceshi = linceshi;
    this.recyclerviewAbility = recyclerviewAbility;
    this.recyclerviewDiligen = recyclerviewDiligen;
    this.scrollView = scrollView;
    this.tvShice = tvShice;
    this.tvYingce = tvYingce;
    this.txtAbsent = txtAbsent;
    this.txtActualAttend = txtActualAttend;
    this.txtActualMakeup = txtActualMakeup;
    this.txtActualOpenClass = txtActualOpenClass;
    this.txtActualPhone = txtActualPhone;
    this.txtActualWork = txtActualWork;
    this.txtAttendCount = txtAttendCount;
    this.txtAttendRate = txtAttendRate;
    this.txtAttendRateGkk = txtAttendRateGkk;
    this.txtBkShibu = txtBkShibu;
    this.txtBkYingbu = txtBkYingbu;
    this.txtConfirmPhone = txtConfirmPhone;
    this.txtDfDianfang = txtDfDianfang;
    this.txtDfYingfang = txtDfYingfang;
    this.txtGkgShikai = txtGkgShikai;
    this.txtGkgYingkai = txtGkgYingkai;
    this.txtJzhActualMeeting = txtJzhActualMeeting;
    this.txtJzhAttendCount = txtJzhAttendCount;
    this.txtJzhAttendRate = txtJzhAttendRate;
    this.txtJzhShikai = txtJzhShikai;
    this.txtJzhShouldMeeting = txtJzhShouldMeeting;
    this.txtJzhYingkai = txtJzhYingkai;
    this.txtMakeupRate = txtMakeupRate;
    this.txtNotMakeup = txtNotMakeup;
    this.txtNotWork = txtNotWork;
    this.txtShouldAttend = txtShouldAttend;
    this.txtShouldMakeup = txtShouldMakeup;
    this.txtShouldOpenClass = txtShouldOpenClass;
    this.txtShouldPhone = txtShouldPhone;
    this.txtShouldWork = txtShouldWork;
    this.txtWorkRate = txtWorkRate;
  }

  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With a null root the tree stays detached and
    // the top view's layout parameters are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type comes from the type argument; the instance is whatever binding is registered
    // for R.layout.activity_studyreport_new.
    return ViewDataBinding.<ActivityStudyreportNewBinding>inflateInternal(inflater, R.layout.activity_studyreport_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates without a parent, which suits a view that will be passed straight to
    // setContentView or added to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyreportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both parent and attachment are fixed to null and false, so the returned root view never has
    // a parent at this point.
    return ViewDataBinding.<ActivityStudyreportNewBinding>inflateInternal(inflater, R.layout.activity_studyreport_new, null, false, component);
  }

  public static ActivityStudyreportNewBinding bind(@NonNull View view) {
    // Uses the default component, so the result matches what the one-argument inflate would have
    // produced for the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyreportNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an activity_studyreport_new inflation, because the cast
    // assumes the binding found for that layout id has this type.
    return (ActivityStudyreportNewBinding)bind(component, view, R.layout.activity_studyreport_new);
  }
}

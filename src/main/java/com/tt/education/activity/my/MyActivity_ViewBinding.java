/*
 * Connects MyActivity to the views of its window. Each required id is looked up under a root view
 * and stored into the matching field of the activity. Each clickable id also gets a debounced
 * listener that forwards to the activity's onViewClicked. Thirteen views get listeners: seven are
 * also stored as LinearLayout fields, and six are only listened to. The binding keeps its own
 * reference to every clickable view so that unbind can later detach the listeners and null the
 * activity's fields. Construction binds everything at once, and unbind reverses it once; a second
 * unbind throws.
 */
package com.tt.education.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.education.R;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null and uses that null as the sign that the
   * bindings were already cleared.
   */
  private MyActivity target;

  /**
   * Each of these holds a view that got a click listener, kept so unbind can remove it. The six
   * from setupView down have no matching field on the activity, so these are their only references
   * here.
   */
  private View btnTingkeView;
  private View btnZhuanbanView;
  private View btnZhuanxiaoView;
  private View btnYijianView;
  private View btnFuwuView;
  private View btnYinsiView;
  private View btnGuanyuwomenView;
  private View setupView;
  private View uplogsView;
  private View quanxianView;
  private View sdkListView;
  private View tousuView;
  private View huanchunView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout. The
   * content view must already be set, or the required lookups fail.
   */
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string goes
    // into that error message. castView then throws if the view is not a LinearLayout, so a change
    // to either the id or the type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.btn_tingke, "field 'btnTingke' and method 'onViewClicked'");
    target.btnTingke = Utils.castView(view, R.id.btn_tingke, "field 'btnTingke'", LinearLayout.class);
    btnTingkeView = view;
    // The debouncing listener filters rapid repeated taps before doClick runs. Every clickable
    // view shares the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuanban, "field 'btnZhuanban' and method 'onViewClicked'");
    target.btnZhuanban = Utils.castView(view, R.id.btn_zhuanban, "field 'btnZhuanban'", LinearLayout.class);
    btnZhuanbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuanxiao, "field 'btnZhuanxiao' and method 'onViewClicked'");
    target.btnZhuanxiao = Utils.castView(view, R.id.btn_zhuanxiao, "field 'btnZhuanxiao'", LinearLayout.class);
    btnZhuanxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yijian, "field 'btnYijian' and method 'onViewClicked'");
    target.btnYijian = Utils.castView(view, R.id.btn_yijian, "field 'btnYijian'", LinearLayout.class);
    btnYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fuwu, "field 'btnFuwu' and method 'onViewClicked'");
    target.btnFuwu = Utils.castView(view, R.id.btn_fuwu, "field 'btnFuwu'", LinearLayout.class);
    btnFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "field 'btnYinsi' and method 'onViewClicked'");
    target.btnYinsi = Utils.castView(view, R.id.btn_yinsi, "field 'btnYinsi'", LinearLayout.class);
    btnYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guanyuwomen, "field 'btnGuanyuwomen' and method 'onViewClicked'");
    target.btnGuanyuwomen = Utils.castView(view, R.id.btn_guanyuwomen, "field 'btnGuanyuwomen'", LinearLayout.class);
    btnGuanyuwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These sixteen views are found and type-checked in one call and stored on the activity with
    // no listener, so unbind only nulls them.
    target.imgCd1 = Utils.findRequiredViewAsType(source, R.id.img_cd1, "field 'imgCd1'", ImageView.class);
    target.cdTxt1 = Utils.findRequiredViewAsType(source, R.id.cd_txt1, "field 'cdTxt1'", TextView.class);
    target.cdBtn1 = Utils.findRequiredViewAsType(source, R.id.cd_btn1, "field 'cdBtn1'", LinearLayout.class);
    target.imgCd2 = Utils.findRequiredViewAsType(source, R.id.img_cd2, "field 'imgCd2'", ImageView.class);
    target.cdTxt2 = Utils.findRequiredViewAsType(source, R.id.cd_txt2, "field 'cdTxt2'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.cdBtn2 = Utils.findRequiredViewAsType(source, R.id.cd_btn2, "field 'cdBtn2'", LinearLayout.class);
    target.imgCd3 = Utils.findRequiredViewAsType(source, R.id.img_cd3, "field 'imgCd3'", ImageView.class);
    target.cdTxt3 = Utils.findRequiredViewAsType(source, R.id.cd_txt3, "field 'cdTxt3'", TextView.class);
    target.cdBtn3 = Utils.findRequiredViewAsType(source, R.id.cd_btn3, "field 'cdBtn3'", LinearLayout.class);
    target.imgCd4 = Utils.findRequiredViewAsType(source, R.id.img_cd4, "field 'imgCd4'", ImageView.class);
    target.cdTxt4 = Utils.findRequiredViewAsType(source, R.id.cd_txt4, "field 'cdTxt4'", TextView.class);
    target.cdBtn4 = Utils.findRequiredViewAsType(source, R.id.cd_btn4, "field 'cdBtn4'", LinearLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkboxMessage = Utils.findRequiredViewAsType(source, R.id.checkbox_message, "field 'checkboxMessage'", CheckBox.class);
    // From here on, each id is wired to onViewClicked without being stored on the activity. The
    // description names only the method because there is no field to report.
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'onViewClicked'");
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uplogs, "method 'onViewClicked'");
    uplogsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quanxian, "method 'onViewClicked'");
    quanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsdkList, "method 'onViewClicked'");
    sdkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tousu, "method 'onViewClicked'");
    tousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHuanchun, "method 'onViewClicked'");
    huanchunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reading target into a local first lets the method null the field at once and still clear the
   * activity's fields through the local.
   */
  @Override
  public void unbind() {
    MyActivity target = this.target;
    // A second call stops here, before touching the view fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's references to the views; the activity must not use
    // them after unbind.
    target.btnTingke = null;
    target.btnZhuanban = null;
    target.btnZhuanxiao = null;
    target.btnYijian = null;
    target.btnFuwu = null;
    target.btnYinsi = null;
    target.btnGuanyuwomen = null;
    target.imgCd1 = null;
    target.cdTxt1 = null;
    target.cdBtn1 = null;
    target.imgCd2 = null;
    target.cdTxt2 = null;
    target.txt_name = null;
    target.cdBtn2 = null;
    target.imgCd3 = null;
    target.cdTxt3 = null;
    target.cdBtn3 = null;
    target.imgCd4 = null;
    target.cdTxt4 = null;
    target.cdBtn4 = null;
    target.img_head = null;
    target.checkbox = null;
    target.checkboxMessage = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from the
    // view. Nulling the field then lets the binding drop the view too.
    btnTingkeView.setOnClickListener(null);
    btnTingkeView = null;
    btnZhuanbanView.setOnClickListener(null);
    btnZhuanbanView = null;
    btnZhuanxiaoView.setOnClickListener(null);
    btnZhuanxiaoView = null;
    btnYijianView.setOnClickListener(null);
    btnYijianView = null;
    btnFuwuView.setOnClickListener(null);
    btnFuwuView = null;
    btnYinsiView.setOnClickListener(null);
    btnYinsiView = null;
    btnGuanyuwomenView.setOnClickListener(null);
    btnGuanyuwomenView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    uplogsView.setOnClickListener(null);
    uplogsView = null;
    quanxianView.setOnClickListener(null);
    quanxianView = null;
    sdkListView.setOnClickListener(null);
    sdkListView = null;
    tousuView.setOnClickListener(null);
    tousuView = null;
    huanchunView.setOnClickListener(null);
    huanchunView = null;
  }
}

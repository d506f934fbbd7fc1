/*
 * Runs a registration screen: the user gets an SMS code for a phone number, fills in profile
 * fields and a birthday, then joins either a class by come code or a school picked from a
 * city/school dialog. sendCode posts the encrypted phone and starts a once-per-second countdown on
 * timerHandler that re-enables the code button at zero. next looks up the come code's class and
 * asks for confirmation before calling regist, or calls regist directly with -1 so it resolves the
 * school id from the name showCityView wrote into cityBtn. regist sends every field and, on
 * success, stores the user and opens MainActivity.
 */
package com.xy.zuoyebao.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewRegisterActivity extends ParentActivity {
  /**
   * Kept so the anonymous response handlers and listeners below can reach the activity, since
   * inside them `this` means the handler.
   */
  private NewRegisterActivity activity = this;
  /**
   * Selects the path used by next and regist; starts true and is switched only by comecode().
   */
  private boolean hasComecode = true;
  ImageButton checkBtn = null;
  Button codeBtn = null;
  Button nextBtn = null;
  EditText phoneTxt = null;
  EditText pwdTxt = null;
  EditText codeTxt = null;
  boolean checked = false;
  private EditText nameTxt = null;
  private EditText nicknameTxt = null;
  private EditText comecodeTxt = null;
  private Button confirmBtn = null;
  private ImageButton manBtn = null;
  private ImageButton womanBtn = null;
  private ImageButton comecodeBtn1 = null;
  private ImageButton comecodeBtn2 = null;
  private Button cityBtn = null;
  private Button yearBtn = null;
  private Button monthBtn = null;
  private Button dayBtn = null;
  private LinearLayout cityView = null;
  RelativeLayout agreementView;
  private RelativeLayout dateView = null;
  private NumberPicker cityPic = null;
  private DatePicker datePic = null;
  /**
   * Read by regist to send the sex value; changed only by sex().
   */
  private Boolean isMan = true;
  /**
   * Replaced by showCityView with the server lists each time the picker opens; regist searches
   * allSchoolList by name, so it stays empty until the picker has loaded once.
   */
  private JSONArray cityList = new JSONArray();
  private JSONArray allSchoolList = new JSONArray();
  private JSONArray schoolList = new JSONArray();
  private Dialog mCameraDialog;
  /**
   * Screen size in pixels from onCreate, used to size the agreement and policy dialogs as
   * fractions of the screen.
   */
  private int width;
  private int height;
  private int cityIndex = 0;
  /**
   * Labels of the city and school pickers; school is rebuilt whenever the city changes, and the
   * choose button indexes it with the school picker's value.
   */
  private String city[];
  private String school[];
  private NumberPicker schoolPic;
  private int schoolIndex = 0;
  TextView policy_text;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_register);

    // getDefaultDisplay width and height give the raw display size, read once here and not
    // refreshed on rotation.
    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    width = manager.getDefaultDisplay().getWidth();
    height = manager.getDefaultDisplay().getHeight();

    checkBtn = findViewById(R.id.checkBtn);
    codeBtn = findViewById(R.id.codeBtn);
    nextBtn = findViewById(R.id.nextBtn);
    phoneTxt = findViewById(R.id.phoneTxt);
    pwdTxt = findViewById(R.id.pwdTxt);
    codeTxt = findViewById(R.id.codeTxt);
    agreementView = findViewById(R.id.agreementView);


    // 隐私政策
    policy_text = findViewById(R.id.policy_text);
    Log.e("***","----");
    // The policy dialog fills 80% of each screen dimension, e.g. a 1080 x 1920 screen gives 864 x
    // 1536; intValue drops the fraction. The transparent window background leaves only the
    // inflated layout visible, and the close button dismisses it.
    policy_text.setOnClickListener(v -> {
      View layout = LayoutInflater.from(this).inflate(R.layout.dialog_agree, null);
      ImageButton mAgreeCanale = layout.findViewById(R.id.agree_canale);
      TextView mAgreeContent = layout.findViewById(R.id.agree_content);
      TextView mAgreeTitle = layout.findViewById(R.id.agree_title);
      mAgreeTitle.setText("隐私政策");
      mAgreeContent.setText("" + getResources().getString(R.string.policy));
      Dialog lawToast = new AlertDialog.Builder(this).setView(layout).show();
      WindowManager.LayoutParams p = lawToast.getWindow().getAttributes();
      p.width = new Double(width * 0.8).intValue();
      p.height = new Double(height * 0.8).intValue();
      lawToast.getWindow().setAttributes(p);
      lawToast.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      mAgreeCanale.setOnClickListener(v1 -> lawToast.dismiss());
    });


    nameTxt = findViewById(R.id.nameTxt);
    nicknameTxt = findViewById(R.id.nicknameTxt);
    comecodeTxt = findViewById(R.id.comecodeTxt);
    confirmBtn = findViewById(R.id.confirmBtn);
    manBtn = findViewById(R.id.manBtn);
    womanBtn = findViewById(R.id.womanBtn);
    comecodeBtn1 = findViewById(R.id.comecodeBtn1);
    comecodeBtn2 = findViewById(R.id.comecodeBtn2);
    cityBtn = findViewById(R.id.cityBtn);
    yearBtn = findViewById(R.id.yearBtn);
    monthBtn = findViewById(R.id.monthBtn);
    dayBtn = findViewById(R.id.dayBtn);
    cityView = findViewById(R.id.cityView);
    dateView = findViewById(R.id.dateView);
    cityPic = findViewById(R.id.cityPic);
    datePic = findViewById(R.id.datePic);

    //初始化日期框
    Calendar c = Calendar.getInstance();
    // The default birthday is three years before today. Calendar.MONTH is zero-based, the same as
    // DatePicker expects, so month needs no shift here.
    int year = c.get(Calendar.YEAR) - 3;
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    // The listener does nothing; confirmDate and regist read the picker's values when they need
    // them.
    datePic.init(year, month, day, new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      }
    });
  }

  /**
   * Requests an SMS code only when isMobile accepts the trimmed phone number; otherwise it only
   * shows a toast.
   */
  public void sendCode(View view) {
    hideKeyboard(view);
    if (isMobile(phoneTxt.getText().toString().trim())) {
      // The button is disabled and dimmed before the request so it cannot be pressed again while
      // waiting; the error branches restore it, and on success the countdown restores it at zero.
      codeBtn.setEnabled(false);
      codeBtn.setAlpha(0.5f);
      HashMap<String, String> params = new HashMap<>();
      // The phone is sent through Encrypt.encrypt, the same way regist sends it, with type "1".
      params.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
      params.put("type", "1");
      TwitterRestClient.httpsPost(activity, "sendCode", params, new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          try {
            // Success is decided by the "status" field in the JSON body, not by the HTTP code; any
            // other status shows the server's message and resets the button text.
            if (response.getInt("status") == 200) {
              toast(response.getString("message"));
              // 重新开始倒计时
              timerIndex = 60;
              timerHandler.sendEmptyMessage(0);
            }else {
              codeBtn.setEnabled(true);
              codeBtn.setAlpha(1.0f);
              codeBtn.setText("获取验证码");
              toast(response.getString("message"));
            }
          } catch (Exception e) {
            e.printStackTrace();
            toast("发送失败，请稍候再试。");
            codeBtn.setEnabled(true);
            codeBtn.setAlpha(1.0f);
          }
        }

        // The three onFailure overloads cover error bodies parsed as a JSON object, a JSON array
        // or plain text; each one restores the button.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          toast("发送失败，请稍候再试。");
          activity.codeBtn.setEnabled(true);
          activity.codeBtn.setAlpha(1.0f);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
          toast("发送失败，请稍候再试。");
          activity.codeBtn.setEnabled(true);
          activity.codeBtn.setAlpha(1.0f);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          toast("发送失败，请稍候再试。");
          activity.codeBtn.setEnabled(true);
          activity.codeBtn.setAlpha(1.0f);
        }
      });
    } else {
      toast("请填写正确的手机号");
    }
  }

  /**
   * Disables the tapped view for the whole request. Every callback re-enables it and calls endWait
   * to match beginWait. When hasComecode is false, the account is made with the school chosen in the picker.
   */
  public void next(final View view) {
    view.setEnabled(false);
    if (hasComecode) {
      beginWait();
      HashMap<String, String> params = new HashMap<>();
      // The come code is sent as typed, without the trim that regist applies to the same field.
      params.put("comeCode", comecodeTxt.getText().toString());
      TwitterRestClient.post(activity, "classByComeCode", params, new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          Log.e("classByComeCode", response.toString() + "");
          try {
            if (response.getInt("status") == 200) {
              JSONObject resultNew=response.getJSONObject("result");
              String message = "班级名称：" + resultNew.getString("name");
              // Teacher lines are added only when the result has a non-null "teacher" object.
              if (resultNew.has("teacher") && !resultNew.isNull("teacher")) {
                message += "\n任课老师：" + resultNew.getJSONObject("teacher").getString("userName");
                message += "\n老师英文名：" + resultNew.getJSONObject("teacher").getString("englishName");
              }
              message += "\n\n您确定要申请加入该班级吗？";
              CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
              builder.setMessage(message);
              // Confirming calls regist with the class's schoolId; optInt yields 0 if the field is
              // missing, so regist then skips its name lookup.
              builder.setPositiveButton("确定", v1 -> regist(resultNew.optInt("schoolId")))
                  .setNegativeButton("取消");
              builder.createTwoButtonDialog().show();
            } else {
              toast(response.getString("message"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // The view is re-enabled and the wait ended once the dialog is shown, before the user
          // answers; regist starts its own wait if confirmed.
          view.setEnabled(true);
          endWait();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          toast("保存失败，请稍候再试。");
          view.setEnabled(true);
          endWait();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
          toast("保存失败，请稍候再试。");
          view.setEnabled(true);
          endWait();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          toast("保存失败，请稍候再试。");
          view.setEnabled(true);
          endWait();
        }
      });
    } else {
      // On the school path regist runs at once and manages its own wait, so only the view needs
      // re-enabling here.
      regist(-1);
      view.setEnabled(true);
    }
  }

  // creates the account with its profile: the class of the come code, or (schoolId -1) the school chosen in the picker
  private void regist(int schoolId) {
    // The loop runs only while schoolId is -1 and stops at the first school whose name equals
    // cityBtn's text, e.g. "School A" with id 12 sends "12". With no match, "-1" is sent.
    for (int i = 0; schoolId == -1 && i < allSchoolList.length(); i++)
      if (cityBtn.getText().toString().equals(allSchoolList.optJSONObject(i).optString("name"))) schoolId = allSchoolList.optJSONObject(i).optInt("id");
    HashMap<String, String> params = new HashMap<>();
    params.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
    // Only the MD5 hash of the trimmed password is sent.
    params.put("pwd", MD5.GetMD5Code(pwdTxt.getText().toString().trim()));
    params.put("code", codeTxt.getText().toString().trim());
    params.put("name", nameTxt.getText().toString().trim());
    params.put("nickName", nicknameTxt.getText().toString().trim());
    params.put("sex", isMan ? "男" : "女");
    // The month is shifted from zero-based and nothing is zero-padded, e.g. year 2021, month 4,
    // day 7 gives "2021-5-7 00:00:00".
    params.put("birthday", datePic.getYear() + "-" + (datePic.getMonth() + 1) + "-" + datePic.getDayOfMonth() + " 00:00:00");
    // comeCode is empty on the school path, so only schoolId identifies where the user belongs.
    params.put("comeCode", hasComecode ? comecodeTxt.getText().toString().trim() : "");
    params.put("schoolId", schoolId + "");
    beginWait();
    TwitterRestClient.httpsPost(activity, "regist", params, new JsonHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
          // On status 200 the returned user is stored, MainActivity opens, and finish removes this
          // screen so Back does not return to it.
          if (response.getInt("status") == 200) {
            dataApp.setUser(response.getJSONObject("result"));
            startActivity(new Intent(activity, MainActivity.class));
            finish();
          } else {
            toast(response.getString("message"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // endWait is reached on every path of this handler, success, error status or parse
        // exception, balancing the beginWait above.
        endWait();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        toast("注册失败，请稍候再试。");
        endWait();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        toast("注册失败，请稍候再试。");
        endWait();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        toast("注册失败，请稍候再试。");
        endWait();
      }
    });
  }


  /**
   * Each message with timerIndex above zero shows the seconds left and posts the next tick one
   * second later; the decrement comes after. From 60 the label counts 60 down to 1, then the next
   * message finds 0, restores the button and leaves timerIndex at -1 until sendCode resets it.
   */
  private Handler timerHandler = new Handler() {
    public void handleMessage(Message msg) {
      if (timerIndex > 0) {
        codeBtn.setText(timerIndex + "秒后获取");
        timerHandler.sendEmptyMessageDelayed(0, 1000);
      } else {
        timerHandler.removeMessages(0);
        codeBtn.setAlpha(1.0f);
        codeBtn.setEnabled(true);
        codeBtn.setText("获取验证码");
      }
      timerIndex--;
    }
  };
  /**
   * Declared after the handler but only read when a message is handled, so the order of the two
   * fields does not matter.
   */
  private int timerIndex = 60;

  @Override
  protected void onDestroy() {
    // Removes any queued tick so the handler stops touching codeBtn after the activity is gone.
    timerHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }


  /**
   * Shows the same dialog layout as the policy link but 90% wide, with the title and content left
   * as the layout provides them.
   */
  public void showAgreement(View view) {
    View layout = LayoutInflater.from(this).inflate(R.layout.dialog_agree, null);
    ImageButton mAgreeCanale = layout.findViewById(R.id.agree_canale);
    Dialog lawToast = new AlertDialog.Builder(this).setView(layout).show();
    WindowManager.LayoutParams p = lawToast.getWindow().getAttributes();
    p.width = new Double(width * 0.9).intValue();
    p.height = new Double(height * 0.8).intValue();
    lawToast.getWindow().setAttributes(p);
    lawToast.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    mAgreeCanale.setOnClickListener(v -> lawToast.dismiss());
  }

  public void hideAgreement(View view) {
    agreementView.setVisibility(View.GONE);
  }

  /**
   * Flips the agreement checkbox state and its icon; login_check1 is the checked image throughout
   * this class.
   */
  public void selected(View view) {
    checked = !checked;
    if (checked) {
      checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
    } else {
      checkBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
    }
  }

  /**
   * A view tagged "1" selects the come-code path; any other tag selects the school path. Each case
   * shows its own input section and hides the other.
   */
  public void comecode(View view) {
    if (view.getTag().toString().equals("1")) {
      hasComecode = true;
      findViewById(R.id.comecodell).setVisibility(View.VISIBLE);
      findViewById(R.id.cityll).setVisibility(View.GONE);
    } else {
      hasComecode = false;
      findViewById(R.id.cityll).setVisibility(View.VISIBLE);
      findViewById(R.id.comecodell).setVisibility(View.GONE);
    }
    // The two icons are always set opposite, so exactly one option looks selected.
    if (hasComecode) {
      comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
      comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
    } else {
      comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
      comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
    }
  }

  public void showDateView(View view) {
    hideKeyboard(view);
    dateView.setVisibility(View.VISIBLE);
  }

  public void hideDateView(View view) {
    hideKeyboard(view);
    dateView.setVisibility(View.GONE);
  }

  /**
   * Copies the picker's date into the three buttons, adding 1 to the zero-based month.
   */
  public void confirmDate(View view) {
    hideKeyboard(view);
    yearBtn.setText(datePic.getYear() + "");
    monthBtn.setText((datePic.getMonth() + 1) + "");
    dayBtn.setText(datePic.getDayOfMonth() + "");
    dateView.setVisibility(View.GONE);
  }

  /**
   * Fetches the city and school lists from the server every time it is called and builds a
   * bottom-sheet dialog with linked city and school pickers.
   */
  public void showCityView(View view) {
    hideKeyboard(view);
    HashMap<String, String> params = new HashMap<>();
    try {
      TwitterRestClient.post(activity, "citySchool", params, new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          try {
            if (response.getInt("status") == 200) {
              cityList = response.getJSONArray("cityList");
              allSchoolList = response.getJSONArray("schoolList");
              final Dialog dialog = new Dialog(activity, R.style.studentSet_dialog);
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              LayoutInflater inflater = LayoutInflater.from(activity);
              View v = inflater.inflate(R.layout.studentset_schoolselect, null);
              cityList = response.getJSONArray("cityList");
              allSchoolList = response.getJSONArray("schoolList");
              // cityName is overwritten with city[0] on every pass, so the first school list shown
              // is filtered to the first city.
              city = new String[cityList.length()];
              String cityName = "";
              for (int j = 0; j < cityList.length(); j++) {
                city[j] = cityList.getJSONObject(j).getString("name");
                cityName=city[0];
              }
              List<String> strings = new ArrayList<>();
              for (int i = 0; i < allSchoolList.length(); i++) {
                // Schools with a null city or a null city name are left out, so they can never be
                // picked.
                if (!allSchoolList.getJSONObject(i).isNull("city")) {
                  if (!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")) {
                    if (allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(cityName)) {
                      strings.add(allSchoolList.getJSONObject(i).getString("name"));
                    }
                  }
                }
              }
              school = new String[strings.size()];
              strings.toArray(school);
              Button cancel = (Button) v.findViewById(R.id.studentset_schoolselect_cancel);
              Button choose = (Button) v.findViewById(R.id.studentset_schoolselect_choose);

              cityPic = (NumberPicker) v.findViewById(R.id.cityPic);
              schoolPic = (NumberPicker) v.findViewById(R.id.schoolPic);
              //设置只读模式，锁定编辑状态
              cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
              schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
              //初始化
              cityPic.setDisplayedValues(null);
              cityPic.setMinValue(0);
              cityPic.setMaxValue(city.length - 1);
              cityPic.setDisplayedValues(city);
              schoolPic.setDisplayedValues(null);
              schoolPic.setMinValue(0);
              schoolPic.setMaxValue(school.length - 1);
              schoolPic.setDisplayedValues(school);
              // Choosing a city rebuilds school from allSchoolList with the same filter as above
              // and resets the school picker to the new list.
              cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                  try {
                    String cityName = city[newVal];
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < allSchoolList.length(); i++) {
                      if (!allSchoolList.getJSONObject(i).isNull("city")) {
                        if (!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")) {
                          if (allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(cityName)) {
                            strings.add(allSchoolList.getJSONObject(i).getString("name"));
                          }
                        }
                      }
                    }
                    school = new String[strings.size()];
                    strings.toArray(school);
                    schoolPic.setDisplayedValues(null);
                    schoolPic.setMinValue(0);
                    schoolPic.setMaxValue(school.length - 1);
                    schoolPic.setDisplayedValues(school);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              });
              // 按钮的点击事件
              cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                  dialog.dismiss();
                }
              });
              choose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                  // The chosen school's name goes into cityBtn, which regist later matches by name
                  // to find the id; if the current city has no schools, the button text is left
                  // unchanged.
                  if (school.length > 0) {
                    cityBtn.setText(school[schoolPic.getValue()]);
                  }
                  dialog.dismiss();
                }
              });
              dialog.setContentView(v);
              Window dialogWindow = dialog.getWindow();
              // The dialog sits at the bottom at full screen width with the decor view's padding
              // removed, so it spans edge to edge.
              dialogWindow.setGravity(Gravity.BOTTOM);
              dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
              WindowManager.LayoutParams layParams = dialogWindow.getAttributes();
              layParams.width = WindowManager.LayoutParams.MATCH_PARENT;
              layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
              dialogWindow.setAttributes(layParams);
              dialog.show();
              dialog.setCancelable(true);
            } else {
              toast(response.getString("message"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideCityView(View view) {
    hideKeyboard(view);
    cityView.setVisibility(View.GONE);
  }

  /**
   * Writes into cityBtn the school entry at the city picker's current index and closes cityView.
   */
  public void confirmCity(View view) {
    hideKeyboard(view);
    cityBtn.setText(school[cityPic.getValue()]);
    cityView.setVisibility(View.GONE);
  }

  /**
   * Tapping manBtn selects man; any other view that calls this selects woman, and regist sends 男
   * or 女 to match.
   */
  public void sex(View view) {
    if (manBtn.equals(view)) {
      isMan = true;
    } else {
      isMan = false;
    }
    if (isMan) {
      manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
      womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
    } else {
      manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
      womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
    }
  }

}

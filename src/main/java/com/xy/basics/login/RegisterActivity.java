/*
 * Registration screen that collects a phone number, an SMS verification code, a password typed
 * twice, name, nickname, gender, birthday and either a class code or a school picked from a server
 * list, then posts them all to "regist". Public methods that take a View serve as click handlers,
 * and each network call goes through TwitterRestClient with a JsonHttpResponseHandler whose
 * success and failure callbacks restore the disabled button and wait indicator. comecode() sets
 * hasComecode, which decides whether next() sends comeCode or looks up schoolId. That lookup
 * matches cityBtn's text against allSchoolList, which only showCityView fills, so a school must be
 * chosen first.
 */
package com.xy.basics.login;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.basics.loadingutils.BaseDialog;
import com.xy.basics.loadingutils.BaseDialogFragment;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterActivity extends ParentJichuActivity {
    EditText phoneTxt = null;
    EditText pwdTxt1 = null;
    EditText pwdTxt2 = null;
    Button yearBtn = null;
    Button monthBtn = null;
    Button dayBtn = null;
    EditText nameTxt = null;
    EditText nicknameTxt = null;
    EditText comecodeTxt1 = null;
    EditText comecodeTxt2 = null;
    ImageButton manBtn = null;
    ImageButton womanBtn = null;
    /**
     * Gender flag read by next(); sex() keeps it and the two radio images in step.
     */
    Boolean isMan = true;
    RelativeLayout dateView = null;
    DatePicker datePic = null;
    Button codeBtn = null;
    Button nextBtn = null;
    EditText codeTxt = null;
    /**
     * Never read or written in this class.
     */
    boolean checked = false;

    private CheckBox checkBox;
    /**
     * Explicit reference to the activity so the anonymous response handlers below can reach its
     * fields and methods.
     */
    private RegisterActivity activity = this;
    /**
     * Seconds left in the SMS countdown; sendCode resets it to 60 before each run and the handler
     * counts it down.
     */
    private int timerIndex = 60;
    /**
     * Drives the resend countdown with one delayed message per second on the main thread, so it
     * can touch codeBtn directly.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The check comes before the decrement, so the label runs from 60 down to 1; on the
            // tick where the index is 0 the button is restored and the index ends at -1 until
            // sendCode resets it.
            if (timerIndex > 0) {
                codeBtn.setText(timerIndex + "秒后获取");
                // Reschedules itself, so one sendEmptyMessage starts the whole chain of ticks.
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Clears any tick still queued so the chain stops here.
                timerHandler.removeMessages(0);

                codeBtn.setAlpha(1);
                codeBtn.setEnabled(true);
                codeBtn.setText("获取验证码");
            }
            timerIndex--;
        }
    };
    private TextView agree_text;
    /**
     * True selects class-code mode and false selects school mode; next() uses it to choose which
     * field to send and whether to check the two codes match.
     */
    private boolean hasComecode = true;
    /**
     * Replaced by each successful showCityView response; allSchoolList is also searched by next()
     * to turn the chosen school name into an id.
     */
    private JSONArray cityList = new JSONArray();
    private JSONArray allSchoolList = new JSONArray();
    /**
     * Picker labels: city holds every city name and school holds the schools of the currently
     * selected city, rebuilt whenever the city picker moves.
     */
    private String[] city;
    private String[] school;
    /**
     * Shows the chosen school's name, and next() uses that text as the key to find schoolId.
     */
    private Button cityBtn;
    private NumberPicker cityPic;
    private NumberPicker schoolPic;
    private ImageButton comecodeBtn1;
    private ImageButton comecodeBtn2;
    TextView policy_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_basics);
        phoneTxt = findViewById(R.id.phoneTxt);
        pwdTxt1 = findViewById(R.id.pwdTxt1);
        pwdTxt2 = findViewById(R.id.pwdTxt2);
        yearBtn = findViewById(R.id.yearBtn);
        monthBtn = findViewById(R.id.monthBtn);
        dayBtn = findViewById(R.id.dayBtn);
        nameTxt = findViewById(R.id.nameTxt);
        nicknameTxt = findViewById(R.id.nicknameTxt);
        comecodeTxt1 = findViewById(R.id.comecodeTxt1);
        comecodeTxt2 = findViewById(R.id.comecodeTxt2);
        manBtn = findViewById(R.id.manBtn);
        womanBtn = findViewById(R.id.womanBtn);
        dateView = findViewById(R.id.dateView);
        codeBtn = findViewById(R.id.codeBtn);
        codeTxt = findViewById(R.id.codeTxt);
        nextBtn = findViewById(R.id.nextBtn);
        checkBox = findViewById(R.id.agree_ck);
        agree_text = findViewById(R.id.agree_text);
        datePic = findViewById(R.id.datePic);
        policy_text = findViewById(R.id.policy_text);
        comecodeBtn1 = findViewById(R.id.comecodeBtn1);
        comecodeBtn2 = findViewById(R.id.comecodeBtn2);
        cityBtn = findViewById(R.id.cityBtn);

        // The picker starts three years before today; month is zero-based as Calendar returns it.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 3;
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The change listener is empty, so the picked date only reaches the year/month/day buttons
        // through confirmDate.
        datePic.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        //用户协议
        toProtocol();
        // Starts with the male option shown as selected, matching isMan.
        manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        isMan = true;

        checkBox.setChecked(false);
        // The submit button is enabled only while the agreement box is ticked, and the box starts
        // unticked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextBtn.setBackgroundResource(R.drawable.round_true_blue_bg);
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.round_true_gray_bg);
                    nextBtn.setEnabled(false);
                }
            }
        });

        // Tapping the policy text opens a dialog whose close image only dismisses it; the show,
        // cancel and dismiss listeners do nothing.
        policy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //隐私政策
                new BaseDialogFragment.Builder<>(RegisterActivity.this)
                        .setContentView(R.layout.dialog_policy_basics)
                        .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                        .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog baseDialog, ImageView view) {
                                baseDialog.dismiss();
                            }
                        }).addOnShowListener(new BaseDialog.OnShowListener() {
                    @Override
                    public void onShow(BaseDialog baseDialog) {

                    }
                }).addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog baseDialog) {

                    }
                }).show();


            }
        });

        Log.e("***","----");
    }


    /**
     * Turns part of agree_text into a tappable link that opens the user-agreement dialog.
     */
    private void toProtocol() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                new BaseDialogFragment.Builder<>(RegisterActivity.this)
                        .setContentView(R.layout.dialog_agree_basics)
                        .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                        .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog baseDialog, ImageView view) {
                                baseDialog.dismiss();
                            }
                        }).addOnShowListener(new BaseDialog.OnShowListener() {
                    @Override
                    public void onShow(BaseDialog baseDialog) {

                    }
                }).addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog baseDialog) {

                    }
                }).show();

            }

            @Override
            public void updateDrawState(TextPaint ds) {

                // Draws the link in a fixed orange with no underline, overriding the default link
                // look.
                ds.setColor(Color.parseColor("#FF8624"));
                ds.setUnderlineText(false);
            }

        };
        SpannableStringBuilder ssBuidler = new SpannableStringBuilder(agree_text.getText().toString());
        // Only the characters at indices 8 to 15 become clickable; the text loaded from the layout
        // must be at least 16 characters long, since setSpan rejects an end past the text length.
        ssBuidler.setSpan(clickableSpan, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree_text.setText(ssBuidler);

        //设置TextView可点击
        agree_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Requests an SMS code for the phone number and starts the 60-second resend countdown once the
     * server accepts.
     */
    public void sendCode(View sender) {

        hideKeyboard(sender);
        if (isMobile(phoneTxt.getText().toString().trim())) {
            // The button is disabled and dimmed before the request so repeated taps cannot send
            // several requests; every failure path below undoes this.
            codeBtn.setEnabled(false);
            codeBtn.setAlpha(0.5f);
            HashMap<String, String> map = new HashMap<String, String>();
            // The number is trimmed and passed through Encrypt.encrypt before sending; type is
            // sent as the fixed value "1".
            map.put("phone", Encrypt.encrypt(phoneTxt.getText().toString().trim()));
            map.put("type","1");

            TwitterRestClient.httpsPost(activity, "sendCode", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            toast(response.getString("message_basics"));
                            // restart the countdown for every new code
                            timerIndex = 60;
                            // Sends the first tick at once; the button stays disabled until the
                            // countdown reaches zero.
                            timerHandler.sendEmptyMessage(0);
                        } else {
                            // A non-200 status restores the button at once so the user can retry,
                            // and shows the server's message.
                            codeBtn.setEnabled(true);
                            codeBtn.setAlpha(1);
                            codeBtn.setText("获取验证码");
                            toast(response.getString("message_basics"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Reached when the response lacks status or message_basics; the button is
                        // re-enabled without resetting its text.
                        activity.codeBtn.setEnabled(true);
                        activity.codeBtn.setAlpha(1);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.codeBtn.setEnabled(true);
                    activity.codeBtn.setAlpha(1);
                }
            });
        } else toast("请填写正确的手机号");
    }


    /**
     * Asks the server whether the phone number can be registered; status 200 means it can,
     * anything else shows the server's message.
     */
    public void checkedPhoneIsExistence(View sender) {
        try {
            // The sender stays disabled for the whole request and is re-enabled on each outcome:
            // invalid input, success, any failure callback or an exception thrown while sending.
            sender.setEnabled(false);
            // Unlike sendCode and next, this number is not trimmed before the isMobile check and
            // encryption.
            String phone = phoneTxt.getText().toString();
            if (phone.isEmpty() || !isMobile(phone)) {
                toast("请填写正确的手机号");
                sender.setEnabled(true);
                return;
            }
            activity.beginWait();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("phone", Encrypt.encrypt(phone));
            TwitterRestClient.httpsPost(activity, "phoneIsExists", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***",response.toString());
                        if (response.getInt("status") == 200) {
                            toast("手机号码可以注册");
                        } else {
                            toast(response.getString("message_basics"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after the try/catch, so the wait indicator is closed even when parsing
                    // the response throws.
                    activity.endWait();
                    sender.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                    sender.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                    sender.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                    sender.setEnabled(true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            sender.setEnabled(true);
        }
    }

    //注册：手机号、验证码、密码和资料一起提交，成功后回到登录页进入主页
    public void next(final View sender) {
        // Validates the form, builds the registration request and, on status 200, stores the
        // returned user and closes this screen.
        final String phone = phoneTxt.getText().toString().trim(), pwd = pwdTxt1.getText().toString();
        // Checks run in order and stop at the first failure with its own message: phone and code,
        // then password, then class code.
        if (!isMobile(phone) || codeTxt.getText().toString().trim().isEmpty()) {
            toast("请填写正确的手机号和验证码");
            return;
        }
        // The password must pass isLetterDigit, be 6 to 20 characters long and equal the second
        // field exactly; neither field is trimmed, so "abc123" passes the length test but "abc123
        // " against "abc123" fails the equality test.
        if (!isLetterDigit(pwd) || pwd.length() < 6 || pwd.length() > 20 || !pwd.equals(pwdTxt2.getText().toString())) {
            toast("两次密码须一致，6-20位，至少包含大小写字母及数字中的两种");
            return;
        }
        // The two class-code fields are compared untrimmed, but the first one is sent trimmed.
        if (hasComecode && !comecodeTxt1.getText().toString().equals(comecodeTxt2.getText().toString())) {
            toast("两次输入的进班码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", Encrypt.encrypt(phone));
        // The password is sent as the hash from MD5.GetMD5Code, not as typed.
        map.put("pwd", MD5.GetMD5Code(pwd));
        map.put("code", codeTxt.getText().toString().trim());
        map.put("name", nameTxt.getText().toString().trim());
        map.put("nickName", nicknameTxt.getText().toString().trim());
        map.put("sex", isMan ? "男" : "女");
        // Built from the button texts, which confirmDate fills without zero padding; year 2020,
        // month 3, day 5 gives "2020-3-5 00:00:00".
        map.put("birthday", yearBtn.getText() + "-" + monthBtn.getText() + "-" + dayBtn.getText() + " 00:00:00");
        if (hasComecode) map.put("comeCode", comecodeTxt1.getText().toString().trim());
        // The loop condition includes !hasComecode, so in class-code mode it runs zero times; in
        // school mode a later school with the same name overwrites an earlier id, and with no
        // match or no loaded list no schoolId is sent.
        for (int i = 0; !hasComecode && i < allSchoolList.length(); i++)
            if (allSchoolList.optJSONObject(i).optString("name").equals(cityBtn.getText().toString()))
                map.put("schoolId", allSchoolList.optJSONObject(i).optString("id"));
        sender.setEnabled(false);
        activity.beginWait();
        TwitterRestClient.httpsPost(activity, "regist", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        // The returned result object is stored through dataApp, and
                        // setBackFromRegist(true) marks that the screen was left through a
                        // successful registration before finish() closes it.
                        dataApp.setUser(response.getJSONObject("result"));
                        dataApp.setBackFromRegist(true);
                        finish();
                    } else {
                        toast(response.getString("message_basics"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after the try/catch, so the wait indicator and button are restored even
                // after finish() or a parse error.
                activity.endWait();
                sender.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                activity.endWait();
                sender.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                activity.endWait();
                sender.setEnabled(true);
            }
        });
    }

    //填写来源
    public void comecode(View sender) {
        // The sender's tag must be set: tag "1" selects class-code mode and any other tag selects
        // school mode.
        if (sender.getTag().toString().equals("1")) {
            hasComecode = true;
            // Each mode shows its own input rows and hides the other's, so only the fields of the
            // active mode are visible.
            findViewById(R.id.classtxtllt1).setVisibility(View.VISIBLE);
            findViewById(R.id.classtxtllt2).setVisibility(View.VISIBLE);
            findViewById(R.id.cityll).setVisibility(View.GONE);
        } else {
            hasComecode = false;
            findViewById(R.id.cityll).setVisibility(View.VISIBLE);
            findViewById(R.id.classtxtllt1).setVisibility(View.GONE);
            findViewById(R.id.classtxtllt2).setVisibility(View.GONE);
        }

        // The two option images act as a radio pair: the check1 image marks the chosen option, the
        // other image marks the unchosen one.
        if (hasComecode) {
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        } else {
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        }

    }

    //选择男生女生
    public void sex(View sender) {
        // Compares against manBtn, so any other view passed in selects female.
        if (manBtn.equals(sender))
            isMan = true;
        else isMan = false;
        if (isMan) {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        } else {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        }
    }

    //显示时间选择器
    public void showDateView(View sender) {
        hideKeyboard(sender);
        // Only shows the picker panel; the buttons keep their old values until confirmDate runs.
        dateView.setVisibility(View.VISIBLE);
    }

    //隐藏时间选择器
    public void hideDateView(View sender) {
        hideKeyboard(sender);
        dateView.setVisibility(View.GONE);
    }

    //确认时间
    public void confirmDate(View sender) {
        hideKeyboard(sender);
        yearBtn.setText(String.valueOf(datePic.getYear()));
        // DatePicker months are zero-based, so one is added; picking March gives month 2 and shows
        // "3".
        monthBtn.setText(String.valueOf(datePic.getMonth() + 1));
        dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
        dateView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so the handler does not update codeBtn after the activity
        // is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //返回
    public void goBackImage(View sender) {
        try {
            activity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //显示选择学校界面
    public void showCityView(View sender) {
        // Loads cities and schools from "citySchool", then opens a bottom dialog with two linked
        // pickers; choosing a school writes its name to cityBtn.
        hideKeyboard(sender);
        sender.setEnabled(false);
        activity.beginWait();
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            // Sent with post, not httpsPost as the other requests here, and with an empty
            // parameter map.
            TwitterRestClient.post(activity, "citySchool", param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            final Dialog mDialog = new Dialog(activity, R.style.studentSet_dialog);
                            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View selectView = LayoutInflater.from(activity).inflate(R.layout.studentset_schoolselect_basics, null);
                            // Replaces both stored lists, so next() looks up schoolId in the list
                            // from the latest successful load.
                            cityList = response.getJSONArray("cityList");
                            allSchoolList = response.getJSONArray("schoolList");
                            city = new String[cityList.length()];
                            String addcity = "";
                            for (int i = 0; i < cityList.length(); i++) {
                                city[i] = cityList.getJSONObject(i).getString("name");
                                // Set on every pass, but it is always city[0], so the school
                                // picker starts with the first city's schools.
                                addcity = city[0];
                            }
                            List<String> listSchool = new ArrayList<String>();
                            for (int i = 0; i < allSchoolList.length(); i++) {
                                // Schools whose city object or city name is missing or null are
                                // skipped, not treated as errors.
                                if (!allSchoolList.getJSONObject(i).isNull("city") && !allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name") && allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(addcity)) {
                                    listSchool.add(allSchoolList.getJSONObject(i).getString("name"));
                                }
                            }
                            school = new String[listSchool.size()];
                            listSchool.toArray(school);

                            Button cancelBtn = selectView.findViewById(R.id.studentset_schoolselect_cancel);
                            Button chooseBtn = selectView.findViewById(R.id.studentset_schoolselect_choose);
                            cityPic = selectView.findViewById(R.id.cityPic);
                            schoolPic = selectView.findViewById(R.id.schoolPic);
                            cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            // Old displayed values are cleared before the bounds change so the
                            // previous array and the new range never clash; the new labels are set
                            // only after min and max are in place.
                            cityPic.setDisplayedValues(null);
                            cityPic.setMinValue(0);
                            cityPic.setMaxValue(city.length - 1);
                            cityPic.setDisplayedValues(city);
                            schoolPic.setDisplayedValues(null);
                            schoolPic.setMinValue(0);
                            schoolPic.setMaxValue(school.length - 1);
                            schoolPic.setDisplayedValues(school);
                            // Moving the city picker rebuilds the school array for the new city
                            // and resets the school picker to fit it.
                            cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                                @Override
                                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                    try {
                                        // The picker's value is an index into city, so newVal 2
                                        // selects the third city name.
                                        String addcity = city[newVal];
                                        List<String> listSchool = new ArrayList<String>();
                                        for (int i = 0; i < allSchoolList.length(); i++) {
                                            if (!allSchoolList.getJSONObject(i).isNull("city") && !allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name") && allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(addcity)) {
                                                listSchool.add(allSchoolList.getJSONObject(i).getString("name"));
                                            }
                                        }
                                        school = new String[listSchool.size()];
                                        listSchool.toArray(school);

                                        // The same clear, set bounds, set labels order as the
                                        // first fill, because the new city may have a different
                                        // number of schools.
                                        schoolPic.setDisplayedValues(null);
                                        schoolPic.setMinValue(0);
                                        schoolPic.setMaxValue(school.length - 1);
                                        schoolPic.setDisplayedValues(school);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });

                            chooseBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty school list leaves cityBtn unchanged, and the
                                    // dialog still closes.
                                    if (school.length > 0)
                                        cityBtn.setText(school[schoolPic.getValue()]);
                                    mDialog.dismiss();
                                }
                            });


                            mDialog.setContentView(selectView);
                            Window window1 = mDialog.getWindow();
                            // Bottom gravity, zero decor padding and full width make the dialog a
                            // full-width sheet along the bottom of the screen.
                            window1.setGravity(Gravity.BOTTOM);
                            window1.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = window1.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window1.setAttributes(lp);
                            mDialog.show();// 显示对话框

                            mDialog.setCancelable(true);
                        } else {
                            toast(response.getString("message_basics"));
                        }
                        // Runs on both the 200 and the error branch, so the loading state always
                        // ends once a JSON object arrives.
                        activity.endWait();
                        sender.setEnabled(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        activity.endWait();
                        sender.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    // Calls the base handler before restoring the UI, which the other failure
                    // overrides do not do.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    activity.endWait();
                    sender.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                    sender.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                    sender.setEnabled(true);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            activity.endWait();
            sender.setEnabled(true);
        }
    }

}

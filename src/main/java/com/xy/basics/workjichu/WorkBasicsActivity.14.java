package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * 练习基础
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener
{
    private ImageView lastImageView;
    private TextView lastTextView;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private ImageButton playMySoundsBtn;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private LinearLayout qll48;
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;
    private PaintView qpv47;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;
    private FlexboxLayout qtv51;
    private RelativeLayout question_view_44;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private WorkBasicsActivity activity;
    /**
     * Every timu method reads questions.getJSONObject(questionIndex). The index must be in range
     * before one is called, or the method ends in its catch with nothing rebuilt.
     */
    private int questionIndex;
    private JSONArray questions;
    private String soundsUrl;
    private int screenWidth;//屏幕宽
    private int liaisonNumer;//联读控件的编号
    private List<String> liaisontitles;//联读所有答案
    private List<String> liaisonSoundsUrl;//联读所有听读文件
    private List<Integer> liaisonSoundsTimes;//联读所有朗读时长
    private List<Integer> liaisonSoundsStar;//联读所有答案星级
    private List<String> liaisonUploadSrc;//联读上传文件路径
    private List<String> liaisonPlaySoundsSrc;//联读播放本地文件路径
    private List<TextView> dianxuanAnswerTextViewList;

    /**
     * 第43题：加载题目音频、图片，生成带数字输入框的题目列表
     */
    public void timu43()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // org.json's get throws JSONException for a missing key rather than returning null. An
            // absent key therefore ends this method in the catch below, and nothing after it is
            // built.
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");//获取图片
                ImageLoader.getInstance().displayImage(questionURL, qiv43, options, null);
            }
            // Old rows are removed first, so rebuilding for another question does not stack rows
            // from the previous one.
            qll43.removeAllViews();//移除所有的view
            int indexAnswer = 0;
            // Titles and answers are paired by position after splitting on ☆. An answer list
            // shorter than the title list throws at the tag assignment, leaving only the rows
            // added so far.
            String[] wordTitle = question.getString("wordTitle").split("☆");//获取问题
            String[] wordAnswerString = question.getString("wordAnswer").split("☆");//获取答案
            int textSize10dp = dip2px(activity, 10);
            for (String wordQuestion : wordTitle)
            {
                final LinearLayout.LayoutParams questionlt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//线性布局设置
                final RelativeLayout rlt = new RelativeLayout(activity);
                rlt.setLayoutParams(questionlt);
                final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //生成开头字符
                TextView symbolQuestion = new TextView(activity);
                symbolQuestion.setLayoutParams(rl);
                symbolQuestion.setText("(   )");
                symbolQuestion.setTextColor(Color.BLACK);
                symbolQuestion.setTypeface(mtypeface);
                // textSize10dp is a pixel count, and it is passed here again as a dip size.
                symbolQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                symbolQuestion.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(symbolQuestion);
                //生成题目文字描述
                float symbolQuestionTextSize = symbolQuestion.getTextSize();

                final RelativeLayout.LayoutParams rlQuestion = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tvQuestion = new TextView(activity);
                tvQuestion.setLayoutParams(rlQuestion);
                // The left padding of 1.8 times the bracket text's size starts the question text
                // after the "(   )" prefix. Both views share the same RelativeLayout origin.
                tvQuestion.setPadding((int) (symbolQuestionTextSize * 1.8), 0, 0, 0);
                tvQuestion.setText(wordQuestion);
                tvQuestion.setSingleLine(false);
                tvQuestion.setTextColor(Color.BLACK);
                tvQuestion.setTypeface(mtypeface);
                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                tvQuestion.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(tvQuestion);
                //生成括号内的答案输入框
                final EditText answerET = new EditText(activity);
                // The input box is as wide as one bracket glyph and is pushed right by 0.75 of
                // textSize10dp, so it sits between the brackets drawn underneath.
                final RelativeLayout.LayoutParams rlAnswerET = new RelativeLayout.LayoutParams((int) (symbolQuestionTextSize), ViewGroup.LayoutParams.WRAP_CONTENT);
                rlAnswerET.leftMargin = (int) (textSize10dp * 0.75);
                rlAnswerET.topMargin = -10;
                answerET.setLayoutParams(rlAnswerET);
                answerET.setTextColor(Color.BLACK);
                answerET.setText("");
                // Together with the number input type, the box accepts at most two digits, 0 to
                // 99.
                answerET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});//限制2字
                answerET.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
                answerET.setGravity(Gravity.CENTER);//中心
                answerET.setTypeface(mtypeface);
                // The expected answer is stored on the box's tag, which keeps it attached to this
                // input.
                answerET.setTag(wordAnswerString[indexAnswer]);
                answerET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                answerET.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(answerET);
                qll43.addView(rlt);
                indexAnswer++;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第44题：连线题，左侧播放按钮，右侧图片，可用橡皮擦清除连线
     */
    public void timu44()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);//获得题目
            // Cleared first, because every view of this question is created here, down to the
            // board and the rubber.
            question_view_44.removeAllViews();//移除所有的view
            String lineOptions = question.getString("lineOptions");//获取题目选项
            String[] lOption = lineOptions.split("☆");//选项字符串转化成数组

            final int wh = dip2px(activity, 110);
            int w = screenWidth - dip2px(activity, 50);
            int x = dip2px(activity, 50);
            final List<ImageButton> mybtns = new ArrayList<ImageButton>();
            int y = dip2px(activity, 0);
            List<CGRect> cgrects = new ArrayList<CGRect>();

            for (int i = 0; i < lOption.length; i++)
            {
                String option = lOption[i];
                // Each option must be "image★sound". Index 0 is the picture URL and index 1 is the
                // sound played by the left button. An option without ★ throws, and the rest of the
                // question is not built.
                String[] op = option.split("★");
                final RelativeLayout.LayoutParams imgBtn1 = new RelativeLayout.LayoutParams(x, x);
                final ImageButton lImage = new ImageButton(activity);//建立按钮
                // i / 2 is integer division, so options fill two columns row by row. For i = 3 the
                // column is 1 (left margin 25dp + w/2) and the row is 1 (top margin 110dp + 7dp).
                imgBtn1.setMargins(dip2px(activity, 25) + (w / 2) * (i % 2), (int) (y + (int) Math.ceil(i / 2) * (wh + dip2px(activity, 7))), 0, 0);
                lImage.setLayoutParams(imgBtn1);
                lImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lImage.setTag(op[1]);
                lImage.setImageResource(R.mipmap.exercise_listen_basics);
                lImage.setBackgroundColor(Color.TRANSPARENT);
                lImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(lImage);
                mybtns.add(lImage);

                final RelativeLayout.LayoutParams imgBtn = new RelativeLayout.LayoutParams(wh, wh);
                final ImageButton rImage = new ImageButton(activity);//建立按钮
                imgBtn.setMargins(x - dip2px(activity, 10) + (w / 2) * (i % 2), (int) (y + (int) (Math.ceil(i / 2)) * (wh + dip2px(activity, 7))), 0, 0);
                rImage.setLayoutParams(imgBtn);
                rImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                rImage.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(op[0], rImage, options, null);
                // The tag is the 1-based option number: the first picture gets 1, not 0.
                rImage.setTag(i + 1);
                question_view_44.addView(rImage);

                // The hit rectangle uses the same left, top and size as the picture's margins
                // above, so the board's hit areas line up with the pictures. Change both places
                // together.
                cgrects.add(new CGRect(x - dip2px(activity, 10) + (w / 2) * (i % 2), (int) (y + (Math.ceil(i / 2)) * (wh + dip2px(activity, 7))), wh, wh, rImage));
            }
            // The board is added after the pictures with MATCH_PARENT, so it covers them and takes
            // the drawing touches.
            LineBoard line = new LineBoard(activity);
            line.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            line.setBtnsFrame(cgrects);
            question_view_44.addView(line);

            final RelativeLayout.LayoutParams pR = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(pR);
            rubber.setImageResource(R.mipmap.rubber);
            // The rubber is added after the board, so it stays above it and can be tapped. Its
            // handler only clears the board's lines.
            question_view_44.addView(rubber);

            rubber.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    line.clear();
                }
            });
            // The board now sits above the play buttons. Bringing the buttons back to the front
            // lets their taps reach them instead of the board.
            for (ImageButton ib : mybtns)
            {
                ib.bringToFront();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 第45题：显示图片、题目文字和单词选项
     */
    public void timu45()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv45, options, null);
            }
            //设置显示问题文字
            qtv45.setTypeface(mtypeface);
            String question45 = question.getString("wordTitle");
            qtv45.setText(question45);
            addWordOption(qll45, oll45, question.getString("options").split("☆"));
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第46题：播放音频并显示图片
     */
    public void timu46()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Log.i("单挑", question.toString());
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv46, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第47题：书写题，把题目文字逐字画成图片后拼接显示
     */
    public void timu47()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // The canvas is cleared before the new stroke width is set, so strokes from the
            // previous question do not stay.
            qpv47.clear();
            String question47 = question.getString("wordTitle");
            //播放音频文件
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Stroke width is 30 for up to four characters and drops by 3 for each extra
            // character. Six characters give 24.
            if (question47.length() <= 4)
            {
                qpv47.lineWidth = 30;
            } else
            {
                float p = (float) ((question47.length() - 4) * 3.0);
                qpv47.lineWidth = (int) (30 - p);
            }

            float textsize = getMaxtTextsize(question47, screenWidth);
            // Caps the text size at about 73% of the screen width, so a single wide character
            // still fits.
            float proportion = 0.72962964f;
            if (textsize / screenWidth > proportion)
            {
                textsize = screenWidth * proportion;
            }
            String answerProStr = question.getString("wordAnswer");
            List<String> answerProList = Arrays.asList(answerProStr.split("☆"));
            List<Bitmap> bitmaps = new ArrayList<>();
            List<Integer> greenIndex = new ArrayList<>();
            List<Integer> blackIndex = new ArrayList<>();
            int h = qiv471.getLayoutParams().height;

            int allw = 0;
            // The first pass only sums the measured widths. The second pass needs that total
            // before it can size any bitmap.
            for (int i = 0; i < question47.length(); i++)
            {
                String cw = String.valueOf(question47.charAt(i));
                TextView cwtv = new TextView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cwtv.setLayoutParams(layoutParams);
                cwtv.setTypeface(mtypeface);
                cwtv.setSingleLine();
                cwtv.setTextSize(textsize);
                cwtv.setText(cw);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                cwtv.measure(widthMeasureSpec, heightMeasureSpec);
                int cwtvWidth = cwtv.getMeasuredWidth();
                allw += cwtvWidth;
            }
            for (int i = 0; i < question47.length(); i++)
            {
                String cw = String.valueOf(question47.charAt(i));
                TextView cwtv = new TextView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cwtv.setLayoutParams(layoutParams);
                cwtv.setTypeface(mtypeface);
                cwtv.setSingleLine();
                cwtv.setTextSize(textsize);
                cwtv.setText(cw);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                cwtv.measure(widthMeasureSpec, heightMeasureSpec);
                int cwtvWidth = cwtv.getMeasuredWidth();
                // Each glyph bitmap gets a share of the screen width in proportion to its measured
                // width. With widths 40 and 60 and a 1000 px screen, the bitmaps are 400 and 600
                // px wide. Multiplying before dividing keeps the integer result from collapsing to
                // 0.
                Bitmap bitmap = Bitmap.createBitmap(screenWidth * cwtvWidth / allw,
                        h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setTextSize(textsize);
                paint.setTypeface(mtypeface);
                // wordAnswer lists 1-based character positions, so "2" selects
                // question47.charAt(1). Listed positions go to blackIndex and the rest to
                // greenIndex. The full bitmaps list is shared, and each index list picks its own
                // subset for its image view.
                boolean find = answerProList.indexOf(String.valueOf(i + 1)) != -1;
                if (!find)
                {
                    bitmaps.add(bitmap);
                    greenIndex.add(i);
                    paint.setColor(Color.BLACK);
                } else
                {
                    bitmaps.add(bitmap);
                    blackIndex.add(i);
                    paint.setColor(Color.BLACK);
                }
                // The baseline sits at five sixths of the text size, so the glyph is drawn inside
                // the bitmap's top edge.
                canvas.drawText(cw, 0, textsize * 5 / 6, paint);
            }
            // qiv471 shows the characters not listed in wordAnswer, and qiv472 shows the listed
            // ones. Both are sized to qiv471's height.
            qiv471.setImageBitmap(connectImage(bitmaps, greenIndex, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmaps, blackIndex, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第48题：显示图片和单词选项
     */
    public void timu48()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv48, options, null);
            }
            String question1 = question.getString("options");
            String[] myOps = question1.split("☆");
            addWordOption(qll48, oll48, myOps);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第49题：播放音频，显示图片和题目文字
     */
    public void timu49()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //播放音频文件
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null)//获取图片
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv49, options, null);
            }
            //题目设置
            qtv49.setTypeface(mtypeface);
            String questionNumTag = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at the large size. Longer ones are
            // start-aligned at the smaller size.
            if (questionNumTag.length() <= 10)
            {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else
            {
                if (questionNumTag.length() > lengthWithoutPunctuation(questionNumTag))
                {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                } else
                {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                }
            }
            qtv49.setText(questionNumTag);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第50题：显示图片和题目文字
     */
    public void timu50()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //设置图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv50, options, null);
            }
            //题目设置
            qtv50.setTypeface(mtypeface);
            String questionNumTag = question.getString("wordTitle");
            if (questionNumTag.length() <= 10)
            {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else
            {
                if (questionNumTag.length() > lengthWithoutPunctuation(questionNumTag))
                {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                } else
                {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                }
            }
            qtv50.setText(questionNumTag);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 朗读联读：
     */
    public void genduAllViewAddView(org.json.JSONObject question)
    {
        try
        {
            // All six liaison lists are recreated on every call. They are kept in parallel, with
            // one entry per answer at the same index.
            liaisonNumer = 0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();
            int questionType = question.getJSONObject("questionType").getInt("id");
            // Views are looked up by resource name in the package "com.tt.education". A name that
            // is not found gives id 0, findViewById then returns null, and the later call throws
            // into the catch.
            ScrollView questionTitleScrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", "com.tt.education"));
            ScrollView questionImageViewScrollView = (ScrollView) findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", "com.tt.education"));
            String option = question.getString("options");//获取选项
            //设置回答选项个数
            String[] answers = option.split("☆");
            if (answers.length > 0)
            {
                // Shows one row per four answers, rounded up. Six answers give (6 - 1) / 4 = 1, so
                // rows 0 and 1 are shown and rows 2 and 3 are hidden. Only rows 0 to 3 are
                // handled.
                int wordBlankLength = (answers.length - 1) / 4;
                for (int i = 0; i < 4; i++)
                {
                    LinearLayout ll_gendu_wordblank = (LinearLayout) questionTitleScrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education"));
                    if (i <= wordBlankLength)
                    {
                        ll_gendu_wordblank.setVisibility(View.VISIBLE);
                    } else
                    {
                        ll_gendu_wordblank.setVisibility(View.GONE);
                    }
                }
            }
            //设置左右间距
            TextView qtvduiren = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education"));
            qtvduiren.setWidth((int) Math.ceil(0));
            //求听数组，填充控件
            for (int i = 0; i < answers.length; i++)
            {
                // Each answer must be "sentence★soundUrl". Index 1 is read without a check.
                String[] answerSpList = answers[i].split("★");
                liaisonSoundsUrl.add(answerSpList[1]);//所有音频集合
                liaisontitles.add(answerSpList[0]);//所有音频的标题集合
                // Time, star, upload path and play path start at 0 or "" for every answer, so
                // later updates can use set(i) instead of add.
                liaisonSoundsTimes.add(0);//所有音频朗读时间集合，初始化为0
                liaisonSoundsStar.add(0);//所有答案星级，初始化为0
                liaisonUploadSrc.add("");//所有音频朗读文件路径集合
                liaisonPlaySoundsSrc.add("");//所有音频播放文件路径集合
                RelativeLayout rlt_ll = (RelativeLayout) questionTitleScrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education"));
                rlt_ll.setVisibility(View.VISIBLE);
                TextView tvChoose = (TextView) questionTitleScrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education"));
                tvChoose.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tvChoose.setTypeface(workmtypeface);
                ImageView pen = (ImageView) questionTitleScrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education"));
                pen.setVisibility(View.GONE);
                // Only the first answer starts selected. It gets the red background and the pen,
                // its sentence is shown, the seek bar and play icon are bound, and its audio
                // starts playing.
                if (i == 0)
                {
                    tvChoose.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    pen.setVisibility(View.VISIBLE);
                    //获取id控件句子显示
                    TextView qtv = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    //改句子颜色
                    if (answerSpList[0].indexOf("◎") == -1)
                    {
                        qtv.setText(answerSpList[0]);
                    } else
                    {
                        // Text between pairs of ◎ is shown in red, since odd-indexed segments are
                        // the marked ones. "a◎b◎c" becomes a, then red b, then c.
                        String[] qstr = answerSpList[0].split("◎");
                        String qstrf = "";
                        for (int a = 0; a < qstr.length; a++)
                        {
                            if (a % 2 == 1)
                                qstrf += "<font color='#FF0000'>" + qstr[a] + "</font>";
                            else
                                qstrf += qstr[a];
                        }
                        qtv.setText(Html.fromHtml(qstrf));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    LinearLayout qstv_ll = (LinearLayout) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                    qstv_ll.setVisibility(View.GONE);
                    // Remembers the selected button and pen, so a later selection can restore
                    // their state.
                    lastTextView = tvChoose;
                    lastImageView = pen;
                    nowPlaySeekBar = (SeekBar) questionImageViewScrollView.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education"));
                    nowPlayqib = (ImageView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education"));
                    soundsUrl = answerSpList[1];
                    playSounds(null);
                }
            }
            // Shows the multi-sentence record button rather than the single one.
            luyinBtnAddView(2);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 1 shows the single-reading record button and 2 shows the liaison one. Both show the playback
     * button, and any other value changes nothing.
     */
    public void luyinBtnAddView(int i)
    {
        if (i == 1)//单个朗读下
        {
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        } else if (i == 2)//多个联读
        {
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第51题：点选题
     */
    public void timu51()
    {
        try
        {
            // Cleared first, so answer views from the previous question do not build up in the
            // list.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);//获得题目
            final String QU1 = question.getString("wordTitle");//获得题目中的问题
            String question1 = question.getString("options");//获取题目选项
            String[] myOps = question1.split("☆");//选项字符串转化成数组
            dianxuanAddViewFunctiontimu(question, QU1, myOps, qtv51, qll51, qll51sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

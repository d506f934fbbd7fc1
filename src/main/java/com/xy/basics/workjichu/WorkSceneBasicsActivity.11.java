package com.xy.basics.workjichu;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the screens for question types 26–33. Each timuNN reads questions at questionIndex and
 * fills its own views. Any exception is printed and the screen is left as far as it got.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private WorkSceneBasicsActivity activity;
    private RelativeLayout rootRl;
    private RelativeLayout gestureBoard;

    private TextView qtv28;
    private PaintView qpv29;
    private ImageView qiv29;
    private LinearLayout qll30;
    private LinearLayout oll30;
    private TextView qtv30;
    private RelativeLayout question_view_26;
    private LinearLayout qll31;
    private TextView qtv32;
    private RelativeLayout question_view_27;
    private ImageView qiv33;
    private RelativeLayout qll33;
    private ImageButton recordBtn;
    /**
     * An out-of-range questionIndex makes getJSONObject throw. Each method catches that itself.
     */
    private JSONArray questions;
    private int questionIndex;
    private String soundsUrl;
    private int screenWidth;

    //连线题
    public void timu26() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String optionText = json.getString("lineOptions");
            final String[] lineOptions = optionText.split("☆");
            // count is never below 4, so an image never grows past about a quarter of the width,
            // and more options shrink it. For example, at screenWidth 1080, 3 options give count 4
            // and imagesize 1080/4-20 = 250, while 6 options give 160.
            final int count = lineOptions.length > 4 ? lineOptions.length : 4;
            final int imagesize = (screenWidth / count) - 20;
            final int margin = dip2px(activity, 7);
            final List<CGRect> lineframes = new ArrayList<CGRect>();

            List<ImageButton> playBtns = new ArrayList<ImageButton>();
            int k = 0;
            // k advances twice per option, so k/2 is the row. Tags run 1,3,5… on the left and
            // 2,4,6… on the right, and frames are added in that same left, right order.
            for (int i = 0, len = lineOptions.length; i < len; i++) {
                int a = 1;
                String o = lineOptions[i];
                // An option without ★ throws on contents[1]. The catch leaves whatever views were
                // already added.
                String[] contents = o.split("★");
                // sp splits the width into thirds, or into quarters when an audio button takes the
                // first column.
                int sp = (screenWidth - 20) / 3;
                // A third ★ field is the sound path. It is kept on the play button's tag and read
                // back on click.
                if (contents.length == 3) {
                    a = 2;
                    sp = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    ImageButton play = new ImageButton(activity);
                    qiv1.setMargins(dip2px(activity, 8), (k / 2) * (imagesize + margin), 0, 0);
                    play.setLayoutParams(qiv1);
                    play.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    play.setTag(contents[2]);//文件地址
                    play.setImageResource(R.mipmap.exercise_listen_basics);//播放图片
                    play.setBackgroundColor(Color.TRANSPARENT);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String filepath = v.getTag().toString();
                            playSound(filepath);
                        }
                    });
                    question_view_26.addView(play);
                    playBtns.add(play);
                }
                if (contents[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    qiv1.setMargins(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), 0, 0);
                    ImageButton imagequiv1 = new ImageButton(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imagequiv1.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(contents[0], imagequiv1, options, null);
                    imagequiv1.setTag(k + 1);
                    question_view_26.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                } else {
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
                    qiv1.setMargins(dip2px(activity, 30) + imagesize, (k / 2) * imagesize + dip2px(activity, 15), 0, 0);
                    TextView imagequiv1 = new TextView(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setText(contents[0]);
                    imagequiv1.setTextColor(Color.BLACK);
                    imagequiv1.setTypeface(mtypeface);
                    imagequiv1.setGravity(Gravity.CENTER);
                    imagequiv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                    imagequiv1.setTag(k + 1);
                    imagequiv1.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                }

                k++;
                RelativeLayout.LayoutParams qiv2 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                // This centres the right item at 2/3 of the width, or at 3/4 with audio. At 1080
                // px with imagesize 250 and no audio, sp is 353 and x = 706-125 = 581. With audio,
                // sp is 265 and x = 795-125 = 670. k is odd here, so k/2 is still this option's
                // row.
                qiv2.setMargins((int) (a * sp + sp - imagesize / 2), (int) ((k / 2) * (20 + imagesize)), 0, 0);
                if (contents[1].contains(".jpg")) {
                    ImageButton imagequiv2 = new ImageButton(activity);
                    imagequiv2.setBackgroundColor(Color.TRANSPARENT);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(contents[1], imagequiv2, options, null);
                    imagequiv2.setTag(k + 1);
                    question_view_26.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                } else {
                    TextView imagequiv2 = new TextView(activity);
                    imagequiv2.setText(contents[1]);
                    imagequiv2.setGravity(Gravity.CENTER);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setTextColor(Color.BLACK);
                    imagequiv2.setTypeface(mtypeface);
                    imagequiv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                    imagequiv2.setTag(k + 1);
                    imagequiv2.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                }
                k++;
            }

            // The board is added after every item and fills the view, so it draws over them and
            // takes their touches. It only knows where the items sit through the frames set below.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams qiv4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(qiv4);
            lineBoard.setBtnsFrame(lineframes);
            question_view_26.addView(lineBoard);

            ImageButton rubber = new ImageButton(activity);
            RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rb);
            rubber.setImageResource(R.mipmap.rubber);
            // Added after the board, so the rubber already sits above it.
            question_view_26.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // Raised above the line board, which would otherwise cover the play buttons and take
            // their clicks.
            for (ImageButton btn :
                    playBtns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //连线题
    public void timu27() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String optionText = json.getString("lineOptions");
            final String[] lineOptions = optionText.split("☆");
            final int count = lineOptions.length > 4 ? lineOptions.length : 4;
            final int imagesize = (screenWidth / count) - 20;
            final int margin = dip2px(activity, 7);
            final List<CGRect> lineframes = new ArrayList<CGRect>();

            List<ImageButton> playBtns = new ArrayList<ImageButton>();
            int k = 0;
            for (int i = 0, len = lineOptions.length; i < len; i++) {
                int a = 1;
                String o = lineOptions[i];
                String[] contents = o.split("★");
                int sp = (screenWidth - 20) / 3;
                if (contents.length == 3) {
                    a = 2;
                    sp = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    ImageButton play = new ImageButton(activity);
                    qiv1.setMargins(dip2px(activity, 8), (k / 2) * (imagesize + margin), 0, 0);
                    play.setLayoutParams(qiv1);
                    play.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    play.setTag(contents[2]);//文件地址
                    play.setImageResource(R.mipmap.exercise_listen_basics);//播放图片
                    play.setBackgroundColor(Color.TRANSPARENT);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String filepath = v.getTag().toString();
                            playSound(filepath);
                        }
                    });
                    question_view_27.addView(play);
                    playBtns.add(play);
                }
                RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                qiv1.setMargins(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), 0, 0);
                // Only .jpg items are drawn and given frames. Text items are skipped, but k still
                // advances, so rows and tags keep the same numbering as in timu26.
                if (contents[0].contains(".jpg")) {
                    ImageButton imagequiv1 = new ImageButton(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imagequiv1.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(contents[0], imagequiv1, options, null);
                    imagequiv1.setTag(k + 1);
                    question_view_27.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                }
                k++;
                RelativeLayout.LayoutParams qiv2 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                // k is odd here, so k/2 gives the same row as the left item.
                qiv2.setMargins((int) (a * sp + sp - imagesize / 2), (int) ((k / 2) * (20 + imagesize)), 0, 0);
                if (contents[1].contains(".jpg")) {
                    ImageButton imagequiv2 = new ImageButton(activity);
                    imagequiv2.setBackgroundColor(Color.TRANSPARENT);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(contents[1], imagequiv2, options, null);
                    imagequiv2.setTag(k + 1);
                    question_view_27.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                }
                k++;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams qiv4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(qiv4);
            lineBoard.setBtnsFrame(lineframes);
            question_view_27.addView(lineBoard);

            ImageButton rubber = new ImageButton(activity);
            RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rb);
            rubber.setImageResource(R.mipmap.rubber);
            question_view_27.addView(rubber);

            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton btn :
                    playBtns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu28() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                }
            }
            qtv28.setText(title);
            // JSONObject.get throws when "soundTitle" is absent rather than returning null. Such a
            // question jumps to the catch, and the record button below is never shown. A JSON null
            // passes this test and then fails in getJSONObject.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu29() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // Clears the previous question's strokes before the new title is shown.
            qpv29.clear();
            String title = json.getString("wordTitle");
            // As in timu28, a missing "soundTitle" throws here, so the title bitmap is never
            // drawn.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            // The title is shown as a bitmap made by textAsBitmap for qpv29, not as text.
            Bitmap bitmap = textAsBitmap(qpv29, title, Color.BLACK);
            qiv29.setImageBitmap(bitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu30() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // The sound is checked first, so a missing "soundTitle" throws before the title and
            // options are shown.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            qtv30.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 14));
                } else {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 14));
                }
            }
            qtv30.setText(title);
            String options = json.getString("options");
            String[] xuanxiang = options.split("☆");
            addWordOption(qll30, oll30, xuanxiang);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu31() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String content = json.getString("wordTitle");
            String answer = json.getString("wordAnswer");

            // Titles and answers pair up by index after splitting on ☆. Fewer answers than titles
            // throws and leaves the rows built so far. Extra answers are ignored.
            String[] cont = content.split("☆");
            String[] cont2 = answer.split("☆");

            int w = 2;
            int size = dip2px(activity, 11);
            int count = 0;
            for (String str :
                    cont) {
                String an = cont2[count++];
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout rl = new RelativeLayout(activity);
                rl.setLayoutParams(llParams);

                RelativeLayout.LayoutParams prParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv4 = new TextView(activity);
                tv4.setLayoutParams(prParams);
                tv4.setText("(   )");
                tv4.setTextColor(Color.BLACK);
                tv4.setTypeface(mtypeface);
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                tv4.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv4);
                // getTextSize returns pixels set by the call above, so it can be read before
                // layout. It sizes both the input box and the text indent.
                float x = tv4.getTextSize();

                RelativeLayout.LayoutParams prParams0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv0 = new TextView(activity);
                tv0.setLayoutParams(prParams0);
                // An indent of 1.4 text sizes moves the text past the "(   )" bracket.
                tv0.setPadding((int) (x * 1.4), 0, 0, 0);
                tv0.setText(str);
                tv0.setSingleLine(false);
                tv0.setTextColor(Color.BLACK);
                tv0.setTypeface(mtypeface);
                tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                tv0.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv0);

                RelativeLayout.LayoutParams prParams1 = new RelativeLayout.LayoutParams((int) (x), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The input overlays the bracket. It is one text size wide, shifted 0.75×size
                // right and lifted 5dp so it sits between the parentheses.
                prParams1.leftMargin = (int) (size * 0.75);
                prParams1.topMargin = -dip2px(activity, 5);
                EditText rightCard = new EditText(activity);
                rightCard.setLayoutParams(prParams1);
                rightCard.setTextColor(Color.BLACK);
                rightCard.setText("");
                // At most two characters, entered on a numeric keyboard.
                rightCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(w)});
                rightCard.setInputType(InputType.TYPE_CLASS_NUMBER);
                rightCard.setGravity(Gravity.CENTER);
                rightCard.setTypeface(mtypeface);
                // The expected answer travels on the input's tag.
                rightCard.setTag(an);
                rightCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                rightCard.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(rightCard);
                qll31.addView(rl);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu32() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                }
            }
            qtv32.setText(title);
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu33() {
        try {
            qll33.removeAllViews();
            JSONObject json = questions.getJSONObject(questionIndex);
            // A missing "photoTitle" throws here. The row was already cleared, so no cells are
            // drawn at all.
            if (json.get("photoTitle") != null) {
                JSONObject sound1 = json.getJSONObject("photoTitle");
                String soundsurl = sound1.getString("oss");
                ImageLoader.getInstance().displayImage(soundsurl, qiv33, options, null);
            }

            // Nine columns. At 1080 px, k = 120. If dip2px(2) gives 6, the step is 126, so cell 8
            // spans 1008–1128 and only the first eight cells fit on screen.
            int k = screenWidth / 9;
            String title = json.getString("wordTitle");
            // one cell per character; "_" marks a blank to be written on the gesture board
            for (int i = 0, len = title.length(), count = 0; i < len; i++, count++) {
                // One UTF-16 unit per cell, so a surrogate pair is split across two cells.
                String se = title.substring(i, i + 1);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(k, ViewGroup.LayoutParams.WRAP_CONTENT);
                llParams.setMargins((int) ((k + (dip2px(activity, 2))) * count), 0, 0, 0);
                RelativeLayout.LayoutParams llParams1 = new RelativeLayout.LayoutParams(k, ViewGroup.LayoutParams.WRAP_CONTENT);
                llParams1.setMargins((int) ((k + (dip2px(activity, 2))) * count), 0, 0, 0);
                int titleTextSize = dip2px(activity, 14);
                // A blank gets two views at the same spot: an underlined empty cell, and on top of
                // it a tappable cell tagged "999".
                if (se.equals("_")) {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(llParams1);
                    textView.setTypeface(mtypeface);
                    textView.setText("");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    textView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textView);

                    final TextView tv = new TextView(activity);
                    tv.setLayoutParams(llParams);
                    tv.setText("");
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setAllCaps(false);
                    tv.setTextColor(Color.BLACK);
                    tv.setTag("999");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast needs rootRl to sit directly in a FrameLayout. With any
                            // other parent it throws here, inside the click handler and outside
                            // the try block. Lifting rootRl by 140dp keeps the blank row visible
                            // above the gesture board.
                            FrameLayout.LayoutParams rrp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            rrp.topMargin = -dip2px(activity, 140);
                            rootRl.setLayoutParams(rrp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped blank is kept on the board's tag. It is the only link
                            // from the board back to the cell that was chosen.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(tv);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(llParams);
                    textView.setText(se);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    textView.setTextColor(Color.BLACK);
                    qll33.addView(textView);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;

/**
 * Builds the answer area for the current question, questions[questionIndex]; each timu method
 * clears its container and rebuilds it. Any exception is only printed, so whatever was added
 * before it stays on screen.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements
		GestureViewListener, CircleProgressListener, PcmToWavListener {
	private int screenWidth;// 屏幕的宽度
	private WorkSceneBasicsActivity activity;
	private RelativeLayout rootRl, gestureBoard;
	private String selected, soundsUrl;
	private int questionIndex;
	private JSONArray questions;
	private ImageView qiv130, qiv34, qiv35;
	private RelativeLayout qll130, qll34, qll35, qll36, qll37, qll38;
	private FlexboxLayout qll135;
	private String[] ansOpt;

	// 单词拼写：点击单个单词，弹出手写板
	public void timu130() {
		try {
			qll130.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			// JSONObject.get throws for a missing key instead of returning null. A question
			// without photoTitle therefore lands in the catch after the row was cleared, and no
			// letters are shown.
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv130, options, null);
			}
			int wordWidth = screenWidth / 9;// 一个单词的宽度
			final String wordtitle = temp.getString("wordTitle");
			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				RelativeLayout.LayoutParams imgPraparam = new RelativeLayout.LayoutParams(
						wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Cells are placed only by left margin, one cell width plus 1dp apart. With
				// screenWidth 1080 a cell is 120 px wide; if dip2px(1.0f) gives 3, cell 2 starts
				// at (3+120)*2 = 246 px.
				imgPraparam.setMargins((dip2px(activity, 1.0f) + wordWidth)
						* i, 0, 0, 0);
				RelativeLayout.LayoutParams txtPraparam = new RelativeLayout.LayoutParams(
						wordWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins((dip2px(activity, 1.0f) + wordWidth)
						* i, 0, 0, 0);

				int t = dip2px(activity, 14.0f);
				// "_" marks a blank. It gets two views at the same margin: an underlined TextView
				// and, above it, an empty clickable TextView tagged "999".
				if (word1.equals("_")) {
					TextView kuohao = new TextView(activity);
					kuohao.setLayoutParams(txtPraparam);
					kuohao.setTypeface(mtypeface);
					kuohao.setText("");
					kuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					kuohao.setBackgroundResource(R.drawable.border_bottom_black);
					qll130.addView(kuohao);

					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTag("999");
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The board keeps the tapped blank as its tag. Each tap replaces it,
							// so only the last tapped blank is held.
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll130.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText(word1);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll130.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 缺词填空：
	public void timu135() {
		try {
			qll135.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			int wordWidth = screenWidth / 13;// 一个单词的宽度
			// The pattern removes a backslash followed by any run of 's', plus CR, LF and tab.
			// Ordinary spaces are kept and each one becomes its own cell.
			String wordtitle = temp.getString("wordTitle").replaceAll(
					"\\\\s*|\\r|\\n|\\t", "");
			// FlexboxLayout wraps the cells onto new lines. Letters take their own width, while
			// blanks get the fixed screenWidth/13.
			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				FlexboxLayout.LayoutParams imgPraparam = new FlexboxLayout.LayoutParams(
						wordWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels, not dp.
				imgPraparam.setMargins(5, 0, 5, 0);
				FlexboxLayout.LayoutParams txtPraparam = new FlexboxLayout.LayoutParams(
						FlexboxLayout.LayoutParams.WRAP_CONTENT,
						FlexboxLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins(5, 5, 5, 100);
				int t = dip2px(activity, 6.0f);
				if (word1.equals("_")) {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTag("999");
					txtDan.setBackgroundResource(R.drawable.border_bottom_black);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll135.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(txtPraparam);
					txtDan.setText(word1);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll135.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 听音拼写(写单词)
	public void timu34() {
		try {
			qll34.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv34, options, null);
			}
			int wordWidth = screenWidth / 9;// 一个单词的宽度
			final String wordtitle = temp.getString("wordTitle");

			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				RelativeLayout.LayoutParams imgPraparam = new RelativeLayout.LayoutParams(
						wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				imgPraparam.setMargins((dip2px(activity, 2.0f) + wordWidth) * i,
						0, 0, 0);
				RelativeLayout.LayoutParams txtPraparam = new RelativeLayout.LayoutParams(
						wordWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins((dip2px(activity, 2.0f) + wordWidth) * i,
						0, 0, 0);

				int t = dip2px(activity, 14.0f);
				if (word1.equals("_")) {
					TextView kuohao = new TextView(activity);
					kuohao.setLayoutParams(txtPraparam);
					kuohao.setTypeface(mtypeface);
					kuohao.setText(" ");
					kuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					kuohao.setBackgroundResource(R.drawable.border_bottom_black);
					qll34.addView(kuohao);

					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTypeface(mtypeface);
					txtDan.setTag("999");
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
                            // 将根布局上移 190dp
                            FrameLayout.LayoutParams rootlp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // The cast throws unless rootRl sits in a FrameLayout, and inside this
                            // click handler that is not caught. The margin is set, not added, so
                            // repeated taps keep the same 190dp shift.
                            rootlp.topMargin = -dip2px(activity, 190.0f);
                            rootRl.setLayoutParams(rootlp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
					});
					qll34.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText(word1);
					txtDan.setTypeface(mtypeface);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll34.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 单选：每个选项含勾选按钮、播放按钮和文字
	public void timu35() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			// A missing soundTitle or photoTitle throws the same way, but here that happens before
			// removeAllViews, so the previous question's options stay visible.
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv35, options, null);
			}
			qll35.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			// At least five slots share the width, so buttons don't grow for short lists. With
			// screenWidth 1080, three options give 1080/5-20 = 196 px and eight options give
			// 1080/8-20 = 115 px.
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0, len = array.length; i < len; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				// ansOpt needs at least as many entries as there are options. A shorter array
				// throws here, and the catch leaves the options built so far on screen.
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							// Only the check buttons carry the string tag "888". Play buttons hold
							// a sound string and texts hold an Integer, so this loop resets just
							// the check buttons and one option stays marked.
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						// selected holds the answer string of the last checked option, not its
						// position.
						selected = answer;
					}
				});
				qll35.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f),
						j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				// Each option is "text★sound", and options are joined by "☆". An option without
				// "★" throws here. So does an empty options string, which splits into one empty
				// element.
				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll35.addView(texingxiaxButton);
				RelativeLayout.LayoutParams word5Prams = new RelativeLayout.LayoutParams(
						dip2px(activity, 130.0f),
						dip2px(activity,50));
				word5Prams.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 6.0f)) + dip2px(activity, 15), 0, 0);
				TextView txt = new TextView(activity);
				txt.setMinWidth(dip2px(activity, 100.0f));
				txt.setLayoutParams(word5Prams);
				txt.setText(array2[0]);
				txt.setTextColor(Color.BLACK);
				txt.setTypeface(mtypeface);
				txt.setGravity(Gravity.CENTER);
				int t1 = dip2px(activity, 14);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t1);
				j++;
				// j was already incremented, so the texts carry 1-based positions, while ansOpt
				// above was read with the 0-based value.
				txt.setTag(j);
				txt.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll35.addView(txt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 单选：每个选项含勾选按钮、播放按钮和文字
	public void timu36() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			/********** 创建选项 *********/
			qll36.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0, len = array.length; i < len; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				// As in timu35, ansOpt must cover every option or the list stops at the first one
				// it lacks.
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						selected = answer;
					}
				});
				qll36.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f), j
						* (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll36.addView(texingxiaxButton);
				RelativeLayout.LayoutParams word5Prams = new RelativeLayout.LayoutParams(
						dip2px(activity, 130.0f),
						dip2px(activity,50));
				word5Prams.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 6.0f)) + dip2px(activity, 15), 0, 0);
				TextView txt = new TextView(activity);
				txt.setMinWidth(dip2px(activity, 100.0f));
				txt.setLayoutParams(word5Prams);
				txt.setText(array2[0]);
				txt.setTextColor(Color.BLACK);
				txt.setTypeface(mtypeface);
				txt.setGravity(Gravity.CENTER);
				int t1 = dip2px(activity, 14.0f);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t1);
				j++;
				txt.setTag(j);
				txt.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll36.addView(txt);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 单选：每个选项含勾选按钮、播放按钮和图片
	public void timu37() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			/********** 创建选项 *********/
			qll37.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0; i < array.length; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						selected = answer;
					}
				});
				qll37.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f), j
						* (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				// Here the part before "★" is an image URL rather than text.
				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll37.addView(texingxiaxButton);

				// 图片
				RelativeLayout.LayoutParams imageRelativeLayout = new RelativeLayout.LayoutParams(
						dip2px(activity, 62.0f), dip2px(activity, 62.0f));
				imageRelativeLayout.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageView checkboximage = new ImageView(activity);
				checkboximage.setLayoutParams(imageRelativeLayout);
				ImageLoader.getInstance().displayImage(array2[0],
						checkboximage, activity.options, null);
				qll37.addView(checkboximage);
				j++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 图片编号填空：每张图片前输入编号
	public void timu38() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			/********** 创建内容 *********/
			qll38.removeAllViews();
			int num = 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			String[] titleArray = temp.getString("wordTitle").split("☆");// 内容数组
			// wordAnswer needs at least as many "☆" parts as wordTitle. Each picture's answer
			// rides on its input field as the tag.
			String[] answerArray = temp.getString("wordAnswer").split("☆");// 答案数组
			int j = 0;
			for (String s : titleArray) {
				/********* 大布局 ***********/
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout relativeLayout = new RelativeLayout(activity);
				// Rows stack by top margin, one btnW apart; with screenWidth 1080 that is 196 px
				// per row.
				layoutParams.topMargin = j * btnW;
				relativeLayout.setLayoutParams(layoutParams);
				/********* ( ) **********/
				RelativeLayout.LayoutParams leftBracketLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				leftBracketLayoutParams.setMargins(0, dip2px(activity, 6.0f), 0, 0);
				TextView leftBracket = new TextView(activity);
				leftBracket.setLayoutParams(leftBracketLayoutParams);
				leftBracket.setText("(   )");
				leftBracket.setTextColor(Color.BLACK);
				leftBracket.setTypeface(mtypeface);
				leftBracket.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				leftBracket.setBackgroundColor(Color.TRANSPARENT);
				relativeLayout.addView(leftBracket);

				/********* 填空 **********/
				RelativeLayout.LayoutParams editLayoutParams = new RelativeLayout.LayoutParams(
						dip2px(activity, 30.0f),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				editLayoutParams.setMargins(dip2px(activity, 9.0f), dip2px(activity,4.0f), 0, 0);

				final EditText inputEdit = new EditText(activity);
				inputEdit.setLayoutParams(editLayoutParams);
                inputEdit.setTextColor(Color.BLACK);
				inputEdit.setText("");
				// Together with the numeric input type, this limits each entry to a number from 0
				// to 99.
				InputFilter[] filters = { new InputFilter.LengthFilter(2) };// 定义过滤器的长度
				inputEdit.setFilters(filters);
				inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setGravity(Gravity.CENTER);
				inputEdit.setTypeface(mtypeface);
				inputEdit.setTag(answerArray[j]);
				inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
                inputEdit.setBackgroundColor(Color.TRANSPARENT);
				relativeLayout.addView(inputEdit);

				/********** 图片 ************/
				RelativeLayout.LayoutParams imageRelativeLayout = new RelativeLayout.LayoutParams(
						dip2px(activity, 62.0f), dip2px(activity, 62.0f));
				imageRelativeLayout.setMargins(dip2px(activity, 120.0f),
						dip2px(activity, 10.0f), 0, 0);
				ImageView contentImage = new ImageView(activity);
				contentImage.setLayoutParams(imageRelativeLayout);
				ImageLoader.getInstance().displayImage(s, contentImage,
						activity.options, null);
				relativeLayout.addView(contentImage);

				qll38.addView(relativeLayout);
				j++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

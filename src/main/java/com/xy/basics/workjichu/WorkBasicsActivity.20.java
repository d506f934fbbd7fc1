package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//功能说明:布置作业，基础模式
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

	/**
	 * Same instance as this, kept so the anonymous listeners and dip2px calls can reach the
	 * activity.
	 */
	private WorkBasicsActivity activity;
	// 作业列表
	private JSONArray questions;

	/**
	 * Blank slots of the sentence question on screen. Each fill-in type clears it before building
	 * views, so the rubber button only empties the current question's blanks.
	 */
	private List<TextView> dianxuanAnswerTextViewList = new ArrayList();

	/**
	 * Static, so the value is shared by every instance of this activity. timu95 and timu96 reset
	 * it to 60 together with the clock label.
	 */
	private static volatile Integer clockTime60S = 60;

	private ImageView qiv83, qiv85, qiv86, qiv87, qiv88, qiv90, qiv93, qiv96;
	private FlexboxLayout qtv83, qtv84, qtv134;
	private FlexboxLayout qll83, qll84, qll134;

	private LinearLayout olld82, oll82, lable82, qll82;

	private TextView clock95;

	private TextView qtv91, qtvll95, qtv86, qtv94;

	private RelativeLayout qll97;

	private RelativeLayout basics_view_last_134, basics_view_last_83, basics_view_last_84, qtv88lltrlt;

	/**
	 * Index into questions. Every timuNN method reads questions[questionIndex] and swallows any
	 * exception, leaving whatever views were already built.
	 */
	private int questionIndex;

	/*
	 * 种类82：选项取自 options，题目取自 wordTitle，两者均以☆分割
	 */
	public void timu82() {

		// Options and wordTitle are both split on ☆. A field without ☆ gives one element, and an
		// empty field gives a single empty string.
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();
			// 当题目有音频文件时
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			String[] answer = question.getString("options").split("☆");

			String[] wordTitle = question.getString("wordTitle").split("☆");

			// 添加作业内容
			addWordOptionQuestionType82(qll82, oll82, olld82, answer, lable82, wordTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu83() {
		try {
			// Cleared before the blanks are rebuilt, so the rubber below resets only this
			// question's slots.
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);

			{
				qivImageAddView(question, qiv83);
				chongzujuziAddView(question, qtv83, qll83);

				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Right-aligned and vertically centred in the row. A new button is added to
				// basics_view_last_83 on each call.
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_83.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing both the text and answertag2 leaves a slot that the option
						// click handler treats as empty again.
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu134() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);

			{
				chongzujuziAddView(question, qtv134, qll134);

				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_134.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 根据题目添加选择句子填空的View
	 *
	 * @param question       题目数据，wordTitle以☆分割
	 * @param questionLayout 题目（填空位及标点）
	 * @param tiankongLayout 答案选项
	 */
	public void chongzujuziAddView(JSONObject question, FlexboxLayout questionLayout, FlexboxLayout tiankongLayout) {
		try {
			// Runs in two passes. The first finds the widest word, and the second builds an option
			// and a blank per word using that width.
			String[] wordTitle = question.getString("wordTitle").split("☆");
			//得到空位置的宽度
			int maxWidth = 0;

			// 先得到所有单词的最大长度
			for (int i = 0; i < wordTitle.length; i++) {

				String w = wordTitle[i];
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(w);
				// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
				// natural width plus the 10dp side padding.
				textView.measure(0, 0);// 先测量一下textView的尺寸再取值
				int w1 = textView.getMeasuredWidth();
				if (w1 > maxWidth) {
					maxWidth = w1;
				}

			}
			// Both layouts are emptied only after the width pass, so re-entering for the same
			// question does not stack old views.
			questionLayout.removeAllViews();
			tiankongLayout.removeAllViews();


			int wz = 0;
			for (int i = 0; i < wordTitle.length; i++) {
				// Punctuation is split off each word. Only the middle part becomes the option text
				// and its answer tag, and the marks go into the question row.
				final StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wordTitle[i]);
				final String middleString = punctuationModel.getMiddleString();
				//答案选项
				TextView tv = new TextView(activity);
				tv.setTypeface(workmtypeface);
				tv.setLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
				tv.setText(middleString);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				// The plain tag carries the answer string. A click copies it into the blank's
				// answertag2.
				tv.setTag(middleString);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup vg = (ViewGroup) v.getParent();

						// 将选项填入第一个空着的填空位
						for (int j = 0; j < questionLayout.getChildCount(); j++) {
							final TextView ztx = (TextView) questionLayout.getChildAt(j);
							// Only tags qtv266no0 through qtv266no9 match, so only the first ten
							// blanks can be filled by clicking an option.
							if (ztx.getTag(R.id.basics_266_answertag1) != null &&
									(ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
											|| ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no1") ||
											ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no3") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no5") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no7") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
								if (ztx.getText() == null || ztx.getText().equals("") || ztx.getText().toString().trim().equals("")) {
									TextView text_v = (TextView) v;
									ztx.setText(text_v.getText());
									ztx.setTag(R.id.basics_266_answertag2, text_v.getTag());
									break;
								}
							}
						}
					}
				});
				//添加答案选项
				tiankongLayout.addView(tv);

				//左边标点
				if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
					TextView leftPunctTextView = new TextView(this);
					leftPunctTextView.setTypeface(workmtypeface);
					leftPunctTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					leftPunctTextView.setText(punctuationModel.getLeftPunctuationStr());
					leftPunctTextView.setGravity(Gravity.CENTER);
					leftPunctTextView.setTextColor(Color.BLACK);
					questionLayout.addView(leftPunctTextView);
				}


				{
					{

						TextView textVx = new TextView(this);
						textVx.setTypeface(workmtypeface);
						textVx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						tv.setPadding(dip2px(activity, 10), 0,
								dip2px(activity, 10), 0);
						textVx.setText("");
						textVx.setGravity(Gravity.CENTER);
						textVx.setTextColor(Color.BLACK);
						// Every blank gets the same width. For example, with measured widths 60,
						// 90 and 75 px, all three blanks are 90 px wide.
						textVx.setWidth((int) Math.ceil(maxWidth));
						textVx.setBackgroundResource(R.drawable.round_basics_work_grey_little);
						// Tapping a blank clears only its text. Its answertag2 keeps the last
						// value.
						textVx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View vx) {
								((TextView) vx).setText("");

							}
						});
						// The tag numbers blanks in order (qtv266no0, qtv266no1, ...), and wz
						// counts blanks only, not punctuation views.
						textVx.setTag(R.id.basics_266_answertag1, "qtv266no" + wz);
						dianxuanAnswerTextViewList.add(textVx);
						wz = wz + 1;

						questionLayout.addView(textVx);
					}

				}

				//右边标点
				if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
					TextView rightPunctTextView = new TextView(this);
					rightPunctTextView.setTypeface(workmtypeface);
					rightPunctTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					rightPunctTextView.setText(punctuationModel.getRightPunctuationStr());
					rightPunctTextView.setGravity(Gravity.CENTER);
					rightPunctTextView.setTextColor(Color.BLACK);
					questionLayout.addView(rightPunctTextView);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu84() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);
			// 更新放音器
			updatePlayView();
			// isNull is true both when soundTitle is absent and when it is JSON null. In either
			// case the player view is still refreshed but the sound URL is not updated.
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			String[] wordTitle = question.getString("wordTitle").split(
					"☆");

			{

				chongzujuziAddView(question, qtv84, qll84);
				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_84.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu85() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv85);
			genduAllView89AddView(question);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu86() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question, qiv86);
			qtvTitleAdd(
					question.getString("wordTitle"),qtv86);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu87() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question, qiv87);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 种类88为对话，对话内容取自 wordTitle
	 */
	public void timu88() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);


			// 更新放音器
			updatePlayView();
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question, qiv88);
			duihuaAddViewFunction(question.getString("wordTitle"), qtv88lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu89() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu90() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv90);
			genduAllView89AddView(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu91() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(
					question.getString("wordTitle"), qtv91);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu92() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu93() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv93);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu94() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(
					question.getString("wordTitle"),qtv94);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 朗读题，计时器重置为60秒，wordTitle为空时隐藏文字
	 */
	public void timu95() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// Timer and label are reset before anything that can throw, so a bad question still
			// shows 60.
			clockTime60S = 60;
			clock95.setText("60");
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			// A missing or null wordTitle hides the text row entirely instead of showing an empty
			// line.
			if (question == null || question.isNull("wordTitle")) {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);

			} else {
				qtvll95.setText(question.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);

				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 种类96：将question的图片加载到qiv96上；
	 * wordTitle中没有冒号时按原排版显示，
	 * 否则以☆分割成多句对话，每句按冒号分为角色和说话内容，如女生：你在干什么？
	 */
	public void timu96() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}


			qivImageAddView(question, qiv96);

			// Views here are looked up by resource name at runtime. A name that doesn't resolve
			// gives id 0 and a null view, and the exception then ends the method in the catch
			// below.
			RelativeLayout qtv96lllayout = (RelativeLayout) findViewById(getResources().getIdentifier("basics_view_last_96", "id",
					"com.tt.education"));

			luyinBtnAddView(1);

			ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier("qtv96lltrlt", "id",
					"com.tt.education"));
			TextView qtv = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtv", "id",
					"com.tt.education"));

			final String wordTitlel794 = question.getString("wordTitle");

			// Only the ASCII colon ':' switches to dialogue layout. A title without it is shown as
			// one text block, and all six dialogue rows are hidden.
			if ((wordTitlel794.indexOf(':')) == -1) {
				// 此时排版应是原来的排版，
				qtvTitleAdd(wordTitlel794, qtv);
				for (int i = 0; i < 6; i++) {
					LinearLayout case96 = (LinearLayout) qtv96lltrlt
							.findViewById(getResources().getIdentifier(
									"qtvlltduino" + i, "id", "com.tt.education"));
					case96.setVisibility(View.GONE);
				}
			} else {
				// 此时排版应变成对话排版
				qtv.setVisibility(View.GONE);
				// Each ☆-separated line is one dialogue turn, e.g. "Tom: Hi☆Amy: Hello" gives two
				// rows, with roles "Tom" and "Amy".
				String[] wordTitles = wordTitlel794.split("☆");
				TextView tv = null;
				int maxWidth = 0;
				// 先得到所有角色名的最大长度
				for (int i = 0; i < wordTitles.length; i++) {
					String namesAndmes[];
					// The separator is chosen once for the whole title. If any line contains ": ",
					// every line is split on ": ", otherwise on ":".
					if (wordTitlel794.contains(": ")) {
						namesAndmes = wordTitles[i].split(": ");
					} else {
						namesAndmes = wordTitles[i].split(":");
					}
					tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
							dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					tv.setText(namesAndmes[0] + ":");
					tv.measure(0, 0);// 先测量一下textView的尺寸再取值
					int w1 = tv.getMeasuredWidth();
					if (w1 > maxWidth) {
						maxWidth = w1;
					}
				}
				tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
						dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setText("Teacher:");
				tv.measure(0, 0);// 先测量一下textView的尺寸再取值
				int w1 = tv.getMeasuredWidth();

				// There are exactly six dialogue rows (qtvlltduino0 to 5). Lines past the sixth
				// are not shown, and unused rows are hidden.
				for (int i = 0; i < 6; i++) {
					if (i < wordTitles.length) {
						String namem[] = null;
						if (wordTitlel794.contains(": ")) {
							namem = wordTitles[i].split(": ");
						} else {
							namem = wordTitles[i].split(":");
						}
						LinearLayout case95 = (LinearLayout) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvlltduino" + i, "id", "com.tt.education"));
						case95.setVisibility(View.VISIBLE);
						// 排版变成对话排版
						ImageView case95img = (ImageView) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvduiren" + i, "id", "com.tt.education"));
						// The role avatar is set only when the line actually split into role and
						// speech. A line without the separator keeps the previous image.
						if (namem.length > 1) {
							case95img.setImageResource(getResources().getIdentifier(
									ImageTalkFilterUtil.get(namem[0]), "mipmap",
									"com.tt.education"));
						}
						TextView case95say = (TextView) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvduisay" + i, "id", "com.tt.education"));
						case95say.setTypeface(workmtypeface);
						case95say.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						case95say.setTextColor(Color.BLACK);
						if (namem.length > 1) {
							// A ◎ anywhere in the speech is removed and the line is shown in grey.
							// For example, "Amy: ◎Hello" shows "Hello" in grey.
							if (namem[1].indexOf("◎") == -1) {
								case95say.setText(namem[1]);
							} else {
								case95say.setText(namem[1].replaceAll("◎", ""));
								case95say.setTextColor(Color.GRAY);
							}
						} else {
							// Without a separator the whole line is shown as speech.
							case95say.setText(namem[0]);
						}
					} else {
						LinearLayout case95 = (LinearLayout) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvlltduino" + i, "id", "com.tt.education"));
						case95.setVisibility(View.GONE);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 种类97：题目内容通过imageChooseShuAddView加载到qll97
	 */
	public void timu97() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			// The question layout for this type is built entirely by imageChooseShuAddView into
			// qll97.
			imageChooseShuAddView(question, qll97);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu98() {

		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

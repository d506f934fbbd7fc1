package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the on-screen question for each question type. Each timuNN method reads the entry of
 * questions at questionIndex and fills views already held in fields for questionType NN.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements
		GestureViewListener, CircleProgressListener,
		PcmToWavListener {

	private WorkSceneBasicsActivity activity;
	private JSONArray questions;// 所有题目




	// questionType=82题型
	private LinearLayout qll82;
	private LinearLayout oll82;
	private LinearLayout olld82;
	private LinearLayout lable82;

	private TextView qtv86;// 题目文字控件 根据题目而定

	private TextView qtvll95;// 题目文字控件 根据题目而定

	private ImageView qiv83;// 题目图片控件 根据题目而定
	private ImageView qiv85;// 题目图片控件 根据题目而定
	private ImageView qiv86;// 题目图片控件 根据题目而定
	private ImageView qiv87;// 题目图片控件 根据题目而定
	private ImageView qiv88;// 题目图片控件 根据题目而定
	private ImageView qiv90;// 题目图片控件 根据题目而定
	private ImageView qiv93;// 题目图片控件 根据题目而定
	private ImageView qiv96;// 题目图片控件 根据题目而定

	private FlexboxLayout qtv83;// 题目标题控件 根据题目而定
	private FlexboxLayout qll83;
	private RelativeLayout basics_view_last_83;// 题目标题控件 根据题目而定

	private FlexboxLayout qtv84;// 题目标题控件 根据题目而定
	private FlexboxLayout qll84;
	private RelativeLayout basics_view_last_84;// 题目标题控件 根据题目而定


	private FlexboxLayout qtv134;// 题目标题控件 根据题目而定
	private FlexboxLayout qll134;
	private RelativeLayout basics_view_last_134;// 题目标题控件 根据题目而定



	private int questionIndex;// 进行到那道题


	private List<TextView> dianxuanAnswerTextViewList;

	public void timu82() {// 选词操作题

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Playback is always refreshed, but a sound URL is loaded only when soundTitle is
			// present and not JSON null.
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			// Options and wordTitle are both ☆-separated lists. A value with no ☆ yields a single
			// element.
			String wuxPinyinPinTwo = jsonObj.getString("options");
			String[] wuxPinyinPinArray = wuxPinyinPinTwo.split("☆");
			String wordTitlePinTwo = jsonObj.getString("wordTitle");
			String[] wordTitlePinArray = wordTitlePinTwo.split("☆");

			addWordOptionQuestionType82(  qll82,oll82,olld82,wuxPinyinPinArray,lable82,wordTitlePinArray);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu83() {// 重组句子（普通）

		JSONObject jsonObj = null;
		try {
			// Cleared before rebuilding because chongzujuziAddView appends the new slots. Stale
			// entries would make the eraser act on views from an earlier question.
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv83);
			chongzujuziAddView(jsonObj, qtv83, qll83);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_83.addView(imgBtnRU);
			// The eraser empties every slot of the current question, both the text and the
			// recorded answer.
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu134() {// 重组句子

		JSONObject jsonObj = null;
		try {
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);

			chongzujuziAddView(jsonObj, qtv134, qll134);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_134.addView(imgBtnRU);
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds a sentence-reordering question. Each ☆-separated piece of wordTitle becomes a
	 * tappable word in qll and an empty answer slot in qtv. Any leading or trailing punctuation of
	 * the piece is shown as fixed text around its slot. Both containers are emptied first, so a
	 * new question replaces the old views rather than adding to them. The caller must clear
	 * dianxuanAnswerTextViewList, because every slot is appended to it here.
	 */
	public void chongzujuziAddView(final JSONObject jsonObj,final FlexboxLayout qtv,final FlexboxLayout qll) {
		try {
			String wordTitleTwo = jsonObj.getString("wordTitle");
			String[] wordTitleArray = wordTitleTwo.split("☆");

			// The first pass measures each word at its natural size (measure(0, 0) leaves both
			// directions unspecified), so every slot can take the widest word's width and no
			// answer is cut off by a narrower slot. For example, words measuring 80, 120 and 95 px
			// give three slots of 120 px.
			int max = 0;


			int widthTem = 0;
			for (String lineStr : wordTitleArray) {

				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setText(lineStr);
				tv.measure(0, 0);
				widthTem = tv.getMeasuredWidth();
				if (widthTem > max) {
					max = widthTem;
				}
			}



			qtv.removeAllViews();

			qll.removeAllViews();

			// Counts slots only, not punctuation views, so the slot of the n-th word is tagged
			// "qtv266no" + n.
			int key = 0;
			for (int i = 0; i < wordTitleArray.length; i++) {


				StringPunctuationModel stringPunctuationModel = StringPunctuationUtil
						.checkStringHavingPunctuationUtil(wordTitleArray[i]);
				String wuB = stringPunctuationModel.getMiddleString();


				TextView textViewqw = new TextView(activity);
				textViewqw.setTypeface(workmtypeface);
				textViewqw.setLines(1);
				// Keeps the option to one line with an ellipsis at the end, so a long word cannot
				// wrap.
				textViewqw.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				textViewqw.setPadding(dip2px(activity, 12), 0,
						dip2px(activity, 12), 0);

				textViewqw.setText(wuB);
				textViewqw.setTextColor(Color.BLACK);
				textViewqw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				// This plain tag holds the word that is copied into a slot's answer tag when this
				// option is tapped.
				textViewqw.setTag(wuB);
				textViewqw.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Fills the first slot in qtv, in layout order, whose slot tag is one of
						// qtv266no0 to qtv266no9 and whose text is empty or blank. Punctuation
						// views carry no slot tag and are skipped. If no matching slot is empty,
						// the tap does nothing.
						ViewGroup viewgroup = (ViewGroup) v.getParent();
						for (int y = 0; y < qtv.getChildCount(); y++) {
							TextView textView = (TextView) qtv.getChildAt(y);

							if (textView.getTag(R.id.basics_266_answertag1) != null
									&& (textView.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no0")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no1")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no2")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no3")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no4")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no5")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no6")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no7")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no8") || textView
									.getTag(R.id
											.basics_266_answertag1)
									.equals("qtv266no9"))
									&& (textView.getText() == null
									|| textView.getText().equals("") || textView
									.getText().toString()
									.trim().equals(""))) {
								// The slot shows the word and records it under answertag2, which
								// the eraser buttons reset together with the text.
								TextView kj = (TextView) v;
								textView.setText(kj.getText());
								textView.setTag(R.id.basics_266_answertag2,
										kj.getTag());
								break;

							}
						}

					}
				});
				qll.addView(textViewqw);


				// Status 1 or 3 means the piece has leading punctuation, placed before the slot.
				// Status 2 or 3 means trailing punctuation, placed after it, so status 3 gives
				// both.
				if (stringPunctuationModel.getStatus() == 1
						|| stringPunctuationModel.getStatus() == 3) {
					TextView textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 18);
					textView.setText(stringPunctuationModel
							.getLeftPunctuationStr());
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);

					qtv.addView(textView);
				}


				TextView textView1 = new TextView(this);
				textView1.setTypeface(workmtypeface);

				textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textViewqw.setPadding(dip2px(activity, 10), 0,
						dip2px(activity, 10), 0);
				textView1.setText("");
				textView1.setGravity(Gravity.CENTER);
				textView1.setTextColor(Color.BLACK);
				textView1.setWidth((int) Math.ceil(max));
				textView1
						.setBackgroundResource(R.drawable.round_basics_work_grey_little);
				// Tapping a filled slot clears only its shown text.
				textView1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						((TextView) v).setText("");
					}
				});
				textView1.setTag(R.id.basics_266_answertag1, "qtv266no" + key);
				dianxuanAnswerTextViewList.add(textView1);
				key++;
				qtv.addView(textView1);


				if (stringPunctuationModel.getStatus() == 2
						|| stringPunctuationModel.getStatus() == 3) {
					TextView textView1a = new TextView(this);
					textView1a.setTypeface(workmtypeface);
					textView1a.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 18);
					textView1a.setText(stringPunctuationModel
							.getRightPunctuationStr());
					textView1a.setGravity(Gravity.CENTER);
					textView1a.setTextColor(Color.BLACK);

					qtv.addView(textView1a);
				}


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu84() {// 重组句子（有音）

		JSONObject jsonObj = null;
		try {
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			String[] wordTitleArray = jsonObj.getString("wordTitle")
					.split("☆");

			chongzujuziAddView(jsonObj, qtv84, qll84);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_84.addView(imgBtnRU);
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu85() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv85);

			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu86() {// 看图片说汉字

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv86);
			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv86);// 题目文字

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu87() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv87);

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu88() {// 看图片说句子

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObj, qiv88);
			String wordTitle = jsonObj.getString("wordTitle");
			duihuaAddViewFunction(wordTitle, qtv88lltrlt);

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu89() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu90() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv90);

			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu91() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv91);// 题目文字
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private TextView qtv91;// questionType=91题型

	public void timu92() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu93() {// 看图片听一听

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObj, qiv93);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private TextView qtv94;// questionType=94题型

	public void timu94() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv94);// 题目文字
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Static, so the countdown is shared by every instance of this activity. timu95 and timu96
	 * reset it to 60 together with its label.
	 */
	private static volatile Integer clockTime60S = 60;// 60秒    确保同步
	private TextView clock95;

	private RelativeLayout qll97;

	public void timu95() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// If wordTitle is absent or null, the text view is hidden rather than left showing the
			// previous question's text.
			if (jsonObj != null && !jsonObj.isNull("wordTitle")) {
				qtvll95.setText(jsonObj.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			} else {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu96() {


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObj, qiv96);

			// Views and images here are looked up by name at runtime. A name missing from the
			// resources gives id 0, findViewById then returns null, and the catch below ends the
			// setup.
			int questionsBasics966idLast = getResources().getIdentifier(
					"basics_view_last_96", "id", "com.tt.education");

			RelativeLayout questionsBasics96layoutLast = (RelativeLayout) findViewById(questionsBasics966idLast);

			luyinBtnAddView(1);

			int qtv96lltrlttag = getResources().getIdentifier("qtv96lltrlt", "id",
					"com.tt.education");

			ScrollView lltrlt96 = (ScrollView) findViewById(qtv96lltrlttag);
			int qtvtag = getResources().getIdentifier("qtv", "id",
					"com.tt.education");

			TextView qtv = (TextView) lltrlt96.findViewById(qtvtag);

			String wordTitleTwo = jsonObj.getString("wordTitle");

			// A wordTitle without any ':' is a plain title and all six dialogue rows are hidden.
			// With a ':' it is a dialogue of ☆-separated lines shown in rows qtvlltduino0 to
			// qtvlltduino5.
			int maxOne = wordTitleTwo.indexOf(':');
			if (maxOne == -1) {
				qtvTitleAdd(wordTitleTwo, qtv);
				for (int key = 0; key < 6; key++) {
					int qtvtagllidLast = getResources().getIdentifier(
							"qtvlltduino" + key, "id", "com.tt.education");
					LinearLayout qtvllLast = (LinearLayout) lltrlt96
							.findViewById(qtvtagllidLast);
					qtvllLast.setVisibility(View.GONE);
				}
			} else {
				qtv.setVisibility(View.GONE);
				String[] wordTitlePinArray = wordTitleTwo.split("☆");
				int max = 0;
				int widthTem = 0;

				for (int key = 0; key < wordTitlePinArray.length; key++) {
					String[] wordTitlePinArrayTwo = null;
					// The separator is chosen once from the whole title: if any line uses ": ",
					// every line is split on ": ". For example, "A: Hi☆B: Hello" gives rows A / Hi
					// and B / Hello.
					if (wordTitleTwo.contains(": ")) {
						wordTitlePinArrayTwo = wordTitlePinArray[key]
								.split(": ");
					} else {
						wordTitlePinArrayTwo = wordTitlePinArray[key]
								.split(":");
					}

					TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5)
							, dip2px(activity, 5), dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

					tv.setText(wordTitlePinArrayTwo[0] + ":");
					tv.measure(0, 0);
					widthTem = tv.getMeasuredWidth();
					if (widthTem > max) {
						max = widthTem;
					}
				}
				TextView teacher = new TextView(this);
				teacher.setTypeface(workmtypeface);
				teacher.setPadding(dip2px(activity, 5), dip2px(activity, 5)
						, dip2px(activity, 5), dip2px(activity, 5));
				teacher.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				teacher.setText("Teacher:");
				teacher.measure(0, 0);
				widthTem = teacher.getMeasuredWidth();
				// Exactly six rows exist. Lines beyond the sixth are not shown, and rows without a
				// line are hidden.
				for (int key = 0; key < 6; key++) {
					if (key < wordTitlePinArray.length) {
						String[] wordTitlePinArrayTwo = null;
						if (wordTitleTwo.contains(": ")) {
							wordTitlePinArrayTwo = wordTitlePinArray[key]
									.split(": ");
						} else {
							wordTitlePinArrayTwo = wordTitlePinArray[key]
									.split(":");
						}

						int qtvtagllid = getResources().getIdentifier(
								"qtvlltduino" + key, "id", "com.tt.education");
						LinearLayout qtvll = (LinearLayout) lltrlt96
								.findViewById(qtvtagllid);
						qtvll.setVisibility(View.VISIBLE);

						int qtvduirentag = getResources().getIdentifier(
								"qtvduiren" + key, "id", "com.tt.education");

						ImageView qtvduiren = (ImageView) lltrlt96
								.findViewById(qtvduirentag);
						// A speaker portrait is set only when the line has a name before the
						// separator. The name is mapped through ImageTalkFilterUtil to a mipmap
						// resource name.
						if (wordTitlePinArrayTwo.length > 1) {
							String wordTitlePinArrayTwoName = wordTitlePinArrayTwo[0];
							String wordTitlePinArrayTwoNameImgRec = ImageTalkFilterUtil.get(wordTitlePinArrayTwoName);
							qtvduiren.setImageResource(getResources()
									.getIdentifier(wordTitlePinArrayTwoNameImgRec, "mipmap",
											"com.tt.education"));
						}

						int qtvduisaytag = getResources().getIdentifier(
								"qtvduisay" + key, "id", "com.tt.education");

						TextView qtvduisay = (TextView) lltrlt96
								.findViewById(qtvduisaytag);

						qtvduisay.setTypeface(workmtypeface);

						qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

						qtvduisay.setTextColor(Color.BLACK);
						if (wordTitlePinArrayTwo.length > 1) {
							// A "◎" in the spoken text marks the line: the marks are removed and
							// the text is shown in gray.
							if (wordTitlePinArrayTwo[1].indexOf("◎") == -1) {
								qtvduisay.setText(wordTitlePinArrayTwo[1]);
							} else {
								qtvduisay.setText(wordTitlePinArrayTwo[1]
										.replaceAll("◎", ""));

								qtvduisay.setTextColor(Color.GRAY);

							}
						} else {

							// A line with no separator is shown whole, with no portrait set.
							qtvduisay.setText(wordTitlePinArrayTwo[0]);
						}

					} else {
						int qtvtagllid = getResources().getIdentifier(
								"qtvlltduino" + key, "id", "com.tt.education");
						LinearLayout qtvll = (LinearLayout) lltrlt96
								.findViewById(qtvtagllid);
						qtvll.setVisibility(View.GONE);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private RelativeLayout qtv88lltrlt;// questionType=88题型

	public void timu97() {// 选图


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			imageChooseShuAddView(jsonObj, qll97);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu98() {// 选字


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}

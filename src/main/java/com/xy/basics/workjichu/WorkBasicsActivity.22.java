package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This renders question types 110 to 128. Each timuNNN reads questions[questionIndex] and fills
 * the views held for that type.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener{
	private WorkBasicsActivity activity;

	private List<TextView> paixuAnswerEditTextList;
	private JSONArray questions;
	private int questionIndex;
	private FlexboxLayout qtv110;//题目
	private FlexboxLayout qll110;//选项Layout
	private RelativeLayout basics_view_last_110;//底部橡皮Layout
	/**
	 * This holds the answer cells of the current question. It is shared by the tap-to-fill,
	 * sentence, spelling and handwriting types, and cleared by each of them.
	 */
	private List<TextView> dianxuanAnswerTextViewList;//点选题答案
	private FlexboxLayout qtv111;//题目
	private FlexboxLayout qll111;
	private RelativeLayout basics_view_last_111;//底部橡皮Layout
	private ImageView qiv111;//图片View
	private LinearLayout qll115sanjiao;
	private LinearLayout qll116sanjiao;
	private LinearLayout qll117sanjiao;
	private FlexboxLayout qtv116;
	private FlexboxLayout qtv115;
	private FlexboxLayout qll115;
	private FlexboxLayout qll116;
	private FlexboxLayout qtv117;
	private FlexboxLayout qll117;
	private FlexboxLayout qtv123;
	private FlexboxLayout qll123;
	private ImageView qiv117;//图片View
	private ImageView qiv123;//图片View
	private ImageView qiv125;
	private ImageView qiv127;
	private RelativeLayout basics_view_last_119;//橡皮Layout
	private RelativeLayout basics_view_last_123;//橡皮Layout
	private FlexboxLayout qtv121;

	private RelativeLayout qll118;//拼写
	private FlexboxLayout qll119;
	private RelativeLayout qll120;
	private FlexboxLayout qtv119;
	private LinearLayout oll124;
	private LinearLayout qll124;
	private LinearLayout olld124;
	private TextView qtv124;
	private TextView qtv126;
	private TextView qtv127;
	private TextView qtv128;
	private ImageView true128;
	private ImageView false128;
	private RelativeLayout gestureBoard;

	private LinearLayout oll112no1;
	private LinearLayout qll112no1;
	private LinearLayout qll112no2;
	private LinearLayout oll112no2;
	private FlexboxLayout qllqll112;
	private FlexboxLayout qllqll113;
	private FlexboxLayout qllqll114;

	/**
	 * This is used only to position the eraser of type 123.
	 */
	private int screeHeigh;

	//类型110
	public void timu110() {
		// Any JSON error, such as a missing key or an index past the array, is printed and stops
		// the build at that point, leaving views only partly filled.
		try {
			// The list must be cleared before the blanks are rebuilt, or the eraser would also
			// reset cells from earlier questions.
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Questions without soundTitle leave updataSoundsUrl uncalled.
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			chongzudanciAddView(jo,qtv110,qll110);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_110.addView(imageButton);
			//橡皮：清空所有答案
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The eraser reads the shared list at click time and resets both the shown
					// text and answertag2 of every blank in it.
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型111
	public void timu111() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv111);
			chongzudanciAddView(jo,qtv111,qll111);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_111.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型112
	public void timu112() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			paixuAnswerEditTextList.clear();
			qllqll112.removeAllViews();
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			paixuAnswerEditTextList.clear();
			// "☆" is not a regex metacharacter, so the title is split on the literal star.
			// Trailing empty parts are dropped.
			String[] wordTitles=jo.getString("wordTitle").split("☆");
			jo.getString("wordAnswer").split("☆");
			addWordOptionQuestionType71(qll112no1,oll112no1,qll112no2,oll112no2,wordTitles);
			paixuEditAddView(wordTitles,qllqll112,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型113
	public void timu113() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qllqll113.removeAllViews();
			wenziChooseAddViewFunctiontimu(jo);
			paixuEditAddView(jo.getString("wordTitle").split("☆"),qllqll113,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型114
	public void timu114() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			wenziChooseAddViewFunctiontimu(jo);
			qllqll114.removeAllViews();
			paixuEditAddView(jo.getString("wordTitle").split("☆"),qllqll114,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型115
	public void timu115() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// The options string is split on "☆" into the choices shown for this tap-to-fill
			// question.
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv115,qll115,qll115sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型116
	public void timu116() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv116,qll116,qll116sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型117
	public void timu117() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv117);
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv117,qll117,qll117sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型118
	public void timu118() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			qll118.removeAllViews();
			dianxuanAnswerTextViewList.clear();
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			pinxieAddView(jo,qll118);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型119
	public void timu119() {
		try {
			JSONObject jo;
			dianxuanAnswerTextViewList.clear();
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String[] sourcetemp2=jo.getString("wordTitle").split("☆");
			chongzujuziAddView(jo,qtv119,qll119);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_119.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型120
	public void timu120() {
		try {
			imageChooseShuAddView(questions.getJSONObject(questionIndex),qll120);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型121
	public void timu121() {
		try {
			JSONObject jo;
			dianxuanAnswerTextViewList.clear();
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// The number of answer words decides how wide the cells are, not how many there are.
			// One cell is created per "☆" part in the title.
			shouxieAddView(jo,jo.getString("wordTitle"),jo.getString("wordAnswer").split("☆"),qtv121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//-----------------------------手写----------
	public void shouxieAddView(JSONObject o,String questionText,String[] answerWords,FlexboxLayout qtv){
		try {
			// The list is rebuilt from scratch so the eraser and answer collection only see this
			// question's blanks.
			dianxuanAnswerTextViewList.clear();
			// This throws if questionType or its id is missing, which aborts the build before any
			// answer cell is created.
			o.getJSONObject("questionType").getInt("id");
			TextView textView;
			int f = 0;
			int widthtem=0;
			int widthtemMax=0;
			//答案格宽度取答案词与序号中最宽者
			for(int i=0;i<answerWords.length;i++){
				String word=answerWords[i];
				textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(word);
				// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth returns the text's
				// natural width at 18dp in workmtypeface.
				textView.measure(0, 0);
				widthtem=textView.getMeasuredWidth();
				if(widthtem>widthtemMax){
					widthtemMax=widthtem;
				}
			}
			// The labels "(1)" to "(n)" are measured as well, so a cell is never narrower than its
			// own number label, even when all answer words are short.
			for(int i=0;i<answerWords.length;i++){
				textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText("("+(i+1)+")");
				textView.measure(0, 0);
				widthtem=textView.getMeasuredWidth();
				if(widthtem>widthtemMax){
					widthtemMax=widthtem;
				}
			}
			// Each answer cell is the widest measured width plus 20dp. For example, a widest width
			// of 60 px plus a 20dp that converts to 40 px gives cells 100 px wide.
			int widthOk=((widthtemMax>widthtemMax)?widthtemMax:widthtemMax)+dip2px(activity,20);
			qtv.setVisibility(View.VISIBLE);
			qtv.removeAllViews();
			String[] wwsplitted;
			// The title is split on single spaces. Two spaces in a row produce an empty word,
			// which is added as an empty 30dp-high TextView.
			wwsplitted=questionText.split(" ");
			String wwWord;//分割后每个词
			// Each word is handled on its own. A word holding "\n" is laid out as two parts, the
			// second starting a new row.
			for (int i = 0; i <wwsplitted.length; i++) {
				wwWord=wwsplitted[i];

				//--------qtv中问答分离
				if(wwWord.indexOf("\n")!=-1) {//分行------------------------------------
					String[] strs =  wwWord.split("\n");
					// Java's split drops trailing empty strings, so a word like "abc\n" yields one
					// piece and is skipped entirely. "\nabc" yields two pieces, the first empty.
					// Pieces after the second are never shown.
					if(strs.length>=2){//存在两行

					}else continue;
					textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					textView.setHeight(dip2px(activity,30));
					textView.setTextColor(Color.BLACK);
					// A part containing "☆" becomes a blank answer cell. Punctuation status 1 adds
					// a left punctuation view before the cell, 2 adds a right one after it, and 3
					// adds both.
					if(strs[0].indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel= StringPunctuationUtil.checkStringHavingPunctuationUtil(strs[0]);
						if(stringPunctuationModel.getStatus()==1||stringPunctuationModel.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						textView.setWidth((int) Math.ceil(widthOk));
						textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						textView.setText("");
						textView.setTag("");
						textView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								// The board's tag is set to the tapped blank, so the board always
								// refers to the blank touched last.
								gestureBoard.setTag(v);
							}
						});
						// f counts blanks across both lines and every word, so tags run
						// "qtv266no0", "qtv266no1" and so on in on-screen order.
						textView.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(textView);
						f++;
						qtv.addView(textView);

						if(stringPunctuationModel.getStatus()==2||stringPunctuationModel.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						textView.setText(strs[0]);
						qtv.addView(textView);
					}

					TextView tvr = new TextView(this);
					tvr.setTypeface(workmtypeface);
					FlexboxLayout.LayoutParams lpL = new FlexboxLayout.LayoutParams(
							FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
					// Wrap-before forces the second line onto a new flex row.
					lpL.setWrapBefore(true);
					tvr.setLayoutParams(lpL);
					tvr.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					tvr.setHeight(dip2px(activity,30));
					tvr.setTextColor(Color.BLACK);
					// The second line follows the same blank and punctuation rules as the first
					// line.
					if(strs[1].indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel2= StringPunctuationUtil.checkStringHavingPunctuationUtil(strs[1]);
						if(stringPunctuationModel2.getStatus()==1||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						tvr.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						tvr.setWidth((int) Math.ceil(widthOk));
						tvr.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						tvr.setText("");
						tvr.setTag("");
						tvr.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								gestureBoard.setTag(v);
							}
						});
						tvr.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(tvr);
						f++;
						qtv.addView(tvr);

						if(stringPunctuationModel2.getStatus()==2||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						tvr.setText(strs[1]);
						qtv.addView(tvr);
					}
				}else{//不分行------------------------------------

					textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					textView.setHeight(dip2px(activity,30));
					textView.setTextColor(Color.BLACK);
					// A single-line word follows the same blank and punctuation rules.
					if(wwWord.indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel2= StringPunctuationUtil.checkStringHavingPunctuationUtil(wwWord);
						if(stringPunctuationModel2.getStatus()==1||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						textView.setWidth((int) Math.ceil(widthOk));
						textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						textView.setText("");
						textView.setTag("");
						textView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								gestureBoard.setTag(v);
							}
						});
						textView.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(textView);
						f++;
						qtv.addView(textView);

						if(stringPunctuationModel2.getStatus()==2||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						textView.setText(wwWord);
						qtv.addView(textView);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//类型122
	public void timu122() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型123
	public void timu123() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv123);
			chongzujuziAddView(jo,qtv123,qll123);
			// Unlike the other erasers, this one is not centered vertically. It is placed by a top
			// margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The top margin puts the eraser roughly at mid-screen. For example, a screeHeigh of
			// 1920 with 50dp as 150 px gives 810 px. A screeHeigh of 0 gives a negative margin.
			params.setMargins(0, screeHeigh/2-dip2px(activity,50), 0, 0);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_123.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型124
	public void timu124() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv124);
			String aasn;
			aasn=jo.getString("options");
			String[] aasnall=aasn.split("☆");
			addWordOptionQuestionType53(qll124,oll124,olld124,aasnall);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型125
	public void timu125() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv125);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//类型126
	public void timu126() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv126);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型127
	public void timu127() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jo,qiv127);
			qtvTitleAdd(jo.getString("wordTitle"),qtv127);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型128
	public void timu128() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv128);
			panduanAddView(true128,false128);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

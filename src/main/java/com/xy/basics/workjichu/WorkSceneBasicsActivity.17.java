package com.xy.basics.workjichu;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the question screens numbered 59 to 66 from questions[questionIndex]. Each timu method
 * catches and prints its own exceptions, so a malformed question leaves the screen partly filled.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener  {
	private RelativeLayout basics_view_last_66;
	private ImageView false63;
	private ImageView qiv60;
	private ImageView qiv62;
	private ImageView qiv63;
	private ImageView qiv64;
	private ImageView qiv65;
	private FlexboxLayout qll59;
	private LinearLayout qll59sanjiao;
	private FlexboxLayout qll61;
	private LinearLayout qll61sanjiao;
	private FlexboxLayout qll62;
	private LinearLayout qll62sanjiao;
	private FlexboxLayout qll65;
	private LinearLayout qll65sanjiao;
	private FlexboxLayout qll66;
	private FlexboxLayout qtv61;
	private FlexboxLayout qtv62;
	private TextView qtv63;
	private RelativeLayout qtv64lltrlt;
	private FlexboxLayout qtv65;
	private FlexboxLayout qtv66;
	private ScrollView qtvll59;
	private ImageView true63;
	private WorkSceneBasicsActivity activity;
	private int questionIndex;
	private JSONArray questions;
	private List<TextView> dianxuanAnswerTextViewList;

	public void timu59() {
		try {
			dianxuanAnswerTextViewList.clear();
			final org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The value is discarded, but getString throws if wordTitle is absent, which aborts
			// the whole setup.
			question.getString("wordTitle");
			String[] optionArray = question.getString("options").split("\u2606");
			int maxWidth = 0;
			for (int i = 0; i < optionArray.length; i++) {
				String option = optionArray[i];
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText(option);
				// measure(0, 0) is an unspecified measure spec, so it yields the text's natural
				// one-line width. The widest option then sets one width shared by every blank.
				tv.measure(0, 0);
				int w = tv.getMeasuredWidth();
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			String[] lineOptions = question.getString("lineOptions").split("\u2606");
			for (int i = 0; i < optionArray.length; i++) {
				// lineOptions needs at least as many entries as options, and each entry needs a
				// second part after the separator, used as the image URL. Otherwise the exception
				// is caught below and the remaining rows are left unset.
				String[] lineParts = lineOptions[i].split("\u2605");
				// The views are found by name plus index, so the layout must define qiv59no,
				// qtt59no, qtv59kong and qtv59no for every option index. A missing id gives a null
				// view, which ends setup at the catch.
				ImageView qiv = (ImageView) findViewById(getResources()
						.getIdentifier("qiv59no" + i, "id", "com.tt.education"));
				ImageLoader.getInstance().displayImage(lineParts[1], qiv, options, null);
				qiv.setVisibility(View.VISIBLE);
				TextView qtt = (TextView) findViewById(getResources()
						.getIdentifier("qtt59no" + i, "id", "com.tt.education"));
				qtt.setVisibility(View.VISIBLE);
				qtt.setTextColor(0xFF000000);
				qtt.setTypeface(workmtypeface);
				TextView qtvkong = (TextView) findViewById(getResources()
						.getIdentifier("qtv59kong" + i, "id", "com.tt.education"));
				qtvkong.setVisibility(View.VISIBLE);
				qtvkong.setTypeface(workmtypeface);
				TextView qtvtextview = (TextView) findViewById(getResources()
						.getIdentifier("qtv59no" + i, "id", "com.tt.education"));
				qtvtextview.setWidth((int) Math.ceil(maxWidth));
				qtvtextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				qtvtextview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtvtextview.setTextColor(0xFF000000);
				qtvtextview.setTypeface(workmtypeface);
				qtvtextview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						((TextView) v).setText("");
						qll59.removeAllViews();
						String[] answer = new String[0];
						try {
							answer = question.getString("options").split("\u2606");
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						// The 15dp triangle popup opens 50dp above the tapped blank's bottom edge.
						final PopupWindow pwsanjiao = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
						pwsanjiao.showAsDropDown(v, 0, -dip2px(activity, 50));

						final PopupWindow pw = new PopupWindow(qll59, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
						pw.setWidth(qtvll59.getWidth());
						pw.setAnimationStyle(R.anim.dianxuan_pop_anim);
						pw.setTouchable(true);
						// Returning false leaves every touch to the popup's normal handling.
						pw.setTouchInterceptor(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent event) {
								return false;
							}
						});
						// A non-null background lets this focusable popup close on a touch outside
						// it.
						pw.setBackgroundDrawable(new ColorDrawable(0));
						final int[] vshow = new int[2];
						v.getLocationOnScreen(vshow);
						v.getLocationInWindow(new int[2]);

						for (int i1 = 0; i1 < answer.length; i1++) {
							String string = answer[i1];

							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
							TextView tv = new TextView(activity);
							tv.setTypeface(workmtypeface);
							tv.setLayoutParams(layoutParams);
							tv.setLines(1);
							tv.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
							tv.setText(string);
							tv.setTextColor(0xFF000000);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							tv.setTag(string);

							tv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v2) {
									ViewGroup onclickgroup = (ViewGroup) v2.getParent();
									// v is the blank that opened the popup and v2 is the picked
									// option. The option's text is shown in the blank, and the raw
									// option string is stored under basics_266_answertag2.
									TextView edittexttt = (TextView) v;
									TextView chosen = (TextView) v2;
									edittexttt.setText(chosen.getText());
									edittexttt.setTypeface(workmtypeface);
									edittexttt.setTag(R.id.basics_266_answertag2, chosen.getTag());
									pwsanjiao.dismiss();
									pw.dismiss();
									// qll59 is one shared container, so it is emptied after each
									// pick and rebuilt on the next tap. Otherwise options would
									// pile up across taps.
									qll59.removeAllViews();
								}
							});
							// Posting once, after the last option is added, runs after layout, so
							// qll59.getHeight() reflects the full option list when the popup is
							// re-placed.
							if (i1 == answer.length - 1) {
								qll59.post(new Runnable() {
									@Override
									public void run() {
										Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
										pw.dismiss();
										qll59.setVisibility(View.VISIBLE);
										// The list's bottom edge sits 5dp above the tapped blank.
										// For example, a blank at screen y 800, a list 300px tall
										// and a density of 2 give y = 800 - 300 - 10 = 490.
										pw.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
										// Closing the option list also closes its triangle.
										pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
											@Override
											public void onDismiss() {
												pwsanjiao.dismiss();
											}
										});
									}
								});
							}
							qll59.addView(tv);
						}
						Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());

						qll59.setVisibility(View.INVISIBLE);

						// This first show uses qll59's height from before its new options are laid
						// out, so the list is kept INVISIBLE; the runnable posted above re-shows
						// it visible at the measured height.
						pw.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
					}
				});
				// Blanks are collected so the rubber button can clear them. Each screen that fills
				// the list empties it first.
				dianxuanAnswerTextViewList.add(qtvtextview);
				qtvtextview.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu60() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObject, qiv60);
			RelativeLayout qlay = (RelativeLayout) findViewById(getResources()
					.getIdentifier("qtv60lltrlt", "id", "com.tt.education"));
			TextView textView1 = (TextView) qlay.findViewById(getResources()
					.getIdentifier("qtv", "id", "com.tt.education"));
			String sstring = jsonObject.getString("wordTitle");
			// Text without any colon is shown as a plain title and all six dialogue rows are
			// hidden.
			if (sstring.indexOf(':') == -1) {
				qtvTitleAdd(sstring, textView1);
				for (int i = 0; i < 6; i++) {
					LinearLayout linearlluss = (LinearLayout) qlay.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearlluss.setVisibility(View.GONE);
				}
			} else {
				textView1.setVisibility(View.GONE);
				String[] sstrings = sstring.split("\n");
				int maxWidth = 0;
				for (int i = 0; i < sstrings.length; i++) {
					// The separator is chosen once for the whole text. If any line contains ": ",
					// every line is split on ": ", otherwise on ":".
					String[] sstringss = sstring.contains(": ") ? sstrings[i].split(": ") : sstrings[i].split(":");
					TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					tv.setText(sstringss[0] + ":");
					tv.measure(0, 0);
					int w = tv.getMeasuredWidth();
					if (w > maxWidth) {
						maxWidth = w;
					}
				}
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText("Teacher:");
				tv.measure(0, 0);
				tv.getMeasuredWidth();
				// At most six dialogue rows exist. Lines past the sixth are not shown, and unused
				// rows are hidden.
				for (int i = 0; i < 6; i++) {
					if (i < sstrings.length) {
						String sss[];
						if (sstring.contains(": ")) {
							sss = sstrings[i].split(": ");
						} else {
							sss = sstrings[i].split(":");
						}
						LinearLayout linearll = (LinearLayout) qlay.findViewById(
								getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
						linearll.setVisibility(View.VISIBLE);
						ImageView sstvu = (ImageView) qlay.findViewById(
								getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
						// A speaker picture is set only when the line has a speaker part.
						// ImageTalkFilterUtil.get turns that part into a mipmap name.
						if (sss.length > 1) {
							sstvu.setImageResource(getResources()
									.getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education"));
						}
						TextView sstvsay = (TextView) qlay.findViewById(
								getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
						sstvsay.setTypeface(workmtypeface);
						sstvsay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						// A line without a separator shows as a whole, with no speaker.
						if (sss.length > 1) {
							sstvsay.setText(sss[1]);
						} else {
							sstvsay.setText(sss[0]);
						}
						sstvsay.setTextColor(0xFF000000);
					} else {
						LinearLayout linearlluss = (LinearLayout) qlay.findViewById(
								getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
						linearlluss.setVisibility(View.GONE);
					}
				}
			}
			wenziChooseAddViewFunctiontimu(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is loaded when photoTitle is missing or null, so the view keeps whatever it showed
	 * before.
	 */
	public void qivImageAddView(org.json.JSONObject object, ImageView view) {
		try {
			if (!object.isNull("photoTitle")) {
				String url = object.getJSONObject("photoTitle").getString("oss");
				// Both caches are skipped, so the image is fetched from the URL on every load.
				Glide.with(this).load(url).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu61() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Audio is set up only when the question has a soundTitle; the play view is refreshed
			// either way.
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv61, qll61, qll61sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu62() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObject, qiv62);
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv62, qll62, qll62sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu63() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qtvTitleAdd(jsonObject.getString("wordTitle"), qtv63);
			qtv63.getLineCount();
			qivImageAddView(jsonObject, qiv63);
			panduanAddView(true63, false63);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu64() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObject, qiv64);
			duihuaAddViewFunction(jsonObject.getString("wordTitle"), qtv64lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the dialogue block inside qtv. Speaker labels go in qtvduiren and speech goes in
	 * qtvduisay, with the same six-row limit and separator rule as timu60.
	 */
	public void duihuaAddViewFunction(String sstring, View qtv) {
		TextView textView1 = (TextView) qtv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
		if (sstring.indexOf(':') == -1) {
			textView1.setVisibility(View.VISIBLE);
			qtvTitleAdd(sstring, textView1);
			for (int i = 0; i < 6; i++) {
				LinearLayout linearlluss = (LinearLayout) qtv.findViewById(
						getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
				linearlluss.setVisibility(View.GONE);
			}
		} else {
			textView1.setVisibility(View.GONE);
			String[] sstrings = sstring.split("\n");
			int maxWidth = 0;
			for (int i = 0; i < sstrings.length; i++) {
				String[] sstringss;
				if (sstring.contains(": ")) {
					sstringss = sstrings[i].split(": ");
				} else {
					sstringss = sstrings[i].split(":");
				}
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText(sstringss[0] + ":");
				tv.measure(0, 0);
				int w = tv.getMeasuredWidth();
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			TextView tv = new TextView(this);
			tv.setTypeface(workmtypeface);
			tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv.setText("Teacher:");
			tv.measure(0, 0);
			int w = tv.getMeasuredWidth();
			// The label column width is the smaller of the widest speaker label and the width of
			// "Teacher:". For example, a widest label of 180px and "Teacher:" at 150px give 150px.
			if (maxWidth > w) {
				maxWidth = w;
			}

			for (int i = 0; i < 6; i++) {
				if (i < sstrings.length) {
					String sss[];
					if (sstring.contains(": ")) {
						sss = sstrings[i].split(": ");
					} else {
						sss = sstrings[i].split(":");
					}

					LinearLayout linearll = (LinearLayout) qtv.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearll.setVisibility(View.VISIBLE);
					TextView sstvu = (TextView) qtv.findViewById(
							getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
					sstvu.setTypeface(workmtypeface);
					sstvu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					// The label width is set only on rows that have a speaker.
					if (sss.length > 1) {
						sstvu.setWidth((int) Math.ceil(maxWidth));
						sstvu.setText(sss[0] + ":");
					}
					TextView sstvsay = (TextView) qtv.findViewById(
							getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
					sstvsay.setTypeface(workmtypeface);
					sstvsay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					if (sss.length > 1) {
						sstvsay.setText(sss[1]);
					} else {
						sstvsay.setText(sss[0]);
					}
					sstvsay.setTextColor(0xFF000000);
				} else {
					LinearLayout linearlluss = (LinearLayout) qtv.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearlluss.setVisibility(View.GONE);
				}
			}
		}
	}

	public void timu65() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObject, qiv65);
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv65, qll65, qll65sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu66() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			chongzudanciAddView(jsonObject, qtv66, qll66);
			// The rubber button is pinned to the right edge, 205dp from the top and 30dp from the
			// right.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
			ImageButton rubber = new ImageButton(activity);
			rubber.setBackgroundColor(0);
			rubber.setLayoutParams(params);
			rubber.setImageResource(R.mipmap.rubber);
			basics_view_last_66.addView(rubber);
			// clears every chosen answer
			rubber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for (TextView answerView : dianxuanAnswerTextViewList) {
						answerView.setText("");
						// The answer tag is reset to an empty string, not null.
						answerView.setTag(R.id.basics_266_answertag2, "");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

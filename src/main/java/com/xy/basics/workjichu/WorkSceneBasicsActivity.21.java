package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Renders the basic work question types. Each timuNNN method draws the question at questionIndex
 * for questionType id NNN.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
			CircleProgressListener, PcmToWavListener {
	/**
	 * Index into questions that every timu method reads.
	 */
	private int questionIndex;
	private JSONArray questions;
	private LinearLayout qll100;
	private LinearLayout oll100;
	private LinearLayout olld100;
	private ImageView qiv101;
	private ImageView qiv102;
	private ImageView qiv104;
	private ImageView qiv105;
	private ImageView qiv131;
	private ImageView qiv132;
	private TextView qtv100;
	private TextView qtv102;
	private TextView qtv105;
	private TextView qtv131;
	private TextView qtv132;
	private LinearLayout qtvll103srv;

	private LinearLayout qtvll133srv;
	private TextView qtvll107;
	private TextView qtvll99;
	private ImageView false104;
	private ImageView false105;
	private ImageView false106;
	private ImageView false107;
	private ImageView true104;
	private ImageView true105;
	private ImageView true106;
	private ImageView true107;
	private String selected;//问题答案
	/**
	 * Index of the item whose true/false clicks are written into mostTextAnswer.
	 */
	private int liaisonNumer;
	private List<String> mostTextTexts;
	private List<String> mostTextAnswerChoose;
	private List<String> mostTextAnswer;
	private String[] ansOpt;
	/**
	 * Renders type 99. Options are ☆-separated items, each in the form prompt★choice★choice. Lists
	 * are rebuilt on every call so indices start at 0 for this question.
	 */
	public  void timu99(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			mostTextTexts = new ArrayList<String>();
			mostTextAnswerChoose =new ArrayList<String>();
			mostTextAnswer=new ArrayList<String>();
			// isNull is true for a missing key and for JSON null, and in both cases the title view
			// is removed from layout.
			if(question!= null&& !question.isNull("wordTitle")) {
				qtvll99.setText(question.getString("wordTitle"));
				qtvll99.setTextColor(Color.BLACK);
				qtvll99.setTypeface(workmtypeface);
				qtvll99.setVisibility(View.VISIBLE);
			}else {
				qtvll99.setText("");
				qtvll99.setVisibility(View.GONE);
			}
			org.json.JSONObject questionType = question.getJSONObject("questionType");
			int id = questionType.getInt("id");
			// Views are found by resource names built at runtime, e.g. type id 99 looks up
			// "qtv99scr". getIdentifier returns 0 for an unknown name, and the null view that
			// follows ends in the catch below.
			int rcid100 = getResources().getIdentifier("qtv" + id+ "scr", "id", "com.tt.education");
			final ScrollView colqtvscrallview = (ScrollView) findViewById(rcid100);
			int i2;
			if(question!= null&& !question.isNull("options")){
			String qtvstring = question.getString("options");

			String[] split = qtvstring.split("☆");
			if (split.length > 0) {
				// Turns the option count into the last visible row of four choice buttons: 5
				// options give (5-1)/4 = 1, so rows 0 and 1 show; 4 options show only row 0. Only
				// rows lltno0 to lltno3 exist, so at most 16 options get a row.
				int line = (split.length - 1) / 4;
				for (i2 = 0; i2 < 4; i2++) {
					int lineid = getResources().getIdentifier(
							"lltno" + i2, "id", "com.tt.education");
					LinearLayout linearLayout = (LinearLayout) colqtvscrallview.findViewById(lineid);
					if (i2 <= line) {
						linearLayout.setVisibility(View.VISIBLE);
					} else {
						linearLayout.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				String string = split[i];
				if (string != null && string.length()>0) {
					// An item counts only if it has a ★ with text after it. The part before the
					// first ★ is the prompt and the rest is the ★-joined list of choices. Other
					// segments are skipped but still get a chooseno slot below.
					if (string.indexOf("★") != -1&& string.indexOf("★") < string.length()-1) {
						mostTextTexts.add(string.substring(0, string.indexOf("★")));
						mostTextAnswerChoose.add(string.substring(string.indexOf("★")+1));
						// An empty placeholder is added per parsed item, so later set(index, ...)
						// calls on mostTextAnswer have a slot to write into.
						mostTextAnswer.add("");
					}
				}
				int rltchooseno = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education");
				RelativeLayout relativeLayout = (RelativeLayout) colqtvscrallview.findViewById(rltchooseno);
				relativeLayout.setVisibility(View.VISIBLE);
				int idchooseno = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education");
				TextView textView = (TextView) colqtvscrallview.findViewById(idchooseno);
				textView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				textView.setTypeface(workmtypeface);
				int pen = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education");
				ImageView penpen1 = (ImageView) colqtvscrallview.findViewById(pen);
				penpen1.setVisibility(View.GONE);
				
				// Only the first item starts highlighted, with red background and pen visible, and
				// its prompt goes into the qtv<id> text view. lastTextView and lastImageView
				// record it as the current item.
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penpen1.setVisibility(View.VISIBLE);
					int qtvid = getResources().getIdentifier("qtv" + id, "id", "com.tt.education");
					TextView qtvText = (TextView) findViewById(qtvid);
					qtvText.setTypeface(workmtypeface);
					qtvText.setText(mostTextTexts.get(i));
					qtvText.setVisibility(View.VISIBLE);
					qtvText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					lastTextView = textView;
					lastImageView = penpen1;
					// Only the first item's choices are laid out. Up to 6 ★-separated choices fill
					// qtv_0 to qtv_5; the remaining slots are hidden.
					String asets = mostTextAnswerChoose.get(0);
					String[] split1 = asets.split("★");
					final int finallyLength = split1.length;
					for (int j = 0; j < 6; j++) {
						if(j<split1.length){
							 String string1 = split1[j];
							 final int rltno = getResources().getIdentifier("qtv_"+j, "id", "com.tt.education");
							final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
							relatechoose1.setVisibility(View.VISIBLE);
							relatechoose1.setBackgroundResource(R.drawable.round_basics_work_grey);
							// The tag carries the answer label recorded on click. ansOpt is
							// indexed by slot, so it needs at least as many entries as choices
							// shown, up to 6.
							relatechoose1.setTag(this.ansOpt[j]);
							
							int id7 = getResources().getIdentifier("qtv_"+j+"_info", "id", "com.tt.education");
							TextView qtv_0_info = (TextView) colqtvscrallview.findViewById(id7);
							qtv_0_info.setText(string1);
							qtv_0_info.setTextColor(Color.BLACK);
							qtv_0_info.setTypeface(workmtypeface);
							
							int id6 = getResources().getIdentifier("qtv_"+j+"_tag", "id", "com.tt.education");
							TextView qtv_0_tag = (TextView) colqtvscrallview.findViewById(id6);
							qtv_0_tag.setTextColor(Color.BLACK);
							qtv_0_tag.setTypeface(workmtypeface);
							
							
							relatechoose1.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Every shown slot is reset to grey before the clicked one
									// turns orange, so exactly one choice looks selected.
									// finallyLength limits the reset to the slots shown for this
									// item.
									for(int i=0;i<finallyLength;i++){
										int rltno = getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
										final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
										relatechoose1.setBackgroundResource(R.drawable.round_basics_work_grey);
										int id7 = getResources().getIdentifier("qtv_"+i+"_info", "id", "com.tt.education");
										TextView qtv_0_info = (TextView) colqtvscrallview.findViewById(id7);
										qtv_0_info.setTextColor(Color.BLACK);
										qtv_0_info.setTypeface(workmtypeface);
										
										int id6 = getResources().getIdentifier("qtv_"+i+"_tag", "id", "com.tt.education");
										TextView qtv_0_tag = (TextView) colqtvscrallview.findViewById(id6);
										qtv_0_tag.setTextColor(Color.BLACK);
										qtv_0_tag.setTypeface(workmtypeface);
									}
									RelativeLayout relatechooseo = (RelativeLayout) v;
									relatechooseo.setBackgroundResource(R.drawable.round_basics_work_orange);
									// The choice is always stored at index 0, the first item,
									// which is the only one wired here.
									mostTextAnswer.set(0, v.getTag().toString());
								}
							});
							
						}else{
							int rltno = getResources().getIdentifier("qtv_"+j, "id", "com.tt.education");
							final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
							relatechoose1.setVisibility(View.GONE);
						}
					}

				}
			}
		   }			
		}catch (Exception e){
			// JSON or view errors are only printed, so a failed render leaves the views partly
			// updated.
			e.printStackTrace();
		}
	}
	/**
	 * Renders type 100. wordTitle is the heading and the ☆-separated options go to
	 * addWordOptionQuestionType53.
	 */
	public void timu100(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv100);
			String optionString = question.getString("options");
			String[] options = optionString.split("☆");
			 addWordOptionQuestionType53(qll100,oll100,olld100,options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void  timu101(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv101);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void  timu102(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv102);
			qtvTitleAdd(question.getString("wordTitle"),qtv102);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void  timu131(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv131);
			qtvTitleAdd(question.getString("wordTitle"),qtv131);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void  timu132(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv132);
			qtvTitleAdd(question.getString("wordTitle"),qtv132);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Renders type 103: a header or dialogue from wordTitle, then the text choices.
	 */
	public void timu103(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			wenziChooseText103(question.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void timu133(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			wenziChooseText133(question.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills the type-103 header. Text before the first ☆ is a heading, and the text after it
	 * replaces s as the body. A body with an ASCII colon is shown as dialogue rows; otherwise it
	 * is shown as plain text.
	 */
	private void wenziChooseText103(String s) {
		int rcid1 = getResources().getIdentifier("qtv", "id", "com.tt.education");
		TextView qtv101 = (TextView) qtvll103srv.findViewById(rcid1);
		if (s.indexOf("☆") != -1) {
			String[] newsf = s.split("☆");
			String string = newsf[0];
			s=newsf[1];
			 qtvll103srv.setVisibility(View.VISIBLE);
			 qtv101.setText(string);
			 qtv101.setTextColor(Color.BLACK);
		} else {
			qtvll103srv.setBackgroundColor(Color.WHITE);
			qtv101.setText("");
		}
		//含冒号时按对话显示:冒号前为角色,冒号后为台词
		if(s.indexOf(':') == -1) {
			qtvTitleAdd(s,qtv101);
			for (int i = 0; i < 6; i++) {
				int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
				//把当前角色隐藏
				LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
				qtvlltduino.setVisibility(View.GONE);
			}
		} else {
			// Dialogue is one line per speaker, and only the first 6 lines have rows (qtvlltduino0
			// to 5). Later lines are not shown.
			String[] xinarray=s.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i < xinarray.length) {
					String[] spj=null;
					// One separator is chosen for the whole text. If any line has ": ", every line
					// is split on ": ", otherwise on ":". For example, "Tom: Hi" gives ["Tom",
					// "Hi"].
					if(s.contains(": ")){
						spj= xinarray[i].split(": ");
					}else{
						spj= xinarray[i].split(":");
					}
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色显示
					LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.VISIBLE);
					
					int ididres = getResources().getIdentifier("qtvduiren"+i,"id","com.tt.education");
					ImageView qtvduiren = (ImageView) qtvll103srv.findViewById(ididres);
					if(spj.length>1){
						// The speaker name is mapped by ImageTalkFilterUtil to a mipmap name for
						// the avatar. It is set only when the line had a speaker part.
						int personid = getResources().getIdentifier(ImageTalkFilterUtil.get(spj[0]),"mipmap","com.tt.education");
						qtvduiren.setImageResource(personid);
					}
					
					int idisay = getResources().getIdentifier("qtvduisay"+i,"id","com.tt.education");
					TextView qtvduisay = (TextView) qtvll103srv.findViewById(idisay);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);
					if(spj.length>1){
						// ◎ markers are removed before the line is shown.
						if(spj[1].indexOf("◎")==-1){
						qtvduisay.setText(spj[1]);
						}else{
							qtvduisay.setText(spj[1].replaceAll("◎", ""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else {
						// A line with no separator is shown whole as speech.
						qtvduisay.setText(spj[0]);
					}
				} else {
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色隐藏
					LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Same parsing as wenziChooseText103, but the views are looked up inside qtvll133srv.
	 */
	private void wenziChooseText133(String s) {
		int rcid1 = getResources().getIdentifier("qtv", "id", "com.tt.education");
		TextView qtv101 = (TextView) qtvll133srv.findViewById(rcid1);
		if (s.indexOf("☆") != -1) {
			String[] newsf = s.split("☆");
			String string = newsf[0];
			s=newsf[1];
			 qtvll133srv.setVisibility(View.VISIBLE);
			 qtv101.setText(string);
			 qtv101.setTextColor(Color.BLACK);
		} else {
			qtvll133srv.setBackgroundColor(Color.WHITE);
			qtv101.setText("");
		}
		//含冒号时按对话显示:冒号前为角色,冒号后为台词
		if(s.indexOf(':') == -1) {
			qtvTitleAdd(s,qtv101);
			for (int i = 0; i < 6; i++) {
				int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
				//把当前角色隐藏
				LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
				qtvlltduino.setVisibility(View.GONE);
			}
		} else {
			String[] xinarray=s.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i < xinarray.length) {
					String[] spj=null;
					if(s.contains(": ")){
						spj= xinarray[i].split(": ");
					}else{
						spj= xinarray[i].split(":");
					}
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色显示
					LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.VISIBLE);
					
					int ididres = getResources().getIdentifier("qtvduiren"+i,"id","com.tt.education");
					ImageView qtvduiren = (ImageView) qtvll133srv.findViewById(ididres);
					if(spj.length>1){
						int personid = getResources().getIdentifier(ImageTalkFilterUtil.get(spj[0]),"mipmap","com.tt.education");
						qtvduiren.setImageResource(personid);
					}
					
					int idisay = getResources().getIdentifier("qtvduisay"+i,"id","com.tt.education");
					TextView qtvduisay = (TextView) qtvll133srv.findViewById(idisay);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);
					if(spj.length>1){
						if(spj[1].indexOf("◎")==-1){
						qtvduisay.setText(spj[1]);
						}else{
							qtvduisay.setText(spj[1].replaceAll("◎", ""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else {
						qtvduisay.setText(spj[0]);
					}
				} else {
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色隐藏
					LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * The play view is refreshed before a sound URL is set. The URL is only set when soundTitle is
	 * present and not JSON null.
	 */
	public void timu104(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv104);
			panduanAddView(true104,false104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void timu105(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv105);
			qtv105.getLineCount();
			qivImageAddView(question,qiv105);
			panduanAddView(true105,false105);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The counter is reset and the lists are recreated before mostTextpanduanAddView appends to
	 * them. Otherwise entries from the previous question would stay in front.
	 */
	public void  timu106(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			liaisonNumer=0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			updatePlayView();
			if(!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			mostTextpanduanAddView(question,true106,false106);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike timu99, each ☆ segment is a whole statement with no ★ parsing, and each gets an empty
	 * answer slot. Only item 0 is displayed and gets the true/false buttons wired.
	 */
	public void mostTextpanduanAddView(org.json.JSONObject question,ImageView imageView1,ImageView imageView2 ) {
		try {
			String qtvstring = question.getString("options");
			org.json.JSONObject questionType = question.getJSONObject("questionType");
			int id = questionType.getInt("id");
			int rcid100 = getResources().getIdentifier("qtv" + id+ "scr", "id", "com.tt.education");
			final ScrollView colqtvscrallview = (ScrollView) findViewById(rcid100);
			String[] split = qtvstring.split("☆");
			if (split.length > 0) {
				int line = (split.length - 1) / 4;
				for (int i = 0; i < 4; i++) {
					int lineid = getResources().getIdentifier(
							"lltno" + i, "id", "com.tt.education");
					LinearLayout linearLayout = (LinearLayout) colqtvscrallview.findViewById(lineid);
					if (i <= line) {
						linearLayout.setVisibility(View.VISIBLE);
					} else {
						linearLayout.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				String string = split[i];
				mostTextTexts.add(string);
				mostTextAnswer.add("");
				int rltchooseno = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education");
				RelativeLayout relativeLayout = (RelativeLayout) colqtvscrallview.findViewById(rltchooseno);
				relativeLayout.setVisibility(View.VISIBLE);
				
				int idchooseno = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education");
				TextView textView = (TextView) colqtvscrallview.findViewById(idchooseno);
				textView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				textView.setTypeface(workmtypeface);
				int pen = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education");
				ImageView penpen1 = (ImageView) colqtvscrallview.findViewById(pen);
				penpen1.setVisibility(View.GONE);
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penpen1.setVisibility(View.VISIBLE);
					int qtvid = getResources().getIdentifier("qtv" + id, "id", "com.tt.education");
					TextView qtvText = (TextView) findViewById(qtvid);
					qtvText.setTypeface(workmtypeface);
					qtvText.setText(mostTextTexts.get(i));
					qtvText.setVisibility(View.VISIBLE);
					qtvText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					lastTextView = textView;
					lastImageView = penpen1;
					
					imageView1.setImageResource(R.mipmap.rightunchoose);
						imageView2.setImageResource(R.mipmap.wrongunchoose);
						imageView1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								selected="A";
								imageView1.setImageResource(R.mipmap.rightchoose);
								imageView2.setImageResource(R.mipmap.wrongunchoose);
								// liaisonNumer is read when the click happens, so the answer goes
								// to whichever item it points at then. "A" marks the statement
								// right and "B" marks it wrong.
								mostTextAnswer.set(liaisonNumer, "A");
							}
						});
						imageView2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								selected="B";
								imageView1.setImageResource(R.mipmap.rightunchoose);
								imageView2.setImageResource(R.mipmap.wrongchoose);
								mostTextAnswer.set(liaisonNumer, "B");
							}
						});
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same reset as timu106, because mostTextpanduanAddView appends to these lists.
	 */
	public void   timu107(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			liaisonNumer=0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			String qtvstring = question.getString("wordTitle");
			// Android's JSONObject.getString returns the text "null" for a JSON null, so that text
			// is treated as an empty title.
			if (qtvstring != null && qtvstring.length() > 0&&!qtvstring.equals("null")) {
				qtvTitleAdd(qtvstring,qtvll107);
			} else {
				qtvll107.setText("");
			}
			qtvll107.setTypeface(workmtypeface);
			mostTextpanduanAddView(question,true107,false107);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Button and pen of the item currently highlighted. Both are reset to item 0 on each render.
     */
    private ImageView lastImageView;
    private TextView lastTextView;
	private RelativeLayout basics_view_last_108;

	/**
	 * Types 108 and 109 differ only in the container and the int flag passed to lianxianAddView.
	 */
	public void timu108(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			lianxianAddView(question,basics_view_last_108,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private RelativeLayout basics_view_last_109;

	public void timu109(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			lianxianAddView(question,basics_view_last_109,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Builds the question views for types 22 to 30. Each timuNN method reads questions[questionIndex]
 * and fills its views. Any exception is printed and the rest of that method is skipped, so views
 * built before the failure stay on screen.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
	private RelativeLayout question_view_26,question_view_27;
			
	private ImageView qiv29,qiv23;
	private TextView qtv28,qtv30;
	private LinearLayout oll23,qll24,qll23,oll30,qll30;
	private ImageButton recordBtn;

	private RelativeLayout qll25,gestureBoard;
	private PaintView qpv29;	
	private int screenWidth;

	private WorkBasicsActivity activity;
	/**
	 * Must index into questions. Otherwise getJSONObject throws at the start of every timuNN and
	 * nothing changes.
	 */
	private int questionIndex;
	private JSONArray questions;
	private String soundsUrl;

	//题目22
	public void timu22(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			// Reached only when soundTitle exists. org.json's get throws on a missing key rather
			// than returning null, and the catch then leaves recordBtn as it was.
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目23
	public void timu23(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			//判断是否有题目图片
			if(question.get("photoTitle")!=null){
				ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv23,options,null);
			}			
			//加载选项
			addWordOption(qll23, oll23, question.getString("options").split("☆"));
									
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目24
	public void timu24(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			qll24.removeAllViews();
			String[] wordTitles = question.getString("wordTitle").split("☆");
			String wordAnswers = question.getString("wordAnswer");
			// Needs at least as many ☆ entries as wordTitle. Row i takes answers[i], and a shorter
			// list throws partway, leaving only the rows added so far.
			String[] answers = wordAnswers.split("☆");
			int dip2px = dip2px(activity,11);
			int index = 0; 
			for (String str : wordTitles) {
				LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								
				RelativeLayout rl = new RelativeLayout(activity);
				rl.setLayoutParams(rlp);
				
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView textView1 = new TextView(activity);
				textView1.setLayoutParams(rlp2);
				textView1.setText("(   )");
				textView1.setTextColor(Color.BLACK);
				textView1.setTypeface(mtypeface);
				textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				textView1.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(textView1);	
				
				// Text size in pixels, used as the width of the answer box so it sits inside the
				// "(   )" drawn by textView1.
				float lenPer = textView1.getTextSize();
				
				RelativeLayout.LayoutParams rlp_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView textView = new TextView(activity);
				textView.setLayoutParams(rlp_tv);
				// The 50dp left padding keeps the row text clear of the bracket and the answer box
				// that overlay its start.
				textView.setPadding(dip2px(activity,50), 0, 0, 0);// 注意 得到的是像素
				textView.setText(str);
				textView.setSingleLine(false);
				textView.setTextColor(Color.BLACK);	
				textView.setTypeface(mtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				textView.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(textView);				
				
				EditText editText = new EditText(activity);
				RelativeLayout.LayoutParams rlp_w = new RelativeLayout.LayoutParams((int) lenPer,ViewGroup.LayoutParams.WRAP_CONTENT);
				rlp_w.leftMargin = (int) (dip2px * 0.75);
				editText.setLayoutParams(rlp_w);
				editText.setTextColor(Color.BLACK);
				editText.setText("");
				// At most two digits per blank.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) }); // 最大输入长度
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				editText.setTypeface(mtypeface);
				// The expected answer rides on the box's tag.
				editText.setTag(answers[index]);
				editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				editText.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(editText);
				
				qll24.addView(rl);
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目25
	public void timu25(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			
			//清空原有布局
			qll25.removeAllViews();
			
			// Nine equal cells across the screen. For example, 1080px gives 120px cells.
			int wordWidth = screenWidth / 9;
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			String question_str = question.getString("wordTitle");
			int fontSize = dip2px(activity, 14);
			// One cell per UTF-16 char, so a surrogate pair would be split across two cells.
			for(int i=0;i<question_str.length();i++){
				String item = question_str.substring(i, i+1);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(wordWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				// Cells step by width plus 2dp. With 120px cells and 2dp = 6px, cell 3 starts at
				// 378px.
				rlp.setMargins((dip2px(activity, 2)+wordWidth) * i,0, 0, 0);
				
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlp2.setMargins((dip2px(activity, 2)+wordWidth) * i,0, 0, 0);
				// "_" marks a blank: an underline view with an empty clickable cell on top of it.
				if(item.equals("_")){					
					TextView line = new TextView(activity);
					line.setLayoutParams(rlp2);
					line.setTypeface(mtypeface);
					line.setText(" ");
					line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					line.setBackgroundResource(R.drawable.border_bottom_black);
					// Added before the text cell so the cell draws above it and receives the taps.
					qll25.addView(line);
					TextView textView = new TextView(activity);
					textView.setLayoutParams(rlp);
					textView.setText("");
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setAllCaps(false);
					textView.setTextColor(Color.BLACK);
					textView.setTag("999");
					textView.setTypeface(mtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gestureBoard.setVisibility(View.VISIBLE);	
							// Remembers which blank was tapped, since all blanks share one
							// gestureBoard.
							gestureBoard.setTag(v);													
						}
					});
					qll25.addView(textView);
				}else{
					TextView textView = new TextView(activity);
					textView.setLayoutParams(rlp);
					textView.setText(item);					
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setTypeface(mtypeface);
					textView.setBackgroundColor(Color.TRANSPARENT);					
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					textView.setTextColor(Color.BLACK);
					qll25.addView(textView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目26
	public void timu26(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			question_view_26.removeAllViews();	
			String[] lineOptions = question.getString("lineOptions").split("☆");
			// At least 4 slots across, so few pairs still get moderate images. For example, at
			// 1080px, 3 pairs give 1080/4-20 = 250px and 6 pairs give 160px.
			final int maxRows = lineOptions.length>4 ? lineOptions.length : 4;
			final int imgWidth = screenWidth/maxRows-20;
			final List<ImageButton> soundBtns = new ArrayList<>();
			final List<CGRect> btnsFrame = new ArrayList<CGRect>();
			// Advances twice per pair, so rows/2 is the pair's line. The left item of pair k is
			// tagged 2k+1 and the right item 2k+2.
			int rows = 0;
			for (String line : lineOptions) {
				// Each pair is "left★right" with an optional third sound part. Fewer than two
				// parts throws at items[1], and no LineBoard is then added.
				String[] items = line.split("★");
				// 右侧选项所在的列
				float column;
				// Integer division before widening to float.
				float ratio = (screenWidth-20) / 3; // 比例
				// With a sound part, a column for the sound button goes on the left. The right
				// item then moves to column 3 of 4 instead of column 2 of 3.
				if(items.length == 3){
					String cgRect = items[2];
					ratio = (screenWidth-20) / 4;
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					ImageButton soundBtn = new ImageButton(activity);
					// This local int shadows the method's name. The call on the next line still
					// reaches the method because Java resolves methods and variables separately.
					int dip2px = (int) (dip2px(activity, 7)+imgWidth);
					rlp1.setMargins(dip2px(activity, 8), dip2px * (rows/2), 0, 0);
					soundBtn.setLayoutParams(rlp1);
					soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					soundBtn.setTag(cgRect);
					soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
					soundBtn.setBackgroundColor(Color.TRANSPARENT);
					soundBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							playSound(v.getTag().toString());							
						}
					});
					question_view_26.addView(soundBtn);
					soundBtns.add(soundBtn);
					column = 2;
				}else{
					column = 1;
				}			
				// Only a ".jpg" value is loaded as an image. Anything else is shown as text.
				if(items[0].contains(".jpg")){
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					rlp1.setMargins(20+imgWidth, (int) ((rows/2) * (20+imgWidth)), 0, 0);
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					ImageLoader.getInstance().displayImage(items[0],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(20+imgWidth, (int) ((rows/2)*(20+imgWidth)),imgWidth,imgWidth,newBtn));
				}else{
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(dip2px(activity, 65),dip2px(activity, 65));
					rlp1.setMargins(dip2px(activity, 30)+imgWidth, (rows/2)*imgWidth + dip2px(activity, 15), 0, 0);
					TextView newBtn = new TextView(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setText(items[0]);
					newBtn.setTextColor(Color.BLACK);
					newBtn.setTypeface(mtypeface);
					newBtn.setGravity(Gravity.CENTER);
					newBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
					newBtn.setTag(rows+1);
					newBtn.setBackgroundResource(R.drawable.yuanjiao);
					question_view_26.addView(newBtn);
									  
					btnsFrame.add(new CGRect(imgWidth + 20, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth, newBtn));
				}
				rows++;
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
				// Centers the right item on the column line. At 1080px with 250px images, no sound
				// gives 353*2-125 = 581, and with sound gives 265*3-125 = 670.
				int leftMargin = (int) (ratio * (column + 1)  - imgWidth/2);
				rlp2.setMargins(leftMargin, (int) ((rows/2) * (imgWidth + 20)), 0, 0);
				if(items[1].contains(".jpg")){
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					newBtn.setLayoutParams(rlp2);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(items[1],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn));
				}else{
					TextView newBtn = new TextView(activity);                          
					newBtn.setText(items[1]);
					newBtn.setGravity(Gravity.CENTER);
					newBtn.setLayoutParams(rlp2);
					newBtn.setTextColor(Color.BLACK);
					newBtn.setTypeface(mtypeface);
					newBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
					newBtn.setTag(rows+1);
					newBtn.setBackgroundResource(R.drawable.yuanjiao);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn));
				}
				rows++;
			}
			// Added after the items so it covers them and takes the touches. btnsFrame gives it
			// the item boxes, in the order they were added.
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(btnsFrame);
			question_view_26.addView(lineBoard);
			
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Added after the LineBoard so it stays above the board and clickable.
			ImageButton clearButton = new ImageButton(activity);
			clearButton.setBackgroundColor(Color.TRANSPARENT);
			clearButton.setLayoutParams(rlp1);
			clearButton.setImageResource(R.mipmap.rubber);
			question_view_26.addView(clearButton);
			clearButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lineBoard.clear();                  
				}
			});
			// Lifts the sound buttons above the LineBoard, which would otherwise take their taps.
			for (ImageButton ib : soundBtns) {
				ib.bringToFront();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目27
	public void timu27(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			question_view_27.removeAllViews();	
			// Same layout and tag scheme as timu26.
			String[] lineOptions = question.getString("lineOptions").split("☆");
			final int maxRows = lineOptions.length>4 ? lineOptions.length : 4;
			final int imgWidth = screenWidth/maxRows-20;
			final List<ImageButton> soundBtns = new ArrayList<>();
			final List<CGRect> btnsFrame = new ArrayList<CGRect>();
			int rows = 0;
			for (String line : lineOptions) {
				String[] items = line.split("★");
				// 右侧选项所在的列
				float column;
				float ratio = (screenWidth-20) / 3; // 比例
				if(items.length == 3){
					String cgRect = items[2];
					ratio = (screenWidth-20) / 4;
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					ImageButton soundBtn = new ImageButton(activity);
					int dip2px = (int) (dip2px(activity, 7)+imgWidth);
					rlp1.setMargins(dip2px(activity, 8), dip2px * (rows/2), 0, 0);
					soundBtn.setLayoutParams(rlp1);
					soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					soundBtn.setTag(cgRect);
					soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
					soundBtn.setBackgroundColor(Color.TRANSPARENT);
					soundBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							playSound(v.getTag().toString());							
						}
					});
					question_view_27.addView(soundBtn);
					soundBtns.add(soundBtn);
					column = 2;
				}else{
					column = 1;
				}			
				RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
				rlp1.setMargins(20+imgWidth, (int) ((rows/2) * (20+imgWidth)), 0, 0);
				// Only ".jpg" items get a view and a frame here. rows still advances, so later
				// pairs keep their lines.
				if(items[0].contains(".jpg")){
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					ImageLoader.getInstance().displayImage(items[0],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_27.addView(newBtn);
					
					btnsFrame.add(new CGRect(20+imgWidth, (int) ((rows/2)*(20+imgWidth)),imgWidth,imgWidth,newBtn));
				}
				rows++;
								
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
				int leftMargin = (int) (ratio * (column + 1)  - imgWidth/2);
				rlp2.setMargins(leftMargin, (int) ((rows/2) * (imgWidth + 20)), 0, 0);
				if(items[1].contains(".jpg")){
					ImageButton newBtn2 = new ImageButton(activity);
					newBtn2.setBackgroundColor(Color.TRANSPARENT);
					newBtn2.setLayoutParams(rlp2);
					newBtn2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(items[1],newBtn2,options,null);
					newBtn2.setTag(rows+1);
					question_view_27.addView(newBtn2);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn2));
				}
				rows++;
			}
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(btnsFrame);
			question_view_27.addView(lineBoard);
			
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton clearButton = new ImageButton(activity);
			clearButton.setBackgroundColor(Color.TRANSPARENT);
			clearButton.setLayoutParams(rlp1);
			clearButton.setImageResource(R.mipmap.rubber);
			question_view_27.addView(clearButton);
			clearButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lineBoard.clear();                  
				}
			});
			for (ImageButton ib : soundBtns) {
				ib.bringToFront();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目28
	public void timu28(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);			
			qtv28.setTypeface(mtypeface);
			
			String question_str = question.getString("wordTitle");
			// Ten chars or fewer are shown large and centered.
			if(question_str.length() <= 10){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv28.setTextSize(dip2px(activity,28));
			}else{
				int countChinese = lengthWithoutPunctuation(question_str);
				// The length exceeds the lengthWithoutPunctuation count exactly when the title
				// holds characters that the count leaves out.
				if(question_str.length() > countChinese){
					qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv28.setTextSize(dip2px(activity,14));
				}else{
					qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
					qtv28.setTextSize(dip2px(activity,14));
				}				
			}			
			qtv28.setText(question_str);	
			
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	//题目29
	public void timu29(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// 清除画板
			qpv29.clear();	
			
			//取出题目中所有的汉字
			String question_str = question.getString("wordTitle");
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			
			// 显示内容
			qiv29.setImageBitmap(textAsBitmap(qpv29, question_str, Color.BLACK));	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目30
	public void timu30(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			qtv30.setTypeface(mtypeface);
			String question_str = question.getString("wordTitle");
			// Ten chars or fewer are shown large and centered. Longer titles start-align at 14.
			if(question_str.length() <= 10){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv30.setTextSize(dip2px(activity,28));
			}else{
				int countChinese = lengthWithoutPunctuation(question_str);
				if(question_str.length() > countChinese){
					qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv30.setTextSize(dip2px(activity,14));
				}else{
					qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv30.setTextSize(dip2px(activity,14));
				}							
			}
			qtv30.setText(question_str);		
			//加载选项
			addWordOption(qll30, oll30, question.getString("options").split("☆"));
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
}

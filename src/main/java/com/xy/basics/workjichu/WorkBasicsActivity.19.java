package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each timu method reads questions[questionIndex] and fills its own views. Every method catches
 * and prints all exceptions, so a malformed question leaves the screen partly built instead of
 * crashing.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener{
	
	
	
	private RelativeLayout basics_view_last_72;
	private FlexboxLayout 	qll72;
	
	private WorkBasicsActivity activity;
	private JSONArray questions;
	private int questionIndex;
	private ImageView qiv73,qiv74,qiv75;
	private FlexboxLayout qtv72;
	
	private ImageView qiv76;
	private TextView lable76;
	private ImageView true76,false76;
	
	
	private RelativeLayout basics_view_last_77;
	private ImageView qiv81;
	private TextView qtv80,qtv81;
	private ImageView qiv72;
	private ImageView true80,false80;
	private TextView lastTextView;
	private ImageView lastImageView;
	
	private String soundsUrl;
	
	private int screenWidth;
	
	private int liaisonNumer;
	private List<String> liaisontitles;
	private List<String> liaisonSoundsUrl;
	private List<Integer> liaisonSoundsTimes;
	private List<Integer> liaisonSoundsStar;
	
	
	//上传IDs：
	private List<String> liaisonUploadSrc;
	//播放soundsSrc；
	private List<String> liaisonPlaySoundsSrc;
	
	private List<TextView> dianxuanAnswerTextViewList; //顺序word答案框(多个)，填空上框
	private List<TextView> dianxuanChooseTextViewList; //word选词(多个)，填空下框
	
	private String[] ansOpt; //题目的选项；
	
	private List<TextView> paixuAnswerEditTextList; //排序题答案框(多个)
	
	/**
	 * Builds one numbered blank slot per entry of opt, plus one tappable chip per option. Tapping
	 * a chip fills the first empty slot. Tapping a slot empties it and re-enables the chip with
	 * the same text.
	 */
	public void paixuEditAddView(final String[]opt,FlexboxLayout qpls,org.json.JSONObject data_){
		try{
			// All three lists are cleared first so that slots from a previous question are never
			// filled or cleared by the new chips.
			qpls.removeAllViews();
			dianxuanAnswerTextViewList.clear();
			dianxuanChooseTextViewList.clear();
			paixuAnswerEditTextList.clear();
			
			int no4=0;
			for(final String target:opt){
				no4=no4+1;
				TextView ndot=new TextView(activity);
				ndot.setTypeface(workmtypeface);
				ndot.setTextColor(Color.BLACK);
				ndot.setText(no4+".");
				ndot.setPadding(dip2px(activity,16f),0,dip2px(activity,8f),0);
				ndot.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				ndot.setBackgroundColor(0x00000000);
				qpls.addView(ndot);
				
				final TextView textView=new TextView(activity);
				textView.setTypeface(workmtypeface);
				textView.setTextColor(Color.BLACK);
				
				textView.setGravity(Gravity.CENTER);
				textView.setWidth(dip2px(activity,30f));
				textView.setText("");
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setAllCaps(false);
				textView.setTextColor(Color.BLACK);
				// The plain tag stays "" and is what a tapped slot resets its text to. The keyed
				// tag answertag2 holds the option placed in the slot.
				textView.setTag("");
				textView.setBackgroundResource(R.drawable.border_bottom_work_black);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				textView.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						TextView paixutv=(TextView)v;
						for(int j=0;j<dianxuanChooseTextViewList.size();j++){
							TextView dianxuanChoosetv=dianxuanChooseTextViewList.get(j);
							// Matching is by text, so when option texts repeat, every chip with
							// that text is re-enabled.
							if(dianxuanChoosetv.getText().equals(paixutv.getText())){
								dianxuanChoosetv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
								dianxuanChoosetv.setEnabled(true);
							}
						}
						paixutv.setTag(R.id.basics_266_answertag2,null);
						paixutv.setText(paixutv.getTag().toString());
					}
				});
				// Slot index tag, e.g. the third slot gets "qtv266no2". Chip taps only recognise
				// qtv266no0 to qtv266no9, so a slot past the tenth is never filled.
				textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(no4-1));
				qpls.addView(textView);
				
				paixuAnswerEditTextList.add(textView);
				dianxuanAnswerTextViewList.add(textView);
			}
			
			org.json.JSONObject type=data_.getJSONObject("questionType");
			int typeId = type.getInt("id");
			// The chip container is looked up by name, e.g. typeId 72 gives "qcs72". If no such
			// view is found, the catch ends the method after the slots are already built.
			FlexboxLayout flexboxLayout = (FlexboxLayout)findViewById(getResources().getIdentifier("qcs" + typeId, "id","com.tt.education"));
			flexboxLayout.removeAllViews();
			
			// The count comes from opt but the chip text comes from ansOpt, so ansOpt needs at
			// least opt.length entries. A shorter array throws, and only the chips built so far
			// remain.
			for(int j=0;j<opt.length;j++) {
				final String option =ansOpt[j];
				RelativeLayout.LayoutParams optLayout = new RelativeLayout.LayoutParams(-2,-2);
				optLayout.setMargins(dip2px(activity,5f),dip2px(activity,5f),dip2px(activity,5f),dip2px(activity,5f));
				
				final TextView qtv = new TextView(activity);
				qtv.setLayoutParams(optLayout);
				qtv.setLines(1);
				qtv.setPadding(dip2px(activity,20f),dip2px(activity,5f),dip2px(activity,20f),dip2px(activity,5f));
				qtv.setText(option);
				qtv.setTextColor(Color.BLACK);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				qtv.setTag(option);
				qtv.setTypeface(workmtypeface);
				qtv.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						for(int j=0;j<dianxuanAnswerTextViewList.size();j++){
							TextView textView=dianxuanAnswerTextViewList.get(j);
							// The first slot that has a recognised index tag and a null, empty or
							// blank answertag2 takes the chip. The break keeps one chip to one
							// slot.
							if(textView.getTag(R.id.basics_266_answertag1)!=null
								&&(textView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
								&&(textView.getTag(R.id.basics_266_answertag2)==null
								||textView.getTag(R.id.basics_266_answertag2).equals("")
								||textView.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))
							){
								TextView qtvtv=(TextView)v;
								textView.setText(qtvtv.getText());
								textView.setTag(R.id.basics_266_answertag2,qtvtv.getTag());
								break;
							}
						}
						// This runs whether or not a free slot was found.
						v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
						v.setEnabled(false);
					}
				});
				qtv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
				flexboxLayout.addView(qtv);
				dianxuanChooseTextViewList.add(qtv);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	public void timu72(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv72);
			chongzudanciAddView(data_,qtv72,qll72);
			
			RelativeLayout.LayoutParams rllyparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			rllyparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rllyparams.addRule(RelativeLayout.CENTER_VERTICAL);
			
			ImageButton imgBtn=new ImageButton(activity);
			imgBtn.setBackgroundColor(0x00000000);
			imgBtn.setLayoutParams(rllyparams);
			imgBtn.setImageResource(R.mipmap.rubber);
			basics_view_last_72.addView(imgBtn);
			
			imgBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// The list is read at click time, so the rubber empties the current slots.
					// Resetting answertag2 to "" lets chip taps fill them again.
					for(TextView textView:dianxuanAnswerTextViewList){
						textView.setText("");
						textView.setTag(R.id.basics_266_answertag2, "");
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu73(){//选择题问题；
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv73);
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu74(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv74);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu75(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv75);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu76(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String wordTitle=data_.getString("wordTitle");
			lable76.setText(wordTitle);
			qivImageAddView(data_,qiv76);
			panduanAddView(true76,false76);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	//连线题
	public void timu77(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			lianxianAddView(data_,basics_view_last_77,1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Matching-lines question. Each pair is drawn as a left and a right view in the same row. left
	 * picks which half of a pair goes in the left column: 0 or 1.
	 */
	public void lianxianAddView(final org.json.JSONObject data_,RelativeLayout rlly,int left){
		try {
			rlly.removeAllViews();
			String lineOptions=data_.getString("lineOptions");
			// Pairs are separated by ☆ and the two halves by ★. Every pair needs both halves, or
			// indexing throws.
			String lineOpt[]=lineOptions.split("☆");
			int btnNumber=3;
			// Views are sized for at least three pairs, so one or two pairs still get the
			// three-pair size.
			if(lineOpt.length>3){
				btnNumber=lineOpt.length;
			}
			// e.g. screenWidth 1080 with 3 pairs gives 1080/3-20 = 340. With 5 pairs it gives
			// 216-20 = 196.
			int imageVw=screenWidth/btnNumber-20;
			List<ImageButton>imageButtonAnswerList=new ArrayList<>();
			List<CGRect>btnsFrame = new ArrayList<>();
			int toMarTop=dip2px(activity,30f);  //与区域上面的距离
			int no1=0;
			for(String lineOption:lineOpt){
				String []lineOpt_=lineOption.split("★");
				// Integer division happens before the float conversion: (1080-20)/3 = 353.
				float   floatImageVw=(screenWidth-20)/3;
				
				RelativeLayout.LayoutParams LiaisonrllyParams=new RelativeLayout.LayoutParams(imageVw,imageVw);
				// Row y uses no1/2, which is the pair index k. e.g. imageVw 340 puts pair 1 at 360
				// + 30dp + 12dp.
				LiaisonrllyParams.setMargins(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop+dip2px(activity,12f),0,0);
				
				if(lineOpt_[left].contains(".jpg")||lineOpt_[left].contains(".png")){
					ImageButton imageButton=new ImageButton(activity);
					imageButton.setLayoutParams(LiaisonrllyParams);
					imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageButton.setBackgroundColor(0x00000000);
					ImageLoader.getInstance().displayImage(lineOpt_[left],imageButton,options,null);
					// Tags count from 1. The left view of pair k gets 2k+1, and the right view
					// gets 2k+2 after no1 is incremented. The left view is tagged only when its
					// type matches left: an image for 1, text for 0.
					if(left==1){
						imageButton.setTag(no1+1);
					}
					rlly.addView(imageButton);
					//坐标添加可用于画线
					btnsFrame.add(new CGRect(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop+toMarTop+dip2px(activity,12f),imageVw,imageVw,imageButton));
				}else{
					LiaisonrllyParams=new RelativeLayout.LayoutParams(imageVw,imageVw);
					LiaisonrllyParams.setMargins(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+(imageVw-dip2px(activity,20f))/2+toMarTop,0,0);
					LiaisonrllyParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
					TextView textView=new TextView(activity);
					textView.setPadding(0,dip2px(activity,8f),0,dip2px(activity,8f));
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(LiaisonrllyParams);
					textView.setText(lineOpt_[left]);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					
					if(left==0){
						textView.setTag(no1+1);
					}
					
					btnsFrame.add(new CGRect(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,textView));
					rlly.addView(textView);
					textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
				}
				no1=no1+1;
				
				//显示右边的
				RelativeLayout.LayoutParams rightrllyParms=new RelativeLayout.LayoutParams(imageVw+dip2px(this,22f),imageVw);
				// Right images are centred on two thirds of the width. e.g. 2*353 - 340/2 = 536.
				// Right text starts at 706.
				rightrllyParms.setMargins((int)((2*floatImageVw)-imageVw/2),(int)((no1/2)*(imageVw+20.0))+toMarTop,0,0);
				// On the right side only ".jpg" counts as an image. On the left side ".png" counts
				// too.
				if(lineOpt_[1-left].contains(".jpg")){
					ImageButton imageButton=new ImageButton(activity);
					imageButton.setBackgroundColor(0x00000000);
					imageButton.setLayoutParams(rightrllyParms);
					imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(lineOpt_[1-left],imageButton,options,null);
					imageButton.setTag(no1+1);
					rlly.addView(imageButton);
					//根据计算的位置，和大小，来画线 坐标添加
					btnsFrame.add(new CGRect((2*floatImageVw)-imageVw/2,(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,imageButton));
				}else{
					rightrllyParms.setMargins((int)(2*floatImageVw),(int)((no1/2)*(imageVw+20.0))+(imageVw-dip2px(activity,20f))/2+toMarTop,0,0);
					rightrllyParms.height=LinearLayout.LayoutParams.WRAP_CONTENT;
					TextView textView=new TextView(activity);
					textView.setPadding(0,dip2px(activity,8f),0,dip2px(activity,8f));
					textView.setTypeface(workmtypeface);
					textView.setText(lineOpt_[1-left]);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(rightrllyParms);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					if(left==0){
						textView.setTag(no1+1);
					}else{
						textView.setTag(no1+1);
					}
					btnsFrame.add(new CGRect(2*floatImageVw,(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,textView));
					rlly.addView(textView);
					textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
				}
				// The second increment moves no1 to 2(k+1). Because (2k+1)/2 is k, the right view
				// shares the row of its left view.
				no1=no1+1;
			}
			//画线板
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams((new RelativeLayout.LayoutParams(-1,-1)));
			lineBoard.setBtnsFrame(btnsFrame);
			rlly.addView(lineBoard);
			
			// The rubber is added after the board so it stays above it and can be tapped. It only
			// clears drawn lines.
			RelativeLayout.LayoutParams LiaisonrllyParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			LiaisonrllyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LiaisonrllyParams.setMargins(0,0,dip2px(activity,10f),dip2px(activity,5f));
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(0x00000000);
			imageButton.setPadding(dip2px(activity,-5f),dip2px(activity,-5f),dip2px(activity,-5f),dip2px(activity,-5f));
			imageButton.setLayoutParams(LiaisonrllyParams);
			imageButton.setImageResource(R.mipmap.rubber);
			rlly.addView(imageButton);
			
			imageButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					lineBoard.clear();
				}
			});
			
			for (ImageButton imgBtn:imageButtonAnswerList) {
				imgBtn.bringToFront();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu79() {
		try {
			org.json.JSONObject data_ = questions.getJSONObject(questionIndex);
			genduAllView89AddView(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Read-along question. Options are "title★soundUrl" joined by ☆. The first option is selected
	 * and starts playing.
	 */
	public void genduAllView89AddView(org.json.JSONObject data_){
		try{
			// The six lists are rebuilt together, with one entry per option at the same index.
			liaisonNumer=0;
			liaisontitles=new ArrayList<>();
			liaisonSoundsUrl=new ArrayList<>();
			liaisonSoundsTimes=new ArrayList<>();
			liaisonSoundsStar=new ArrayList<>();
			liaisonUploadSrc=new ArrayList<>();
			liaisonPlaySoundsSrc=new ArrayList<>();
			int typeId=data_.getJSONObject("questionType").getInt("id");
			ScrollView qtvScroll=(ScrollView)findViewById(getResources().getIdentifier("qtv"+typeId+"scr","id","com.tt.education"));
			ScrollView qivScroll=(ScrollView)findViewById(getResources().getIdentifier("qiv"+typeId+"ll","id","com.tt.education"));
			ScrollView qivyScroll=(ScrollView)findViewById(getResources().getIdentifier("qivy"+typeId+"ll","id","com.tt.education"));
			String opts[]=data_.getString("options").split("☆");
			if(opts.length>0){
				//每行4个选项，只显示用到的行
				int lastRow=(opts.length-1)/4;
				for(int row=0;row<4;row++){
					LinearLayout rowLayout=(LinearLayout)qtvScroll.findViewById(getResources().getIdentifier("lltno"+row,"id","com.tt.education"));
					if(row<=lastRow){
						rowLayout.setVisibility(View.VISIBLE);
					}else{
						rowLayout.setVisibility(View.GONE);
					}
				}
			}
			((TextView)qivScroll.findViewById(getResources().getIdentifier("qtvduiren0","id","com.tt.education"))).setWidth((int)Math.ceil(0.0));
			for(int no=0;no<opts.length;no++){
				String opt_[]=opts[no].split("★");
				liaisonSoundsUrl.add(opt_[1]);
				liaisontitles.add(opt_[0]);
				liaisonSoundsTimes.add(0);
				liaisonSoundsStar.add(0);
				liaisonUploadSrc.add("");
				liaisonPlaySoundsSrc.add("");
				((RelativeLayout)qtvScroll.findViewById(getResources().getIdentifier("rlt_chooseno"+no,"id","com.tt.education"))).setVisibility(View.VISIBLE);
				TextView chooseTv=(TextView)qtvScroll.findViewById(getResources().getIdentifier("chooseno"+no,"id","com.tt.education"));
				chooseTv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				chooseTv.setTypeface(workmtypeface);
				ImageView penIv=(ImageView)qtvScroll.findViewById(getResources().getIdentifier("chooseno"+no+"pen","id","com.tt.education"));
				penIv.setVisibility(View.GONE);
				// The first option gets the red background and the pen, and is recorded in
				// lastTextView and lastImageView. The seek bar, time label and play button are
				// then bound before playSounds runs.
				if(no==0){
					chooseTv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penIv.setVisibility(View.VISIBLE);
					TextView qtv=(TextView)qivScroll.findViewById(getResources().getIdentifier("qtv","id","com.tt.education"));
					qtv.setTypeface(workmtypeface);
					if(opt_[0].indexOf("◎")==-1){
						qtv.setText(opt_[0]);
					}else{
						//◎之间的文字显示为红色
						String parts[]=opt_[0].split("◎");
						String html="";
						for(int k=0;k<parts.length;k++){
							html=k%2==1?html+"<font color='#FF0000'>"+parts[k]+"</font>":html+parts[k];
						}
						qtv.setText(Html.fromHtml(html));
					}
					qtv.setVisibility(View.VISIBLE);
					qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					((LinearLayout)qivScroll.findViewById(getResources().getIdentifier("qtvlltduino0","id","com.tt.education"))).setVisibility(View.GONE);
					lastTextView=chooseTv;
					lastImageView=penIv;
					nowPlaySeekBar=(SeekBar)qivyScroll.findViewById(getResources().getIdentifier("seek","id","com.tt.education"));
					nowPlaySeekBarTime=(TextView)qivyScroll.findViewById(getResources().getIdentifier("seektime","id","com.tt.education"));
					nowPlayqib=(ImageView)qivyScroll.findViewById(getResources().getIdentifier("qib","id","com.tt.education"));
					soundsUrl=opt_[1];
					playSounds(null);
				}
			}
			luyinBtnAddView(2);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu80(){
		try {
			org.json.JSONObject data_ = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String wordTitles = data_.getString("wordTitle");
			qtvTitleAdd(wordTitles,qtv80);  //生成问题
			panduanAddView(true80,false80);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	
	
	public void timu81(){//选择题问题；
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(data_,qiv81);
			qtvTitleAdd(data_.getString("wordTitle"),qtv81);
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	

	
	
}

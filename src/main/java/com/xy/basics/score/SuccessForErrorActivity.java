/*
 * Shows how a finished exercise went, judged by the number of wrong answers. onCreate binds the
 * views, reads the exercise extras and parses the wrong-question list from a JSON string. It then
 * picks one of three looks: none wrong, some wrong, or at least as many wrong as questionCount.
 * Images are found by resource name in the app's own package.
 */
package com.xy.basics.score;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuccessForErrorActivity extends ParentJichuActivity {

     SuccessForErrorActivity activity=this;
    private int score;
    private int busyworkId;
    private int busyworkType;
    private JSONObject record = new JSONObject();
    private boolean isHistory = false;
    private boolean getPoints = false; // 是否已领取了积分
    /**
     * Parsed from the errorQuestions extra; only its length is used below.
     */
    private JSONArray errorQuestions;//错题列表
    /**
     * Total questions from the extra, 0 when absent; compared with the wrong count to choose the
     * look.
     */
    private int questionCount;

    private ImageView bgImg;
    private TextView lab1;
    private TextView lab2;
    private TextView lab3;
    private ImageView correctionImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_for_error_basics);
        bgImg =(ImageView)findViewById(R.id.bgImg);
        lab1=(TextView)findViewById(R.id.lab1);
        lab2=(TextView)findViewById(R.id.lab2);
        lab3=(TextView)findViewById(R.id.lab3);
        correctionImg=(ImageView)findViewById(R.id.correctionImg);
        // If errorQuestions is not a parsable JSON array, the exception is printed and the views
        // keep their layout defaults.
        try {
            Intent it = getIntent();
            busyworkType = it.getIntExtra("busyworkType",-1);
            busyworkId = it.getIntExtra("busyworkId",0);
            questionCount=it.getIntExtra("questionCount",0);
            score = it.getIntExtra("score_basics",0);
            getPoints = it.getBooleanExtra("getPoints",false);
            errorQuestions = new JSONArray(it.getStringExtra("errorQuestions"));



            // No wrong answers: the first background and mark, a 0 in lab1, and nowBtn hidden.
            if(errorQuestions.length()==0){
                int	drawableId = this.getResources().getIdentifier("correctionbg1","mipmap", this.getPackageName());

                bgImg.setImageResource(drawableId);
                drawableId=this.getResources().getIdentifier("correction1","mipmap", this.getPackageName());
                correctionImg.setImageResource(drawableId);
                lab1.setText("0");
                findViewById(R.id.nowBtn).setVisibility(View.GONE);
            }
            else if(errorQuestions.length()>0&&errorQuestions.length()<questionCount){
                int	drawableId = this.getResources().getIdentifier("correctionbg2_basics","mipmap", this.getPackageName());

                bgImg.setImageResource(drawableId);

                lab2.setText(errorQuestions.length()+"");
                lab3.setText((questionCount-errorQuestions.length()) + "");
                drawableId=this.getResources().getIdentifier("correction2","mipmap", this.getPackageName());
                correctionImg.setImageResource(drawableId);
                Log.d("***questionCount", questionCount + "" );
            }
            else{
                int	drawableId = this.getResources().getIdentifier("correctionbg3_basics","mipmap", this.getPackageName());

                bgImg.setImageResource(drawableId);

                lab2.setText(errorQuestions.length()+"");
                lab3.setText((0) + "");

                drawableId=this.getResources().getIdentifier("correction2","mipmap", this.getPackageName());
                correctionImg.setImageResource(drawableId);
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }


     public void redoError(View v){
     }
}

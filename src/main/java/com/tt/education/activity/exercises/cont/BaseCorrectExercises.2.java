package com.tt.education.activity.exercises.cont;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesMapInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener{

    public int bitmapHeight;
    public int bitmapWidth;
    public Map<String, String> answerMap = new HashMap<>();
    public Gson gson=new Gson();

    //初始化任务08单项选择判断正误
    public View baseTask08(JSONObject jsonObject, String id, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        View view= View.inflate(this, R.layout.task_08,null);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The list width is the screen width minus the x60 dimension. It is set explicitly instead
        // of being taken from the layout.
        int screenWidth = displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.x60) ;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = screenWidth;
        recyclerView.setLayoutParams(layoutParams);
        RecyclerView indexRecyclerView=view.findViewById(R.id.indexRecyclerView);
        ImageView img=view.findViewById(R.id.img);
        List<TaskInfoBean.Task08> list=new ArrayList<>();
        String fontSize="";
        String fontStyle="";
        List<String> indexList=new ArrayList<>();
        // fontSize and fontStyle stay empty strings when absent. titlePhoto, contentList and
        // layout are required, and getString or getJSONArray throws if they are missing.
        if(jsonObject.has("fontSize"))fontSize=jsonObject.getString("fontSize");
        if(jsonObject.has("fontStyle"))fontStyle=jsonObject.getString("fontStyle");
        String titlePhoto=jsonObject.getString("titlePhoto");
        if(titlePhoto!=null&&!"".equals(titlePhoto)){
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }else{
            img.setVisibility(View.GONE);
        }
        JSONArray jsonArray=jsonObject.getJSONArray("contentList");
        int indexI=1;
        // Numbers the items from 1, so indexList is "1".."n" and lines up with list.
        for(int i=0;i<jsonArray.length();i++){
            Log.i("task8数据",gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task08.class).toString());
            indexList.add(indexI+"");
            indexI=indexI+1;
            list.add(gson.fromJson(jsonArray.getString(i), TaskInfoBean.Task08.class));
        }
        String layout=jsonObject.getString("layout");
        // Layout "1" is a grid with layoutNum + 1 columns, and "2" is a two-wide list. Any other
        // value leaves the main list without an adapter.
        if(layout.equals("1")){
            int layoutNum=jsonObject.getInt("layoutNum");
            BaseTask08Adapter baseTask08Adapter=new BaseTask08Adapter(list,layout,id,exercisesStartAudioInterface,fontSize,fontStyle);
            Tools.recLoadGrid(this,recyclerView, layoutNum+1);
            recyclerView.setAdapter(baseTask08Adapter);
        }else if(layout.equals("2")){
            BaseTask08Adapter baseTask08Adapter=new BaseTask08Adapter(list,layout,id,exercisesStartAudioInterface,fontSize,fontStyle);
            Tools.recLoad(this,recyclerView, 2);
            recyclerView.setAdapter(baseTask08Adapter);
        }

        BaseTask08IndexAdapter baseTask08IndexAdapter=new BaseTask08IndexAdapter(indexList,list);
        Tools.recLineBreakLoad(indexRecyclerView);
        indexRecyclerView.setAdapter(baseTask08IndexAdapter);
        return view;
    }

    //初始化任务09竖版多项选择
    public View baseTask09Ver(TaskInfoBean taskInfoBean,ExercisesMapInterface exercisesMapInterface) throws JSONException {
        View inflate=  View.inflate(this, R.layout.task_09ver,null);
        RecyclerView view = inflate.findViewById(R.id.recyclerview);
        String questionContent=taskInfoBean.getQuestionContent();
        JSONObject jsonObject=new JSONObject(questionContent);
        List<TaskInfoBean.Task09> daList = new ArrayList<>();
        JSONArray jsonArray=jsonObject.getJSONArray("contentList");
        for(int i=0;i<jsonArray.length();i++){
            daList.add(gson.fromJson(jsonArray.getString(i),TaskInfoBean.Task09.class));
        }

        baseTask09Adapter baseTask09Adapter = new baseTask09Adapter(daList,exercisesMapInterface);
        Tools.recLoad(this,view, 2);
        view.setAdapter(baseTask09Adapter);
        return inflate;
    }

    //初始化任务03我是排序高手和11我是搭配高手
    public View baseTask03(TaskInfoBean taskInfoBean) throws JSONException {
        TaskInfoBean.Task03 task03=gson.fromJson(taskInfoBean.getQuestionContent(), TaskInfoBean.Task03.class);
        View view= View.inflate(this,R.layout.task_03arrange,null);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView=view.findViewById(R.id.indexRecyclerView);
        ImageView img=view.findViewById(R.id.img);
        if("".equals(task03.getTitlePhoto())){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,task03.getTitlePhoto(),img);
        }
        List<String> list=new ArrayList<>();
        // Builds one numbered slot, "1".."n", for each entry in the answer list.
        for(int i=0;i<task03.getContent().getAnswer().size();i++){
            list.add((i+1)+"");
        }
        baseTask03Adapter baseTask03Adapter=new baseTask03Adapter(list,taskInfoBean.getId());
        Tools.recLoadGrid(this,recyclerView,2);
        recyclerView.setAdapter(baseTask03Adapter);

        List<String> indexList=new ArrayList<>();
        // The pool of draggable items comes from answerDis, in the order it is stored.
        indexList.addAll(task03.getContent().getAnswerDis());
        baseTask03IndexAdapter baseTask03IndexAdapter=new baseTask03IndexAdapter(indexList);
        Tools.recLoadGrid(this,indexRecyclerView,2);
        indexRecyclerView.setAdapter(baseTask03IndexAdapter);
        return view;
    }

    //任务11我是搭配高手方式二
    public View baseTask11(TaskInfoBean taskInfoBean) throws JSONException {
        View inflate=  View.inflate(this, R.layout.task_11,null);
        RecyclerView recyclerView=inflate.findViewById(R.id.recyclerView);//数据库中的数据
        RecyclerView indexRecyclerView=inflate.findViewById(R.id.indexRecyclerView);//打乱后的数据

        Tools.recLineBreakLoad(recyclerView);
        Tools.recLineBreakLoad(indexRecyclerView);

        String questionContent=taskInfoBean.getQuestionContent();
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mList = new ArrayList<>();//初始化自定义的空数据
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> mIndexList = new ArrayList<>();//初始化自定义的空数据
        JSONObject jsonObject = new JSONObject(questionContent);
        JSONObject contentObject = jsonObject.getJSONObject("content");
        JSONArray answerJson = contentObject.getJSONArray("answer");
        JSONArray answerDisJson = contentObject.getJSONArray("answerDis");
        for(int i = 0;i<answerJson.length();i++){
            mIndexList.add(gson.fromJson(answerJson.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }
        for(int i = 0;i<answerDisJson.length();i++){
            mList.add(gson.fromJson(answerDisJson.getString(i),TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        MyAdapterbaseTask11 baseTask11Adapter = new MyAdapterbaseTask11(mList);
        recyclerView.setAdapter(baseTask11Adapter);

        // The bottom list holds the "answer" items and the top list holds the "answerDis" items.
        // The first callback removes a top item, and the second adds one back.
        MyAdapterbaseTaskIndex11 baseTaskIndex11Adapter = new MyAdapterbaseTaskIndex11(mIndexList,taskInfoBean.getId(), new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(s, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                // Removes only the first entry whose sort matches. The break is needed because
                // removing inside the loop shifts the later indices.
                for(int i = 0;i<mList.size();i++){
                    if(mList.get(i).getSort().equals(answerDisDTO.getSort())){
                        mList.remove(i);
                        break;
                    }
                }
                baseTask11Adapter.notifyDataSetChanged();
            }
        }, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String s) {
                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisDTO = gson.fromJson(s, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                // Adds nothing when the JSON string parses to null, for example when it is empty.
                if(answerDisDTO!=null){
                    mList.add(answerDisDTO);
                    baseTask11Adapter.notifyDataSetChanged();
                }
            }
        });
        indexRecyclerView.setAdapter(baseTaskIndex11Adapter);
        return inflate;
    }

    //任务14我是连线高手
    public View baseTask14(JSONObject jsonObject, String elemid) throws JSONException {
        List<String> mList=new ArrayList<>();
        // answerDisStr must be an array. Its elements are read as plain strings, not parsed into
        // beans.
        JSONArray jsonArray=jsonObject.getJSONArray("answerDisStr");
        for(int i=0; i<jsonArray.length();i++){
            mList.add(jsonArray.getString(i));
        }
        View inflate=  View.inflate(this, R.layout.task_14,null);
        RecyclerView recyclerview=inflate.findViewById(R.id.recycleView);
        Tools.recLoadGrid(this,recyclerview,2);
        MyAdapterbaseTask13 adapter=new MyAdapterbaseTask13(mList,elemid);
        recyclerview.setAdapter(adapter);
        return inflate;
    }

    //任务16听音选词(带图片)
    public View baseTask16(JSONObject jsonObject) throws JSONException {
        View inflate= View.inflate(this, R.layout.task_16,null);
        String titlePhoto=jsonObject.getString("titlePhoto");
        String stem=jsonObject.getString("stem");
        ImageView img=inflate.findViewById(R.id.img);
        TextView tvName=inflate.findViewById(R.id.tvName);
        if(titlePhoto.equals("")){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }
        if(stem.equals("")){
            tvName.setVisibility(View.GONE);
        }else{
            tvName.setVisibility(View.VISIBLE);
            // When stemFontSize is present, stemFontStyle must be present too, and stemFontSize
            // must be an integer, or this throws. A style other than "1" or "2" leaves the default
            // text attributes.
            if(jsonObject.has("stemFontSize")){
                String stemFontSize=jsonObject.getString("stemFontSize");
                String stemFontStyle=jsonObject.getString("stemFontStyle");
                int stemfontSize = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvName, stemfontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvName, stemfontSize, R.color.gray_4D5364);
                }
            }
            tvName.setText(stem);
        }
        return inflate;
    }

    //我是连线高手，第二版，选项和图片连线
    public View baseTask17(TaskInfoBean taskInfoBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        View inflate=  View.inflate(this, R.layout.task_17,null);
        TextView tvName = inflate.findViewById(R.id.tvName);
        LinearLayout linbody=inflate.findViewById(R.id.linbody);
        JSONObject optionDetail = jsonObject.getJSONObject("optionDetail");
        tvName.setText(optionDetail.getString("main"));
        JSONArray optionsArray = optionDetail.getJSONArray("options");
        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        RelativeLayout rl_img = inflate.findViewById(R.id.rl_img);
        ImageView img=inflate.findViewById(R.id.img);
        ImageView img_enlargement=inflate.findViewById(R.id.img_enlargement);
        // Reads dragPhoto again on each click. A JSONException is only printed, and the click then
        // does nothing.
        img_enlargement.setOnClickListener(view -> {
            try {
                Tools.showPicture(this,jsonObject.getString("dragPhoto"),0,null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Tools.loadImgYuanjiao(this,jsonObject.getString("dragPhoto"),img);
        Tools.recLoadGrid(this,recycleView,2);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> mList=new ArrayList<>();
        for(int i=0;i<optionsArray.length();i++){
            mList.add(gson.fromJson(optionsArray.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
        }

        MyAdapterbaseTask17 myAdapterbaseTask17 = new MyAdapterbaseTask17(mList, taskInfoBean.getId(), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String audio) {
                // Resets any previous audio state before starting the new clip, so only one clip
                // plays at a time. This relies on ExercisesCorrectActivity.instance already being
                // set.
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.myAudioStart(audio);
            }

            @Override
            public void audioOnClick(String audio, ImageView img) {
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.startMyBtnAudio_AnimationDrawable(img);
                ExercisesCorrectActivity.instance.myAudioStart(audio);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        recycleView.setAdapter(myAdapterbaseTask17);

        String answerContent=taskInfoBean.getAnswerContent();
        JSONObject jsonObject1 = new JSONObject(answerContent);
        String answer = jsonObject1.getJSONObject("answer").getString("option");
        img.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Returning true here is what makes this view receive the later ENTERED,
                    // LOCATION and DROP events for this drag.
                    case DragEvent.ACTION_DRAG_STARTED: // 拖动开始时触发
                        return true; // 返回true表示DragEvent期望在此视图上接收事件
                    case DragEvent.ACTION_DRAG_ENTERED: // 拖动进入目标区域时触发
                        System.out.println("进入区域");
                        linbody.setBackgroundResource(R.drawable.exercises_blue);
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION: // 拖动在目标区域内移动时触发
                        return true; // 返回true表示DragEvent期望在此视图上接收事件
                    case DragEvent.ACTION_DRAG_EXITED: // 拖动离开目标区域时触发
                        Log.i("离开目标",event.getResult()+"");
                        linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                        return true;
                    case DragEvent.ACTION_DROP: // 拖放动作被接受时触发
                        ClipData dragData = event.getClipData();
                        // Only drops labelled "mybaseTask17" are judged, so drags that started
                        // elsewhere fall through and are ignored.
                        if (dragData != null && dragData.getDescription().getLabel().toString().equals("mybaseTask17")) {
                            String str=dragData.getItemAt(0).getText().toString();
                            Log.i("判断是否正确17题",str);
                            // A correct drop stores the answer under this question id and empties
                            // the matching option in place. The entry stays in the list so the
                            // other items keep their positions.
                            if(str.equals(answer)){
                                playSound(R.raw.audiogood);
                                answerMap.put(taskInfoBean.getId(),str);
                                for(int i=0;i<mList.size();i++){
                                    if(mList.get(i).getName().equals(str)){
                                        mList.get(i).setName("");
                                        mList.get(i).setPhoto("");
                                        mList.get(i).setSound("");
                                        mList.get(i).setText("");
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                        // Stops at the first option whose name matches, so
                                        // duplicate names blank only one entry.
                                        break;
                                    }
                                }
                            }else{
                                linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                                playSound(R.raw.audiooops);
                                // A wrong drop restores the options only if a correct answer was
                                // stored earlier. The list is rebuilt from optionsArray because
                                // the blanked entry cannot be recovered from mList.
                                if(answerMap.get(taskInfoBean.getId())!=null){
                                    answerMap.remove(taskInfoBean.getId());
                                    try {
                                        mList.clear();
                                        for(int i=0;i<optionsArray.length();i++){
                                            mList.add(gson.fromJson(optionsArray.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                                        }
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                }
                return true;
            }
        });
        return inflate;
    }

    //把文字绘制成位图
    public Bitmap textAsBitmap(PaintView paintView,String text, int textColor) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Starts at a deliberately huge size so that adjustTvTextSize below only ever shrinks it
        // to fit.
        textView.setTextSize(400);
        textView.setTypeface(ResourcesCompat.getFont(this,R.font.handfont));
        adjustTvTextSize(textView,bitmapWidth,text);

        TextPaint paint = textView.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        if(paintView!=null){
            // Stroke width scales with the glyph size. For example, a text size of 200 px on a
            // 1000 px bitmap gives 200*50/1000 = 10.
            paintView.lineWidth = (int) (paint.getTextSize()*50/bitmapWidth);
            // Text larger than 80% of the bitmap width is clamped to that size and gets a fixed
            // stroke of 38. This only happens when a PaintView is passed in.
            if(paint.getTextSize()>bitmapWidth*0.8f){
                paint.setTextSize(bitmapWidth*0.8f);
                paintView.lineWidth = 38;
            }
        }
        // Wraps at bitmapWidth with centred lines. The spacing multiplier of 1.0 and extra of 0
        // keep the font's own line height.
        StaticLayout staticLayout=new StaticLayout(text, paint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, (int) (bitmapHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Centres the text vertically. For example, bitmapHeight 800 and a layout height of 300
        // shift it down by 250. Taller text gives a negative shift and is clipped at both edges.
        canvas.translate(0, (bitmapHeight - staticLayout.getHeight()) / 2);
        canvas.drawColor(Color.TRANSPARENT);
        staticLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Shrinks the text size 1 px at a time until the text fits on one line of `width` minus
     * padding minus a 20 px margin. It returns without changing the size when no positive width is
     * left.
     */
    private void adjustTvTextSize(TextView textView, int width, String text) {
        int availableWidth = width - textView.getPaddingLeft() - textView.getPaddingRight()-20;
        if (availableWidth <= 0) {
            return;
        }

        TextPaint textPaint = new TextPaint(textView.getPaint());
        float textSize = textPaint.getTextSize();
        float textLength = textPaint.measureText(text);

        // Empty text measures 0, so the loop is skipped. The size only goes down, so a long string
        // never grows back.
        while (textLength > availableWidth) {
            textSize -= 1;
            textPaint.setTextSize(textSize);
            textLength = textPaint.measureText(text);
        }
        // Caps the result at 300 dp in pixels. At density 2 that is 600 px, even if the text would
        // fit at a larger size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize > dip2px(this,300f)?dip2px(this,300f):textSize); // 设置缩小后的字体大小给TextView
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density 1.5
     * is 4.5 + 0.5, which gives 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //任务19 竖版多选（忽略选项前缀）
    public View baseTask19(String layout, JSONObject jsonObject, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        TaskInfoBean.Task01Bean taskBean = gson.fromJson(String.valueOf(jsonObject),TaskInfoBean.Task01Bean.class);
        View baseTask19view=View.inflate(this,R.layout.task_01,null);
        TextView tvTitle = baseTask19view.findViewById(R.id.tvTitle);
        ImageView img = baseTask19view.findViewById(R.id.img);
        // An empty main text hides the title. A null font size skips styling and keeps the
        // layout's default text look.
        if(!taskBean.getOptionDetail().getMain().equals("")){
            if(taskBean.getOptionDetail().getFontSize()!=null){
                int fontSize = Integer.parseInt(taskBean.getOptionDetail().getFontSize());
                String fontStyle = taskBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(taskBean.getOptionDetail().getMain());
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        String titlePhoto=taskBean.getTitlePhoto();
        if(!titlePhoto.equals("")){
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this,titlePhoto,img);
        }else{
            img.setVisibility(View.GONE);
        }
        coverInit(baseTask19view);
        RecyclerView recyclerView=baseTask19view.findViewById(R.id.recycleView);
        // The adapter is stored in a field so other code in this class can reach it. It is created
        // even when layout is neither "1" nor "2", although it is only attached for those two
        // values.
        baseTaskCorrect19Adapter=new BaseTaskCorrect19Adapter(this,taskBean.getOptionDetail(),taskBean.getOptionDetail().getOptions(),layout,exercisesStartAudioInterface);
        if(layout.equals("1")){
            Tools.recLoadGrid(this,recyclerView,2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }else if(layout.equals("2")){
            Tools.recLoad(this,recyclerView,2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }
        baseTaskCorrect19Adapter.notifyDataSetChanged();
        return baseTask19view;
    }
    BaseTaskCorrect19Adapter baseTaskCorrect19Adapter;

}

package com.tt.education.activity.exercises;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.HtmlTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the exercise views. State for task 27 is kept per question, keyed by
 * ExercisesActivity.instance.getquestionId(), so rebuilding a question's view restores its
 * answers.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    //任务27

    private void navigateToNextFragment(ViewPager2 viewPager, FragmentStateAdapter fragmentStateAdapter) {
        // 获取当前页面的索引
        int currentItem = viewPager.getCurrentItem();

        // 如果当前 Fragment 不是最后一页，跳转到下一页
        if (currentItem < fragmentStateAdapter.getItemCount() - 1) {
            // Nothing happens on the last page. The true flag makes the move a smooth scroll.
            viewPager.setCurrentItem(currentItem + 1, true); // 跳转到下一页，true 表示启用平滑滚动
        }
    }

    @Override
    public void onAdapterItemClicked(int adapterIndex, int position, ImageView imageView, String audioURl) {
        // 在这里处理 adapterIndex 和 position
        Log.d("MainActivity", "Fragment " + adapterIndex + " 点击了位置: " + position+", 点击的音频的控件: imageView, 音频的URL: "+audioURl);
        // Clicks from any Task27 fragment end up here. The adapter index and position are only
        // logged.
        setAudio27Click(imageView,audioURl);
    }
    public void setAudio27Click(ImageView imageView, String audioURl) {

        // The order matters: earlier audio and animation state is reset first, then this icon is
        // animated, then the URL plays.
        ExercisesActivity.instance.restorativeAudioState();
        ExercisesActivity.instance.startMyBtnAudio_AnimationDrawable(imageView);
        ExercisesActivity.instance.myAudioStart(audioURl);
    }

    /**
     * Each question maps to one string per sub-question. An empty string means unanswered. Several
     * choices are joined into one string.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();

    /**
     *
     * 多个ViewPager2+FragmentStateAdapter的数据持久化
     *
     */
    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();
    /**
     * The maps below are keyed by question id. Each rebuild of a question's view replaces its
     * entries.
     */
    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();
    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();

    //适用任务27
    public View baseTask27(JSONObject itemOBJ) throws JSONException {

        // With a null parent, the root's layout params are not applied until the view is added
        // somewhere.
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.task_27, null);
        WebView webView = view.findViewById(R.id.wv_task_27_rich_textview);

        final ImageView imageView = view.findViewById(R.id.img);
        String photo = itemOBJ.getString("titlePhoto");//图片
        String stem = ExercisesActivity.instance.getStemPhone();
        List<Map<String, Object>> list_options_q = Tools.getList(itemOBJ.getString("contentList").trim());

        // Only an empty photo string hides the image.
        if (!photo.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView);
            Tools.loadImg(this, photo, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        //前言
        if ("".equals(stem)) {
            webView.setVisibility(View.GONE);
        } else {
            setWebView(webView, stem);
        }

        /**
         *mapTotal27Fragments：记录当前任务下有几个小题。Integer
         * mapTask27AnswerList：记录用户选题选中内容
         * answerListMap：提交作答内容
         *
         */
        if (mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) == null) {
            //list_options_q有几个题目就循环几次，生成几个Fragment
            mapTotal27Fragments.put(ExercisesActivity.instance.getquestionId(), list_options_q.size());
        }

        // This is reset on every build and then refilled from answerListMap. Selections reach a
        // rebuilt view only if they were written there.
        mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            //把已作答的值重新保存到list中
            List<List<String>> runs = new ArrayList<>();

            // Each saved string becomes a list of at most one entry, and "" becomes an empty list.
            // A joined multi-choice string comes back as a single entry.
            for (String runString : answerListMap.get(ExercisesActivity.instance.getquestionId())) {
                List<String> optionsList = new ArrayList<>();
                if (!runString.isEmpty()) {
                    optionsList.add(runString);
                }

                runs.add(optionsList);
            }
            mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), runs);

        } else {
            //没有作答时每个小题设为空数组
            ArrayList<List<String>> runs = new ArrayList<>();
            // The count comes from the first build of this question, because mapTotal27Fragments
            // is only filled when absent.
            for (int i = 0; i < mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()); i++) {
                ArrayList<String> opString = new ArrayList<>();
                runs.add(opString);
            }
            mapTask27AnswerList.put(ExercisesActivity.instance.getquestionId(), runs);
        }

        @SuppressLint("CutPasteId")
        CardView cardView = view.findViewById(R.id.cardview);
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);

        coverInit(view);

        List<Task27Fragment> fragmentList = new ArrayList<>();
        mapTask27Fragments.put(ExercisesActivity.instance.getquestionId(), fragmentList);
        List<List<String>> runs = mapTask27AnswerList.get(ExercisesActivity.instance.getquestionId());
        //初始化多个Fragment，每个小题一个
        for (int i = 0; i < mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()); i++) {

            int finalI = i;
            // runs can be shorter than the count, for example with fewer saved answers. Missing
            // sub-questions start empty.
            List<String> strings = runs.size() > i ? runs.get(i) : new ArrayList<>();

            // A missing isMultiple counts as "1". Only "1" is passed as true.
            String isMultiple = list_options_q.get(i).get("isMultiple") == null ? "1" : list_options_q.get(i).get("isMultiple").toString().trim();
            // num, optionText and options must be present, or toString() throws.
            Task27Fragment fragment = Task27Fragment.newInstance(mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId())//总共几个小题
                    , i//当前小题

                    , list_options_q.get(i).get("num").toString().trim()
                    , list_options_q.get(i).get("optionText").toString().trim()
                    , list_options_q.get(i).get("options").toString().trim()
                    , "1".equals(isMultiple)
                    , strings
            );

            fragmentList.add(fragment);
            // 设置点击监听器
            fragment.setOnItemSelectedClickListener((position, positions) -> {
                List<String> newList = new ArrayList<>();

                // finalI picks this fragment's own items. Selected positions outside the item list
                // are dropped.
                List<Task27FragmentBean> ittt = fragmentList.get(finalI).getItems();
                for (Integer num : positions) {

                    if (num >= 0 && num < ittt.size()) {
                        newList.add(ittt.get(num).getName());
                    }
                }
                // This is read from the map at click time, not from the captured runs, because a
                // rebuild puts a new list under this id.
                List<List<String>> runs1 = mapTask27AnswerList.get(ExercisesActivity.instance.getquestionId());
                if (runs1.size() <= finalI) {
                    // 扩展列表以容纳所有选项
                    while (runs1.size() <= finalI) {
                        runs1.add(new ArrayList<>());
                    }
                }
                // 更新指定选项的答案
                runs1.set(finalI, newList);
                // This flattens to one string per sub-question. Empty gives "", one choice gives
                // that name, and several are joined with no separator before Tools.sortString. For
                // example, ["C","A"] gives "CA".
                List<String> his1 = new ArrayList<>();
                for (List<String> strings2 : runs1) {
                    if (strings2.isEmpty()) {
                        his1.add("");
                        continue;
                    } else if (strings2.size() == 1) {
                        his1.add(strings2.get(0));
                        continue;
                    }
                    his1.add(Tools.sortString(TextUtils.join("", strings2)));
                }
                answerListMap.put(ExercisesActivity.instance.getquestionId(), his1);

                //实现题目自动跳转
                String isMultiple2 = list_options_q.get(position).get("isMultiple") == null ? "1" : list_options_q.get(position).get("isMultiple").toString().trim();
                if ("1".equals(isMultiple2)) {
                    // After 500 ms, the pager and adapter are looked up by the question id current
                    // at that moment.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        navigateToNextFragment(mapViewPager.get(ExercisesActivity.instance.getquestionId()), mapFragmentStateAdapter.get(ExercisesActivity.instance.getquestionId()));
                    }, 500);
                }
            });
        }

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // The max is the sub-question count. onPageSelected sets the progress to position + 1, so
        // the last page fills the bar.
        progressBar.setMax(mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()));

        TextView tv_progress_count = view.findViewById(R.id.tv_progress_count);
        // Progress is shown only when there is more than one sub-question.
        if (mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) > 1) {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        }

        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        mapViewPager.put(ExercisesActivity.instance.getquestionId(), viewPager);
        // 创建 FragmentStateAdapter
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        mapFragmentStateAdapter.put(ExercisesActivity.instance.getquestionId(), adapter);
        mapViewPager.get(ExercisesActivity.instance.getquestionId()).setAdapter(mapFragmentStateAdapter.get(ExercisesActivity.instance.getquestionId()));

        ViewPager2 viewPager11 = mapViewPager.get(ExercisesActivity.instance.getquestionId());
        viewPager11.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Audio and animation are stopped on every page change, before the progress is
                // updated. For example, position 0 of 3 shows "(1/3)".
                ExercisesActivity.instance.restorativeAudioState();
                ExercisesActivity.instance.stopMyBtnAnimation();
                ExercisesActivity.instance.myAudioStop();
                progressBar.setProgress(position + 1);
                Integer cursor = position + 1;
                tv_progress_count.setText("(" + cursor + "/" + mapTotal27Fragments.get(ExercisesActivity.instance.getquestionId()) + ")");
            }
        });
        return view;
    }

    /**
     * A sets bit 28 and B sets bit 29. For example, position 5 with A gives 0x10000005. Positions
     * must stay below 0x10000000, or they overlap the flags.
     */
    private int getItemKey(boolean A, boolean B, int position) {
        if (A) {
            position = position | 0x10000000;
        }
        if (B) {
            position = position | 0x20000000;
        }
        return position;
    }

    /**
     * Options for task 1 with single selection. The selection map is keyed by option name, so
     * options with the same name share one state.
     */
    public class baseTask1Adapter extends RecyclerView.Adapter<baseTask1Adapter.ViewHolder> {

        private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();
        private String layoutType;

        public baseTask1Adapter(TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.optionDetail = optionDetail;
            this.list = list;
            this.layoutType = layoutType;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // Every option starts unselected.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public baseTask1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                // layoutType "1" uses item_task01 with a TextView title. Any other value uses
                // item_task01vertical with a WebView.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task01 : R.layout.item_task01vertical, parent, false), BaseExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask1Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            // Holders are recycled, so visibility is reset before every bind.
            holder.btnAudio.setVisibility(View.GONE);
            holder.rl_img.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.INVISIBLE);
            if (layoutType.equals("1")) {
                if ("".equals(optionsDTO.getText())) {
                    holder.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    // optionFontSize must be numeric, or parseInt throws. A style other than "1"
                    // or "2" leaves the alignment unchanged.
                    if (optionDetail.getOptionFontSize() != null) {
                        //选项文字大小
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        //选项文字对齐方式 1表示其他样式居中/左上、2表示其他样式左对齐/左上
                        String optionFontStyle = optionDetail.getOptionFontStyle();
                        if ("2".equals(optionFontStyle)) {
                            TextAttributeUtils.setupLeftAlignedTextViewRelativeLayout(BaseExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        } else if ("1".equals(optionFontStyle)) {
                            TextAttributeUtils.setupCenterAlignedTextViewRelativeLayout(BaseExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        }
                    } else {
                        // With no font size given, text alone or text with no photo gets 16 dp,
                        // and otherwise 13 dp. The value is converted to px and set in px units.
                        if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        } else {
                            float fontSize = Tools.dpToPx(BaseExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                        }
                    }
                    holder.tvTitle.setText(optionsDTO.getText());
                }

                if (optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }
                if (!optionsDTO.getPhoto().equals("")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        // The image fills the item with no text and no sound. With no text it is
                        // centered at x220 by x180. Otherwise it is placed relative to the title.
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img);
                    } else if (optionsDTO.getText().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayoutCenter(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180));
                    } else {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180), holder.tvTitle);
                    }
                    Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                    // The audio button's params are changed in place, and recycled holders keep
                    // old rules. So each branch sets all three rules it depends on, and a value of
                    // 0 clears a rule.
                    RelativeLayout.LayoutParams params;
                    if (!optionsDTO.getText().equals("")) {
                        params = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.tvTitle.setLayoutParams(params);
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(params);
                    } else {
                        // Inside the no-photo branch this check is always false, so the else path
                        // is the one that runs.
                        if (!optionsDTO.getPhoto().equals("")) {
                            params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                            holder.btnAudio.setLayoutParams(params);
                        } else {
                            params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            holder.btnAudio.setLayoutParams(params);
                        }
                    }
                }
            } else {
                // In the vertical layout the text goes into the WebView and tvTitle stays hidden.
                if ("".equals(optionsDTO.getText())) {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.VISIBLE);
                    if (optionDetail.getOptionFontSize() != null) {
                        //选项文字大小
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        //选项文字对齐方式 1表示其他样式居中/左上、2表示其他样式左对齐/左上
                        String optionFontStyle = optionDetail.getOptionFontStyle();

                        if ("2".equals(optionFontStyle)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), size, 2);
                        } else if ("1".equals(optionFontStyle)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), size, 1);
                        }
                    } else {
                        // Without a font size, text with no photo gets 16, and otherwise 13. Both
                        // are left-aligned (2).
                        if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 16, 2);
                        } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 16, 2);
                        } else {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, optionsDTO.getText(), 13, 2);
                        }
                    }
                }

                if (optionsDTO.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params;
                    // The button is centered only when it is the only content. Otherwise it goes
                    // to the bottom-right corner.
                    if (optionsDTO.getText().equals("") && optionsDTO.getPhoto().equals("")) {
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(params);
                    } else {
                        params = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        holder.btnAudio.setLayoutParams(params);
                    }
                }

                if (optionsDTO.getPhoto().equals("")) {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                    Tools.loadImg(BaseExercises.this, optionsDTO.getPhoto(), holder.img);
                }
            }

            // Speech and autoplay animation stop before this option's sound plays.
            holder.btnAudio.setOnClickListener(v -> {
                ExercisesActivity.instance.speechStop();
                ExercisesActivity.instance.stopMyBtnAnimation();//暂停自动播放动画
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });

            // The background must be set on every bind, because recycled rows keep their old
            // background.
            if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);//选中背景色
            } else {
                holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
            }

            // Single choice: every option is cleared, then this one is marked.
            // notifyDataSetChanged rebinds all rows so their backgrounds update.
            holder.itemView.setOnClickListener(v -> {

                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getName(), false);
                }
                map.put(list.get(position).getName(), true);
                exercisesStartAudioInterface.indexOnClick(optionsDTO.getName());
                notifyDataSetChanged();
            });

            //在WebView上抬起手指时同样选中该项
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP selects, and returning true consumes it. Other events return
                    // false so the WebView still gets them.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //点击后进行切换
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i).getName(), false);
                        }
                        map.put(list.get(position).getName(), true);
                        exercisesStartAudioInterface.indexOnClick(optionsDTO.getName());
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });

            // The enlarge button opens the photo even when the photo string is empty.
            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(BaseExercises.this, optionsDTO.getPhoto(), 0, null));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView btnAudio;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;
            WebView webview;

            /**
             * The context argument is not used here.
             */
            ViewHolder(View view, Activity context) {
                super(view);
                btnAudio = view.findViewById(R.id.btnAudio);
                lin = view.findViewById(R.id.lin);
                rl_img = view.findViewById(R.id.rl_img);
                img = view.findViewById(R.id.img);
                img_enlargement = view.findViewById(R.id.img_enlargement);
                tvTitle = view.findViewById(R.id.tvTitle);
                webview = view.findViewById(R.id.webview);
            }

        }
    }
}

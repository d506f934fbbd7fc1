package com.tt.education.activity.exercises.cont;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27Fragment;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.Task27FragmentBean;
import com.tt.education.activity.exercises.TaskInfoBean;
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
 * Hosts the shared building blocks of the answer-review screens. All per-question state below is
 * keyed by the question id that ExercisesCorrectActivity.instance reports when the code runs.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    /**
     * One string per sub-question: "" when nothing is chosen, the single name when one is chosen,
     * and several names joined and passed through Tools.sortString otherwise.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    /**
     * Set only the first time a question id is built, so later rebuilds keep the original
     * sub-question count.
     */
    public Map<String, Integer> mapTotal27Fragments = new LinkedHashMap<>();//27题显示的题数
    public Map<String, List<List<String>>> mapTask27AnswerList = new LinkedHashMap<>();//27题点击正确答案集合

    private Map<String, ViewPager2> mapViewPager = new LinkedHashMap<>();
    private Map<String, FragmentStateAdapter> mapFragmentStateAdapter = new LinkedHashMap<>();
    private Map<String, List<Task27Fragment>> mapTask27Fragments = new LinkedHashMap<>();//27题每一小题预览集合

    /**
     * Builds the view for a type-27 question. It creates one Task27Fragment per entry of
     * contentList and pages through them with a ViewPager2. Existing answers for the current
     * question id are restored into the fragments.
     */
    public View baseTask27(JSONObject jsonObject) throws JSONException {
        // 加载布局
        View view27 = View.inflate(this, R.layout.task_27, null);
        WebView wv = view27.findViewById(R.id.wv_task_27_rich_textview);
        ImageView img = view27.findViewById(R.id.img);//主题图片
        String titlePhoto = jsonObject.getString("titlePhoto");
        String stemPhone = ExercisesCorrectActivity.instance.getStemPhone();
        List<Map<String, Object>> optionBeanList = Tools.getList(jsonObject.getString("contentList").trim());

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        // 设置 wv 的内容
        if ("".equals(stemPhone)) {
            wv.setVisibility(View.GONE);
        } else {
            setWebView(wv, stemPhone);
        }
        //27题总题型数量
        if (mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()) == null) {
            mapTotal27Fragments.put(ExercisesCorrectActivity.instance.getquestionId(), optionBeanList.size());
        }
        //每一小题点击正确答案集合
        mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), new ArrayList<>());
        // Restores saved answers: each stored string becomes a one-element list, and "" becomes an
        // empty list. Example: ["A", "", "BD"] gives [["A"], [], ["BD"]]. A joined multi-choice
        // string stays one element and is not split back.
        if (answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()) != null) {
            List<List<String>> listList = new ArrayList<>();
            for (String da : answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())) {
                List<String> ints = new ArrayList<>();
                if (!da.isEmpty()) {
                    ints.add(da);
                }
                listList.add(ints);
            }
            mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), listList);
        } else {
            List<List<String>> listList = new ArrayList<>();
            // With nothing saved, each sub-question starts with an empty selection.
            for (int b = 0; b < mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()); b++) {
                List<String> ints = new ArrayList<>();
                listList.add(ints);
            }
            mapTask27AnswerList.put(ExercisesCorrectActivity.instance.getquestionId(), listList);
        }
        //初始化控件
        coverInit(view27);

        List<Task27Fragment> fragments = new ArrayList<>();

        mapTask27Fragments.put(ExercisesCorrectActivity.instance.getquestionId(), fragments);
        List<List<String>> ints_ = mapTask27AnswerList.get(ExercisesCorrectActivity.instance.getquestionId());
        for (int i = 0; i < mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()); i++) {
            List<String> ints;
            // Restored answers can be shorter than the stored count, so missing entries get an
            // empty selection.
            if (ints_.size() > i) {
                ints = ints_.get(i);
            } else {
                ints = new ArrayList<>();
            }
            // When isMultiple is missing the flag is true; otherwise it is true only for "1".
            Task27Fragment fragment = Task27Fragment.newInstance(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()), i, optionBeanList.get(i).get("num").toString().trim(), optionBeanList.get(i).get("optionText").toString().trim(), optionBeanList.get(i).get("options").toString().trim(), optionBeanList.get(i).get("isMultiple") == null ? "1".equals("1") : "1".equals(optionBeanList.get(i).get("isMultiple").toString().trim()), ints);
            fragments.add(fragment);
            // Copied to a final local so the listener below can capture this fragment's index.
            final int i_ = i;
            fragment.setOnItemSelectedClickListener((fragment_index, selectedPositions) -> {
                List<String> names_ = new ArrayList<>();

                // Positions outside the fragment's item list are ignored.
                List<Task27FragmentBean> task27FragmentBeans = fragments.get(i_).getItems();
                for (int itemPosition : selectedPositions) {
                    if ( itemPosition >= 0 && itemPosition < task27FragmentBeans.size()) {
                        // 选中的item对象
                        names_.add(task27FragmentBeans.get(itemPosition).getName());
                    }
                }

                // The list is looked up by the question id current at click time, not the one used
                // when the fragment was built.
                List<List<String>> intsList = mapTask27AnswerList.get(ExercisesCorrectActivity.instance.getquestionId());
                if (intsList.size() <= i_) {
                    // Padding is needed because set(i_) throws IndexOutOfBoundsException when the
                    // list is shorter than i_ + 1.
                    while (intsList.size() <= i_) {
                        intsList.add(new ArrayList<>());
                    }
                }

                intsList.set(i_, names_);
                // The whole answer string list is rebuilt from every sub-question on each click,
                // not just the changed one.
                List<String> answerListMap_ = new ArrayList<>();
                for (List<String> strInt : intsList) {
                    if (strInt.isEmpty()) {
                        answerListMap_.add("");
                    } else if (strInt.size() == 1) {
                        answerListMap_.add(strInt.get(0));
                    } else {
                        String joined = TextUtils.join("", strInt);
                        answerListMap_.add(Tools.sortString(joined));
                    }

                }
                answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(), answerListMap_);
                // This uses fragment_index from the callback, while the answer above was stored at
                // i_.
                boolean isMultiple = optionBeanList.get(fragment_index).get("isMultiple") == null ? "1".equals("1") : "1".equals(optionBeanList.get(fragment_index).get("isMultiple").toString().trim());
                if (isMultiple) {
                    // Moves to the next page after 500 ms. The pager and adapter are looked up
                    // when the delay fires, again by the question id current at that moment.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> navigateToNextFragment(mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()), mapFragmentStateAdapter.get(ExercisesCorrectActivity.instance.getquestionId())), 500);
                }
            });
        }
        ProgressBar progressBar = view27.findViewById(R.id.progressBar);
        // The max equals the sub-question count and progress is set to position + 1, so the last
        // page fills the bar. Example: with 3 pages, the first page shows "(1/3)".
        progressBar.setMax(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()));
        TextView tv_progress_count = view27.findViewById(R.id.tv_progress_count);
        // A single sub-question needs no progress indicator.
        if (mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId()) > 1) {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        }
        ViewPager2 viewPager2 = view27.findViewById(R.id.viewPager);
        mapViewPager.put(ExercisesCorrectActivity.instance.getquestionId(), viewPager2);
        // Hands back the fragment instances built above instead of creating new ones, so position
        // must stay below fragments.size().
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        mapFragmentStateAdapter.put(ExercisesCorrectActivity.instance.getquestionId(), fragmentStateAdapter);
        mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()).setAdapter(mapFragmentStateAdapter.get(ExercisesCorrectActivity.instance.getquestionId()));
        mapViewPager.get(ExercisesCorrectActivity.instance.getquestionId()).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Switching pages stops any audio and button animation left over from the previous
                // page.
                ExercisesCorrectActivity.instance.restorativeAudioState();
                ExercisesCorrectActivity.instance.stopMyBtnAnimation();
                ExercisesCorrectActivity.instance.myAudioStop();

                progressBar.setProgress(position + 1);
                tv_progress_count.setText("(" + (position + 1) + "/" + String.valueOf(mapTotal27Fragments.get(ExercisesCorrectActivity.instance.getquestionId())) + ")");

            }
        });

        return view27;
    }

    // 辅助方法：切换到下一个Fragment
    private void navigateToNextFragment(ViewPager2 viewPager2, FragmentStateAdapter fragmentStateAdapter) {
        // 获取当前显示的Fragment位置
        int currentPosition = viewPager2.getCurrentItem();

        // 检查是否还有下一个Fragment
        if (currentPosition < fragmentStateAdapter.getItemCount() - 1) {
            // 切换到下一个Fragment
            viewPager2.setCurrentItem(currentPosition + 1, true);
        }
    }

    /**
     * Packs two flags into bits 28 and 29 of channelId. Example: channelId 5 with isSymbo true
     * gives 5 | 268435456 = 268435461. An id that already uses those bits cannot be told apart
     * from a flagged one.
     */
    private int getItemKey(boolean isSymbo, boolean isChests, int channelId) {
        if (isSymbo) {
            channelId |= 1 << 28;
        }

        if (isChests) {
            channelId |= 1 << 29;
        }
        return channelId;
    }

    /**
     * 专区练习-任务1 基础choiceType
     */
    public class baseTask1Adapter extends RecyclerView.Adapter<baseTask1Adapter.ViewHolder> {
        private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layoutType;
        ExercisesStartAudioInterface exercisesStartAudioInterface;
        Map<String, Boolean> map = new HashMap<>();

        /**
         * Every option starts unselected, keyed by option name. Options with the same name share
         * one entry.
         */
        public baseTask1Adapter(TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.optionDetail = optionDetail;
            this.list = list;
            this.layoutType = layoutType;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @Override
        public baseTask1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null if inflation throws.
            try {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(layoutType.equals("1")?R.layout.item_task01:R.layout.item_task01vertical, parent, false);
                return new ViewHolder(view, BaseCorrectExercises.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(baseTask1Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO bean = list.get(position);

            // Holders are recycled, so every view is reset here before the branches decide what to
            // show.
            holder.btnAudio.setVisibility(View.GONE);
            holder.rl_img.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.INVISIBLE);
            // Layout "1" renders option text in the TextView; any other value renders it in the
            // WebView.
            if(layoutType.equals("1")) {      //判断item的类型水平布置还是垂直布置
                if ("".equals(bean.getText())) {
                    holder.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    //文字设置 s
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    //正确页面不用考虑自动计算，直接使用后台返回的数据
                    if (optionDetail.getOptionFontSize() != null) {
                        // Throws NumberFormatException if the font size is not an integer. A style
                        // other than "1" or "2" leaves the text's existing alignment and size.
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        String type = optionDetail.getOptionFontStyle();
                        if ("2".equals(type)) {
                            TextAttributeUtils.setupLeftAlignedTextViewRelativeLayout(BaseCorrectExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        } else if ("1".equals(type)) {
                            TextAttributeUtils.setupCenterAlignedTextViewRelativeLayout(BaseCorrectExercises.this, holder.tvTitle, size, R.color.gray_4D5364);
                        }
                    } else {
                        // Without a server font size, text is 16dp unless a photo is present, in
                        // which case it is 13dp.
                        if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        } else if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 16);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        } else {
                            float px = Tools.dpToPx(BaseCorrectExercises.this, 13);
                            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        }
                    }
                    holder.tvTitle.setText(bean.getText());
                }

                // sound
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                }

                // img
                if (!bean.getPhoto().equals("")) {
                    // Image area sizing depends on what else is present: full size when the photo
                    // is alone, centred and fixed when there is sound but no text, and placed
                    // beside the title when there is text.
                    if (bean.getText().equals("") && bean.getSound().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img);
                    } else if (bean.getText().equals("")) {
                        LayoutUtils.setMatchParentRelativeLayoutCenter(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180));
                    } else {
                        LayoutUtils.setMatchParentRelativeLayout(holder.rl_img, getResources().getDimensionPixelSize(R.dimen.x220), getResources().getDimensionPixelSize(R.dimen.x180), holder.tvTitle);
                    }

                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);

                    // 布局
                    if (!bean.getText().equals("")) {
                        // addRule changes the params the view already holds, so rules set for one
                        // option persist into recycled holders. That is why the other branches
                        // clear conflicting rules with 0.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.tvTitle.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        layoutParams2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else if (!bean.getPhoto().equals("")) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        layoutParams2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30));
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    }
                }

            }else{
                if ("".equals(bean.getText())) {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.GONE);
                } else {
                    //文字设置 s
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.webview.setVisibility(View.VISIBLE);
                    //正确页面不用考虑自动计算，直接使用后台返回的数据
                    if (optionDetail.getOptionFontSize() != null) {
                        // Same parsing rule as the horizontal layout: non-numeric sizes throw, and
                        // other style values leave the WebView content unset.
                        int size = Integer.parseInt(optionDetail.getOptionFontSize());
                        String type = optionDetail.getOptionFontStyle();
                        //向HTML返回的左右居中 1文字居中对齐，2左对齐
                        if ("2".equals(type)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), size, 2);
                        } else if ("1".equals(type)) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), size, 1);
                        }
                    } else {
                        if (bean.getSound().length() == 0 && bean.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 16, 2);
                        } else if (bean.getSound().length() != 0 && bean.getPhoto().length() == 0) {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 16, 2);
                        } else {
                            HtmlTextView.setWebViewTextWithSizeAndAlign(holder.webview, bean.getText(), 13, 2);
                        }
                    }
                }

                // sound
                if (bean.getSound().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                } else {
                    holder.btnAudio.setVisibility(View.VISIBLE);
                    // The audio button is centred when it is the only content, and moved to the
                    // bottom-right corner otherwise.
                    if (bean.getText().equals("") && bean.getPhoto().equals("")) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.btnAudio.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        holder.btnAudio.setLayoutParams(layoutParams2);
                    }

                }

                if (bean.getPhoto().equals("")) {
                    holder.rl_img.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                } else {
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                    Tools.loadImg(BaseCorrectExercises.this, bean.getPhoto(), holder.img);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                //关闭文字转语音播放
                ExercisesCorrectActivity.instance.speechStop();
                //关闭音频播放按钮动画
                ExercisesCorrectActivity.instance.stopMyBtnAnimation();
                exercisesStartAudioInterface.audioOnClick(bean.getSound(), holder.btnAudio);

            });
            // Highlight follows the name-keyed selection map, not the holder position.
            if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                holder.lin.setBackgroundResource(R.drawable.exercises_blue);

            } else {
                holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);

            }

            // Single selection: every option is cleared before this one is marked.
            // notifyDataSetChanged then rebinds all rows so the old highlight is removed.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < list.size(); i++) {
                    map.put(list.get(i).getName(), false);
                }
                map.put(list.get(position).getName(), true);
                exercisesStartAudioInterface.indexOnClick(bean.getName());
                notifyDataSetChanged();
            });
            // The WebView would otherwise swallow taps on the text. ACTION_UP selects the option
            // the same way as an item click; other events return false and are left to the
            // WebView.
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i).getName(), false);
                        }
                        map.put(list.get(position).getName(), true);
                        exercisesStartAudioInterface.indexOnClick(bean.getName());
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });
            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(BaseCorrectExercises.this, bean.getPhoto(),0,null);
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio, img, img_enlargement;
            TextView tvTitle;
            WebView webview;
            RelativeLayout rl_img;
            LinearLayout lin;


            ViewHolder(View view, Activity activity) {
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


    /**
     * Audio taps from the type-27 fragments end here and are routed to the shared audio player.
     */
    @Override
    public void onAdapterItemClicked(int fragmentIndex, int imageIndex, ImageView btnAudio, String audioUrl) {
        Log.d("MainActivity", "Fragment " + fragmentIndex + " 点击了位置: " + imageIndex + ", 点击的音频的控件: imageView, 音频的URL: " + audioUrl);
        setAudio27Click(btnAudio, audioUrl);
    }

    /**
     * 正确页面
     * 播放音乐 27 任务点击
     */
    public void setAudio27Click(ImageView btnAudio, String sound) {
        //关闭所有的动画并事件停止播放
        ExercisesCorrectActivity.instance.restorativeAudioState();
        //音频播放按钮动画
        ExercisesCorrectActivity.instance.startMyBtnAudio_AnimationDrawable(btnAudio);
        //开启media-exercises播放语音
        ExercisesCorrectActivity.instance.myAudioStart(sound);
    }
}

/*
 * Lets the user pick a grade for the digital-person speaking themes and shows that grade's theme
 * categories as scrollable tabs, one AiSelectThemeFragment per category. onCreate loads the AI
 * teacher's cover and avatar, then getThemeSelect fetches the catalog. The response's top-level
 * entries are flattened: their children become the grade entries in listGrade and the labels in
 * lableGrade. The first grade's children feed xuanxiang, which rebuilds the pager. The static
 * childrenJilu holds the children of the last selected grade, so onResume can rebuild the tabs,
 * even in a later instance of this activity.
 */
package com.tt.education.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.jzvd.JzvdStd;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityAiselectthemeBinding;
import com.tt.education.fragment.AiSelectThemeFragment;
import com.tt.education.javabean.AiSelectThemeBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiSelectThemeActivity  extends BaseActivity {


    private ActivityAiselectthemeBinding mBi;
    /**
     * Flat list of every second-level entry across all top-level beans, in the same order as the
     * picker labels. It is cleared on each successful response.
     */
    List<AiSelectThemeBean.ChildrenDTOXX> listGrade = new ArrayList<>();
    private List<Fragment> myFragment;
    /**
     * Static, so it outlives this activity instance. It stays null until a response or a picker
     * choice sets it, and onResume rebuilds the tabs only when it is non-null.
     */
    public static List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> childrenJilu;
    /**
     * Top-level beans parsed from the response's data array. Their children are what the picker
     * actually offers.
     */
    private List<AiSelectThemeBean> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBi = (ActivityAiselectthemeBinding) getDataBinding(R.layout.activity_aiselecttheme);
        setContentView(mBi);
        // typeJzvdStd is a static field on the player class, so this value applies process-wide to
        // players used after this point.
        JzvdStd.typeJzvdStd = "DigitalPeople";
        Tools.loadCover(AiSelectThemeActivity.this, BcUtils.getAiTeacherInfo().getProfileVideoUrl());
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK so the calling screen's result callback sees a normal exit.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btnteacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(AiSelectTeacherActivity.class);
            }
        });

        Tools.loadImg(AiSelectThemeActivity.this, BcUtils.getAiTeacherInfo().getImgUrl(), mBi.imgHead);


        getThemeSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so coming back from AiSelectTeacherActivity
        // shows whatever BcUtils.getAiTeacherInfo() returns at that moment.
        Tools.loadImg(AiSelectThemeActivity.this, BcUtils.getAiTeacherInfo().getImgUrl(), mBi.imgHead);
        // onResume also runs right after onCreate, before the catalog response arrives. The pager
        // is then built from a previous instance's selection, if any, and later replaced when the
        // response is parsed.
        if (childrenJilu != null) {
            xuanxiang(childrenJilu);
        }

    }


    /**
     * 主题选择年级
     */
    private void getThemeSelect() {
        // The dialog is dismissed in both the success and the error listener.
        createLoadingDialog();
        String urls = "http://203.0.113.10/edu/k12-eng/speaking/client/listCatalog?parentCatalogId=";
        Tools.logLook("数字人主题选择", urls);
        // Method 0 is Volley's GET, and the request carries no body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, urls, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("数字人主题选择", response);
                        Gson gson = new Gson();
                        // The dialog is dismissed before parsing, so a parse exception below
                        // cannot leave it showing.
                        dismisProgressDialog();
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONArray listArray = response.getJSONArray("data");
                                // Both lists are cleared so a repeated request does not append
                                // duplicate grades.
                                list.clear();
                                listGrade.clear();
                                for (int i = 0; i < listArray.length(); i++) {
                                    list.add(gson.fromJson(listArray.getString(i), AiSelectThemeBean.class));
                                }

                                List<String> lableGrade = new ArrayList<>();
                                List<AiSelectThemeBean> grandValue = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    AiSelectThemeBean bean = list.get(i);
                                    List<AiSelectThemeBean.ChildrenDTOXX> sizeList = bean.getChildren();
                                    listGrade.addAll(sizeList);

                                    for (int g = 0; g < sizeList.size(); g++) {
                                        AiSelectThemeBean.ChildrenDTOXX chil = sizeList.get(g);

                                        grandValue.add(bean);
                                        // Only the very first grade of the first top-level entry
                                        // is preselected. For example, with two top-level entries
                                        // holding 3 and 2 grades, listGrade and lableGrade both
                                        // get 5 items and index 0 is shown.
                                        if (i == 0 && g == 0) {
                                            mBi.tvGrade.setText(chil.getName());
                                            childrenJilu = chil.getChildren();
                                            xuanxiang(chil.getChildren());
                                        }
                                        lableGrade.add(chil.getName());
                                    }
                                }

                                // This listener is attached only after a successful parse, and it
                                // is reattached on each successful response.
                                mBi.btnGrade.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //条件选择器
                                        OptionsPickerView pvOptions = new OptionsPickerBuilder(AiSelectThemeActivity.this, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                // options1 indexes lableGrade, which matches
                                                // listGrade position for position because both are
                                                // appended in the same nested loop.
                                                mBi.tvGrade.setText(listGrade.get(options1).getName());
                                                AiSelectThemeBean.ChildrenDTOXX chil = listGrade.get(options1);
                                                childrenJilu = chil.getChildren();
                                                xuanxiang(chil.getChildren());
                                            }
                                        }).build();

                                        // A single-column picker; the second and third option
                                        // levels are unused.
                                        pvOptions.setPicker(lableGrade, null, null);
                                        pvOptions.show();
                                    }
                                });

                            }
                        } catch (Exception e) {
                            // Any JSON or Gson failure is only printed, and the grade text and
                            // tabs keep their previous state.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Each call discards the old fragments and installs a new adapter. The parameter list shadows
     * the field list, so tab titles come from the chosen grade's children.
     */
    private void xuanxiang(List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> list) {
        myFragment = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // One fragment per category, keyed by its catalog id. The tab order equals the order
            // of the list passed in.
            myFragment.add(new AiSelectThemeFragment(AiSelectThemeActivity.this, list.get(i).getCatalogId()));
        }

        // Scrollable mode lets any number of categories fit without squeezing the tabs.
        mBi.myTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mBi.viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return myFragment.get(position);

            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Uses the captured parameter, whose size equals myFragment's size, so position is
                // always in range.
                return list.get(position).getName();

            }
        });
        // Must run after setAdapter, because the tabs are created from the adapter's count and
        // page titles.
        mBi.myTabLayout.setupWithViewPager(mBi.viewpage);
    }
}

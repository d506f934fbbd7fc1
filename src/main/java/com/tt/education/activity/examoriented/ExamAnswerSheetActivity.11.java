package com.tt.education.activity.examoriented;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

// 答题
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

	public static ExamAnswerSheetActivity instance;
	//当前题目
	public int topicIndex = 0;
	//考点定位题信息
	List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<ExamOrientedInfoBean>();
	//考点定位题信息
	public Map<Integer,ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<Integer,ExamOrientedInfoBean>();
	//作答json数据
	public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
	//连线题作答数据
	public Map<String,List<Map<String, Object>>> mapListAnswer09;
	public Map<String,List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<String,List<Map<String, Object>>>();
	//分数
	public Map<Integer,List<String>> mapScore = new LinkedHashMap<Integer,List<String>>();
	//每小题分数
	private Map<Integer,Float> mapEachMinorScore = new LinkedHashMap<Integer,Float>();

	//网格选择题
	private View taskMeshSelectQuestion() throws JSONException{
		// Builds the grid for the topic at the current topicIndex.
		return baseTaskMeshSelectQuestion(mapExamOrientedInfoBean.get(topicIndex));
	}

	//网格选择题
	public View baseTaskMeshSelectQuestion(ExamOrientedInfoBean bean){
		View contentView = View.inflate(this, R.layout.task_mesh_select_question, null);
		LinearLayout llLayout = contentView.findViewById(R.id.ll_task_mesh_select_question_layout);
		int width = Tools.getScreenWidth(this);
		LinearLayout.LayoutParams params1
				= new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		llLayout.setLayoutParams(params1);
		TextView tvOrderNum = contentView.findViewById(R.id.tv_task_mesh_select_question_order_num);
		TextView tvPrompt = contentView.findViewById(R.id.tv_task_mesh_select_question_prompt);
		List<MeshSelectQuestionBean> list = new ArrayList<MeshSelectQuestionBean>();
		Map<String,Object> mapAnswer = Tools.getMap(bean.getAnswer());
		tvOrderNum.setText(bean.getOrderNum());
		// This is the full score for the whole grid, later divided among the graded cells.
		String score = mapAnswer.get("score").toString().trim();//总分数
		String styleValue = mapAnswer.get("styleValue").toString().trim();
		Map<String,Object> mapAnswerItem = Tools.getMap(mapAnswer.get("answer").toString().trim());
		List<String> answer = Tools.getListStr(mapAnswerItem.get("list").toString().trim());
		if("1".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择正确答案");
		}else if("2".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择错误答案");
		}else if("3".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择答案\n点击一次对号，二次错号，三次清空");
		}
		float singleScore = Float.parseFloat(score);
		RecyclerView rv = contentView.findViewById(R.id.rlv_task_mesh_select_question);
		// The grid width is the number of cells in the first row of the answer key.
		rv.setLayoutManager(new GridLayoutManager(this, Tools.getList(answer.get(0)).size()));
		// Removes the first item decoration if the view already has one.
		if(rv.getItemDecorationCount() > 0){
			rv.removeItemDecorationAt(0);
		}
		//第一次作答
		if("".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer())){
			for (int m = 0; m < answer.size(); m++) {
				for (int n = 0; n < Tools.getList(answer.get(m)).size(); n++) {
					list.add(new MeshSelectQuestionBean(""+n
							,Tools.getList(answer.get(m).trim()).get(n).get("x").toString().trim()
							,Tools.getList(answer.get(m).trim()).get(n).get("y").toString().trim()
							,Tools.getList(answer.get(m).trim()).get(n).get("type").toString().trim()
							,"3"));
				}
			}
		}else{//非第一次作答
			List<String> listAnswer = Tools.getListStr(
					listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer());
			for (int m = 0; m < listAnswer.size(); m++) {
				List<Map<String,Object>> listMap = Tools.getList(listAnswer.get(m));
				for (int n = 0; n < listMap.size(); n++) {
					list.add(new MeshSelectQuestionBean(listMap.get(n).get("indexPosition").toString().trim()
							,listMap.get(n).get("x").toString().trim()
							,listMap.get(n).get("y").toString().trim()
							,listMap.get(n).get("type").toString().trim()
							,listMap.get(n).get("result").toString().trim()));
				}
			}
		}
		// The full score of this grid question is kept per topic.
		mapEachMinorScore.put(topicIndex,singleScore);
		MeshSelectQuestionAdapter mAdapter = new MeshSelectQuestionAdapter(this, list,styleValue);
		rv.setAdapter(mAdapter);

		mAdapter.setItemOnClickListener((parent, position) -> {
			//点击后的新状态
			String status = "";
			if("1".equals(styleValue)){//选正确答案
				if(!"3".equals(list.get(position).getResult())){
					if("1".equals(list.get(position).getResult())){
						status = "3";
					}else{
						status = "";
					}
				}else{
					status = "1";
				}
			}else if("2".equals(styleValue)){//选错误答案
				if(!"3".equals(list.get(position).getResult())){
					if("2".equals(list.get(position).getResult())){
						status = "3";
					}else{
						status = "";
					}
				}else{
					status = "2";
				}
			}else if("3".equals(styleValue)){//对错混合
				if("3".equals(list.get(position).getResult())){
					status = "1";
				}else if("1".equals(list.get(position).getResult())){
					status = "2";
				}else if("2".equals(list.get(position).getResult())){
					status = "3";
				}else{
					status = "";
				}
			}
			// The replacement cell stores the flat grid position as its index, while cells built
			// on first answer carry their column index n.
			list.set(position,new MeshSelectQuestionBean(""+position
					,list.get(position).getX()
					,list.get(position).getY()
					,list.get(position).getType()
					,status));
			mAdapter.notifyDataSetChanged();
			// Scoring runs on a new thread after the list has been updated, and it writes the
			// score and the serialized grid back into the answer bean for this topic.
			new Thread(() -> {
				int rightCount = 0;
				int errorCount = 0;
				int denominator = 0;
				for (int m = 0; m < list.size(); m++) {
					String type = list.get(m).getType();//类型
					String result = list.get(m).getResult();//状态
					if("2".equals(type)){
						denominator += 1;
						if(type.equals(result)){
							rightCount += 1;
						}else{
							errorCount += 1;
						}
					}else if("1".equals(type)){
						denominator += 1;
						if(type.equals(result)){
							rightCount += 1;
						}else{
							errorCount += 1;
						}
					}else if("3".equals(type)){
						// Type "3" cells add nothing to the denominator and cannot earn points.
						// Any mark other than "3" on them only costs a point through errorCount.
						if(!type.equals(result)){
							errorCount += 1;
						}
					}
				}
				float minorScore = 0;
				// errorCount is reused as the net count of right minus wrong marks, floored at
				// zero. For example, with 5 graded cells, 4 right and 1 wrong, it becomes 3, and a
				// full score of 10 gives 3 * (10 / 5) = 6.
				errorCount = (rightCount - errorCount) < 0 ? 0 : rightCount - errorCount;
				minorScore = errorCount * (Float.valueOf(score) / denominator);
				List<String> listScore = new ArrayList<String>();
				listScore.add(String.valueOf(minorScore));
				mapScore.put(topicIndex,listScore);
				//转换为二维列表
				List<List<Map<String, Object>>> result = convertTo2DList(list,Tools.getList(answer.get(0)).size());
				listExamAnswerJsonBean.get(topicIndex).getAnswerDetail().get(0).setAnswerText(new Gson().toJson(result));
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(new Gson().toJson(result));
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(minorScore));
			}).start();
		});
		return contentView;
	}

	public void oneToManyConnectionsCalculateScore(List<String> letList,int rightSize,String fullScores){
		if("9".equals(listExamOrientedInfoBean.get(topicIndex).getAnswerType())){
			float score = 0;//分数
			// The full score is split evenly over the right-hand items. For example, 6 points over
			// 3 items gives 2 per correct link, summed for each link marked "1".
			float minorFullScores = Float.parseFloat(fullScores)/rightSize;//每小题分数
			String answerText = "";
			for (int n = 0; n < letList.size(); n++) {
				List<Map<String, Object>> listAnswer = mapListAnswer09.get(letList.get(n));
				List<String> listLabel = new ArrayList<String>();
				for (int n1 = 0; n1 < listAnswer.size(); n1++) {
					if("1".equals(listAnswer.get(n1).get("isCorrect").toString().trim())){//标记的为1，正确，为0，错误
						score += minorFullScores;
					}
					listLabel.add(listAnswer.get(n1).get("label").toString().trim());
				}
				// The saved label list at index n is overwritten, so the saved list needs at least
				// as many entries as letList.
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().set(n,listLabel);
				//本作答项答案
				String finalText = "";
				for (int n1 = 0; n1 < listLabel.size(); n1++) {
					finalText += listLabel.get(n1);
				}
				// Empty groups are skipped. Groups [x,y], [], [z] give "1xy,3z".
				if(!"".equals(finalText)){
					if(n == letList.size() - 1){
						answerText += (n + 1) + finalText;
					}else{
						answerText += (n + 1) + finalText + ",";
					}
				}

			}
			//最终的作答内容
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(mapListAnswer09);
			//最终的分数成绩
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score));

			//最终的答案
			String answerEndText = answerText;
			String lastChar = answerText.substring(answerText.length()-1,answerText.length());
			// A trailing comma is left when the last group is empty, for example "1xy," when C has
			// no links, so it is cut off here.
			if(",".equals(lastChar)){//去除最后一位逗号
				answerEndText = answerText.substring(0,answerText.length()-1);
			}
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(answerEndText);//答案
			List<String> listScore = new ArrayList<String>();
			listScore.add(String.valueOf(score));
			mapScore.put(topicIndex,listScore);
		}
	}

	//一对多连线题
	public View baseTaskOneToManyConnections(ExamOrientedInfoBean bean) throws JSONException{
		View contentView = View.inflate(this, R.layout.task_one_to_many_connections, null);
		TextView tvOrderNum = contentView.findViewById(R.id.tv_task_one_to_many_connections_order_num);
		LineMultipleView lineMultipleView = contentView.findViewById(R.id.lmv_task_one_to_many_connections);
		ImageView ivClear = contentView.findViewById(R.id.iv_task_one_to_many_connections_clear);
		Map<String,Object> mapAnswer = Tools.getMap(bean.getAnswer());
		tvOrderNum.setText(bean.getOrderNum());
		Map<String,Object> mapAnswerItem = Tools.getMap(mapAnswer.get("answer").toString().trim());
		List<String> listAnswerItem = Tools.getListStr(mapAnswerItem.get("result").toString().trim());
		String score = mapAnswerItem.get("score").toString().trim();
		ivClear.setOnClickListener((v) -> {
			// Clearing empties the stored score list in place and writes it back, even when it is
			// null.
			List<String> listScore = mapScore.get(topicIndex);
			if(listScore != null){
				listScore.clear();
			}
			mapScore.put(topicIndex,listScore);

			// Every saved link list and map entry is emptied so a later rebuild restores no links.
			for (int m = 0; m < listAnswerItem.size(); m++) {
				//清理已保存的连线数据
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().get(m).clear();
				//清理map中该key的所有连线数据
				mapListAnswer09.put(Tools.getListStr(mapAnswer.get("answerLeftContent").toString().trim()).get(m),
						new ArrayList<Map<String,Object>>());
			}
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(
					new LinkedHashMap<String,List<Map<String, Object>>>());
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
			lineMultipleView.clearAllConnections();
		});

		float minor = Float.parseFloat(score);
		mapEachMinorScore.put(topicIndex,minor);

		// The field is reset on every build, then replaced by the saved map below if that map is
		// non-empty. The listeners read the field at call time and see whichever map is assigned
		// last.
		mapListAnswer09 = new LinkedHashMap<String,List<Map<String, Object>>>();

		List<String> leftContent = Tools.getListStr(mapAnswer.get("answerLeftContent").toString().trim());
		List<String> rightContent = Tools.getListStr(mapAnswer.get("answerRightContent").toString().trim());
		// 正确答案
		Map<String, List<String>> correctAnswers = new HashMap<>();
		for (int m = 0; m < listAnswerItem.size(); m++) {
			correctAnswers.put(leftContent.get(m), Tools.getListStr(listAnswerItem.get(m)));//左侧字母答案内有哪几个右侧内容
			//初始化每行mapListAnswer09内容
			mapListAnswer09.put(leftContent.get(m),new ArrayList<Map<String, Object>>());
		}
		// 设置数据
		lineMultipleView.setLeftLabels(leftContent);
		lineMultipleView.setRightLabels(rightContent);
		lineMultipleView.setCorrectPairs(correctAnswers);

		List<List<String>> doublePlus = listExamAnswerJsonBean.get(topicIndex)
				.getMyAnswerList().get(0).getListListAnswer09();
		Map<Integer, List<Integer>> initialConnections = new HashMap<>();
		// Each saved label is turned into the index of its first match in rightContent. Labels
		// with no match are dropped.
		for (int i = 0; i < doublePlus.size(); i++) {
			List<String> singlePlus = doublePlus.get(i);
			if(doublePlus != null && doublePlus.size() > 0){
				List<Integer> targetPosition = new ArrayList<Integer>();
				for (int j = 0; j < singlePlus.size(); j++) {
					String temp = singlePlus.get(j);
					for (int k = 0; k < rightContent.size(); k++) {
						if(temp.equals(rightContent.get(k))){//位置
							targetPosition.add(k);
							break;
						}
					}
				}
				initialConnections.put(i, targetPosition);
			}
		}

		if(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09().size() > 0){
			mapListAnswer09 = listExamAnswerJsonBean.get(topicIndex)
					.getMyAnswerList().get(0).getMapListMapAnswer09();
		}

		// 设置初始连线
		lineMultipleView.setInitialConnections(initialConnections);

		// 设置连线监听器
		lineMultipleView.setOnConnectionListener(new OnConnectionListener() {
			@Override
			public void onConnectionCorrect(List<String> letList,String leftLabel, String rightLabel) {
				Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);
				List<Map<String, Object>> listAnswer = mapListAnswer09.get(leftLabel);
				// A right label is added only once per left label. The isCorrect flag records "1"
				// or "0" for scoring.
				if(listAnswer != null && listAnswer.size() > 0){
					boolean isExist = false;
					for (int n = 0; n < listAnswer.size(); n++) {
						if(rightLabel.equals(listAnswer.get(n).get("label").toString())){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						Map<String,Object> addMap = new HashMap<String,Object>();
						addMap.put("label",rightLabel);
						addMap.put("isCorrect","1");
						listAnswer.add(addMap);
						// The updated list is also mirrored into mapListAnswer11_09 through the
						// static instance.
						instance.mapListAnswer11_09.put(leftLabel,listAnswer);
					}
				}else{
					Map<String,Object> addMap = new HashMap<String,Object>();
					addMap.put("label",rightLabel);
					addMap.put("isCorrect","1");
					listAnswer.add(addMap);
					mapListAnswer09.put(leftLabel,listAnswer);
				}

				//循环设置其它项的
				for (int n = 0; n < letList.size(); n++) {
					if(!leftLabel.equals(letList.get(n))){//跳过当前字母
						//获得该项的值
						List<Map<String, Object>> listAnswer1 = mapListAnswer09.get(letList.get(n));
						if(listAnswer1 != null && listAnswer1.size() > 0){
							for (int n1 = 0; n1 < listAnswer1.size(); n1++) {
								String topLabel = listAnswer1.get(n1).get("label").toString().trim();
								if(topLabel.equals(rightLabel)){//移除其它项中同样的数据
									listAnswer1.remove(n1);
									mapListAnswer09.put(letList.get(n),listAnswer1);
								}
							}
						}
					}
				}
				// The score and answer text are rebuilt after every new link.
				oneToManyConnectionsCalculateScore(letList,rightContent.size(),score);
			}
			@Override
			public void onConnectionWrong(List<String> letList,String leftLabel, String rightLabel) {
				Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);

				List<Map<String, Object>> listAnswer = mapListAnswer09.get(leftLabel);
				if(listAnswer != null && listAnswer.size() > 0){
					boolean isExist = false;
					for (int n = 0; n < listAnswer.size(); n++) {
						if(rightLabel.equals(listAnswer.get(n).get("label").toString())){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						Map<String,Object> addMap = new HashMap<String,Object>();
						addMap.put("label",rightLabel);
						addMap.put("isCorrect","0");
						listAnswer.add(addMap);
						instance.mapListAnswer11_09.put(leftLabel,listAnswer);
					}
				}else{
					Map<String,Object> addMap = new HashMap<String,Object>();
					addMap.put("label",rightLabel);
					addMap.put("isCorrect","0");
					listAnswer.add(addMap);
					mapListAnswer09.put(leftLabel,listAnswer);
				}
				//循环设置其它项的
				for (int n = 0; n < letList.size(); n++) {
					if(!leftLabel.equals(letList.get(n))){//跳过当前字母
						//获得该项的值
						List<Map<String, Object>> listAnswer1 = mapListAnswer09.get(letList.get(n));
						if(listAnswer1 != null && listAnswer1.size() > 0){
							for (int n1 = 0; n1 < listAnswer1.size(); n1++) {
								String topLabel = listAnswer1.get(n1).get("label").toString().trim();
								if(topLabel.equals(rightLabel)){//移除其它项中同样的数据
									listAnswer1.remove(n1);
									mapListAnswer09.put(letList.get(n),listAnswer1);
								}
							}
						}
					}
				}
				oneToManyConnectionsCalculateScore(letList,rightContent.size(),score);
			}
		});

		// 设置全部连线完成监听器
		lineMultipleView.setOnAllConnectionsCompleteListener(allCorrect -> {
			// Only a fully correct set of links replaces the computed score with the full score
			// string. Otherwise the last computed score stays.
			if(allCorrect){
				Log.d("Connections", "所有连线完成且全部正确！");
				List<String> listScore = new ArrayList<String>();
				listScore.add(score);
				mapScore.put(topicIndex,listScore);
			}else{
				Log.d("Connections", "所有连线完成，但有错误！");
			}
		});

		return contentView;
	}

}

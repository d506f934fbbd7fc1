/*
 * Shows an exam paper as a PDF inside the app. It reads an id and a download URL from the intent
 * extras and starts DownloadFileTask with the file name "<id>.pdf". When the callback reports "0",
 * the file is loaded into the PDFView. When it reports "1", a toast is shown. The title bar's back
 * view finishes the activity with RESULT_OK. A separate method passes a file path to the phone's
 * default PDF viewer through an ACTION_VIEW intent.
 */
package com.tt.education.activity.examoriented;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.DownloadFileTask;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.widge.AsyncTaskCallback;

import java.io.File;

public class PdfActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned only inside the download callback when the result is "0", so it stays null until a
     * download succeeds.
     */
    private PDFView pdfView;//这里使用第三方框架的PDF全称是 PDFView ，只这一个，不要看着和布局里的重复了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initUI();
    }

    public void initUI() {

        TextView tv_titlebar_back = findViewById(R.id.tv_titlebar_back);
        tv_titlebar_back.setVisibility(View.VISIBLE);
        tv_titlebar_back.setOnClickListener(this);
        TextView tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("试卷预览");

        //获取上个页面传递过来的参数
        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check, so the caller must pass "id" and "pdfUrl". The
        // id also names the local file: for example, id "35" gives "35.pdf".
        String examTitleId = extras.getString("id");
        String pdfUrl = extras.getString("pdfUrl");
        String pdfName = examTitleId + ".pdf";
        // 下载完成后加载PDF："0"为成功，"1"为失败
        AsyncTaskCallback asyncTaskCallback = new AsyncTaskCallback(){

            @Override
            public void onTaskCompleted(String result) {
                if ("0".equals(result)){
                    pdfView = findViewById(R.id.pdfView);
                    // Looks in the pdfFile subfolder of the app's external files directory, using
                    // the same name that was given to DownloadFileTask. A result other than "0" or
                    // "1" leaves the view empty and shows no message.
                    File url = new File(getExternalFilesDir(null), "/pdfFile/" + pdfName);
                    pdfView.fromFile(url)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .load();
                }else if("1".equals(result)){
                    toast("预览失败，请重新操作");
                }
            }
        };
        // The task gets this activity, the target file name and the URL. The callback above runs
        // with its result string when the task ends.
        new DownloadFileTask(PdfActivity.this, pdfName, asyncTaskCallback).execute(pdfUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_titlebar_back:
                // Taps for which FunctionUtils.isFastDoubleClick() returns true are ignored, so a
                // quick second tap does not finish the activity again.
                if (!FunctionUtils.isFastDoubleClick()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用手机系统默认应用打开PDF文件
     * @param context Android上下文对象
     * @param strPdfPath PDF文件路径
     */
    public void openPDFWithSystemViewer(Context context, String strPdfPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + strPdfPath), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以打开PDF文档的程序，提示用户安装
            toast("请确保安装了可以处理PDF文件的应用。");
        }
    }
}

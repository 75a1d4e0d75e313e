/*
 * Loads a follow-up web page in a WebView. onCreate reads the arguments and picks the answer or
 * question path. initView builds a query string from the visit, user and task ids plus platform
 * and app version, then calls webLoad. webLoad applies the WebView settings, a chrome client, the
 * default client and cookies, and only then loads the page. The loading view stays up until
 * progress reaches 100, and JavaScript alerts appear as a native MessageDialog.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.HashMap;
import java.util.Set;

public class PatientFollowedWebFragment extends BaseWebFragment {
  
  private ErrorView errorView;
  private WebView webView;
  
  private String loadUrl;
  private String visitid;
  private String uid;
  private String tid;
  /**
   * Defaults to an empty string so the equals check below works when the "from_follow" key is
   * absent.
   */
  private String from = "";
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("from_follow")) {
        from = bundle.getString("from_follow");
      }
  
      // Only "from_patient_detail" selects visitanswer; any other value, or a missing key, selects
      // visitquestion.
      if (from.equals("from_patient_detail"))
        loadUrl = commonServerUrl + "/newvisit/visitanswer";
      else loadUrl = commonServerUrl + "/newvisit/visitquestion";

      if (bundle.containsKey("visitid"))
        visitid = bundle.getString("visitid");
      if (bundle.containsKey("uid"))
        uid = bundle.getString("uid");
      if (bundle.containsKey("tid"))
      tid = bundle.getString("tid");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.layout_patient_followed, null);
    initView(mView);
    return mView;
  }
  
  private void initView(View view) {
    errorView = (ErrorView) view.findViewById(R.id.webview_errorview);
    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
    webView = (WebView) view.findViewById(R.id.fragment_visit_task_detail_webview);
    //随访url
    HashMap<String, String> map = new HashMap<>();
    map.put("platform", "android");
    map.put("version", SysUtils.getAppVersion());
    map.put("uid", uid);
    map.put("vid", visitid);
    map.put("tid", tid);
    StringBuffer buffer = new StringBuffer();
    Set<String> set = map.keySet();
    for (String string : set) {
      buffer.append(string + "=" + map.get(string) + "&");
    }
    String postStr = buffer.toString();
    ElvoNiaLog.e("------loadUrl随访的postStr----------", postStr);
    // substring removes the trailing "&"; the map always holds five entries, so the buffer is
    // never empty here.
    String url = loadUrl + "?" + postStr.substring(0, postStr.length() - 1);
    
    webLoad(url);
  }
  
  private void webLoad(String webUrl) {
    ElvoNiaLog.e("------loadUrl随访的web----------", webUrl);
    webViewloadDefaultSettings(webView);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Intermediate progress values leave the loading view in place; only 100 switches it to
        // normal.
        if (newProgress == 100) {
          errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        }
      }
      
      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.reminder);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        // The back key cancels the dialog (and so the alert result), but a touch outside it does
        // not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
          @Override
          public void onClick(boolean isConfirm) {
            if (isConfirm) {
              result.confirm();
            } else result.cancel();
          }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            result.cancel();
          }
        });
        dialog.show();
        return true; //屏蔽js的alert
      }
  
      @Override
      public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
      }
    });
    super.setDefaultWebViewClient(webView, null);
    addCookie(webUrl);
    webView.loadUrl(webUrl);
  }
}

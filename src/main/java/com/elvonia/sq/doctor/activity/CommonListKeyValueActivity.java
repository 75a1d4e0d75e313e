/*
 * Shows a one-screen list of key/value rows, with its RecyclerView built in code instead of from
 * an XML layout. Intent extras give the page type, the header title and an optional payload.
 * loadData sends a POST only for type 1, adding the payload after passing it through
 * Encryption.encrypt3DES. onSuccess parses the response data into CommonKeyValue rows with
 * fastjson. It then posts to the UI thread, which sets the adapter and calls onDataLoadFinish.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.CommonKeyValue;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration.DividerDecoration;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：通用的List单页，KeyValue格式
 */
public class CommonListKeyValueActivity extends BaseNetActivity {

   /**
    * intent的key：
    * <ul>
    *  <li>activityType:标明当前是哪个页面类型。</li>
    *  <li>title:当前页面的标题</li>
    *  <li>additional:在当前页面进入activity时，附带的数据。</li>
    * </ul>
    */
   private int activityType;
   private String title;
   /**
    * Set only when the "additional" extra exists; otherwise it stays null and that null is what
    * type 1 passes to encrypt3DES.
    */
   private String additional;

   /**
    * Assigned only in the type 1 branch of loadData, just before the request is built with it.
    */
   private String url;

   private RecyclerView recyclerView;
   /**
    * Rows shown by the adapter; each successful response replaces the whole list with the parsed
    * array.
    */
   private List<CommonKeyValue> commonKeyValue;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      /**
       * 纯编码设置view，不使用xml布局。
       */
      recyclerView = new RecyclerView(this);
      // Both dimensions are MATCH_PARENT, so the list fills the content area, since no layout file
      // supplies sizes.
      recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      // Must run before setHeaderTitle below, which reads the title filled in here.
      getExtraData();
      setContentView(recyclerView);

      setHeaderTitle(title, "");
   }


   private void getExtraData() {
      //获取附带数据
      Bundle bundle = this.getIntent().getExtras();

      // With no extras, activityType stays 0 and loadData returns without sending anything.
      if (bundle != null) {
         title = bundle.getString("title", "");
         activityType = bundle.getInt("activityType", 0);
         if (bundle.containsKey("additional"))
            additional = bundle.getString("additional", "");
      }
   }

   @Override
   protected void loadData() {
      BaseRequest jsonObjectRequest = OkHttpController.getJsonObjectRequest().post();

      switch (activityType) {
         // Type 1 is the only handled type; it needs the "additional" extra as its request
         // parameter.
         case 1:
            url = getGeneralUrl("/Timeline/userSignInfo/");
            jsonObjectRequest.addParams("additional", Encryption.encrypt3DES(additional));
            break;
         // Returning here leaves call unassigned, so no request is queued and onSuccess is not
         // reached for other types.
         default:
            return;
      }

      call = jsonObjectRequest.url(url)
            .needDecode(true)
            .builder()
            .enqueue(simpleWrapsRequestCallback);
   }

   @Override
   protected void onSuccess(final String url, final String flag, final Object[] wrap_datas, final BaseParseResponse response) throws Exception {
      //成功
      if (commonKeyValue == null)
         commonKeyValue = new ArrayList<CommonKeyValue>();

      // fastjson reads the data string as a JSON array and maps each object onto CommonKeyValue;
      // two objects give a two-row list.
      commonKeyValue = JSON.parseArray(response.getData(), CommonKeyValue.class);

      // View changes are posted with runOnUiThread so the adapter is set on the main thread.
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            setAdapter();
            onDataLoadFinish();
         }
      });
   }

   private void setAdapter() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      // Marks the list's own size as unaffected by adapter content changes.
      recyclerView.setHasFixedSize(true);
      recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.common_horizontal_divider));

      recyclerView.setAdapter(new CommonRecyclerViewAdapter<CommonKeyValue, CommonListViewHolder>(R.layout.item_common_list_key_value, commonKeyValue) {
         @Override
         public CommonListViewHolder initView(View mView) {
            return new CommonListViewHolder(mView);
         }

         @Override
         public void initData(CommonListViewHolder holder, int pos, CommonKeyValue data) {
            // Left view shows the key, right view shows the value, one row per list entry.
            holder.itemCommonName.setText(data.getKey());
            holder.itemCommonValue.setText(data.getValue());
         }
      });
   }

   /**
    * Looks up the two TextViews once when a row view is created, so binding only sets their text.
    */
   private class CommonListViewHolder extends RecyclerView.ViewHolder {
      private TextView itemCommonName;
      private TextView itemCommonValue;

      public CommonListViewHolder(View itemView) {
         super(itemView);

         itemCommonName = (TextView) itemView.findViewById(R.id.item_common_name);
         itemCommonValue = (TextView) itemView.findViewById(R.id.item_common_value);
      }
   }
}

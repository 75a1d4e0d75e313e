/*
 * Shows the user's group chats so one can be picked, filling the list either from the local
 * snapshot database or from a websocket request, depending on the "groupListType" extra. In the
 * local case, QueryGoupTask reads the snapshots in the background and then hands them to
 * replaceGroups and setAdapter on the UI thread. In the websocket case, a request goes out once
 * the message service binds. onGroupOptionSuccess then inserts or updates each returned group in
 * the database before showing the list. Both paths share groupIMessages, which the adapter holds
 * by reference. Tapping a row passes through a repeat-click filter, then opens GroupChatActivity
 * for that group and closes this screen.
 */
package com.elvonia.sq.doctor.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.groupavatar.GroupAvatar;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupSocketListActivity extends BaseSocketActivity {

	private ListView group_chat_listview;
	List<IMessageSnapshotRebuild> groupIMessages;
	
	private QueryGoupTask task;
	private CommonListViewAdapter adapter;

	private IMessageSnapShotDbOperatorRebuild groupIMessageSnapShotDbOperator;

	GroupListType groupListType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
		// Decides which branch of the switch below fills the list.
		groupListType = (GroupListType) getIntent().getSerializableExtra("groupListType");
		// Shared by the background query and by the websocket success callback.
		groupIMessageSnapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(GroupSocketListActivity.this);
		initView();
		setListener();
		switch (groupListType) {
			case GroupList_Local:
				queryGroupList();
				break;
			case GroupList_Websocket:
				// The loading state stays until onGroupOptionSuccess or onGroupOptionFail replaces
				// it.
				errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
				group_chat_listview.setVisibility(View.GONE);
				// Registered before bindMessageService so the group-contact request can be sent
				// from the listener once a connection object is available.
				setServiceBindSucListener(new ServiceBindSucListener() {
					@Override
					public void onSuccess(NewChatConnector mConn) {
						try {
							mConn.sendGroupMessage(new IMessageSnapshotRebuild(), MessageOptionType.Option_Group_Contact);
						} catch (WebsocketNotConnectedException e) {
							e.printStackTrace();
							// If the socket is not connected, nothing is sent and a warning dialog
							// is shown instead.
							showChartWarringDialog();
						}
					}
				});
				bindMessageService();
				break;
			default:
				break;
		}
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
		headerView.setTitle(R.string.select_one_group);
		errorView = (ErrorView) findViewById(R.id.common_listview_errorview);
		group_chat_listview = (ListView) findViewById(R.id.common_listview);
	}

	private void setListener() {
		group_chat_listview.setOnItemClickListener(new GroupItemClickListener(this));
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Retry always re-reads the local database, whichever source groupListType
				// selected.
				isInited = true;
				queryGroupList();
			}
		});
	}

	/**
	 * The contents are replaced in place so an existing adapter holding this list sees them. A
	 * new list is made only when none is set yet, and a null list (nothing read) drops the
	 * reference.
	 */
	private void replaceGroups(List<IMessageSnapshotRebuild> list) {
		if (list == null) {
			groupIMessages = null;
		} else if (groupIMessages != null) {
			groupIMessages.clear();
			groupIMessages.addAll(list);
		} else {
			groupIMessages = new ArrayList<IMessageSnapshotRebuild>(list);
		}
	}

	@SuppressWarnings("unchecked")
	private void setAdapter() {
		// The adapter is built once around the groupIMessages reference, so later refreshes only
		// need a notify, because replaceGroups refills that same list in place.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CommonListViewAdapter<IMessageSnapshotRebuild, GroupListViewHolder>(
					GroupSocketListActivity.this, R.layout.item_group_list_listview, groupIMessages) {
				@Override
				public GroupListViewHolder initView(View convertView) {
					GroupListViewHolder groupListViewHolder = new GroupListViewHolder();
					groupListViewHolder.civ_group_avatar = (GroupAvatar) convertView
							.findViewById(R.id.item_group_list_listview_groupavatar);
					groupListViewHolder.tv_group_name = (TextView) convertView
							.findViewById(R.id.item_group_list_listview_groupname);
					return groupListViewHolder;
				}
				@Override
				public void initData(int position, GroupListViewHolder holder, IMessageSnapshotRebuild groupIMessage) {
					// The avatar is drawn from the group id together with its member field.
					holder.civ_group_avatar.setImageUrl(groupIMessage.groupId, groupIMessage.member);
					holder.tv_group_name.setText(groupIMessage.groupName);
				}
			};
			group_chat_listview.setAdapter(adapter);
		}
	}

	private void queryGroupList() {
		// Cancels any query still running before starting another, so only the newest result
		// reaches the list.
		endQueryTask();
		task = new QueryGoupTask();
		task.execute();
	}

	private void endQueryTask() {
		if (task != null) {
			// Because cancel(true) is used, AsyncTask skips onPostExecute for this task, so a
			// stale result never overwrites a newer one.
			task.cancel(true);
			task = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending query so its onPostExecute cannot touch the views of a destroyed
		// activity.
		endQueryTask();
	}

	class QueryGoupTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order
		 * on their own threads.
		 */
		private List<IMessageSnapshotRebuild> queried;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			group_chat_listview.setVisibility(View.GONE);
		}
		@Override
		protected Void doInBackground(Void... params) {
			// A null result makes replaceGroups drop the list reference.
			queried = groupIMessageSnapShotDbOperator.queryAllGroupSnapshot();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
			group_chat_listview.setVisibility(View.VISIBLE);
			replaceGroups(queried);
			setAdapter();
		}
	}

	private class GroupListViewHolder {
		GroupAvatar civ_group_avatar;
		TextView tv_group_name;
	}

	@Override
	public void onGroupOptionSuccess(MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage,
			final List<IMessageSnapshotRebuild> groupList) {
		// Each returned group is upserted by its group id: for example, if groups 5 and 9 come
		// back and only 5 is already stored, 5 is updated and 9 is inserted. The database work
		// runs on the calling thread, and only the view changes are posted to the UI thread.
		if (messageOptionType == MessageOptionType.Option_Group_Contact) {
			for (int i = 0; i < groupList.size(); i++) {
				IMessageSnapshotRebuild IMessageSnapshot= groupIMessageSnapShotDbOperator.queryIMessageSnapshot(ChatType.Peer_Group_Chat, groupList.get(i).groupId,0);
				if(IMessageSnapshot != null){
					groupIMessageSnapShotDbOperator.updateIMessageSnapshot(messageOptionType, groupList.get(i));
				}else{
					groupIMessageSnapShotDbOperator.insertIMessageSnapshot(groupList.get(i));
				}
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// groupList is final so this Runnable can capture it.
					replaceGroups(groupList);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					group_chat_listview.setVisibility(View.VISIBLE);
					setAdapter();
				}
			});
		}
	}

	@Override
	public void onGroupOptionFail(MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows a no-data message. The list keeps the visibility it had, which is GONE
				// after the loading state set in onCreate.
				errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_TEXT, getString(R.string.peer_group_chat_no_data));
			}
		});
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		
	}

	@Override
	public void onError(Exception ex, JSONObject msg) {
		postDismissDialog(-3);
		
	}

	static class GroupItemClickListener implements AdapterView.OnItemClickListener {
	  /**
	   * Built once by preClinit during class initialisation and reused for every click.
	   */
	  private static JoinPoint.StaticPart onItemClickJoinPoint;
	  /**
	   * A static class, so it reaches the screen's list and list type through this explicit
	   * reference.
	   */
	  final GroupSocketListActivity activity;

	  GroupItemClickListener(GroupSocketListActivity activity) {
	    this.activity = activity;
	  }

	  static {
	    preClinit();
	  }

	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // Wraps the click arguments, with position and id boxed, into an AspectJ join point, then
	    // runs the click filter with the ClickFilterHook aspect instance.
	    JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[] { parent, view, Conversions.intObject(position), Conversions.longObject(id) });
	    onItemClickAdvice( this, parent, view, position, id, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
	  }

	  private static final void onItemClickAdvice(GroupItemClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint, ClickFilterHook aspect, ProceedingJoinPoint proceedingJoinPoint) {
	      // Set just before the body runs, so an exception thrown after the body has run does not
	      // run it a second time.
	      boolean proceeded = false;
	      try {
		      Object[] args=proceedingJoinPoint.getArgs();

		      View v = ClickFilterHook.getViewFromArgs(aspect, args);
		      // If no view can be found among the arguments, the click goes straight through.
		      if (v == null) {
		          Log.d("ClickFilterHook", "unknown type method, so proceed it");
			      proceeded = true;
			      onItemClickBody(listener, parent, view, position, id, proceedingJoinPoint);
		          return;
		      }

		      // 排除内容是按键的参数
		      switch (v.getId()) {
		      	  case R.id.main_rb_message:
		          case R.id.main_rb_peer:
		          case R.id.main_rb_patient:
		          case R.id.main_rb_energize:
				  case R.id.layout_message:
		          case R.id.layout_peer:
		          case R.id.layout_patient:
		          case R.id.layout_energize:
		          case R.id.layout_ablum_gridview_item:
		        	  // These ids are exempt from the filter and always go through.
		        	  proceeded = true;
		        	  onItemClickBody(listener, parent, view, position, id, proceedingJoinPoint);
		              return;
		      }

		      // The last accepted click time is stored on the view itself under a resource-id tag.
		      // It uses elapsedRealtime, so wall-clock changes do not affect it.
		      Long time = (Long) v.getTag(R.string.single_click_key);

		      if (time == null) {// 第一次点击该view
		          Log.d("ClickFilterHook", "第一次点击该view,直接执行");
		          v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
		          proceeded = true;
		          onItemClickBody(listener, parent, view, position, id, proceedingJoinPoint);
		      } else {
			      // canClick compares the stored time with now; if the gap is too short, the click
			      // is dropped and only logged.
			      if (ClickFilterHook.canClick(aspect, time)) {// 点击间隔足够长
			          Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
			          v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
			          proceeded = true;
			          onItemClickBody(listener, parent, view, position, id, proceedingJoinPoint);
			      } else {
			          Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
			      }
		      }
	      } catch (Throwable e) {
	          e.printStackTrace();
	          Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
	          // If the filter itself fails before the body runs, the click is still let through.
	          if (!proceeded) {
	              onItemClickBody(listener, parent, view, position, id, proceedingJoinPoint);
	          }
	      }

	  }

	  private static final void onItemClickBody(GroupItemClickListener listener , AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
	    // position indexes groupIMessages, the same list the adapter shows.
	    IMessageSnapshotRebuild groupIMessage = listener.activity.groupIMessages.get(position);
	    Bundle bundle = new Bundle();
	    bundle.putInt("groupId", groupIMessage.groupId);
	    bundle.putString("groupname", groupIMessage.groupName);
	    // Passes the list source on, so the chat screen knows where the group came from.
	    bundle.putSerializable("groupListType", listener.activity.groupListType);
	    listener.activity.goActivity(bundle, GroupChatActivity.class);
	    // Closes the picker so going back from the chat does not return here.
	    listener.activity.finish();
	  }

	  private static void preClinit() {
	    Factory factory = new Factory("GroupSocketListActivity.java", GroupItemClickListener.class);
	    onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.GroupSocketListActivity$GroupItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 106);
	  }
	}
}

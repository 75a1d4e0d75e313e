/*
 * Runs one local-database query, chosen by QueryType, on its own thread and reports the result
 * through QueryCallback. doQuery posts to the UI thread, calls onPreQuery there, and then starts
 * the thread. run performs the query and calls onQuerySuccess or onQueryFail from the worker
 * thread, not the UI thread. stopQuery only sets a flag. Each case checks the flag before its
 * query, which reports onQueryFail, and after it, which drops the result without any callback. A
 * query already in progress is not interrupted.
 */
package com.elvonia.sq.doctor.activity.action;

import android.app.Activity;

import com.elvonia.sq.doctor.callback.QueryCallback;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.QueryType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.service.Chatter;

import java.util.List;

/**
 * E is whatever element type the caller expects. Results are cast to List<E> unchecked, so a
 * mismatch appears only when the caller reads the elements.
 */
public class QueryAction<E> extends Thread
{
	private QueryType queryType;
	private Chatter chatter;
	private QueryCallback queryCallback;
	private Activity activity;
	/**
	 * volatile, so a stopQuery call from another thread is seen by the worker thread.
	 */
	private volatile boolean cancel=false;
	
	public QueryAction(Activity act,QueryType queryType,Chatter chatter,QueryCallback queryCallback)
	{
		this.activity=act;
		this.queryType=queryType;
		this.chatter=chatter;
		this.queryCallback=queryCallback;
	}
	
	/**
	 * Call this at most once, because a second Thread.start throws IllegalThreadStateException.
	 * With a null activity nothing happens and no callback is ever made.
	 */
	public void doQuery()
	{
		if(activity == null)
			return;
		
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if(queryCallback != null)
				{
					queryCallback.onPreQuery();
				}
				// The thread starts only after onPreQuery, so pre-query setup always comes before
				// any result callback.
				QueryAction.this.start();
			}
		});
	}
	
	public void stopQuery()
	{
		cancel=true;
	}
	
	@Override
	public void run()
	{
		// The thread was built without a Runnable target, so Thread.run does nothing here.
		super.run();
		switch (this.queryType)
		{
			case Query_IMessage_Record:
			{
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}
				
				IMessageRecordDbOperatorRebuild recordOper=new IMessageRecordDbOperatorRebuild(activity);
				List<E> resultRecord=(List<E>) recordOper.queryIMessageRecordByChatter(chatter);

				if(!cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQuerySuccess(resultRecord,null,0);
					}
				}
			}break;
			case Query_Group_IMessage_Record:
			{
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}
				//首先查询群聊会话快照
				IMessageSnapShotDbOperatorRebuild elvoniaSnapOper = new IMessageSnapShotDbOperatorRebuild(activity);
				// The group snapshot is looked up by chatter.groupId, so chatter must be non-null
				// for this type.
				IMessageSnapshotRebuild groupSnapshot = elvoniaSnapOper.queryIMessageSnapshot(ChatType.Peer_Group_Chat, chatter.groupId, 0);
				
				// With no snapshot the records are never queried, and success is reported with
				// both a null list and a null snapshot.
				List<E> resultRecordGroup = null;
				if(groupSnapshot != null)
				{
					IMessageRecordDbOperatorRebuild groupRecordOper = new IMessageRecordDbOperatorRebuild(activity);
					resultRecordGroup=(List<E>) groupRecordOper.queryIMessageRecordByChatter(chatter);
				}
				if( !cancel )
				{
					if(queryCallback != null)
				 	{
						// For list queries the third argument is always 0. Only the unread-count
						// case uses it.
						queryCallback.onQuerySuccess(resultRecordGroup,groupSnapshot,0);
					}
				}
			}break;
			case Query_IMessage_Snapshoot:
			{
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}
				
				IMessageSnapShotDbOperatorRebuild snapShotOperator=new IMessageSnapShotDbOperatorRebuild(activity);
				List<E> resultSnapshoot=(List<E>) snapShotOperator.queryAllSnapshot();

				if(!cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQuerySuccess(resultSnapshoot,null,0);
					}
				}
			}break;
			case Query_Group_Snapshoot:
			{
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}
				
				IMessageSnapShotDbOperatorRebuild groupSnapShotOperator=new IMessageSnapShotDbOperatorRebuild(activity);
				List<E> resultGroupSnapshoot=(List<E>) groupSnapShotOperator.queryAllGroupSnapshot();

				if(!cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQuerySuccess(resultGroupSnapshoot,null,0);
					}
				}
			}break;
			case Query_Elvonia_Secretary:
			{
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}
				
				ElvoniaSecretaryDbOperatorRebuild secretaryOper=new ElvoniaSecretaryDbOperatorRebuild(activity);
				// This list keeps its concrete element type and is passed on without the List<E>
				// cast.
				List<ElvoniaSecretaryRebuild> resultSecretary=secretaryOper.queryAllSecretary();

				if(!cancel)
				{
					if(queryCallback != null)
					{						
						queryCallback.onQuerySuccess(resultSecretary,null,0);
					}
				}
			}break;
			case Query_Elvonia_Secretary_Nummber:
				
				if(cancel)
				{
					if(queryCallback != null)
					{
						queryCallback.onQueryFail(new Exception("termination exception",null));
					}
					return;
				}

				if(!cancel)
				{
					if(queryCallback != null)
					{
						// Here the list and snapshot arguments are null, and the unread message
						// count is passed in the third argument.
						queryCallback.onQuerySuccess(null,null,new ElvoniaSecretaryDbOperatorRebuild(activity).queryUnreadMsgNum());
					}
				}
				break;
			// An unhandled type returns without any callback, so the caller never hears back.
			default:
				break;
		}
	}
}

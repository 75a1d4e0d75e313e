/*
 * Keeps peers grouped by index letter and derives the flat display list from those groups. A
 * TreeMap keyed by LetterString holds each letter's peers, so iteration runs in letter order with
 * "#" last. The display list is a header row followed by each group in that order. setPeerBeanList
 * rebuilds both structures. Add and delete change one peer in each and return the affected row
 * index, while update moves or replaces a peer and then rebuilds the rows. Before setPeerBeanList
 * has run, add and delete change only the groups and update returns false.
 */
package com.ixverel.bhc.peer.bean;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.java.BHCJavaCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 孤品主页容器
 * 分以下 3 个方法进行
 *      1、刷新全部数据 {@link #setPeerBeanList(List)}
 *      2、增量更新一条数据 {@link #addSinglePeer2PeerBeanList(PeerBean)}
 *      3、增量删除一条数据 {@link #deleteSinglePeer2PeerBeanList(PeerBean)}
 */

public class PeerFragmentContainer implements IPeerFragmentContainer {

    private static final String TAG = "PeerFragmentContainer2";

    /**
     * 按首字母分组保存的单个孤品信息，TreeMap 保证字母顺序
     */
    private Map<LetterString, List<PeerBean>> mMap;

    /**
     * 展示列表数据，首项为固定的头部条目
     */
    private ArrayList<PeerBean> mPeerBeanList;

    /**
     * Only stored and read back; no method here changes it by itself.
     */
    private boolean mShowLoadingTips;

    public PeerFragmentContainer() {
        mMap = new TreeMap<>();
    }

    @Override
    public void setShowLoadingTips(boolean isShowLoadingTips) {
        mShowLoadingTips = isShowLoadingTips;
    }

    @Override
    public boolean isShowLoadingTips() {
        return mShowLoadingTips;
    }

    @Override
    public List<String> getSortLetterList() {
        // Returns group letters in TreeMap order; for example, groups for B, A and an empty letter
        // give ["A", "B", "#"]. With no groups, an immutable empty list comes back.
        Set<LetterString> letters = mMap.keySet();

        if (letters == null || letters.size() == 0) {
            return Collections.emptyList();
        }

        List<String> sortLetterList = new ArrayList<>(letters.size());

        for (LetterString letterString : mMap.keySet()) {
            sortLetterList.add(letterString.toString());
        }

        return sortLetterList;
    }

    @Override
    public synchronized void setPeerBeanList(List<PeerBean> list) {
        // A null list leaves the current groups and rows untouched, while an empty list reduces
        // them to just the header.
        if (list == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        ElvoNiaLog.e(TAG, "setPeerBeanList 开始整理数据");

        mMap.clear();

        // 1、按照首字母分类
        for (PeerBean peerBean : list) {
            // A null or empty sortLetter puts the peer in the "#" group.
            LetterString key = new LetterString(peerBean.sortLetter);
            if (!mMap.containsKey(key)) {
                List<PeerBean> tempList = new ArrayList<>();
                tempList.add(peerBean);
                mMap.put(key, tempList);
            } else {
                mMap.get(key).add(peerBean);
            }
        }

        // 2、遍历拿到的 map，将 item 添加到可展示列表
        Iterator iter = mMap.keySet().iterator();
        ArrayList<PeerBean> peerBeans = new ArrayList<>();
        while (iter.hasNext()) {
            Object key = iter.next();
            // Each group is sorted before it is appended, so rows run letter by letter and are
            // sorted within each letter.
            BHCJavaCollections.sort(mMap.get(key));
            peerBeans.addAll(mMap.get(key));
        }

        // The display list becomes a new object, so a list taken earlier from getPeerBeanList no
        // longer reflects the container.
        mPeerBeanList = peerBeans;

        // 3、添加 viewType 为 1 的头部条目
        mPeerBeanList.add(0, new PeerBean(1));

        ElvoNiaLog.e(TAG,
                "setPeerBeanList 整理数据完成，耗时："
                        + (System.currentTimeMillis() - startTime)
        );
    }

    @Override
    public List<PeerBean> getPeerBeanList() {
        // 列表为空时，返回一个新的空列表
        return mPeerBeanList == null ? new ArrayList<>() : mPeerBeanList;
    }

    @Override
    public synchronized int addSinglePeer2PeerBeanList(PeerBean singlePeerBean) {
        long startTime = System.currentTimeMillis();
        int insertIndex = -1;
        boolean isValidParam = true;
        ElvoNiaLog.e(TAG, "addSinglePeer2PeerBeanList 开始整理数据");

        LetterString tempLetterString = new LetterString(singlePeerBean.sortLetter);
        // 插入列表中
        if (mMap.containsKey(tempLetterString)) {
            List<PeerBean> tempList = mMap.get(tempLetterString);
            // A peer whose globalId is already in its group is rejected, and -1 is returned with
            // both structures unchanged.
            if (tempList.contains(singlePeerBean)) {
                isValidParam = false;
            } else {
                tempList.add(singlePeerBean);
                // Sorting happens before the index walk, so the returned index is the peer's
                // sorted position.
                BHCJavaCollections.sort(tempList);
            }
        } else {
            List<PeerBean> tempList = new ArrayList<>();
            tempList.add(singlePeerBean);
            mMap.put(tempLetterString, tempList);
        }

        // 插入索引计算，从 1 开始以跳过固定的头部条目
        if (isValidParam) {
            // Starting at 1 skips the header. Each earlier group adds its size, then the peer's
            // position inside its own group is added. With groups A of 2 and B of 3 and the new
            // peer at position 1 in B, the index is 1 + 2 + 1 = 4.
            insertIndex = 1;
            for (LetterString ls : mMap.keySet()) {
                if (ls.equals(tempLetterString)) {
                    insertIndex += mMap.get(ls).indexOf(singlePeerBean);
                    break;
                }
                insertIndex += mMap.get(ls).size();
            }

            // If no display list exists yet or the index is past its end, only the group changes,
            // but the computed index is still returned.
            if (mPeerBeanList != null && PeerListDataChangeWrapper.isListInsertIndexValid(mPeerBeanList, insertIndex)) {
                mPeerBeanList.add(insertIndex, singlePeerBean);
            }
        }

        ElvoNiaLog.e(TAG,
                "addSinglePeer2PeerBeanList 整理数据完成，insertIndex:"
                        + insertIndex
                        + "  耗时："
                        + (System.currentTimeMillis() - startTime)
        );
        return insertIndex;
    }

    @Override
    public synchronized int deleteSinglePeer2PeerBeanList(PeerBean singlePeerBean) {
        long startTime = System.currentTimeMillis();
        int removeIndex = -1;
        boolean isValidParam = false;
        ElvoNiaLog.e(TAG, "deleteSinglePeer2PeerBeanList 开始整理数据");

        LetterString tempLetterString = new LetterString(singlePeerBean.sortLetter);
        // 从列表中删除
        if (mMap.containsKey(tempLetterString)) {
            List<PeerBean> tempList = mMap.get(tempLetterString);
            // Only a peer found in the group for its current sortLetter counts; otherwise nothing
            // changes and -1 is returned.
            if (tempList.contains(singlePeerBean)) {
                isValidParam = true;
                tempList.remove(singlePeerBean);
                if (tempList.isEmpty()) {
                    mMap.remove(tempLetterString);
                }
            }
        }

        // 从展示列表中移除
        if (isValidParam && mPeerBeanList != null) {
            // The row is found by globalId in the display list, so the index includes the header
            // offset; -1 comes back if the row is absent.
            removeIndex = mPeerBeanList.indexOf(singlePeerBean);

            if (PeerListDataChangeWrapper.isListRemoveIndexValid(mPeerBeanList, removeIndex)) {
                mPeerBeanList.remove(removeIndex);
            }
        }

        ElvoNiaLog.e(TAG,
                "deleteSinglePeer2PeerBeanList 整理数据完成，removeIndex:"
                        + removeIndex
                        + "  耗时："
                        + (System.currentTimeMillis() - startTime));
        return removeIndex;
    }

    @Override
    public synchronized boolean updateSinglePeerFromPeerBeanList(PeerBean singlePeerBean) {
        // Returns false when there are no rows yet or no row with this globalId, leaving the
        // groups untouched.
        if (mPeerBeanList == null || mPeerBeanList.size() <= 0) {
            return false;
        } else if (mPeerBeanList.indexOf(singlePeerBean) < 0) {
            return false;
        }

        boolean isDataChanged = false;
        long startTime = System.currentTimeMillis();

        ElvoNiaLog.e(TAG, "updateSinglePeerFromPeerBeanList 开始整理数据");

        // 先前存储在列表中的实例，用于获取原始字母列表
        PeerBean oldPeerBean = mPeerBeanList.get(mPeerBeanList.indexOf(singlePeerBean));

        LetterString letterStringAhead = new LetterString(oldPeerBean.sortLetter);
        LetterString letterStringBack = new LetterString(singlePeerBean.sortLetter);

        // 字母列表类型发生变化， 相当于一种删除操作
        if (! letterStringAhead.equals(letterStringBack)) {
            isDataChanged = true;

            // 删除原有 Map 值
            if (mMap.get(letterStringAhead) != null) {
                List<PeerBean> tempList = mMap.get(letterStringAhead);
                tempList.remove(singlePeerBean);
                if (tempList.isEmpty()) {
                    mMap.remove(letterStringAhead);
                }
            }

            // 添加新的 Map 值
            if (mMap.containsKey(letterStringBack)) {
                List<PeerBean> tempList = mMap.get(letterStringBack);
                tempList.add(singlePeerBean);
                BHCJavaCollections.sort(tempList);
            } else {
                List<PeerBean> tempList = new ArrayList<>();
                tempList.add(singlePeerBean);
                mMap.put(letterStringBack, tempList);
            }
        } else { // 字母列表类型未发生变化
            List<PeerBean> tempList = mMap.get(letterStringAhead);

            if (tempList != null) {
                // With the same letter, the group's stored instance is replaced by the argument so
                // the new field values are shown.
                tempList.set(tempList.indexOf(singlePeerBean), singlePeerBean);
                isDataChanged = true;
            }

            // 姓名发生变化时需要重新排序
            boolean isNameChanged = ! oldPeerBean.name.equals(singlePeerBean.name);

            if (tempList != null && tempList.size() > 0 && isNameChanged) {
                BHCJavaCollections.sort(tempList);
                isDataChanged = true;
            }
        }

        // The rows are rebuilt from the groups in letter order, with a fresh header at index 0, as
        // a new list object. Only the groups touched above were re-sorted.
        if (isDataChanged) {
            // 遍历拿到的 map，将 item 添加到 dataList 中
            Iterator iterator = mMap.keySet().iterator();
            ArrayList<PeerBean> peerBeans  = new ArrayList<>();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                peerBeans.addAll(mMap.get(key));
            }
            mPeerBeanList = peerBeans;

            // 固定添加 viewType 为 1 的头部条目
            mPeerBeanList.add(0, new PeerBean(1));
        }

        ElvoNiaLog.e(TAG,
                "updateSinglePeerFromPeerBeanList 整理数据完成，耗时："
                        + (System.currentTimeMillis() - startTime)
        );

        return isDataChanged;
    }
}

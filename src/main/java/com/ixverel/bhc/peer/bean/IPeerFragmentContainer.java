package com.ixverel.bhc.peer.bean;

import java.util.List;

/**
 * 我的同道孤品类型容器，负责列表数据的整理工作
 */

public interface IPeerFragmentContainer {

    /**
     * 设置是否展示底部加载历史记录条目
     *
     * @param isShowLoadingTips 是否展示；
     *                          true：加载中；false：展示已加载出全部数据
     */
    void setShowLoadingTips(boolean isShowLoadingTips);

    /**
     * 是否展示底部加载历史记录条目
     *
     * @return true：加载中；false：展示已加载出全部数据
     */
    boolean isShowLoadingTips();

    /**
     * 按照字母序顺序获取索引数据列表
     *
     * @return 索引列表
     */
    List<String> getSortLetterList();

    /**
     * 设置数据列表，一般是全量刷新时调用
     *
     * @param list RecyclerView 数据列表展示所需的原始数据列表
     */
    void setPeerBeanList(List<PeerBean> list);

    /**
     * 获取数据列表，以类类型传递给上层适配器的转换处理
     *
     * @return RecyclerView 数据列表展示所需的原始数据列表
     */
    List<PeerBean> getPeerBeanList();

    /**
     * 新增单条数据，一般是增量刷新时调用
     *
     * @param peerBean 单条 PeerBean 数据
     * @return 数据添加到原始列表后的索引
     */
    int addSinglePeer2PeerBeanList(PeerBean peerBean);

    /**
     * 删除单条数据，一般是增量刷新时调用
     *
     * @param peerBean 单条 PeerBean 数据
     * @return 数据删除到原始列表后的索引
     */
    int deleteSinglePeer2PeerBeanList(PeerBean peerBean);

    /**
     * 更新指定的单条数据，主要是面对名字、记录刷新时间等数据的更新，实时更新
     *
     * @param changedPeerBean 已经被修改默认属性的 PeerBean 类对象，内部进行的监测 list 是否包含 changedPeerBean
     * @return true ：数据已被修改；false：数据未被修改
     */
    boolean updateSinglePeerFromPeerBeanList(PeerBean changedPeerBean);
}

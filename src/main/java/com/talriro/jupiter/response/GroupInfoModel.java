package com.talriro.jupiter.response;

public class GroupInfoModel {
    public JServerGroupInfo groupInfoModel;
}
